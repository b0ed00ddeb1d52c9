/*
 * Sets the MVP contract for the pay-result step: the Presenter looks up an order by number and
 * recharge method, and the View shows the OrderDetailVo or closes the page.
 */
package com.zalroria.smbus.core.pay.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.recharge.entity.OrderDetailVo;

public interface IPayResultContrast {
    interface View extends IBaseView {
        //完成支付流程，退出当前页面
        void finishActivity();
        //显示订单详情
        void showOrderDetail(OrderDetailVo orderDetail);
    }

    interface Presenter extends IBasePresenter {
        //查询支付结果
        void queryPayResult(String orderNo, int rechargeMethods);
    }
}
