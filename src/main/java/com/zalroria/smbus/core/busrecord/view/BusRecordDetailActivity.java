/*
 * Shows the details of one bus fare record and lets the rider make up an unpaid fare. initData
 * reads the order number from the intent, onResume asks the presenter for that order, and the
 * record arrives in showData, which picks the visible rows from the record's state. When the
 * submit button is shown, tapping it lists the record's available channels in a popup, and the
 * chosen channel is sent to presenter.saveEntrustPayBack. callThirdPartyPayment routes the
 * returned payment order to WeChat, Alipay or UnionPay. paymentSuccess waits 300 ms, then
 * broadcasts an EventBus message and queries the same order again so the screen shows its new
 * state.
 */
package com.zalroria.smbus.core.busrecord.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.paymodule.entity.PaymentWrapper;
import com.zalroria.paymodule.pay.AliPay;
import com.zalroria.paymodule.pay.AliPayResult;
import com.zalroria.paymodule.pay.WeChatPay;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.busrecord.entity.BusRecord;
import com.zalroria.smbus.core.busrecord.interfaces.IBusRecordDetailContrast;
import com.zalroria.smbus.core.busrecord.presenter.BusRecordDetailPresenter;
import com.zalroria.smbus.core.constant.BusRecordStateEnum;
import com.zalroria.smbus.core.constant.PayMethodEnum;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.pay.entity.WeChatExtData;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.TimeUtils;
import com.unionpay.UPPayAssistEx;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账单详情
 */
public class BusRecordDetailActivity extends BusBaseActivity<IBusRecordDetailContrast.Presenter> implements IBusRecordDetailContrast.View {
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_note)
    TextView tvStatusNote;
    @BindView(R.id.rel_pay_amount)
    RelativeLayout relPayAmount;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;

    @BindView(R.id.rel_ticket_amount)
    RelativeLayout relTicketAmount;
    @BindView(R.id.tv_ticket_amount)
    TextView tvTicketAmount;

    @BindView(R.id.rel_saving_amount)
    RelativeLayout relSavingAmount;
    @BindView(R.id.tv_saving_amount)
    TextView tvSavingAmount;

    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;

    @BindView(R.id.rel_line_name)
    RelativeLayout relLineName;
    @BindView(R.id.tv_line_name)
    TextView tvLineName;

    @BindView(R.id.rel_order_no)
    RelativeLayout relOrderNo;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;

    @BindView(R.id.lin_refund_info)
    LinearLayout linRefundInfo;
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_refund_serial_no)
    TextView tvRefundSerialNo;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.rel_pay_time)
    RelativeLayout relPayTime;
    @BindView(R.id.rel_pay_method)
    RelativeLayout relPayMethod;

    @BindView(R.id.rel_pay_trade_no)
    RelativeLayout relPayTradeNo;
    @BindView(R.id.tv_pay_trade_no)
    TextView tvPayTradeNo;
    @BindView(R.id.tv_station_up)
    TextView tvStationUp;
    @BindView(R.id.tv_up_time)
    TextView tvUpTime;
    @BindView(R.id.tv_station_down)
    TextView tvStationDown;
    @BindView(R.id.tv_down_time)
    TextView tvDownTime;
    @BindView(R.id.rel_station_down)
    RelativeLayout relStationDown;
    @BindView(R.id.rel_down_time)
    RelativeLayout relDownTime;
    @BindView(R.id.rel_station_up)
    RelativeLayout relStationUp;
    @BindView(R.id.rel_up_time)
    RelativeLayout relUpTime;
    @BindView(R.id.rel_refund_serial_no)
    RelativeLayout relRefundSerialNo;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Record last passed to showData. It stays null until the first load, and while it is null the
     * submit click does nothing.
     */
    private BusRecord mBusRecord;
    /**
     * Order queried on each onResume and after paymentSuccess. It is set from the intent in
     * initData and replaced by the UnionPay order number in callUnionpay.
     */
    private String orderNo;
    /**
     * Channel picker popup, kept so onPause can dismiss it.
     */
    private PopupWindow pop;

    @Override
    protected void initViews() {
        super.initViews();
        // EventBus throws if the same subscriber is registered twice, so registration only happens
        // when it is not already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle(getString(R.string.str_detail));
        // The presenter exists only from here on; onResume checks it for null before querying.
        presenter = new BusRecordDetailPresenter(this);
    }

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_bus_record_detail);
    }

    @Override
    protected void initData() {
        // If the extra is absent, orderNo is null, onResume skips the query, and the views stay
        // unfilled.
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    public void showData(BusRecord data) {
        ivStatus.setVisibility(View.VISIBLE);
        mBusRecord = data;
        // The state enum supplies both the icon and, for most states, the status text through
        // desc().
        BusRecordStateEnum busRecordStateEnum = BusRecordStateEnum.fromStatus(data.orderState);
        ivStatus.setImageResource(busRecordStateEnum.getIconResource());
        // Each branch sets only some rows, and Android keeps the earlier visibility of any row a
        // branch leaves alone. For example, REFUND never touches relPayAmount.
        switch (busRecordStateEnum) {
            case WAITING_PAYMENT:
                // hasFail separates a failed deduction that needs a make-up payment from one still
                // in progress. Only the first shows the note and the submit button.
                if (data.hasFail) {
                    tvStatus.setText("待补缴");
                    tvStatusNote.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.VISIBLE);
                } else {
                    tvStatus.setText("支付中");
                    tvStatusNote.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.GONE);
                }
                linRefundInfo.setVisibility(View.GONE);
                relPayMethod.setVisibility(View.VISIBLE);
                relPayAmount.setVisibility(View.GONE);
                tvOrderNo.setText(data.orderNo);
                relPayTime.setVisibility(View.GONE);
                break;
            case FAIL:
                tvStatus.setText(busRecordStateEnum.desc());
                tvStatusNote.setVisibility(View.GONE);
                linRefundInfo.setVisibility(View.GONE);
                relPayMethod.setVisibility(View.GONE);
                relPayAmount.setVisibility(View.GONE);
                tvOrderNo.setText(data.orderNo);
                btnSubmit.setVisibility(View.GONE);
                relPayTime.setVisibility(View.GONE);
                // A FAIL record that has hasFail set overrides the desc() text and shows again the
                // note and button that were hidden just above.
                if (data.hasFail) {
                    tvStatus.setText("待补缴");
                    tvStatusNote.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.VISIBLE);
                }
                break;
            case REFUND:
                tvStatus.setText(busRecordStateEnum.desc());
                tvStatusNote.setVisibility(View.GONE);
                linRefundInfo.setVisibility(View.VISIBLE);
                relPayMethod.setVisibility(View.VISIBLE);
                tvRefundAmount.setText(MoneyUtils.getMoneyStringInChinese(data.refundAmount));
                tvRefundTime.setText(TimeUtils.getTime19(data.refundTime));
                tvRefundSerialNo.setText(data.refundId);
                // The refund serial number text is filled in, but its row stays hidden.
                relRefundSerialNo.setVisibility(View.GONE);

                tvOrderNo.setText(data.orderNo);
                btnSubmit.setVisibility(View.GONE);
                relPayTime.setVisibility(View.VISIBLE);
                break;
            default:
                tvStatus.setText(busRecordStateEnum.desc());
                ivStatus.invalidate();
                tvStatusNote.setVisibility(View.GONE);
                linRefundInfo.setVisibility(View.GONE);
                relPayMethod.setVisibility(View.VISIBLE);
                relPayAmount.setVisibility(View.VISIBLE);

                linRefundInfo.setVisibility(View.GONE);
                relSavingAmount.setVisibility(View.VISIBLE);
                // Saving is the sum of the two discounts; values of 100 and 50 pass 150 to the
                // formatter.
                tvSavingAmount.setText(MoneyUtils.getMoneyStringInChinese(data.amountPreference + data.thirdDiscountAmount));

                tvOrderNo.setText(data.orderNo);
                btnSubmit.setVisibility(View.GONE);
                relPayTime.setVisibility(View.VISIBLE);
                break;
        }

        // These texts are written for every state, whether or not their rows are visible.
        tvLineName.setText(data.lineCode);
        tvPayAmount.setText(MoneyUtils.getMoneyStringInChinese(data.amountPayable));
        tvTicketAmount.setText(MoneyUtils.getMoneyStringInChinese(data.ticketPrice));
        tvPayTime.setText(TimeUtils.getTime19(data.payTime));

        //上车站点与时间
        if (!StringUtils.isEmpty(data.entryStationName)) {
            tvStationUp.setText(data.entryStationName);
            relStationUp.setVisibility(View.VISIBLE);
        } else {
            relStationUp.setVisibility(View.GONE);
        }
        // A time of 0 or less counts as absent and hides its row; the same holds for exitTime
        // below.
        if (data.enterTime > 0) {
            tvUpTime.setText(TimeUtils.getTime19(data.enterTime));
            relUpTime.setVisibility(View.VISIBLE);
        } else {
            relUpTime.setVisibility(View.GONE);
        }
        //下车站点与时间
        if (!StringUtils.isEmpty(data.exitStationName)) {
            tvStationDown.setText(data.exitStationName);
            relStationDown.setVisibility(View.VISIBLE);
        } else {
            relStationDown.setVisibility(View.GONE);
        }
        if (data.exitTime > 0) {
            tvDownTime.setText(TimeUtils.getTime19(data.exitTime));
            relDownTime.setVisibility(View.VISIBLE);
        } else {
            relDownTime.setVisibility(View.GONE);
        }
        //支付交易流水号
        if (!StringUtils.isEmpty(data.payTradeNo)) {
            tvPayTradeNo.setText(data.payTradeNo);
            relPayTradeNo.setVisibility(View.VISIBLE);
        } else {
            relPayTradeNo.setVisibility(View.GONE);
        }
        //支付方式
        tvPayMethod.setText(data.paymentTypeDesc);
        // This runs after the switch, so it overrides the switch's choice for the saving row in
        // every state, hiding it when the discount sum is 0 or less.
        if (data.amountPreference + data.thirdDiscountAmount > 0) {
            relSavingAmount.setVisibility(View.VISIBLE);
        } else {
            relSavingAmount.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_submit})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The popup opens only when a record is loaded and it lists at least one channel;
                // otherwise the tap has no effect.
                if (mBusRecord != null) {
                    List<Integer> availablePayChannel = mBusRecord.availablePayChannel;
                    List<PreferenceVo.ChannelPreferenceVo> mPreferenceVoList = new ArrayList<>();
                    if (availablePayChannel != null && availablePayChannel.size() > 0) {
                        // Each channel code becomes an unselected entry titled by PaymentTypeEnum,
                        // so a list of three codes gives three rows in list order.
                        for (int i : availablePayChannel) {
                            PreferenceVo.ChannelPreferenceVo channel = new PreferenceVo.ChannelPreferenceVo();
                            channel.isSelected = false;
                            channel.name = PaymentTypeEnum.getValue(i).getPaymentTitle();
                            channel.type = i;
                            mPreferenceVoList.add(channel);
                        }
                        pop = BusDialogUtils.ListDialog(this, "支付方式", "立即补缴", mPreferenceVoList, new DialogUtils.ButtonClickListener() {
                            @Override
                            public void onClick(Object item) {
                                PreferenceVo.ChannelPreferenceVo temp = (PreferenceVo.ChannelPreferenceVo) item;
                                // The callback runs later, when the user confirms, so the record
                                // is checked again at that point.
                                if (mBusRecord != null) {
                                    // Requests the make-up payment of the full amountPayable for
                                    // this record id through the chosen channel type.
                                    presenter.saveEntrustPayBack(temp.type, mBusRecord.id, mBusRecord.amountPayable);
                                }
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The popup is dismissed whenever the activity pauses, including when a payment app comes
        // to the front.
        if (pop != null) {
            dismissDialog(pop);
        }
    }

    @Override
    public void showEmptyView() {
        // With no record to show, the screen closes instead of showing an empty layout.
        finish();
    }

    @Override
    public void callThirdPartyPayment(PayInfo payInfo) {
        // A null payInfo is ignored without any message.
        if (payInfo != null) {
            PayMethodEnum payMethodEnum = PayMethodEnum.getValue(payInfo.paymentType);
            // An unknown paymentType maps to null, which shows a toast and starts no payment.
            if (payMethodEnum == null) {
                toast("支付方式异常");
                return;
            }
            switch (payMethodEnum) {
                case WeChat:
                    callWeChatPay(payInfo.payDetail);
                    break;
                case AliPay:
                    callAliPay(activity(), payInfo.payDetail);
                    break;
                case UnionPay:
                    // A UnionPay order without payDetail is treated as already settled and goes
                    // straight to the success path.
                    if (payInfo.payDetail != null) {
                        callUnionpay(payInfo.payDetail);
                    } else {
                        paymentSuccess("补缴成功！请稍后刷新页面查看。");
                    }
                    break;
                default:
                    toast("没有可使用的支付方式");
            }
        }
    }

    @Override
    public void paymentSuccess(String msg) {
        toast(msg);
        //刷新数据
        Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                loading();
                EventBus.getDefault().post(new EventBusMessage<>(71));
                presenter.queryBusFeeDetail(orderNo);
            }
        });
    }

    /**
     * A null payment order is ignored. Otherwise the loading dialog is hidden before the WeChat
     * payment starts.
     */
    public void callWeChatPay(PaymentWrapper orderDetailInfo) {
        if (orderDetailInfo == null) {
            return;
        }
        hideLoadingDialog();
        //初始化支付对象
        WeChatPay mWechatPay = WeChatPay.getInstance(BusApplication.getContext(), "YOUR_WECHAT_APP_ID");
        //微信支付时携带的ext字段对象---类对象
        WeChatExtData extJavaEntity = new WeChatExtData(orderDetailInfo.orderNo, WeChatExtData.RECHARGEMENT);
        //微信支付时携带的ext字段对象---Json 字符串
        String extString = new Gson().toJson(extJavaEntity);
        //调用支付,第一个参数是上下文。
        mWechatPay.callWeChatPay(BusApplication.getContext(), orderDetailInfo, extString);
    }

    /**
     * 进行支付宝支付
     */
    public void callAliPay(final Activity activity, final PaymentWrapper orderDetailInfo) {
        if (orderDetailInfo == null) {
            return;
        }
        // alipay.pay is awaited inside this runnable, so it runs on a new thread. The result,
        // tagged with the order number, reaches the main thread through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造支付对象
                AliPay alipay = new AliPay();
                // 用于获取数据并发送给支付宝的原始订单数据
                String orderInfo = orderDetailInfo.alipayStr;
                // 调用支付接口，获取支付结果
                String result = alipay.pay(activity, orderInfo);
                AliPayResult aliPayResult = new AliPayResult(result);
                aliPayResult.orderNo = orderDetailInfo.orderNo;
                Message msg = new Message();
                msg.what = 3023;
                msg.obj = aliPayResult;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付
        new Thread(payRunnable).start();
        // The loading dialog is hidden as soon as the thread starts, not when the result arrives.
        hideLoadingDialog();
    }

    /**
     * 拉取银联支付
     */
    private void callUnionpay(PaymentWrapper payUnionPayInfo) {
        // orderNo is replaced so that later refreshes in onResume and paymentSuccess query the
        // UnionPay order.
        this.orderNo = payUnionPayInfo.orderNo;
        String mode = payUnionPayInfo.mode;
        String tn = payUnionPayInfo.tn;
        Log.e("---tn-->", tn);
        Log.e("---mode-->", mode);
        // Starts the UnionPay control with the trade number and mode; its outcome comes back
        // through onActivityResult.
        UPPayAssistEx.startPay(activity(), "", "", tn, mode);
    }

    /**
     * 用于获取银联返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // loaded() runs for every result, before any check of the returned data.
        loaded();
        // 处理银联手机支付控件返回的支付结果
        if (data == null || !data.hasExtra("pay_result")) {
            return;
        }
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = data.getExtras().getString("pay_result");
        // Of the three result strings, only cancel produces a message here.
        if (str.equalsIgnoreCase("success")) {

        } else if (str.equalsIgnoreCase("fail")) {

        } else if (str.equalsIgnoreCase("cancel")) {
            toast("你已取消了本次订单的支付！");
        }
    }

    /**
     * The handler is bound to the thread that builds the activity. It casts msg.obj to
     * AliPayResult without checking msg.what.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AliPayResult payResult = (AliPayResult) msg.obj;
            String resultStatus = payResult.resultStatus;
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {

            } else {
                if (TextUtils.equals(resultStatus, "6001")) {

                } else {

                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries the order on every resume, which also reloads it after the user returns from
        // a payment app.
        if (presenter != null) {
            if (!StringUtils.isEmpty(this.orderNo)) {
                loading();
                presenter.queryBusFeeDetail(this.orderNo);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushMsgReceived(EventBusMessage<BusRecord> eventBusMessage) {
    }
}
