/*
 * Runs the ticket checkout panel. It lists supported pay channels with their discounts, shows the
 * discounted total, and enables the buy button only after calculateTotalFee has run and, when
 * payment is due, a channel is selected. The price must be set before calculateTotalFee or a
 * selection, since both multiply it by quantity. A buy tap sends quantity, undiscounted total,
 * channel type and discount to the presenter, which answers through callThirdPartyPayment,
 * paySucceed or payFailed. WeChat results arrive as event-bus messages, and Alipay results arrive
 * from a worker thread through the Handler. Each ends in the result screen, a failure toast or a
 * cancel toast.
 */
package com.zalroria.smbus.core.pay.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.zalroria.luqiaomodule.activity.BaseActivity;
import com.zalroria.luqiaomodule.activity.BaseWidgetHolder;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.util.ToastUtils;
import com.zalroria.luqiaomodule.widget.NonScrollRecyclerView;
import com.zalroria.paymodule.constant.PayValues;
import com.zalroria.paymodule.entity.PaymentWrapper;
import com.zalroria.paymodule.pay.AliPay;
import com.zalroria.paymodule.pay.AliPayResult;
import com.zalroria.paymodule.pay.WeChatPay;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.constant.PropertyValues;
import com.zalroria.smbus.core.constant.PayMethodEnum;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.pay.entity.WeChatExtData;
import com.zalroria.smbus.core.pay.interfaces.IPaymentContrast;
import com.zalroria.smbus.core.pay.presenter.PaymentPresenter;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.SystemUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayMethodListWidget extends BaseWidgetHolder<IPaymentContrast.Presenter> implements IPaymentContrast.View, PayValues, PropertyValues {
    @BindView(R.id.tv_buy_ticket_actual_pay)
    TextView tvBuyTicketActualPay;
    @BindView(R.id.tv_buy_ticket_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.btn_buy_ticket)
    Button btnBuyTicket;
    @BindView(R.id.rv_pay_methods)
    NonScrollRecyclerView rvPayMethods;

    /**
     * Holds the channel rows and the current selection. Its type and discount are the source of
     * getPayMethodType and getPayMethodDiscount.
     */
    PayMethodsAdapter payMethodsAdapter;
    long singleTicketPrice;
    /**
     * Set only by calculateTotalFee. It stays 0 until then, so a channel selected earlier computes
     * a total of 0.
     */
    int quantity;

    /* 是否还需要进行支付，当单张票价为0时false, 其他true */
    boolean needToPay = true;
    /* 金额是否已计算。当金额还未计算的时候为false, 金额计算完成之后为true */
    boolean hasCalculated = false;

    public PayMethodListWidget(BaseActivity activity) {
        super(activity);
        presenter = new PaymentPresenter(this);
        payMethodsAdapter = new PayMethodsAdapter(mActivity);
        EventBus.getDefault().register(payMethodsAdapter);
        // The cast fixes the listener's item type so the lambda receives the tapped channel
        // record.
        payMethodsAdapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener<PreferenceVo.ChannelPreferenceVo>) (data, position, view) -> selectPayMethod(data));
        rvPayMethods.setAdapter(payMethodsAdapter);
        rvPayMethods.setLayoutManager(new LinearLayoutManager(mActivity));

        // Taps within 500 ms of the last accepted one are dropped. The button stays disabled until
        // a cancelled, failed or unsupported payment or a later checkIntegrity call enables it again.
        RxView.clicks(btnBuyTicket).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            btnBuyTicket.setEnabled(false);
            loading();
            // Sends the undiscounted total together with the discount percentage, not the rounded
            // discounted amount shown on screen.
            presenter.pay(quantity, (int) (singleTicketPrice * quantity), getPayMethodType(), getPayMethodDiscount());
        }, e -> {
        });
    }

    /**
     * 校验是否完成支付所必须数据的完整性
     */
    public boolean checkIntegrity() {
        // 当需要支付且未选择支付方式时输出false
        if (needToPay && payMethodsAdapter.getPayMethodType() < 0) {
            // A negative type means no channel is selected. When the price is 0, needToPay is
            // false and no selection is required.
            return false;
        }
        // 金额还未计算时输出false
        if (!hasCalculated) {
            // hasCalculated becomes true only in calculateTotalFee and is never reset in this
            // class.
            return false;
        }
        return true;
    }

    @Override
    public void setSingleTicketPrice(long singleTicketPrice) {
        this.singleTicketPrice = singleTicketPrice;
    }

    @Override
    public void setPayMethodsAndDiscount(PreferenceVo preference) {
        if (preference != null) {
            List<PreferenceVo.ChannelPreferenceVo> channels = preference.channels;
            List<PreferenceVo.ChannelPreferenceVo> itemsToAdd = new ArrayList<>();
            if (channels != null) {
                for (PreferenceVo.ChannelPreferenceVo vo : channels) {
                    // 需要筛选掉暂未支持的支付方式
                    if (PayMethodEnum.getValue(vo.type) != null) {
                        itemsToAdd.add(vo);
                    }
                }
            }
            if (channels != null && !channels.isEmpty()) {
                // Replaces the adapter's list with the filtered channels only.
                payMethodsAdapter.setItems(itemsToAdd);
                // 延迟选中列表第一项支付方式
                addDisposable(Observable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                        // Runs on the main thread 300 ms after the list is set. It selects the
                        // first supported channel, which also recomputes the amount and the button
                        // state.
                        selectPayMethod(itemsToAdd.get(0));
                    }, ne -> {
                    })
                );
            }
        } else {
            // A null preference empties the list and disables buying. A later selection or
            // calculateTotalFee can enable it again.
            payMethodsAdapter.clearItems();
            btnBuyTicket.setEnabled(false);
        }
    }

    private void selectPayMethod(PreferenceVo.ChannelPreferenceVo vo) {
        // Returns early while the views or adapter are not assigned yet.
        if (payMethodsAdapter == null || btnBuyTicket == null || tvTotalAmount == null) {
            return;
        }
        payMethodsAdapter.checkRadioButton(vo);
        // Example: a price of 199 times quantity 2 is 398. At discount 90, 398 × 90 / 100 = 358.2,
        // which rounds up to 359 and displays as 3.59.
        double rawPayPerTotal = singleTicketPrice * quantity;
        int discount = getPayMethodDiscount();
        double actualPayPerTotal = Math.ceil(rawPayPerTotal * discount / 100);

        setActualPayText(actualPayPerTotal / 100);
        // The original-price line appears only when the discount changed the amount. With discount
        // 100 the difference is 0 and the line is hidden.
        if ((rawPayPerTotal - actualPayPerTotal) != 0) {
            tvTotalAmount.setText("原价 " + MoneyUtils.getMoneyString(rawPayPerTotal));
            tvTotalAmount.setVisibility(View.VISIBLE);
        } else {
            tvTotalAmount.setVisibility(View.GONE);
        }
        btnBuyTicket.setEnabled(checkIntegrity());
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    public void calculateTotalFee(int quantity) {
        this.quantity = quantity;
        // The product stays a long. It is cast to double only in the discount step, so the
        // fractional part survives until ceil.
        long rawPayPerTotal = singleTicketPrice * quantity;
        int discount = getPayMethodDiscount();
        // Rounds up as on method selection, so 95 × 750 / 100 gives ceil(712.5) = 713.
        double actualPayPerTotal = Math.ceil((double) rawPayPerTotal * discount / 100);
        setActualPayText(actualPayPerTotal / 100);
        if ((rawPayPerTotal - actualPayPerTotal) != 0) {
            tvTotalAmount.setText("原价 " + MoneyUtils.getMoneyString((double) rawPayPerTotal));
            tvTotalAmount.setVisibility(View.VISIBLE);
        } else {
            tvTotalAmount.setVisibility(View.GONE);
        }

        // 若单张票价为0时，无需支付，所有支付按钮为false；否则，可以选择所有的支付方式
        if (singleTicketPrice == 0) {
            payMethodsAdapter.setAllRadioButtonState(false);
            needToPay = false;
        } else {
            payMethodsAdapter.setAllRadioButtonState(true);
            needToPay = true;
        }

        // Marking the amount as calculated is what lets checkIntegrity pass. It happens after
        // needToPay is updated, so the check below sees both.
        hasCalculated = true;
        btnBuyTicket.setEnabled(checkIntegrity());
    }

    private void setActualPayText(double actualPayPerTotal) {
        // String.valueOf on a double prints the shortest form, for example 7.0 or 3.59, rather
        // than a fixed two-decimal amount.
        SpannableStringBuilder spannableStringBuilder = StringUtils.createSpannableString(mActivity,
            new String[]{"￥", String.valueOf(actualPayPerTotal)}, null,
            new float[]{1f, 1.25f});
        tvBuyTicketActualPay.setText(spannableStringBuilder);
    }

    @Override
    public int getPayMethodType() {
        return payMethodsAdapter.getPayMethodType();
    }

    @Override
    public int getPayMethodDiscount() {
        return payMethodsAdapter.getPayMethodDiscount();
    }

    @Override
    public void paySucceed(String orderNo) {
        // orderNo is not passed to the result screen. Finishing this activity removes the checkout
        // screen from the back stack.
        Intent intent = new Intent(mActivity, PayResultActivity.class);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    @Override
    public void payFailed(String msg) {
        // Hides loading and re-enables buying so the user can retry. The null checks let it run
        // even when the button or activity is null.
        loaded();
        if (btnBuyTicket != null) {
            btnBuyTicket.setEnabled(true);
        }
        if (mActivity != null) {
            ToastUtils.showEToast(mActivity,
                "支付失败，失败原因：" + msg);
        }
    }

    @Override
    public void cancelOrder() {
        // Unlike payFailed, this does not hide the loading indicator. Callers on paths that showed
        // it hide it themselves.
        ToastUtils.showEToast(mActivity, "交易取消");
        btnBuyTicket.setEnabled(true);
    }

    @Override
    public void loading() {
        showLoading("");
    }

    @Override
    public void loaded() {
        hideLoading();
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showEToast(mActivity, msg);
    }

    public void callWeChatPay(PaymentWrapper paymentWrapper) {
        // Loading is hidden before the install check, so the cancel path also leaves no spinner
        // showing.
        hideLoading();
        if (!SystemUtils.isInstalledWeiXin(mActivity)) {
            cancelOrder();
            toast("请先安装微信客户端");
            return;
        }
        WeChatPay weChatPay = WeChatPay.getInstance(BusApplication.getContext(), "YOUR_WECHAT_APP_ID");
        // The order number goes into the ext data as JSON, so it travels with the WeChat request.
        WeChatExtData weChatExtData = new WeChatExtData(paymentWrapper.orderNo, WeChatExtData.PAYMENT);
        String extJson = new Gson().toJson(weChatExtData);
        weChatPay.callWeChatPay(mActivity, paymentWrapper, extJson);
    }

    /**
     * 支付宝支付
     *
     * @param activity       需要传activity
     */
    public void callAliPay(final Activity activity, final PaymentWrapper paymentWrapper) {
        // Runs off the main thread. The blocking Alipay call's result is tagged with the order
        // number and posted to mHandler, which handles it on the thread the Handler was created
        // on.
        Runnable payRunnable = () -> {
            AliPay alipay = new AliPay();
            String result = alipay.pay(activity, paymentWrapper.alipayStr);
            AliPayResult payResult = new AliPayResult(result);
            payResult.orderNo = paymentWrapper.orderNo;
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = payResult;
            mHandler.sendMessage(msg);
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
        // Loading is hidden as soon as the thread starts, not when the result comes back.
        hideLoading();
    }

    @Override
    public void callThirdPartyPayment(PayInfo payInfo) {
        // A missing payInfo or payDetail returns silently. The button stays disabled and the
        // loading indicator from the tap is not hidden.
        if (payInfo == null || payInfo.payDetail == null) {
            return;
        }
        if (payInfo.thirdPayable) {
            // An unknown type, or a known type other than WeChat or Alipay, both toast, hide
            // loading and re-enable the button so the user can pick again.
            PayMethodEnum payMethodEnum = PayMethodEnum.getValue(payInfo.paymentType);
            if (payMethodEnum == null) {
                toast("支付方式异常");
                loaded();
                btnBuyTicket.setEnabled(true);
                return;
            }
            switch (payMethodEnum) {
                case WeChat:
                    callWeChatPay(payInfo.payDetail);
                    break;
                case AliPay:
                    callAliPay(mActivity, payInfo.payDetail);
                    break;
                default:
                    toast("没有可使用的支付方式");
                    loaded();
                    btnBuyTicket.setEnabled(true);
                    break;
            }
        } else {
            // 无需拉起第三方支付时，直接判定支付结束
            paySucceed(payInfo.payDetail.orderNo);
        }
    }

    private void callCcbPay(Activity activity, PaymentWrapper paymentWrapper) {
        hideLoading();
        if (paymentWrapper != null && !TextUtils.isEmpty(paymentWrapper.ccbStr)) {
            paySucceed(paymentWrapper.orderNo);
            SystemUtils.openUrlInExternalBrowser(activity, paymentWrapper.ccbStr);
            ToastUtils.showEToast(mActivity, "支付完成后，请下拉刷新界面");
        }
    }

    /**
     * 微信支付结果回调监听
     *
     * @param message 打包了消息类型以及消息体的实体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatResponse(EventBusMessage message) {
        // 901 carries the order number, 902 carries a failure reason and 903 means the user
        // cancelled. Any other type is ignored.
        switch (message.type) {
            case 901:
                // 支付成功后，将通过事件总线传递订单号到此
                paySucceed((String) message.msg);
                break;
            case 902:
                payFailed((String) message.msg);
                break;
            case 903:
                cancelOrder();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 页面关闭时释放事件总线
        if (EventBus.getDefault().isRegistered(payMethodsAdapter)) {
            EventBus.getDefault().unregister(payMethodsAdapter);
        }
    }

    /**
     * Tag set on Alipay result messages. handleMessage does not check it and treats every message
     * as an Alipay result.
     */
    final int SDK_PAY_FLAG = 3023;

    /**
     * Created without an explicit looper, so it is tied to the thread that constructs this widget.
     * The Alipay callbacks that touch views run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AliPayResult payResult = (AliPayResult) msg.obj;
            String resultStatus = payResult.resultStatus;
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                paySucceed(payResult.orderNo);
            } else if (TextUtils.equals(resultStatus, "6001")) {
                cancelOrder();
            } else {
                payFailed("支付宝支付失败。");
            }
        }
    };
}
