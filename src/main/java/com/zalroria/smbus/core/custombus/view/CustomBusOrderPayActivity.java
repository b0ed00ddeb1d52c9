/*
 * Shows a pending custom-bus order and takes payment for it. initViews registers with EventBus and
 * sets up the presenter and the pay-method list. initData requests the order detail, which returns
 * in getDetailSuc to fill the views and start an expiry countdown. Commit checks login and the
 * chosen method, then calls presenter.pay; callThirdPartyPayment dispatches to Alipay, WeChat or
 * UnionPay, whose results return via mHandler, an EventBus message or onActivityResult. Every
 * success path reaches paySucceed, which opens the order detail screen and finishes; orderNo,
 * paymentType and amountPayable are the state these paths share.
 */
package com.zalroria.smbus.core.custombus.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.luqiaomodule.widget.NonScrollRecyclerView;
import com.zalroria.paymodule.entity.PaymentWrapper;
import com.zalroria.paymodule.pay.AliPay;
import com.zalroria.paymodule.pay.AliPayResult;
import com.zalroria.paymodule.pay.WeChatPay;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.constant.PayMethodEnum;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.custombus.adapter.PayMethodNewAdapter;
import com.zalroria.smbus.core.custombus.entity.OrderDetailVo;
import com.zalroria.smbus.core.custombus.entity.RouteOrderInfoVo;
import com.zalroria.smbus.core.custombus.interfaces.ICustomBusOrderPayContrast;
import com.zalroria.smbus.core.custombus.presenter.CustomBusOrderPayPresenter;
import com.zalroria.smbus.core.microbus.constant.LineTypeEnum;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.pay.entity.WeChatExtData;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.smbus.utils.MbsDialogUtils;
import com.zalroria.smbus.utils.SigningUtils;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.TimeUtils;
import com.unionpay.UPPayAssistEx;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as a recycler item listener, though its own onItemClick is
 * empty; pay-method clicks use a separate listener set in initPayMethods.
 */
public class CustomBusOrderPayActivity extends BusBaseActivity<ICustomBusOrderPayContrast.Presenter> implements BaseRecyclerAdapter.OnItemClickListener, ICustomBusOrderPayContrast.View {


    @BindView(R.id.tv_time_left)
    TextView tvTimeLeft;
    @BindView(R.id.lin_time_left)
    LinearLayout linTimeLeft;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_line_start_end)
    TextView tvLineStartEnd;
    @BindView(R.id.tv_line_time)
    TextView tvLineTime;
    @BindView(R.id.tv_order_data)
    TextView tvDataNum;
    @BindView(R.id.tv_order_passenger_no)
    TextView tvPassengerNum;
    @BindView(R.id.tv_order_start_s)
    TextView tvOrderStartS;
    @BindView(R.id.tv_order_end_s)
    TextView tvOrderEndS;
    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.iv_operate)
    ImageView ivOperate;
    @BindView(R.id.el_content)
    ExpandableLayout elContent;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.rv_pay_method)
    NonScrollRecyclerView rvPayMethods;

    /**
     * Holds the channel list shown to the user; checkIntegrity asks it for the currently selected
     * channel.
     */
    PayMethodNewAdapter payMethodsAdapter;
    BusBaseToolbar mToolbar;


    /**
     * Set from the intent in initData and overwritten by callUnionpay, so later success callbacks
     * report whichever order number was stored last.
     */
    private String orderNo;
    /**
     * Amount from the order detail, reused unchanged for both the button text and presenter.pay.
     */
    long amountPayable;
    private Disposable interval;
    private MbsDialogUtils dialog;
    private MbsDialogUtils cancelDialog;
    /**
     * The "custom_bus_direct" extra, passed on to the detail screen on both cancel and pay
     * success.
     */
    private int index;
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    /**
     * The same list handed to the adapter, so flipping isSelected here changes what the adapter
     * draws.
     */
    private List<PreferenceVo.ChannelPreferenceVo> payTypeChanel;
    int payType;
    /**
     * Channel type chosen by the user; written on item click and again in checkIntegrity, and
     * compared against PaymentTypeEnum.Account after payment.
     */
    private int paymentType;

    /**
     * Created during construction on the main thread, so a no-arg Handler delivers messages there;
     * this lets the Alipay worker thread hand its result back to UI code.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Every message is cast to AliPayResult without checking msg.what, so only callAliPay
            // should post to this handler.
            AliPayResult alipayResultData = (AliPayResult) msg.obj;
            String resultStatus=alipayResultData.resultStatus;

            // Status 9000 leads to paySucceed with the order number carried in the result; 6001
            // does nothing, and any other status shows a failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                paySucceed(alipayResultData.orderNo);
            }else if(TextUtils.equals(resultStatus, "6001")){ //取消支付

            }else {
                toast("支付宝支付失败。");
            }
        }

    };



    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_custom_bus_order_detail_pay);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Paired with the unregister in onDestroy; it must happen before any WeChat result event
        // arrives.
        EventBus.getDefault().register(this);
        presenter = new CustomBusOrderPayPresenter(this);

        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbar("订单支付",R.drawable.ic_back,"取消订单");
        mToolbar.setClickListener(new BusBaseToolbar.OnToolbarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                cancelOrderDialog();
            }
        });

        // Defaults to the municipal line type when the caller passes no extra.
        index = getIntent().getIntExtra("custom_bus_direct",LineTypeEnum.MUNICIPAL_LINE.type);

        initPayMethods();

    }
    /**
     * Builds the confirmation dialog only once and reuses it on later toolbar clicks.
     */
    private void cancelOrderDialog() {
        if (cancelDialog == null) {
            cancelDialog = MbsDialogUtils.getInstance((DialogUtils.ZalroriaDialogInterface) activity()).builder();
            cancelDialog.setContentText("确定要取消该订单吗？")
                    .setBtnSubmitText("取消")
                    .setBtnCancelText("确定");
            // The positive button, labelled "取消", only dismisses; the actual cancellation sits on
            // the negative button, labelled "确定".
            cancelDialog.onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                @Override
                public void positiveClick() {

                }
            });

            cancelDialog.onNegativeClickListener(new DialogUtils.NegativeClickListener() {
                @Override
                public void negativeClick() {

                    // Skips the request if orderNo is still empty, for example before initData has
                    // read the intent.
                    if (presenter == null || StringUtils.isEmpty(orderNo)) {
                        return;
                    }
                    presenter.cancelOrder(orderNo);
                }
            });
        }
        cancelDialog.show();

    }

    /**
     * Each click clears isSelected on every channel and then marks the clicked position, so at
     * most one channel is selected at a time.
     */
    private void initPayMethods() {
        payMethodsAdapter  = new PayMethodNewAdapter(this);
        payMethodsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PreferenceVo.ChannelPreferenceVo>() {
            @Override
            public void onItemClick(PreferenceVo.ChannelPreferenceVo item, int position, View view) {
                if(payTypeChanel != null && payTypeChanel.size() >0) {
                    Iterator<PreferenceVo.ChannelPreferenceVo> it = payTypeChanel.iterator();
                    while (it.hasNext()) {
                        PreferenceVo.ChannelPreferenceVo bean = it.next();
                        bean.isSelected = false;
                    }
                    payTypeChanel.get(position).isSelected = true;
                    payMethodsAdapter.notifyDataSetChanged();
                    // paymentType comes from the clicked item while the selection flag uses its
                    // position; both refer to the same entry because the adapter shows
                    // payTypeChanel itself.
                    paymentType = item.type;
                }
            }
        });
        rvPayMethods.setAdapter(payMethodsAdapter);
        rvPayMethods.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * Returns false and prompts the user when no channel is selected or its type is negative; on
     * success it copies the adapter's selection into paymentType.
     */
    public boolean checkIntegrity() {
        PreferenceVo.ChannelPreferenceVo bean = payMethodsAdapter.getPayMethodType();
        if (bean == null || bean.type < 0) {
            toast("请选择支付方式");
            return false;
        }
        paymentType = bean.type;
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initData() {
        // The order number must be in the intent; getDetail and every later payment call depend on
        // it.
        orderNo = getIntent().getStringExtra("orderNo");

        presenter.getDetail(orderNo);
    }

    @Override
    public void cancelSuccess() {
        // Leaves the pay screen for the detail screen, then posts event type 60000 so other
        // subscribers can react before this activity finishes.
        Intent intent = new Intent(activity(), CustomBusOrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("custom_bus_direct",index);
        startActivity(intent);
        EventBus.getDefault().post(new EventBusMessage<String>(60000));
        finish();
    }

    @Override
    public void getDetailSuc(OrderDetailVo data) {
        // Without an orderDetail, nothing is filled in and no countdown starts.
        if(data == null || data.orderDetail == null)
            return;
        RouteOrderInfoVo bean = data.orderDetail;
        amountPayable = bean.amountPayable;
        tvCommit.setText(MoneyUtils.getMoneyRoundingModeString(amountPayable) + "立即支付");
        tvAmount.setText(MoneyUtils.getMoneyStringInChinese(amountPayable));
        tvLine.setText(bean.lineName);
        tvLineStartEnd.setText(bean.lineFirstStationName + "-" +bean.lineLastStationName);
        tvLineTime.setText(TimeUtils.getTime(bean.serviceTime, new SimpleDateFormat("HH:mm")) + "班");
        tvDataNum.setText(bean.scheduleNum + "天");
        tvPassengerNum.setText(bean.personNum + "人");
        tvOrderStartS.setText(bean.startStationName);
        tvOrderEndS.setText(bean.endStationName);

        // Shows the order's remarks in a one-button message dialog whenever they are non-empty.
        if(!StringUtils.isEmpty(data.orderDetail.remarks)) {
            BusDialogUtils.createMessageDialog(this, "", data.orderDetail.remarks, "知道了", new DialogUtils.ButtonClickListener() {
                @Override
                public void onClick(Object o) {
                    dismissAllWindow();
                }
            }, false);
        }


        // 剩余支付时间（毫秒）
        long leftTs = bean.cancelTime * 60L * 1000L - (SigningUtils.getRealServiceTs()  - bean.setBookResultTime);
        // leftTs is the cancel window (cancelTime minutes, in ms) minus the time elapsed since
        // booking by server time. With cancelTime 15, booked 100 s ago: 900000 − 100000 = 800000
        // ms left.
        if(leftTs > 0){
            // Emits leftTs/1000 ticks, one per second, starting at once; 800000 ms gives values 0
            // to 799. A leftTs under 1000 gives zero ticks, so onComplete fires straight away.
            interval = Observable.intervalRange(0, leftTs / 1000, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {


                            // Despite its name, this holds whole seconds remaining: 800 − 0 = 800
                            // on the first tick, down to 1 on the last.
                            long millis = (leftTs/1000 - aLong);

                            if(millis == 0 && !interval.isDisposed()) {
                                interval.dispose();
                            } else {
                                linTimeLeft.setVisibility(View.VISIBLE);

                                // Splits seconds into minutes and seconds, zero-padding both: 800
                                // becomes "13:20", 65 becomes "01:05".
                                long min = millis/60;
                                long sec = millis - min * 60;

                                String minStr = min + "";
                                String secStr = sec + "";

                                if(min < 10) {
                                    minStr = "0" + min ;
                                }
                                if(sec < 10) {
                                    secStr = "0" + sec ;
                                }

                                tvTimeLeft.setText(minStr +":" + secStr);



                            }
                        }
                    }, new Consumer<Throwable>() {

                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.e("TAG","");
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            // Runs when all ticks have been emitted, meaning the payment window
                            // has passed; confirming the dialog closes this screen.
                            MbsDialogUtils.getInstance((DialogUtils.ZalroriaDialogInterface) activity()).builder().setContentText("您提交的订单支付已超时，请重新下单")
                                    .setBtnCancelText("")
                                    .setBtnSubmitText("知道了").onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                                @Override
                                public void positiveClick() {
                                    finish();
                                }
                            }).show();
                            linTimeLeft.setVisibility(View.GONE);


                        }
                    });

            // Registered with the base activity's disposables as well as being disposed in
            // onDestroy.
            linTimeLeft.setVisibility(View.VISIBLE);
            addDisposable(interval);
        } else {
            linTimeLeft.setVisibility(View.GONE);
        }
    }

    @Override
    public void paySucceed(String orderNo) {
        // Account (balance) payments also post event type 2 before the shared navigation below.
        if (PaymentTypeEnum.getValue(paymentType) == PaymentTypeEnum.Account) {
            EventBus.getDefault().post(new EventBusMessage<String>(2));
        }

        Intent intent = new Intent(activity(), CustomBusOrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("custom_bus_direct",index);
        startActivity(intent);
        EventBus.getDefault().post(new EventBusMessage<String>(60000));
        finish();
    }

    @OnClick({R.id.tv_commit, R.id.lin_operate})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_operate:
                // Toggles the extra order details and rotates the arrow icon to match, using the
                // layout's current state to pick the direction.
                if (elContent.isExpanded()) {
                    tvOperate.setText("展开更多");
                    setTimeTableCollapse(elContent, ivOperate);
                } else {
                    tvOperate.setText("收起");
                    setTimeTableExpand(elContent, ivOperate);
                }
                break;
            case R.id.tv_commit:
                if(!isLogined()) {
                    return;
                }

                if (!checkIntegrity())
                    return;

                // Balance payments require a positive balance and an explicit confirmation before
                // any request is sent.
                if (PaymentTypeEnum.getValue(paymentType) == PaymentTypeEnum.Account) {
                    if (UserInfo.getInstance().balance <= 0) {
                        toast("卡包余额不足，请前往购卡");
                        return;
                    }

                    // The confirmation dialog is built once; its positive button reads paymentType
                    // and amountPayable when clicked, so it always uses current values.
                    if (dialog == null) {

                        dialog = MbsDialogUtils.getInstance(this).builder().setContentText("确认使用卡包余额支付?")
                                .setBtnCancelText("取消")
                                .setBtnSubmitText("确认");
                        dialog.onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                            @Override
                            public void positiveClick() {
                                loading();
                                // loading() shows progress before the request; for third-party
                                // channels the loading dialog is hidden again in callWeChatPay,
                                // callAliPay or onActivityResult.
                                presenter.pay(orderNo ,paymentType,amountPayable );
                            }
                        });

                        dialog.onNegativeClickListener(new DialogUtils.NegativeClickListener() {
                            @Override
                            public void negativeClick() {

                            }
                        });
                    }

                    dialog.show();


                    return;
                }

                // Non-balance channels go straight to the presenter without confirmation.
                loading();
                presenter.pay(orderNo ,paymentType,amountPayable );

                break;
        }
    }

    @Override
    public void callThirdPartyPayment(PayInfo data) {
        if (data == null) {
            return;
        }

        // Dispatch uses the payment type returned by the server in PayInfo, not the locally
        // selected paymentType.
        PayMethodEnum payMethodEnum = PayMethodEnum.getValue(data.paymentType);
        if (payMethodEnum == null) {
            toast("支付方式异常");
            return;
        }
        switch (payMethodEnum) {
            case AliPay:
                callAliPay(activity(), data.payDetail);
                break;
            case WeChat:
                callWeChatPay(data.payDetail);
                break;
            case UnionPay:
                callUnionpay(data.payDetail);
                break;
            default:
                toast("没有可使用的支付方式");
                break;
        }

    }

    @Override
    public void showPayMethod(List<PreferenceVo.ChannelPreferenceVo> payTypeChanel) {
        // The field is replaced even when the new list is null or empty, but the adapter keeps its
        // old items in that case.
        this.payTypeChanel = payTypeChanel;
        if(payTypeChanel != null && !payTypeChanel.isEmpty())
            payMethodsAdapter.setItems(this.payTypeChanel);
    }

    void setTimeTableExpand(ExpandableLayout view, ImageView img) {
        view.expand();
        // Turns the arrow 0→180 degrees about its centre over 300 ms; fillAfter keeps it turned
        // after the animation, and the collapse variant reverses it.
        Animation rotateAnim = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(300);
        rotateAnim.setInterpolator(new DecelerateInterpolator());
        rotateAnim.setFillAfter(true);
        img.startAnimation(rotateAnim);
    }

    void setTimeTableCollapse(ExpandableLayout view, ImageView img) {
        view.collapse();
        Animation rotateAnim = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(300);
        rotateAnim.setInterpolator(new DecelerateInterpolator());
        rotateAnim.setFillAfter(true);
        img.startAnimation(rotateAnim);
    }

    @Override
    public void onItemClick(Object item, int position, View view) {

    }


    public void callWeChatPay(PaymentWrapper wrapper) {
        if (wrapper == null) {
            return;
        }

        hideLoadingDialog();
        // The app id string is passed exactly as written here.
        WeChatPay weChatPay = WeChatPay.getInstance(BusApplication.getContext(), "YOUR_WECHAT_APP_ID");

        // The order number and a PAYMENT marker travel as JSON extra data into the WeChat request.
        WeChatExtData weChatExtData = new WeChatExtData(wrapper.orderNo, WeChatExtData.PAYMENT);

        String sweChatExtData = new Gson().toJson(weChatExtData);

        weChatPay.callWeChatPay(BusApplication.getContext(), wrapper,sweChatExtData);

    }

    public void callAliPay(final Activity activity, PaymentWrapper wrapper) {
        if (wrapper == null) {
            return;
        }

        // The blocking pay call runs on its own thread; the result, tagged with the wrapper's
        // order number, returns to the main thread through mHandler.
        Runnable payRunnable = () -> {
            AliPay alipay = new AliPay();
            String resultData = alipay.pay(activity, wrapper.alipayStr);
            AliPayResult aliPayResult = new AliPayResult(resultData);
            aliPayResult.orderNo = wrapper.orderNo;
            Message msg = new Message();
            msg.what = 3023;
            msg.obj = aliPayResult;
            mHandler.sendMessage(msg);
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
        // The loading dialog is hidden right after the thread starts, not when the payment
        // finishes.
        hideLoadingDialog();
    }

    //银联支付
    private void callUnionpay(PaymentWrapper bean) {
        // Stored so that onActivityResult, which receives no order number, can pass it to
        // paySucceed.
        orderNo = bean.orderNo;

        String serverMode = bean.mode;
        String tn = bean.tn;
        Log.e("---tn-->",tn);
        Log.e("---mode-->",serverMode);
        // Starts the UnionPay flow with the tn and mode from the server; its result comes back
        // through onActivityResult.
        UPPayAssistEx.startPay(activity(), "", "", tn, serverMode);
    }

    //银联支付回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // loaded() runs for every activity result, even one without a payment result; requestCode
        // is never checked.
        loaded();
        // 判断 data 是否为空及是否带有支付结果
        if (data == null || !data.hasExtra("pay_result")) {
            return;
        }

        // Only "success", "fail" and "cancel" are handled, compared case-insensitively; any other
        // value is ignored silently.
        String str = data.getExtras().getString("pay_result");
        if(str.equalsIgnoreCase("success")){
            paySucceed(orderNo);
        }else if(str.equalsIgnoreCase("fail")){
            toast("支付失败！");
        }else if(str.equalsIgnoreCase("cancel")){
            toast("你已取消了本次订单的支付！");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks do not touch views or show dialogs after this
        // activity is destroyed.
        if(interval != null && !interval.isDisposed()) {
            interval.dispose();
        }
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatResponse(EventBusMessage msg) {
        // Delivered on the main thread: type 901 completes payment with the stored orderNo, and
        // type 7 only redraws the channel list.
        switch (msg.type){
            case 901:
                paySucceed(orderNo);
                break;
            case 7:
                payMethodsAdapter.notifyDataSetChanged();
                break;
        }
    }





}
