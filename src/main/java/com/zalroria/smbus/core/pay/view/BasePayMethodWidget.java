/*
 * Lists the available payment channels in a RecyclerView, tracks which one is selected, and stores
 * the chosen type in preferences under payTypeCode for the next use. callThirdPartyPayment routes
 * a PayInfo to Alipay, WeChat app pay, the WeChat H5 page, UnionPay or the account balance.
 * Results come back by three routes that feed PayMethodCallBack: the Handler for Alipay's
 * background thread, onActivityResult for UnionPay, which the host must forward because this class
 * is not an Activity, and EventBus messages for WeChat.
 */
package com.zalroria.smbus.core.pay.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zalroria.luqiaomodule.activity.BaseActivity;
import com.zalroria.luqiaomodule.activity.BaseWidgetHolder;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.util.ToastUtils;
import com.zalroria.paymodule.entity.PaymentWrapper;
import com.zalroria.paymodule.pay.AliPay;
import com.zalroria.paymodule.pay.AliPayResult;
import com.zalroria.paymodule.pay.WeChatPay;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.core.constant.PayMethodEnum;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.pay.entity.BusPaymentWrapper;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.pay.entity.WeChatExtData;
import com.zalroria.smbus.core.pay.interfaces.IBasePayMethodContrast;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;
import com.zalroria.smbus.core.virtualcard.adapter.PayMethodAdapter;
import com.zalroria.smbus.core.web.view.WeChatPayWebViewActivity;
import com.zalroria.utilsmodule.util.PreferencesUtils;
import com.zalroria.utilsmodule.util.SystemUtils;
import com.unionpay.UPPayAssistEx;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基本的支付控件
 * 只负责获得要支付的对象，然后调用对应渠道的接口，再通过接口回调获取支付结果
 */
public class BasePayMethodWidget extends BaseWidgetHolder<IBasePayMethodContrast.Presenter> implements IBasePayMethodContrast.View {
    @BindView(R.id.rv)
    RecyclerView rv;

    private List<PreferenceVo.ChannelPreferenceVo> payMethodList;
    private PayMethodAdapter payMethodsAdapter;
    // 交易流水
    private String orderNo;
    private PayMethodCallBack mPayMethodCallBack;
    /**
     * Restored from preferences in the constructor; setPayMethodList uses it to preselect the
     * matching channel.
     */
    private int currentPayType;

    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * creates the widget; this is how the Alipay result leaves the pay thread. msg.what is never
     * read here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AliPayResult payResult = (AliPayResult) msg.obj;
            String resultStatus = payResult.resultStatus;
            // "9000" goes to paySuccess; "6001" and every other status go to payCancel, each with
            // the order number that callAliPay copied onto the result.
            if (TextUtils.equals(resultStatus, "9000")) {
                mPayMethodCallBack.paySuccess(payResult.orderNo);
            } else if (TextUtils.equals(resultStatus, "6001")) {
                mPayMethodCallBack.payCancel(payResult.orderNo);
            } else {
                // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                mPayMethodCallBack.payCancel(payResult.orderNo);
            }
        }
    };

    public BasePayMethodWidget(BaseActivity mActivity, PayMethodCallBack callBack) {
        super(mActivity);
        // Falls back to DEFAULT when nothing was stored, which makes setPayMethodList select the
        // first channel.
        currentPayType = PreferencesUtils.getInt(mActivity, "payTypeCode", PaymentTypeEnum.DEFAULT.getType());
        // rv must already be bound here because initPayMethods configures it; the callback is
        // assigned afterwards and is first read when a payment result arrives.
        initView();
        mPayMethodCallBack = callBack;
    }

    private void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initPayMethods();
    }

    private void initPayMethods() {
        payMethodsAdapter = new PayMethodAdapter(mActivity);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        rv.setAdapter(payMethodsAdapter);
        // A click clears every flag in payMethodList and sets the tapped position, so
        // setPayMethodList must already have supplied the list the adapter shows.
        payMethodsAdapter.setOnItemClickListener((vo, position, view) -> {

            for (PreferenceVo.ChannelPreferenceVo methodVo : payMethodList) {
                methodVo.isSelected = false;
            }
            payMethodList.get(position).isSelected = true;
            payMethodsAdapter.notifyDataSetChanged();

        });
    }

    public int getPayType() {
        PreferenceVo.ChannelPreferenceVo vo = payMethodsAdapter.getPayMethodType();
        int type = PaymentTypeEnum.DEFAULT.getType();
        if (vo!= null){
            type = vo.type;
        }
        // The result is saved on every call, so the next widget constructed preselects this type.
        PreferencesUtils.putInt(mActivity,"payTypeCode",type);
        return type;
    }

    /**
     * 选择对应的支付方式
     *
     * @param payInfo
     */
    public void callThirdPartyPayment(PayInfo payInfo) {
        if (payInfo == null) {
            return;
        }
        // Maps the server's numeric type to a channel; an unknown value yields null and only a
        // toast.
        PayMethodEnum paymentType = PayMethodEnum.getValue(payInfo.paymentType);
        if (paymentType == null){
            toast("支付方式异常");
            return;
        }
        switch (paymentType) {
            case AliPay:
                callAliPay(mActivity, payInfo.payDetail);
                break;
            case WeChat:
                callWeChatPay(payInfo.payDetail);
                break;
            case WeChatH5:
                callWeChatH5Pay(payInfo.payDetail);
                break;
            case UnionPay:
                if (payInfo.payDetail != null) {
                    // Kept in the field because UnionPay reports back later through
                    // onActivityResult, which reads it to name the paid order.
                    orderNo = payInfo.payDetail.orderNo;
                    callUnionpay(payInfo.payDetail);
                } else {
                    mPayMethodCallBack.payCancel(null);
                }
                break;
            case Account:
                // Balance payment needs no third-party step, so success is reported at once with
                // the order number from payDetail.
                mPayMethodCallBack.paySuccess(payInfo.payDetail.orderNo);
                break;
            default:
                toast("没有可使用的支付方式");
                break;
        }
    }

    /**
     * 调起微信支付的方法
     */
    public void callWeChatPay(PaymentWrapper wxpayWrapper) {
        if (wxpayWrapper == null) {
            return;
        }
        WeChatPay weChatPay = WeChatPay.getInstance(BusApplication.getContext(), "YOUR_WECHAT_APP_ID");
        // The order number is wrapped with the RECHARGEMENT marker and serialized to JSON before
        // being handed to the WeChat call as extra data.
        WeChatExtData extData = new WeChatExtData(wxpayWrapper.orderNo, WeChatExtData.RECHARGEMENT);
        String gsonString = new Gson().toJson(extData);
        weChatPay.callWeChatPay(BusApplication.getContext(), wxpayWrapper, gsonString);
    }

    /**
     * Pay The AliPay
     *
     * @param activity          page
     * @param alipayPaymentInfo paymentInfo
     */
    public void callAliPay(Activity activity, PaymentWrapper alipayPaymentInfo) {
        if (alipayPaymentInfo == null) {
            return;
        }
        final Runnable payRunnable = () -> {
            AliPay aliPay = new AliPay();
            Map<String, String> result = aliPay.payV2(activity, alipayPaymentInfo.alipayStr);

            AliPayResult payResult = new AliPayResult(result);
            // The order number is copied onto the result because the Handler receives only the
            // message and needs it for the callback.
            payResult.orderNo = alipayPaymentInfo.orderNo;
            Message msg = new Message();
            msg.what = 3023;
            msg.obj = payResult;
            mHandler.sendMessage(msg);
        };
        // 在子线程中调用，结果通过 mHandler 回到主线程
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 调用银联支付
     *
     * @param unionpayWrapper 参数
     */
    private void callUnionpay(PaymentWrapper unionpayWrapper) {
        //orderNo
        String orderNo = unionpayWrapper.orderNo;
        String serverMode = unionpayWrapper.mode;
        //tn,the only parameter
        String tn = unionpayWrapper.tn;

        Log.e("---tn-->", tn);
        Log.e("---mode-->", serverMode);
        // tn and mode come straight from the server wrapper; the outcome arrives later as the
        // pay_result extra in onActivityResult.
        UPPayAssistEx.startPay(mActivity, "", "", tn, serverMode);
    }

    private void callWeChatH5Pay(BusPaymentWrapper wechatH5Wrapper) {
        if (wechatH5Wrapper == null) {
            return;
        }
        String orderNo = wechatH5Wrapper.orderNo;
        //检查是否安装微信
        boolean isInstalledWeiXin = SystemUtils.isInstalledWeiXin(mActivity);
        // Without WeChat installed only a toast is shown and neither paySuccess nor payCancel is
        // called.
        if (!isInstalledWeiXin) {
           toast("请先安装微信");
        } else {
            String url = wechatH5Wrapper.url;
            // Only URLs containing this host open the web view; a null or other URL does nothing.
            if (url != null && url.contains("wx.tenpay.com")) {
                Intent intent = new Intent(mActivity, WeChatPayWebViewActivity.class);
                intent.putExtra("url",wechatH5Wrapper.url);
                mActivity.startActivity(intent);
            }
        }
    }

    //----------------------------------------------getter&setter---------------------------------------------------------

    public void setPayMethodList(List<PreferenceVo.ChannelPreferenceVo> allPayMethodsList) {
        this.payMethodList = allPayMethodsList;

        boolean hasSelcted = false;
        // With a stored type, every channel of that type is marked and earlier flags are not
        // cleared. Example: stored type 2 and channels of types 1, 2 and 3 mark only the second;
        // stored DEFAULT or no match selects the first item instead.
        if (currentPayType != PaymentTypeEnum.DEFAULT.getType()){
            for (PreferenceVo.ChannelPreferenceVo payMethodVO : payMethodList) {
                if (payMethodVO.type == currentPayType){
                    payMethodVO.isSelected = true;
                    hasSelcted = true;
                }
            }
        }
        if (!hasSelcted){
            if (payMethodList != null && payMethodList.size() > 0) {
                payMethodList.get(0).isSelected = true;
            }
        }
        payMethodsAdapter.setItems(this.payMethodList);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than Activity.RESULT_OK is ignored, including for UnionPay
        // results.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 处理银联手机支付控件返回的支付结果
        if (data != null && data.hasExtra("pay_result")) {
            String payResult = data.getExtras().getString("pay_result");
            // Success reports the order number saved in callThirdPartyPayment; fail and cancel
            // pass payCancel a message for the user instead of an order number, and any other
            // value is ignored.
            if (payResult.equalsIgnoreCase("success")) {
                mPayMethodCallBack.paySuccess(orderNo);
            } else if (payResult.equalsIgnoreCase("fail")) {
                mPayMethodCallBack.payCancel("支付失败！");
            } else if (payResult.equalsIgnoreCase("cancel")) {
                mPayMethodCallBack.payCancel("你已取消了本次订单的支付！");
            }
        }
    }

    @Override
    public void loading() {

    }

    @Override
    public void loaded() {

    }

    @Override
    public void toast(String msg) {
        ToastUtils.showText(mActivity,msg);
    }

    /**
     * 微信回调监听
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatResponse(EventBusMessage msg) {
        // 911 reports success using the message text as the order number, 912 only toasts the
        // text, and 913 reports cancellation and toasts; other types are ignored, so unrelated
        // EventBus messages pass through.
        switch (msg.type) {
            case 911:
                mPayMethodCallBack.paySuccess((String) msg.msg);
                break;

            case 912:
               toast((String) msg.msg);
                break;

            case 913:
                mPayMethodCallBack.payCancel((String) msg.msg);
                toast("订单支付取消");
                break;
            default:
                break;
        }

    }

    /**
     * 支付结果回调
     */
    public interface PayMethodCallBack {
        /**
         * payCancel also receives the failure outcomes from Alipay and UnionPay, not only
         * cancellations.
         */
        void paySuccess(String orderNo);

        void payCancel(String orderNo);
    }
}
