/*
 * MVP contract for a list screen: the presenter's queryList picks one list out of the business
 * overview by type and hands it to showList.
 */
package com.zalroria.smbus.core.more.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.more.entity.AppUnitAddressInfoVo;

import java.util.List;

public interface IBizOverviewListContrast {
    interface View extends IBaseView {



        void showList(List<AppUnitAddressInfoVo> list);
    }

    interface Presenter extends IBasePresenter {



        void queryList(String type);
    }
}
