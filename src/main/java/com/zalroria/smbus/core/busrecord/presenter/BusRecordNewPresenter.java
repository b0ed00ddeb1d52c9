/*
 * Loads pages of ride records for the list screen and runs balance back-payments. queryBusRecord
 * reads pageNumber from the request map and fetches through queryBusRecordList. On the main thread
 * it picks one view outcome: rows plus totals, noMessage for an empty first page, or nothing for
 * an empty later page. Its own error consumer takes the place of the base onFailed, while the
 * payment path keeps the base handlers.
 */
package com.zalroria.smbus.core.busrecord.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.busrecord.entity.BusRecord;
import com.zalroria.smbus.core.busrecord.entity.BusinessBusRecordVo;
import com.zalroria.smbus.core.busrecord.interfaces.IBusRecordNewContrast;
import com.zalroria.smbus.core.busrecord.repository.BusRecordRepository;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.repository.WalletPackageRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class BusRecordNewPresenter extends BusBasePresenter<IBusRecordNewContrast.View>
        implements IBusRecordNewContrast.Presenter {

    private BusRecordRepository mBusRecordRepository;

    private WalletPackageRepository walletPackageRepository;

    public BusRecordNewPresenter(IBusRecordNewContrast.View view) {
        super(view);
        mBusRecordRepository = BusRecordRepository.getInstance();
        walletPackageRepository = WalletPackageRepository.getInstance();
    }

    @Override
    public void queryBusRecord(Map<String, String> map) {
        // The map must hold a numeric pageNumber. parseInt runs before the request, so a missing
        // or non-numeric value throws here and nothing is fetched. The variable is final so both
        // lambdas can read it.
        final int pageNumber = Integer.parseInt(map.get("pageNumber"));
        //获取数据
        mBusRecordRepository.queryBusRecordList(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BusinessBusRecordVo<BusRecord> busRecordBusinessVo) -> {
                    // Runs first on every success, whatever the payload, so the loading state ends
                    // before the branches below.
                    view.loaded();
                    if (busRecordBusinessVo != null){
                        List<BusRecord> recordVo = busRecordBusinessVo.list.result;
                        if (recordVo != null && recordVo.size() > 0){
                            view.showData(recordVo);
                            //更新总金额
                            // Totals are only pushed together with a non-empty page.
                            view.showTotalAmount(busRecordBusinessVo.total);
                        } else {
                            // An empty later page, for example pageNumber 3 with no rows, produces
                            // no callback at all, so rows already shown stay on screen. Only page
                            // 1 or below shows the empty view.
                            if (pageNumber <= 1){
                                view.noMessage();
                            }
                        }
                    }else {
                        // A null payload follows the same page rule as an empty list.
                        if (pageNumber <= 1){
                            view.noMessage();
                        }
                    }
                },(e) -> {
                    // Errors are handled here instead of by onFailed. A first page is treated like
                    // an empty result; a later page tells the view, which steps its page back.
                    view.loaded();
                    if (pageNumber <= 1){
                        view.noMessage();
                    } else {
                        view.networkNoConnection();
                    }
                },onCompleted,disposable);
    }



    @Override
    public void saveEntrustPayBack(int paymentType, String recordId, long amountPayable) {

        // Same back-payment flow as BusRecordDetailPresenter, also without observeOn, so the view
        // callbacks run on the repository observable's thread.
        walletPackageRepository.saveEntrustPayBack(paymentType,recordId,amountPayable)
                .subscribe(new Consumer<PayInfo>() {
                    @Override
                    public void accept(PayInfo payInfo) throws Exception {
                        if(PaymentTypeEnum.Account == PaymentTypeEnum.getValue(payInfo.paymentType)){
                            view.paymentSuccess("余额补缴成功！");
                        }else{
                            view.callThirdPartyPayment(payInfo);
                        }
                    }
                },onFailed,onCompleted,disposable);
    }
}
