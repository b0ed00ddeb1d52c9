/*
 * Drives the fuel payment screen; each request goes through the MoreServiceRepository singleton
 * and ends in a view callback. The requests cover coupon and channel lists, fee amounts, the
 * submitted order's payment route, the order status after payment, and cancellation. The last used
 * payment channel is kept in preferences under "paymentType": it is read when the presenter is
 * built to preselect a channel, and written after a submission returns a PayInfo. refueling has
 * its own error handler, and the other calls use the inherited one.
 */
package com.zalroria.smbus.core.more.presenter;

import android.util.Log;

import com.zalroria.luqiaomodule.api.ApiLocalError;
import com.zalroria.luqiaomodule.api.RetrofitException;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.base.api.BusServerError;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.constant.PropertyKeys;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.constant.PayMethodEnum;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.more.constant.OrderStatusEnum;
import com.zalroria.smbus.core.more.entity.AvailCouponList;
import com.zalroria.smbus.core.more.entity.PaymentAmountVo;
import com.zalroria.smbus.core.more.entity.RefuelingDetail;
import com.zalroria.smbus.core.more.interfaces.IGasPayContrast;
import com.zalroria.smbus.core.more.repository.MoreServiceRepository;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;
import com.zalroria.utilsmodule.util.PreferencesUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**加油缴费业务逻辑
 */
public class GasPayPresenter
        extends
        BusBasePresenter<IGasPayContrast.View>
        implements  IGasPayContrast.Presenter, PropertyKeys {

    /**
     * Read once when the presenter is constructed and never reassigned here, so a value saved by
     * refueling only affects presenters created later; queryPaymentTypeList treats -1 as no saved
     * choice.
     */
    int paymentType =PreferencesUtils.getInt(BusApplication.getContext(),"paymentType");

    private MoreServiceRepository mMoreRepository;

    public GasPayPresenter(IGasPayContrast.View item) {
        super(item);
        mMoreRepository = MoreServiceRepository.getInstance();
    }

    @Override
    public void availCouponList(String stationApiCode, String orderType, double usePayment) {
        mMoreRepository.availCouponList(stationApiCode,orderType,usePayment)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AvailCouponList>() {
                    @Override
                    public void accept(AvailCouponList availCouponList) throws Exception {
                        view.loaded();
                        view.showCurrentUseVoucher(availCouponList.couponDetailList);
                    }
                },
                        onFailed,
                        onCompleted,
                        disposable);
    }

    @Override
    public void queryPaymentTypeList(String stationApiCode, String orderType, double usePayment) {
        mMoreRepository.queryPaymentTypeListApi(stationApiCode,orderType,usePayment)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<AvailCouponList, AvailCouponList>() {
                    @Override
                    public AvailCouponList apply(AvailCouponList availCouponList) throws Exception {
                        // A null channels list makes the for-each throw, which reaches onFailed.
                        List<PreferenceVo.ChannelPreferenceVo> channels = availCouponList.channels;
                        List<PreferenceVo.ChannelPreferenceVo>  temp=new ArrayList<>() ;
                        // i counts only kept channels, so with no saved choice the first supported
                        // channel is selected even when unsupported ones come before it; for types
                        // [unknown, A, B] with nothing saved, the unknown one is dropped and A
                        // gets isSelected.
                        int i=0;
                        for (PreferenceVo.ChannelPreferenceVo  channel :channels){
                            // Channels whose type PayMethodEnum does not recognise are dropped
                            // from the list entirely.
                            if (PayMethodEnum.getValue(channel.type)!=null){
                                // With a saved type, only channels matching it are selected; if
                                // none matches, nothing is preselected and the first channel is
                                // not used as a fallback.
                                if (paymentType != -1){
                                    if(channel.type == paymentType){
                                        channel.isSelected = true;
                                    }
                                }
                                else if(i == 0){ //如果没有设置过支付方式默认第一个被选中
                                    channel.isSelected = true;
                                }
                                i++;
                                /**
                                 * 标记银联支付方式
                                 */
                                if ( channel.type == PayMethodEnum.UnionPay.getType()){

                                    // The UnionPay channel's download link, description and tips
                                    // type are stored in application-wide data under fixed keys.
                                    BusApplication.getApplication().
                                            putData("unionpayDownloadUrl", channel.downloadUrl);
                                    BusApplication.getApplication().putData("unionpayDownloadDesc",
                                            channel.downloadTips);

                                    BusApplication.getApplication().putData("unionpayDownloadTipsType",
                                            channel.downloadTipsType);
                                }
                                temp.add(channel);



                            }

                        }

                        // The response object is changed in place: its channels are replaced by
                        // the filtered list, and the kept channel objects carry the isSelected
                        // flags.
                        availCouponList.channels = temp;
                        return availCouponList;
                    }
                })
                .subscribe(new Consumer<AvailCouponList>() {
                    @Override
                    public void accept(AvailCouponList availCouponList) throws Exception {
                        view.loaded();
                        view.showPayTypeChanel(availCouponList.channels);
                    }
                } ,onFailed,
                        onCompleted,
                        disposable);
    }

    @Override
    public void calculateFee(String stationId, String couponIds, double usePayment) {
        mMoreRepository.calculateFee(stationId, couponIds, usePayment)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PaymentAmountVo>() {
                    @Override
                    public void accept(PaymentAmountVo paymentAmountVo) throws Exception {
                        view.loaded();
                        view.showVoucherAmount(paymentAmountVo);
                    }
                },onFailed,
                        onCompleted,
                        disposable);
    }

    /**
     * Submits the fuel order; the paymentType parameter shadows the field, so the value saved is
     * the one just used, not the one read at construction. Account balance and voucher payments
     * finish inside the app, and every other payment type hands the PayInfo to the view.
     */
    @Override
    public void refueling(String stationId, String couponIds, long amountPayable, long amount, int paymentType) {
        mMoreRepository.refueling(stationId,couponIds,amountPayable,amount,paymentType)
                .subscribe(new Consumer<PayInfo>() {
                    @Override
                    public void accept(PayInfo payInfo) throws Exception {
                        view.loaded();
                        // Saving and all view callbacks below run only for a non-null PayInfo.
                        if (payInfo != null){
                            PreferencesUtils.putInt(BusApplication.getContext(),"paymentType",paymentType);
                            //保存最后一次成功提交的支付类型
                            if (PaymentTypeEnum.getValue(payInfo.paymentType) == PaymentTypeEnum.Account){
                                // Both in-app routes report the order number, show a toast and
                                // post an EventBusMessage carrying 71 on the default EventBus.
                                view.paymentSuccess(payInfo.payDetail.orderNo);
                                view.toast("卡券包余额支付成功");
                                EventBus.getDefault().post(new EventBusMessage<Integer>(71));

                            }
                            else if (PaymentTypeEnum.getValue(payInfo.paymentType) == PaymentTypeEnum.VOUCHER_PAY){
                                view.paymentSuccess(payInfo.payDetail.orderNo);
                                view.toast("优惠券抵扣成功");
                                EventBus.getDefault().post(new EventBusMessage<Integer>(71));

                            }else {
                                view.callThirdPartyPayment(payInfo);
                            }
                        }
                    }
                },
                        e -> {
                    // Replaces the inherited onFailed and also receives exceptions thrown inside
                    // the success consumer, since RxJava 2's lambda subscriber routes them to
                    // onError. loaded() is always called, a timeout shows a timeout toast, a
                    // server response error shows the server's message, and other failures show
                    // the connection error message.
                    view.loaded();
                if (e instanceof SocketTimeoutException ){
                    view.toast("网络连接超时");
                }else if (e instanceof RetrofitException){
                    RetrofitException retrofitException = (RetrofitException) e;

                    if (retrofitException.localError == ApiLocalError.TYPE_RESPONSE_ERROR){
                        view.toast(retrofitException.errorMsg);
                        // Server error codes arrive as strings, so the enum's numeric code is
                        // converted with String.valueOf before comparing; on a match the
                        // locked-account dialog is shown in addition to the toast.
                        if (retrofitException.errorCode.equals(String.valueOf(BusServerError.DEPOSIT_ACCOUNT_LOCKED.errorCode))) {
                            view.callServerDialog("您的账户已被冻结，详情请联系客服");
                        }
                        Log.e(TAG, "服务端异常");
                    } else {
                        // RetrofitExceptions of any other local error type are also shown as a
                        // connection error.
                        view.toast(ApiLocalError.TYPE_CONNECT_ERROR.errorMsg);
                    }
                } else {
                    view.toast(ApiLocalError.TYPE_CONNECT_ERROR.errorMsg);
                }
                
            }, onCompleted, disposable);
    }

    /**
     * Checks the order after payment: WAITING_PAY sends the view to waitingPay with needPay
     * unchanged, and every other status from fromStatus is reported as paymentSuccess.
     */
    @Override
    public void refuelingDetail(String orderNo,boolean needPay) {
        mMoreRepository.refuelingRecordDetail(orderNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RefuelingDetail>() {
                    @Override
                    public void accept(RefuelingDetail refuelingDetail) throws Exception {
                        if (OrderStatusEnum.fromStatus(refuelingDetail.orderState) == OrderStatusEnum.WAITING_PAY){
                            view.waitingPay(orderNo,needPay);
                        }else {
                            view.paymentSuccess(orderNo);
                        }
                    }
                } ,onFailed,
                        onCompleted,
                        disposable);
    }

    /**
     * On success, shows a confirmation toast and then calls cancelOrderSuccess; the response body
     * is ignored.
     */
    @Override
    public void cancelOrder(String orderNo) {
        mMoreRepository.cancelOrder(orderNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object s) throws Exception {
                        view.toast("加油订单取消成功");
                        view.cancelOrderSuccess();
                    }
                } ,onFailed,
                        onCompleted,
                        disposable);
    }
}
