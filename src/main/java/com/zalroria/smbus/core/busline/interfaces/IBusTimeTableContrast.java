/*
 * Declares the timetable contract: the Presenter queries a line's plan by ID, name and direction,
 * and the View shows either one BusLineTimeVo, a list of BusLineTimeTableVo, or an empty state.
 */
package com.zalroria.smbus.core.busline.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.busline.entity.BusLineTimeTableVo;
import com.zalroria.smbus.core.busline.entity.BusLineTimeVo;

import java.util.List;

public interface IBusTimeTableContrast {


    interface View extends IBaseView {

        void showData(BusLineTimeVo timeVoList);
        void showData(List<BusLineTimeTableVo> timeVoList);
        void showEmptyView();

    }

    interface Presenter extends IBasePresenter {

        void queryBusPlan(String lineId, String lineName, String upOrDown);

        void operateTime();
    }
}
