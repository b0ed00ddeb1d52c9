/*
 * Contract for a paged pending-order list that adds nothing to the base page-list view and
 * presenter.
 */
package com.zalroria.smbus.core.microbus.interfaces;

import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;

public interface IMbsPendingOrderContrast {

    interface View extends IBasePageListContrast.View<MbsOrderInfoVo> {
    }

    interface Presenter extends IBasePageListContrast.Presenter {

    }
}
