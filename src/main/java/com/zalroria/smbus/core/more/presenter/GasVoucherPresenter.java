/*
 * Connects the gas voucher view to the shared repository. It reads the coupon list the repository
 * last stored, asks the server for the fee after the chosen coupons, and writes the user's edited
 * coupon list back. The coupon list lives in the repository singleton, so resetVoucherList changes
 * what a later queryVoucherList shows, and both work on the list filled by the repository's
 * availCouponList.
 */
package com.zalroria.smbus.core.more.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalroria.luqiaomodule.api.RetrofitException;
import com.zalroria.luqiaomodule.util.gson.GsonInstance;
import com.zalroria.smbus.base.api.BusServerError;
import com.zalroria.smbus.base.constant.PropertyKeys;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.more.entity.PaymentAmountVo;
import com.zalroria.smbus.core.more.interfaces.IGasVourchContrast;
import com.zalroria.smbus.core.more.repository.MoreServiceRepository;
import com.zalroria.smbus.core.recharge.entity.VoucherVo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class GasVoucherPresenter extends BusBasePresenter<IGasVourchContrast.View>
        implements IGasVourchContrast.Presenter,PropertyKeys{
    private MoreServiceRepository mMoreRepository;

    public GasVoucherPresenter(IGasVourchContrast.View view) {
        super(view);
        this.mMoreRepository = MoreServiceRepository.getInstance();
    }

    @Override
    public void queryVoucherList() {
        // The list goes through JSON and back, so the view receives fresh VoucherVo objects rather
        // than the repository's own list. The parse runs on the calling thread before
        // Observable.just is built, so a parse failure throws out of this method instead of
        // reaching onFailed.
        String str = mMoreRepository.getCurrentVoucherStr();
        Observable.just((List<VoucherVo>) GsonInstance.create().fromJson(str,
                new TypeToken<List<VoucherVo>>(){}.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<VoucherVo>>() {
                    @Override
                    public void accept(List<VoucherVo> voucherVos) throws Exception {
                        view.showVoucher(voucherVos);
                    }
                },onFailed,onCompleted,disposable);

    }

    @Override
    public void calculateFee(String unAdrId, String coupondIds, double capital) {
        // observeOn puts the view callbacks on the main thread. The repository's calculateFee adds
        // no scheduler switch of its own.
        mMoreRepository.calculateFee(unAdrId, coupondIds, capital)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PaymentAmountVo>() {
                    @Override
                    public void accept(PaymentAmountVo vo) throws Exception {
                        view.showVoucherAmount(vo);
                    }
                },throwable -> {
                    // A RetrofitException's errorCode is a string, hence String.valueOf. Only the
                    // gas-voucher error reaches the view, with the server's message. Other errors
                    // go to the shared failure handler.
                    if(throwable instanceof RetrofitException && String.valueOf(BusServerError.GAS_VOUCHER_ERROR.errorCode).equals(((RetrofitException) throwable).errorCode)) {
                        view.calculateFailed(((RetrofitException) throwable).errorMsg);
                    } else {
                        onFailed.accept(throwable);
                    }
                }, onCompleted, disposable);
    }

    @Override
    public void resetVoucherList(List<VoucherVo> currentVoucherList) {
        // Hands the repository this very list object. Later edits to it by the caller show up in
        // queryVoucherList, and availCouponList clears and refills it.
        mMoreRepository.setCurrentVoucherList(currentVoucherList);
    }
}
