/*
 * MVP contract for submitting card information with payment. The presenter loads cities for a
 * picker, sends an identity application or an annual review from a field map, lists payment
 * channels and binds the device. The view reports success, shows the city picker, starts payment
 * with PayInfo or prompts for device binding.
 */
package com.zalroria.smbus.core.virtualcard.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;
import com.zalroria.smbus.core.virtualcard.entity.CityVo;

import java.util.List;
import java.util.Map;

public interface ICardInfoSubmitContrast {

    interface View extends IBaseView {

        void applySuccess();

        void showCityPop(List<CityVo> data);

        void pay(PayInfo payInfo);

        void setPayMethodList(List<PreferenceVo.ChannelPreferenceVo> list);

        void showBindDeviceDialog(String tips);
    }

    interface Presenter extends IBasePresenter {

        void requestCity();

        void queryCity();

        void applyIdentify(Map map);

        void annualView(Map map);

        void queryPayChannelList();

        void bindOperate(int type, String reason);
    }

}
