/*
 * Shows a pageable list of WaitingPaymentVo records and lets the user settle one through a payment
 * channel chosen in a dialog. Tapping a row turns the record's availablePayChannel codes into
 * ChannelPreferenceVo entries, and the dialog's confirm button passes the chosen type, record id
 * and amount to presenter.saveEntrustPayBack. The view callback callThirdPartyPayment receives a
 * PayInfo and hands its PaymentWrapper to the Alipay, WeChat or UnionPay SDK. Alipay runs on a
 * worker thread and reports back through mHandler, UnionPay reports through onActivityResult, and
 * paymentSuccess refreshes the list after a short delay. loading() runs on every resume, and any
 * open channel dialog is dismissed on pause.
 */
package com.zalroria.smbus.core.recharge.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.paymodule.entity.PaymentWrapper;
import com.zalroria.paymodule.pay.AliPay;
import com.zalroria.paymodule.pay.AliPayResult;
import com.zalroria.paymodule.pay.WeChatPay;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.view.BusBasePageListActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.constant.PayMethodEnum;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.pay.entity.WeChatExtData;
import com.zalroria.smbus.core.recharge.adapter.WaitingPaymentDetailAdapter;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;
import com.zalroria.smbus.core.recharge.entity.WaitingPaymentVo;
import com.zalroria.smbus.core.recharge.interfaces.IWaitingPaymentContrast;
import com.zalroria.smbus.core.recharge.presenter.WaitingPaymentPresenter;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.unionpay.UPPayAssistEx;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class WaitingPaymentActivity extends BusBasePageListActivity<WaitingPaymentVo, IWaitingPaymentContrast.Presenter, WaitingPaymentDetailAdapter> implements IWaitingPaymentContrast.View {

    @BindView(R.id.swipe_target)
    RecyclerView rv;
    @BindView(R.id.layout_swipe_to_load)
    SwipeToLoadLayout layoutSwipeToLoad;

    /**
     * Most recent channel dialog opened by onItemClick; each tap replaces it, and onPause
     * dismisses whichever one is held.
     */
    private PopupWindow pop;
    /**
     * Reused across taps and cleared at the start of onItemClick, so the dialog only lists the
     * tapped record's channels.
     */
    private List<PreferenceVo.ChannelPreferenceVo> list = new ArrayList<>();
    /**
     * Order number of the last UnionPay payment started, set in callUnionpay.
     */
    private String orderNo;
    /**
     * Created while the activity is being constructed, so it uses the Looper of the thread that
     * built the activity, and results that callAliPay sends from its worker thread are handled on
     * that thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // Reads only msg.obj and ignores msg.what, so every message sent here must carry an
            // AliPayResult or the cast throws ClassCastException.
            AliPayResult result = (AliPayResult) msg.obj;
            String resultStatus = result.resultStatus;
            // 判断resultStatus 为“9000”则代表支付成功
            if (!TextUtils.equals(resultStatus, "9000")) {
                TextUtils.equals(resultStatus, "6001");
            }
        }
    };

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_waiting_payment);
    }

    @Override
    protected WaitingPaymentDetailAdapter getAdapter(Context context) {
        return new WaitingPaymentDetailAdapter(this);
    }

    @Override
    protected IWaitingPaymentContrast.Presenter getPresenter(IBasePageListContrast.View<WaitingPaymentVo> view) {
        return new WaitingPaymentPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("待补缴");
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Row taps go to onItemClick below, which receives the tapped record and its position.
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Shows the pull-to-refresh spinner when data setup starts; loaded() hides it again.
        layoutSwipeToLoad.setRefreshing(true);
    }

    @Override
    public void loaded() {
        super.loaded();
        // Runs after the base class's own handling; onActivityResult also calls it, so any
        // returning screen stops the spinner.
        layoutSwipeToLoad.setRefreshing(false);
    }

    @Override
    public void showData(PageData<WaitingPaymentVo> data) {
        super.showData(data);
    }

    @Override
    public void onItemClick(WaitingPaymentVo waitingPaymentVo, int position, View view) {
        // Emptied first so channels from an earlier tap are not shown again.
        list.clear();
        List<Integer> availablePayChannel = waitingPaymentVo.availablePayChannel;
        // A record with a null or empty channel list opens no dialog, so the tap does nothing.
        if (availablePayChannel != null && availablePayChannel.size() > 0) {
            for (int paymentType : availablePayChannel) {
                PreferenceVo.ChannelPreferenceVo channelModel = new PreferenceVo.ChannelPreferenceVo();
                // Every channel starts unselected, and its label is the title PaymentTypeEnum
                // gives for that code.
                channelModel.isSelected = false;
                channelModel.name = PaymentTypeEnum.getValue(paymentType).getPaymentTitle();
                channelModel.type = paymentType;
                list.add(channelModel);
            }
            pop = BusDialogUtils.ListDialog(this, "支付方式", "立即补缴", list, new DialogUtils.ButtonClickListener() {
                @Override
                public void onClick(Object object) {
                    // The dialog returns the chosen entry as a plain Object, so it must be one of
                    // the ChannelPreferenceVo items from list for this cast to succeed.
                    PreferenceVo.ChannelPreferenceVo entity = (PreferenceVo.ChannelPreferenceVo) object;
                    if (waitingPaymentVo != null)
                        presenter.saveEntrustPayBack(entity.type, waitingPaymentVo.recordId + "", waitingPaymentVo.amountPayable);

                }
            });
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Closes the channel dialog when the screen loses focus, for example while a payment app
        // is in front.
        if (pop != null) dismissDialog(pop);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after creation and each return from a
        // payment screen.
        loading();
    }

    @Override
    public void callThirdPartyPayment(PayInfo info) {
        // A null PayInfo is ignored with no message.
        if (info != null) {
            PayMethodEnum payMethodEnum = PayMethodEnum.getValue(info.paymentType);
            // A paymentType with no PayMethodEnum match stops here with a toast, before the
            // switch.
            if (payMethodEnum == null) {
                toast("支付方式异常");
                return;
            }

            switch (payMethodEnum) {
                case AliPay: //支付宝支付
                    // The Alipay SDK needs the hosting activity, so activity() is passed on to the
                    // worker thread.
                    callAliPay(activity(), info.payDetail);
                    break;
                case WeChat: //微信支付
                    callWeChatPay(info.payDetail);
                    break;
                case UnionPay: //银联支付
                    // A UnionPay reply with no payDetail is treated as already paid:
                    // paymentSuccess shows the message and schedules the refresh.
                    if (info.payDetail == null)
                        paymentSuccess("补缴成功！请稍后刷新页面查看。");
                    else {
                        callUnionpay(info.payDetail);
                    }
                    break;
                default:
                    // Reached for any PayMethodEnum value other than the three handled above.
                    toast("没有可使用的支付方式");
                    break;
            }
        }

    }

    @Override
    public void paymentSuccess(String msg) {
        toast(msg);
        // The reload waits 300 ms. Observable.timer emits on RxJava's computation scheduler by
        // default, so onRefresh() and the post below run on that thread.
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        onRefresh();
                        EventBus.getDefault().post(new EventBusMessage<>(71));
                    }
                });

    }

    /**
     * 微信支付
     */
    public void callWeChatPay(PaymentWrapper orderRebody) {
        // A null wrapper returns at once, before the loading dialog is hidden.
        if (orderRebody == null) return;
        hideLoadingDialog();
        // The SDK helper is obtained with the application context rather than the activity.
        WeChatPay wechatPay = WeChatPay.getInstance(BusApplication.getContext(), "YOUR_WECHAT_APP_ID");
        // The order number and the RECHARGEMENT type travel to WeChat as JSON extra data.
        WeChatExtData weChatExtData = new WeChatExtData(orderRebody.orderNo, WeChatExtData.RECHARGEMENT);
        Gson gson = new Gson();
        // The wrapper carries the payment parameters, and the JSON string goes along as the extra
        // data.
        wechatPay.callWeChatPay(BusApplication.getContext(), orderRebody, gson.toJson(weChatExtData));
    }

    /**
     * 支付宝付款的方法
     */
    public void callAliPay(final Activity activity, final PaymentWrapper orderInfo) {
        // A null wrapper returns before any thread is started.
        if (orderInfo == null) return;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                AliPay alipay = new AliPay();
                // 调用支付接口，获取支付结果
                String result = alipay.pay(activity, orderInfo.alipayStr);
                // The SDK's raw result string is parsed into an AliPayResult, and the wrapper's
                // order number is copied onto it.
                AliPayResult payResult = new AliPayResult(result);
                payResult.orderNo = orderInfo.orderNo;
                Message msg = new Message();
                msg.what = 3023;
                msg.obj = payResult;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
        // Runs as soon as the thread starts, not when the payment finishes, because pay() blocks
        // only the worker thread.
        hideLoadingDialog();
    }

    /**
     * 银联支付
     */
    private void callUnionpay(PaymentWrapper orderRebody) {
        // Kept in a field, because the outcome only comes back later through onActivityResult.
        orderNo = orderRebody.orderNo;
        String mode = orderRebody.mode;
        String tn = orderRebody.tn;
        Log.e("---tn-->", tn);
        Log.e("---mode-->", mode);
        // Opens the UnionPay payment screen with the transaction number and mode; its outcome
        // comes back as the pay_result extra in onActivityResult.
        UPPayAssistEx.startPay(activity(), "", "", tn, mode);
    }

    /**
     * 银联回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stops the spinner for every activity result, whatever the request code and even when the
        // data is null.
        loaded();
        // Results without a pay_result extra end here, so only results that carry it are inspected
        // below.
        if (data == null || !data.hasExtra("pay_result")) {
            return;
        }

        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = data.getExtras().getString("pay_result");
        // The comparison ignores case; only a cancel result produces a message here.
        if (str.equalsIgnoreCase("cancel")) {
            toast("你已取消了本次订单的支付！");
        }


    }



}
