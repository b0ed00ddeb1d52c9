/*
 * Drives the custom-bus order payment screen. getDetail loads an order, keeps only the payment
 * channels that PayMethodEnum recognises, marks the preferred one as selected and hands the order
 * and channels to the view. pay submits the chosen channel and then either finishes at once for
 * account payment or passes the returned data to the view to start a third-party payment.
 * cancelOrder cancels the order. The last used channel type is shared through the "paymentType"
 * preference: pay writes it and each new presenter reads it once when it is built.
 */
package com.zalroria.smbus.core.custombus.presenter;

import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.constant.PayMethodEnum;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.custombus.entity.OrderDetailVo;
import com.zalroria.smbus.core.custombus.interfaces.ICustomBusOrderPayContrast;
import com.zalroria.smbus.core.custombus.repository.CustomBusOrderRepository;
import com.zalroria.smbus.core.custombus.repository.CustomBusRepository;
import com.zalroria.smbus.core.custombus.repository.ICustomBusRepository;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;
import com.zalroria.utilsmodule.util.PreferencesUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class CustomBusOrderPayPresenter extends BusBasePresenter<ICustomBusOrderPayContrast.View>
        implements ICustomBusOrderPayContrast.Presenter {

    /**
     * Read once at construction, so a choice saved by pay only shows up in a presenter created
     * later. The code treats -1 as no saved choice.
     */
    int paymentType = PreferencesUtils.getInt(BusApplication.getContext(), "paymentType");

    ICustomBusRepository repository = CustomBusRepository.getInstance();
    private CustomBusOrderRepository orderRepository = CustomBusOrderRepository.getInstance();


    public CustomBusOrderPayPresenter(ICustomBusOrderPayContrast.View view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only repository is dropped and orderRepository is kept, so getDetail and pay must not be
        // called after onDestroy.
        repository = null;
    }

    @Override
    public void getDetail(String orderNo) {
        repository.getDetail(orderNo).map(new Function<OrderDetailVo, OrderDetailVo>() {
            @Override
            public OrderDetailVo apply(OrderDetailVo orderDetailVo) throws Exception {
                //需要将不存在的支付方式过滤掉
                List<PreferenceVo.ChannelPreferenceVo> channels = orderDetailVo.channels;
                ArrayList<PreferenceVo.ChannelPreferenceVo> supportedChannels = new ArrayList<>();
                // Counts only supported channels, so with no saved choice the first supported one
                // is selected. For channels [X unsupported, Y, Z], Y gets isSelected and the
                // dropped X does not.
                int i = 0;
                for (PreferenceVo.ChannelPreferenceVo vo : channels) {
                    if (PayMethodEnum.getValue(vo.type) != null) {
                        // With a saved type, only a channel of exactly that type is selected. If
                        // the saved type is absent or no longer supported, no channel is marked.
                        if(paymentType!=-1){
                            if (vo.type == paymentType) {
                                vo.isSelected = true;
                            }
                        }else{
                            if(i==0){
                                vo.isSelected = true;
                            }
                        }
                        i++;
                        if (vo.type == PayMethodEnum.UnionPay.getType()) {//银联支付的下载地址
                            // For the PayMethodEnum.UnionPay channel, the download URL, tip text
                            // and tip type go into application-wide data under fixed keys. Each
                            // detail load that includes that channel overwrites them.
                            BusApplication.getApplication().putData("unionpayDownloadUrl", vo.downloadUrl);
                            BusApplication.getApplication().putData("unionpayDownloadDesc", vo.downloadTips);
                            BusApplication.getApplication().putData("unionpayDownloadTipsType", vo.downloadTipsType);
                        }
                        supportedChannels.add(vo);
                    }
                }
                orderDetailVo.channels = supportedChannels;
                return orderDetailVo;
            }
        }).subscribe(orderDetailVo -> {
            view.getDetailSuc(orderDetailVo);
            List<PreferenceVo.ChannelPreferenceVo> channels = orderDetailVo.channels;
            // showPayMethod is skipped when filtering left no channel, but getDetailSuc still
            // runs.
            if (channels != null && !channels.isEmpty()) {
                view.showPayMethod(channels);
            }
        }, onFailed, onCompleted, disposable);
    }

    @Override
    public void cancelOrder(String orderNo) {
        // Unlike getDetail and pay, this chain adds observeOn(main thread) itself, so
        // cancelSuccess runs on the Android main thread. The result value is ignored.
        orderRepository.cancelOrder(orderNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.cancelSuccess();
                    }
                }, onFailed, onCompleted, disposable);
    }

    @Override
    public void pay(String orderNo, int payType, long amount) {
        repository.pay(orderNo, payType,amount).subscribe(thirdPartyPaymentInfo -> {
            // Saved before the result type is checked, so both account and third-party payments
            // become the default channel for the next order.
            PreferencesUtils.putInt(BusApplication.getContext(), "paymentType",payType);
            // An Account payment type means the server has already settled the payment, so the
            // screen shows a success toast and goes straight to paySucceed. Any other type needs
            // the client to open the third-party payment with the returned info.
            if (PaymentTypeEnum.Account == PaymentTypeEnum.getValue(thirdPartyPaymentInfo.paymentType)) {//如果是卡券包支付，直接到支付成功页面,
                view.toast("卡券包支付成功！");
                view.paySucceed(orderNo);
            } else {
                view.callThirdPartyPayment(thirdPartyPaymentInfo);
            }
        }, onFailed, onCompleted, disposable);
    }
}
