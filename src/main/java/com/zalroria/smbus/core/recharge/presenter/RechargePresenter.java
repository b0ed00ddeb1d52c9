/*
 * Presenter for the recharge screen. It loads recharge options, creates a recharge order and hands
 * its payment data to the view, fetches the support hotline, and checks a recharge result. A
 * confirmed result also updates the cached balance in UserInfo and is broadcast on the EventBus
 * with code 70. Every subscription uses the inherited onFailed, onCompleted and disposable.
 */
package com.zalroria.smbus.core.recharge.presenter;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.recharge.interfaces.IRechargeContrast;
import com.zalroria.smbus.core.recharge.interfaces.IRechargeRepository;
import com.zalroria.smbus.core.recharge.repository.RechargeRepository;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.repository.IUserCenterRepository;
import com.zalroria.smbus.core.usercenter.repository.UserCenterRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

public class RechargePresenter extends BusBasePresenter<IRechargeContrast.View> implements IRechargeContrast.Presenter {
    IRechargeRepository repository = RechargeRepository.getInstance();

    IUserCenterRepository userCenterRepository = UserCenterRepository.getInstance();


    public RechargePresenter(IRechargeContrast.View view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, any repository call on this presenter throws NullPointerException, so it
        // must not be reused once destroyed.
        repository = null;
    }

    @Override
    public void getRechargeInfo() {
        // The same RechargeInfoVo feeds both the pay methods and discounts and the description
        // text from rechargeTips.
        repository.getRechargeInfo().subscribe(rechargeInfo -> {
            view.setPayMethodsAndDiscount(rechargeInfo);
            view.showRechargeDesc(rechargeInfo.rechargeTips);
        }, onFailed, onCompleted, this.disposable);
    }

    @Override
    public void requestCustomPhone() {
        userCenterRepository.getAboutUsInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aboutUs -> {
                    // Caches the hotline on the application before handing it to the view to dial.
                    BusApplication.getApplication().setCsHotLine(aboutUs.csHotline);
                    view.callCustomPhone(aboutUs.csHotline);
                }, onFailed, onCompleted, disposable);
    }

    @Override
    public void recharge(long rechargeAmountId, long promotionId, int payType) {
        repository.recharge(rechargeAmountId, promotionId, payType)
                .subscribe(payInfo -> view.callThirdPartyPayment(payInfo), this.onFailed, this.onCompleted, this.disposable);
    }

    @Override
    public void queryRechargeResult(String payTradeOrderNo) {
        repository.getRechargeResult(payTradeOrderNo).subscribe(orderDetailVo -> {
            view.showRechargeResult(orderDetailVo);
            // Stores availBalance and balance from the order in the UserInfo singleton, so other
            // screens read the updated amount.
            UserInfo.getInstance().saveBalance(orderDetailVo.availBalance, orderDetailVo.balance, 0L);
            // Broadcasts the order detail with code 70, the same code RechargeResultPresenter
            // posts, so subscribers react to either screen.
            EventBus.getDefault().post(new EventBusMessage<>(70, orderDetailVo));
        }, this.onFailed, this.onCompleted, this.disposable);
    }

}
