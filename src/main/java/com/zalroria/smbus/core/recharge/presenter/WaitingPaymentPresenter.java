/*
 * Lists records awaiting back-payment through the paged-list presenter base, using the shared
 * WalletPackageRepository as the paging source. It also submits a back-payment for a chosen
 * record. When the server reports the payment as an account payment, the view shows success at
 * once; otherwise the returned PayInfo goes to the view to start a third-party payment.
 */
package com.zalroria.smbus.core.recharge.presenter;

import com.zalroria.smbus.base.presenter.BusPageListPresenter;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.entity.WaitingPaymentVo;
import com.zalroria.smbus.core.recharge.interfaces.IWaitingPaymentContrast;
import com.zalroria.smbus.core.recharge.repository.WalletPackageRepository;

import io.reactivex.functions.Consumer;

/**
 * <p>
 * 待补缴记录 Presenter
 **/
public class WaitingPaymentPresenter
    extends BusPageListPresenter<WaitingPaymentVo, WalletPackageRepository, IWaitingPaymentContrast.View>
    implements IWaitingPaymentContrast.Presenter {

    private WalletPackageRepository walletPackageRepository;

    public WaitingPaymentPresenter(IWaitingPaymentContrast.View view) {
        super(view);
    }

    @Override
    protected WalletPackageRepository getRepository() {
        // Keeps the singleton in a field because saveEntrustPayBack reads that field, so this
        // method must have run before a back-payment is submitted.
        walletPackageRepository = WalletPackageRepository.getInstance();
        return walletPackageRepository;
    }

    @Override
    public void saveEntrustPayBack(int paymentType, String recordId, long amountPayable) {
        walletPackageRepository
            .saveEntrustPayBack(paymentType, recordId, amountPayable)
            .subscribe(new Consumer<PayInfo>() {
                @Override
                public void accept(PayInfo payInfo) throws Exception {
                    // The paymentType in the returned PayInfo decides the path. Account ends with
                    // a balance success message; any other type hands PayInfo to the view's
                    // third-party payment flow. Errors go to the inherited onFailed handler.
                    if (PaymentTypeEnum.Account.equals(PaymentTypeEnum.getValue(payInfo.paymentType))) {
                        view.paymentSuccess("余额补缴成功！");
                    } else {
                        view.callThirdPartyPayment(payInfo);
                    }
                }
            }, onFailed, onCompleted, disposable);
    }
}
