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
         * lineId and serviceType are passed as Strings here.
         */
        void searchKeywordPlaceInfo(String keyword, String lineId, String serviceType);

        /**
         * startID is a String while endID is an int; keep this order when calling.
         */
        void searchScheduleBus(String keyword, MbsSearchStationFilterTypeEnum type, String startID, int endID);
    }
}
