/*
 * Drives the password-free payment and virtual-ticket settings screen: each method fires one
 * repository request and routes its result to the view. Every subscription joins the shared
 * disposable and onCompleted handler inherited from BusBasePresenter. Cancel and set refresh the
 * list by calling queryNoSecretPaymentInfo on success, and notify does so after a 500 ms timer.
 */
package com.zalroria.smbus.core.qrcode.presenter;

import android.util.Log;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.pay.entity.NoSecretPaymentInfo;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.qrcode.interfaces.IQrCodePaymentContrast;
import com.zalroria.smbus.core.qrcode.repository.QRCodeRepository;
import com.zalroria.smbus.core.recharge.repository.WalletPackageRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class QrCodePaymentPresenter extends BusBasePresenter<IQrCodePaymentContrast.View> implements IQrCodePaymentContrast.Presenter {
    /**
     * Ticket and channel requests go to repository, payment-method requests to
     * walletPackageRepository; both come from getInstance singletons.
     */
    private QRCodeRepository repository = QRCodeRepository.getInstance();
    private WalletPackageRepository walletPackageRepository = WalletPackageRepository.getInstance();

    public QrCodePaymentPresenter(IQrCodePaymentContrast.View view) {
        super(view);
    }

    @Override
    public void queryEntrustChannel() {
        // Success never calls loaded here, so hiding the loading state on success is left to the
        // shared onCompleted.
        view.loading();
        repository.queryEntrustChannel()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vo -> {
                    view.showPayChanel(vo.entrustChannelList);
                    view.showMktFlag(vo.mktFlag);
                }, e -> {
                    view.loaded();
                    // On failure the view shows an empty state rather than a message.
                    view.showEmptyView();
                }, onCompleted, disposable);
    }

    @Override
    public void enableVirtualTicket(int mktFlag) {
        view.loading();
        repository.enableVirtualTicket(mktFlag)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Echoes the requested flag rather than a value from the response, so the
                    // switch shows what was asked for once the call emits.
                    view.showMktFlag(mktFlag);
                }, onFailed, onCompleted, disposable);
    }


    @Override
    public void noSecretPaymentApply(PaymentTypeEnum paymentType) {
        // No observeOn here, so both callbacks run on whatever thread the repository emits on.
        walletPackageRepository.noSecretPaymentApply(paymentType).subscribe(new Consumer<PayInfo>() {
            @Override
            public void accept(PayInfo payInfo) throws Exception {
                // Uses the paymentType code from payInfo, not the requested enum.
                view.noSecretPaymentApplySucc(payInfo.paymentType, payInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                view.loaded();
                // Failure hides loading and only logs; no toast is shown.
                Log.e(TAG, "noSecretPaymentApply开通失败: " + e.getMessage());
            }
        }, onCompleted, disposable);
    }

    @Override
    public void noSecretPaymentNotify(String data) {
        // Success starts a second chain that waits on a timer and then re-queries the payment info
        // list.
        walletPackageRepository.noSecretPaymentNotify(data).subscribe(o -> {
            view.loading();
            // The timer fires once after 500 ms on the main thread; its empty completion action
            // keeps the shared onCompleted from running for this inner chain.
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    queryNoSecretPaymentInfo();
                }
            }, onFailed, () -> { }, disposable);
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                view.loaded();
                // Unlike apply, this failure path shows the error message as a toast.
                view.toast(e.getMessage());
                Log.e(TAG, "noSecretPaymentNotify开通失败: " + e.getMessage());
            }
        }, onCompleted, disposable);
    }

    @Override
    public void noSecretPaymentCancel(PaymentTypeEnum paymentType) {
        walletPackageRepository.noSecretPaymentCancel(paymentType)
                .delay(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Account gets a short toast, every other payment type gets the longer
                        // notice through cancelSucc.
                        switch (paymentType) {
                            case Account:
                                view.toast("已关闭卡包余额优先支付");
                                break;
                            default:
                                view.cancelSucc("已提交关闭申请，2个工作日后关闭，申请期间无法使用该免密支付方式");
                                break;
                        }
                        // The refresh runs after either message so the list reflects the
                        // cancellation.
                        queryNoSecretPaymentInfo();
                    }
                }, onFailed, onCompleted, disposable);

    }

    @Override
    public void noSecretPaymentSet(PaymentTypeEnum paymentType) {
        walletPackageRepository.noSecretPaymentSet(paymentType).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                view.toast("设置成功");
                view.setPaymentFirstSucc();
                queryNoSecretPaymentInfo();
                // Posts an EventBusMessage with code 2 on the default bus right after the refresh
                // has been started.
                EventBus.getDefault().post(new EventBusMessage<Integer>(2));
            }
        }, onFailed, onCompleted, disposable);
    }

    @Override
    public void queryNoSecretPaymentInfo() {
        // Shared refresh used by notify, cancel and set; it shows loading itself, so callers need
        // not.
        view.loading();
        walletPackageRepository.noSecretPaymentInfo().subscribe(new Consumer<List<NoSecretPaymentInfo>>() {
            @Override
            public void accept(List<NoSecretPaymentInfo> noSecretPaymentInfos) throws Exception {
                // The list goes to the view as received; loaded is not called on this path.
                view.showNoSecretPaymentInfo(noSecretPaymentInfos);
            }
        }, e -> {
            // The error path hides loading, logs, and falls back to the empty view.
            view.loaded();
            Log.e(TAG, "failedException: " + e.getMessage());
            view.showEmptyView();
        }, onCompleted, disposable);
    }
}
