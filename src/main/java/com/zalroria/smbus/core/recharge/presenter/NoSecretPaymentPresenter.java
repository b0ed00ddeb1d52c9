package com.zalroria.smbus.core.recharge.presenter;

import android.util.Log;

import com.zalroria.luqiaomodule.api.ApiLocalError;
import com.zalroria.luqiaomodule.api.RetrofitException;
import com.zalroria.smbus.base.api.BusServerError;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.pay.entity.NoSecretPaymentInfo;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.interfaces.INoSecretPaymentContrast;
import com.zalroria.smbus.core.recharge.interfaces.IWalletPackageRepository;
import com.zalroria.smbus.core.recharge.repository.WalletPackageRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class NoSecretPaymentPresenter extends BusBasePresenter<INoSecretPaymentContrast.View>
        implements INoSecretPaymentContrast.Presenter {

    /**
     * Shared singleton repository; it is never nulled here, unlike the repositories in the
     * recharge presenters.
     */
    IWalletPackageRepository walletPackageRepository = WalletPackageRepository.getInstance();

    public NoSecretPaymentPresenter(INoSecretPaymentContrast.View view) {
        super(view);
    }

    @Override
    public void noSecretPaymentApply(final PaymentTypeEnum paymentTypeEnum) {
        walletPackageRepository.noSecretPaymentApply(paymentTypeEnum)
                .subscribe(new Consumer<PayInfo>() {
                    @Override
                    public void accept(PayInfo payInfo) throws Exception {
                        // Starts the refresh before handing the PayInfo to the view, so the list
                        // updates while the view continues with the payment step.
                        queryNoSecretPaymentInfo();
                        view.noSecretPaymentApplySucc(payInfo.paymentType, payInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failure only hides the loading state and logs the error; the user sees
                        // no error message from this path.
                        view.loaded();
                        Log.e(TAG, "noSecretPaymentApply开通失败: " + throwable.getMessage());
                    }
                }, onCompleted, disposable);
    }

    @Override
    public void noSecretPaymentNotify(String body) {
        walletPackageRepository.noSecretPaymentNotify(body).subscribe(o -> {
            // Shows loading here; the reload that follows ends in showNoSecretPaymentInfo or
            // showEmptyView.
            view.loading();
            // Give the server a moment before reloading the payment info
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            queryNoSecretPaymentInfo();
                        }
                    });

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.loaded();
                Log.e(TAG, "noSecretPaymentNotify开通失败: " + throwable.getMessage());
            }
        }, onCompleted, disposable);
    }

    /**
     * Cancelling waits two seconds after the server replies before reacting, then shows a message
     * that depends on the payment type and reloads the list.
     */
    @Override
    public void noSecretPaymentCancel(final PaymentTypeEnum paymentTypeEnum) {
        walletPackageRepository.noSecretPaymentCancel(paymentTypeEnum)
                .delay(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        switch (paymentTypeEnum) {
                            // The Account type only gets a toast. Every other type goes through
                            // cancelSucc with a message that the closure takes effect later.
                            case Account:
                                view.toast("已关闭卡包余额优先支付");
                                break;
                            default:
                                view.cancelSucc("已提交关闭申请，2个工作日后关闭，申请期间无法使用该免密支付方式");
                                break;
                        }
                        queryNoSecretPaymentInfo();
                    }
                }, onFailed, onCompleted, disposable);
    }

    /**
     * On success, shows a toast, tells the view through setPaymentFirstSucc, then reloads the
     * list.
     */
    @Override
    public void noSecretPaymentSet(final PaymentTypeEnum paymentTypeEnum) {
        walletPackageRepository.noSecretPaymentSet(paymentTypeEnum)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.toast("设置成功");
                        view.setPaymentFirstSucc();
                        queryNoSecretPaymentInfo();
                    }
                }, onFailed, onCompleted, disposable);
    }

    /**
     * Loads the current list. Both the success and failure paths drive the view: with data on
     * success, and with the empty view on failure, bypassing onFailed.
     */
    @Override
    public void queryNoSecretPaymentInfo() {
        walletPackageRepository.noSecretPaymentInfo()
                .subscribe(new Consumer<List<NoSecretPaymentInfo>>() {
                    @Override
                    public void accept(List<NoSecretPaymentInfo> response) throws Exception {
                        view.showNoSecretPaymentInfo(response);
                    }
                }, throwable -> {
                    Log.e(TAG, "failedException: " + throwable.getMessage());
                    view.showEmptyView();
                }, onCompleted, disposable);
    }

    /**
     * Network-level timeouts and connection failures are rewrapped as a local connect-timeout
     * RetrofitException for the base handler. Any other RetrofitException is passed on unchanged,
     * and all remaining errors are only logged after loading is hidden.
     */
    @Override
    public void onFailed(Throwable e) {
        Log.e(TAG, "failedException: " + e.getMessage());
        view.loaded();
        // Network timeouts are reported again as a local connect-timeout error
        if (e instanceof SocketTimeoutException
                || e instanceof ConnectException
                || e instanceof TimeoutException) {
            super.onFailed(new RetrofitException(ApiLocalError.TYPE_CONNECT_TIMEOUT, "", ApiLocalError.TYPE_CONNECT_TIMEOUT.errorMsg));

        } else if (e instanceof RetrofitException) {
            super.onFailed(e);
        }
    }
}
