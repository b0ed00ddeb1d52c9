/*
 * MVP contract for a repair location list that also extends the paged list contract: getRepairList
 * takes a repair type, and showResult receives the matching address entries.
 */
package com.zalroria.smbus.core.more.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.core.more.entity.AppUnitAddressInfoVo;

import java.util.List;

public interface IRepairContrast extends IBasePageListContrast {


    interface View extends
            IBaseView {



        void showResult(List<AppUnitAddressInfoVo> list);

    }

    interface Presenter extends
            IBasePresenter {



        void  getRepairList(String repairType) ;
    }
}
