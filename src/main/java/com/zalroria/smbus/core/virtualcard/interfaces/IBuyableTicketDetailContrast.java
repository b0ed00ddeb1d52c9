/*
 * MVP contract for buying a ticket. buy sends a request map, and the view gets the PayInfo to pay
 * with. queryPayChannelList supplies payment channel choices. bindOperate binds or unbinds the
 * device, and the view can show a bind-device dialog with tips.
 */
package com.zalroria.smbus.core.virtualcard.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;

import java.util.List;
import java.util.Map;

public interface IBuyableTicketDetailContrast {

    interface View extends IBaseView {

        void pay(PayInfo payInfo);

        void setPayMethodList(List<PreferenceVo.ChannelPreferenceVo> list);

        void showBindDeviceDialog(String tips);

    }

    interface Presenter extends IBasePresenter {

        void buy(Map map);

        void queryPayChannelList();

        void bindOperate(int type, String tips);
    }

}
