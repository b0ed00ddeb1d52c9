/*
 * Connects the no-secret payment screen to its repository and pushes each result back to the view.
 * Every method subscribes to one repository Observable with its own success consumer plus the
 * inherited onFailed, onCompleted and disposable handlers, so error handling and subscription
 * tracking are shared by all four flows. Cancelling and setting a priority type both end by
 * calling queryNoSecretPaymentInfo, which reloads the view's list after each change.
 */
package com.zalroria.smbus.core.pay.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.pay.entity.NoSecretPaymentInfo;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.pay.interfaces.INoSecretPaymentSignContrast;
import com.zalroria.smbus.core.pay.repository.INoSecretPaymentSignRepository;
import com.zalroria.smbus.core.pay.repository.NoSecretPaymentSignRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class NoSecretPaymentSignPresenter extends BusBasePresenter<INoSecretPaymentSignContrast.View> implements INoSecretPaymentSignContrast.Presenter {
    /**
     * Taken from the repository singleton in the constructor, so every presenter instance uses the
     * same repository object.
     */
    INoSecretPaymentSignRepository noSecretPaymentSignRepository;

    public NoSecretPaymentSignPresenter(INoSecretPaymentSignContrast.View view) {
        super(view);
        noSecretPaymentSignRepository= NoSecretPaymentSignRepository.getInstance();
    }

    @Override
    public void noSecretPaymentApply(PaymentTypeEnum pte) {
        noSecretPaymentSignRepository.noSecretPaymentApply(pte)
                .subscribe(new Consumer<PayInfo>() {
                    @Override
                    public void accept(PayInfo payInfo) throws Exception {
                        // The view receives the payment type carried inside the returned PayInfo,
                        // not the pte argument passed in.
                        view.noSecretPaymentApplySucc(payInfo.paymentType, payInfo);
                    }
                }, onFailed, onCompleted, disposable);
    }

    @Override
    public void noSecretPaymentCancel(final PaymentTypeEnum paymentType) {
        // The result is held back two seconds and then moved to the Android main thread, because
        // the consumer touches the view; the emitted value itself is ignored.
        noSecretPaymentSignRepository.noSecretPaymentCancel(paymentType)
                .delay(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The Account type only gets a short toast, while every other type is
                        // reported through cancelSucc with a message that closure is pending; both
                        // paths then reload the list.
                        switch (paymentType){
                            case Account:
                                view.toast("关闭余额优先支付成功");
                                break;
                            default:
                                view.cancelSucc("已提交关闭申请，2个工作日后关闭，申请期间无法使用该免密支付方式");
                                break;
                        }
                        queryNoSecretPaymentInfo();
                    }
                }, onFailed, onCompleted, disposable);
    }

    @Override
    public void noSecretPaymentSet(PaymentTypeEnum pte) {
        noSecretPaymentSignRepository.noSecretPaymentSet(pte)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object aBoolean) throws Exception {
                        // The emitted value is ignored; the toast confirms the change and the list
                        // reload shows the new priority.
                        view.toast("设置优先支付成功");
                        queryNoSecretPaymentInfo();
                    }
                }, onFailed, onCompleted, disposable);
    }

    @Override
    public void queryNoSecretPaymentInfo() {
        noSecretPaymentSignRepository.noSecretPaymentInfo()
                .subscribe(new Consumer<List<NoSecretPaymentInfo>>() {
                    @Override
                    public void accept(List<NoSecretPaymentInfo> list) throws Exception {
                        view.showNoSecretPaymentInfo(list);
                    }
                }, onFailed, onCompleted, disposable);
    }
}
