package com.zalroria.smbus.core.more.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.core.more.entity.GasStationVo;

import java.util.List;

/**加油地图服务接口
 */
public interface IGasUpContrast extends IBasePageListContrast {


    interface View extends
            IBaseView {



        void showGasStation(List<GasStationVo> list);
    }

    interface Presenter extends
            IBasePresenter {


        /**
         * Latitude comes first and longitude second, the same order as the repository call.
         */
        void getNearbyGasStations(double lat, double lng);
    }
}
