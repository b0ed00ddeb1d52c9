/*
 * Pairs the view and presenter for buying a ticket. The presenter's getPayChannel fetches the
 * payment channels and passes the list back through getPayChannelSuc.
 */
package com.zalroria.smbus.core.marketingticket.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;

import java.util.List;

public interface IBuyMktTicketContrast {
    interface View extends IBaseView {
        void getPayChannelSuc(List<PreferenceVo.ChannelPreferenceVo> list);
    }

    interface Presenter extends IBasePresenter {
        void getPayChannel();
    }
}
