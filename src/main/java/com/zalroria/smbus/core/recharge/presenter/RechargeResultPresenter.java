/*
 * Presenter for the recharge result screen. It looks up an order by trade number, shows it, and
 * broadcasts it on the EventBus with code 70. Unlike RechargePresenter, it does not write the
 * balance into UserInfo.
 */
package com.zalroria.smbus.core.recharge.presenter;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.pay.interfaces.IPaymentRepository;
import com.zalroria.smbus.core.pay.repository.PaymentRepository;
import com.zalroria.smbus.core.recharge.interfaces.IRechargeRepository;
import com.zalroria.smbus.core.recharge.interfaces.IRechargeResultContrast;
import com.zalroria.smbus.core.recharge.repository.RechargeRepository;
import com.zalroria.smbus.core.usercenter.repository.IUserCenterRepository;
import com.zalroria.smbus.core.usercenter.repository.UserCenterRepository;

import org.greenrobot.eventbus.EventBus;

public class RechargeResultPresenter extends BusBasePresenter<IRechargeResultContrast.View> implements IRechargeResultContrast.Presenter {
    /**
     * Holds the recharge repository and two more singletons, all cleared in onDestroy.
     */
    IRechargeRepository rechargeData = RechargeRepository.getInstance();

    IPaymentRepository paymentRepository = PaymentRepository.getInstance();

    IUserCenterRepository userCenterData = UserCenterRepository.getInstance();

    public RechargeResultPresenter(IRechargeResultContrast.View view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All three repository references are cleared here, so queryRechargeResult must not be
        // called after destruction.
        rechargeData = null;
        paymentRepository = null;
        userCenterData = null;
    }


    @Override
    public void queryRechargeResult(String tradeNo) {
        rechargeData.getRechargeResult(tradeNo).subscribe(orderDetailVo -> {
            view.showRechargeResult(orderDetailVo);
            // Uses code 70, the same code as RechargePresenter, so listeners handle results from
            // both screens alike.
            EventBus.getDefault().post(new EventBusMessage<>(70, orderDetailVo));
        }, this.onFailed, this.onCompleted, this.disposable);
    }
}
