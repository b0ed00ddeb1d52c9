/*
 * Fetches the result of one payment for the result screen through the shared PaymentRepository. A
 * successful lookup shows the order detail, while any error shows a retry hint and closes the
 * activity.
 */
package com.zalroria.smbus.core.pay.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.pay.interfaces.IPayResultContrast;
import com.zalroria.smbus.core.pay.interfaces.IPaymentRepository;
import com.zalroria.smbus.core.pay.repository.PaymentRepository;
import com.zalroria.smbus.core.recharge.entity.OrderDetailVo;

public class PayResultPresenter extends BusBasePresenter<IPayResultContrast.View> implements IPayResultContrast.Presenter{
    //支付仓库
    IPaymentRepository repository;

    public PayResultPresenter(IPayResultContrast.View view) {
        super(view);
        repository= PaymentRepository.getInstance();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void queryPayResult(String orderNo, int type) {
        // orderNo becomes the repository's orderId parameter and type its paymentType.
        repository.queryPayResult(orderNo,type)
                .subscribe(vo -> view.showOrderDetail(vo), throwable -> {
                    view.toast("查询失败，请稍后刷新行程页面");
                    view.finishActivity();
                }, onCompleted, disposable);
    }

}
