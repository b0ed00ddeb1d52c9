package com.zalroria.smbus.core.microbus.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.constant.MbsSearchStationFilterTypeEnum;
import com.zalroria.smbus.core.microbus.entity.PlaceInfoVo;

import java.util.List;

public interface IMbsSearchContrast {

    interface View extends IBaseView {
        void showSearchResult(List<PlaceInfoVo> placeInfoVoList);

        void showEmptyView();
    }

    interface Presenter extends IBasePresenter {
        /**
         * startPlaceId and zoneId are passed as Strings here.
         */
        void searchKeywordPlaceInfo(String keyword, String startPlaceId, String zoneId);

        /**
         * stationId is a String while lineId is an int; keep this order when calling.
         */
        void searchScheduleBus(String keyword, MbsSearchStationFilterTypeEnum type, String stationId, int lineId);
    }
}
