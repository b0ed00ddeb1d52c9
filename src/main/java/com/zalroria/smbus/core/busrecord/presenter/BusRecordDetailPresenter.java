/*
 * Drives the ride-detail screen. It fetches one record through BusRecordRepository and hands it to
 * the view, and it submits balance back-payments through WalletPackageRepository. Both requests
 * subscribe with onFailed, onCompleted and disposable from BusBasePresenter, so errors and
 * subscription cleanup follow the base presenter.
 */
package com.zalroria.smbus.core.busrecord.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.busrecord.entity.BusRecord;
import com.zalroria.smbus.core.busrecord.interfaces.IBusRecordDetailContrast;
import com.zalroria.smbus.core.busrecord.repository.BusRecordRepository;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.repository.WalletPackageRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class BusRecordDetailPresenter extends BusBasePresenter<IBusRecordDetailContrast.View>
        implements IBusRecordDetailContrast.Presenter {

    private BusRecordRepository busRecordRepository;
    private WalletPackageRepository walletPackageRepository;

    public BusRecordDetailPresenter(IBusRecordDetailContrast.View view) {
        super(view);
        busRecordRepository = BusRecordRepository.getInstance();

        walletPackageRepository = WalletPackageRepository.getInstance();
    }

    /**
     * The record is moved to the main thread before view.showData runs; no subscribeOn is applied
     * here.
     */
    @Override
    public void queryBusFeeDetail(String orderNo) {
        //获取数据
        busRecordRepository.queryBusFeeDetail(orderNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BusRecord>() {
                    @Override
                    public void accept(BusRecord busRecord) throws Exception {
                        view.showData(busRecord);
                    }
                }, onFailed, onCompleted, disposable);

    }



    @Override
    public void saveEntrustPayBack(int paymentType, String recordId, long amountPayable) {

        // Unlike queryBusFeeDetail, no observeOn is applied, so the view callbacks run on whatever
        // thread the repository's observable emits on.
        walletPackageRepository.saveEntrustPayBack(paymentType,recordId,amountPayable)
                .subscribe(new Consumer<PayInfo>() {
                    @Override
                    public void accept(PayInfo payInfo) throws Exception {
                        // getValue turns the returned int into the enum. Only Account is treated
                        // as paid in-app, and every other result goes to callThirdPartyPayment
                        // with the full PayInfo.
                        if(PaymentTypeEnum.Account == PaymentTypeEnum.getValue(payInfo.paymentType)){
                            view.paymentSuccess("余额补缴成功！");
                        }else{
                            view.callThirdPartyPayment(payInfo);
                        }
                    }
                },onFailed,onCompleted,disposable);
    }
}
