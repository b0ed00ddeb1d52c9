/*
 * MVP contract for submitting user identity information. The presenter loads cities and sends an
 * application from a field map, and the view shows a city picker and reports success. It has no
 * payment or device-binding steps, unlike ICardInfoSubmitContrast.
 */
package com.zalroria.smbus.core.virtualcard.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.virtualcard.entity.CityVo;

import java.util.List;
import java.util.Map;

public interface IUserInfoSubmitContrast {

    interface View extends IBaseView {

        void applySuccess();

        void showCityPop(List<CityVo> data);

    }

    interface Presenter extends IBasePresenter {

        void requestCity();

        void queryCity();

        void applyIdentify(Map map);

    }

}
