/*
 * MVP contract for a payment result screen: the presenter looks up an order by its order number,
 * and the view shows the returned CommodityOrderVo.
 */
package com.zalroria.smbus.core.virtualcard.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.virtualcard.entity.CommodityOrderVo;

public interface ITicketPayResultContrast {

    interface Presenter extends IBasePresenter {

        void queryPayResult(String orderNo);

    }

    interface View extends IBaseView {

        void showData(CommodityOrderVo commodityOrderVo);

    }

}
