/*
 * Declares the line-list contract: a Presenter that queries live bus positions for a line,
 * direction and station, and a View that receives the LqBusLocationVo list, an empty state or a
 * refresh request.
 */
package com.zalroria.smbus.core.busline.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.busline.entity.LqBusLocationVo;

import java.util.List;

public interface IBusLineListContrast {

    interface View extends IBaseView {
        void busCurrentData(List<LqBusLocationVo> lqBusLocationVos);

        void showEmptyView();

        void RefreshBusCurrentPosition();
    }

    interface Presenter extends IBasePresenter {

        void queryBusCurrentInfo(String lineId, String direction, int stationOrder, String stationId, String stationName, int allStationNum);

    }

}
