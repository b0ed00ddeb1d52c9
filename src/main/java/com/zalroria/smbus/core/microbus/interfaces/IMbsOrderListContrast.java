/*
 * Contract for a paged order list whose presenter also offers a line and station sync.
 */
package com.zalroria.smbus.core.microbus.interfaces;

import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;

public interface IMbsOrderListContrast {

    interface View extends IBasePageListContrast.View<MbsOrderInfoVo> {
    }

    interface Presenter extends IBasePageListContrast.Presenter {

        void syncLineStation();
    }
}
