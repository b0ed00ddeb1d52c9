/*
 * Runs a recharge screen. It loads recharge amounts and payment channels through the presenter and
 * lets the user pick one of each. The chosen pair goes to the presenter, which calls back in
 * callThirdPartyPayment with payment data for Alipay, WeChat Pay or UnionPay. Outcomes return by
 * three routes: an Alipay worker thread posting to mHandler, EventBus messages, and
 * onActivityResult for UnionPay. Each route ends in paySucceed, payFailed or cancelOrder, while
 * the loading and loaded pair keeps the recharge button disabled during a payment.
 */
package com.zalroria.smbus.core.recharge.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.widget.NonScrollRecyclerView;
import com.zalroria.paymodule.constant.PayValues;
import com.zalroria.paymodule.entity.PaymentWrapper;
import com.zalroria.paymodule.pay.AliPay;
import com.zalroria.paymodule.pay.AliPayResult;
import com.zalroria.paymodule.pay.WeChatPay;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.constant.IntentParam;
import com.zalroria.smbus.base.view.BusBaseFragment;
import com.zalroria.smbus.core.constant.PayMethodEnum;
import com.zalroria.smbus.core.main.entity.AppInitParamVo;
import com.zalroria.smbus.core.marketingticket.constant.ViewRequestCode;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.pay.entity.WeChatExtData;
import com.zalroria.smbus.core.pay.view.PayMethodsAdapter;
import com.zalroria.smbus.core.recharge.adapter.RechargeItemAdapter;
import com.zalroria.smbus.core.recharge.entity.OrderDetailVo;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;
import com.zalroria.smbus.core.recharge.entity.RechargeInfoVo;
import com.zalroria.smbus.core.recharge.entity.RechargeItem;
import com.zalroria.smbus.core.recharge.interfaces.IRechargeContrast;
import com.zalroria.smbus.core.recharge.presenter.RechargePresenter;
import com.zalroria.smbus.core.usercenter.entity.CustomerVo;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.web.view.WebViewActivity;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.smbus.utils.TempUtils;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.NetWorkUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.SystemUtils;
import com.unionpay.UPPayAssistEx;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 *  充值界面
 * </p>
 *
 */

public class RechargeFragment extends BusBaseFragment<IRechargeContrast.Presenter> implements IRechargeContrast.View, IntentParam, PayValues {
    /**
     * 充值金额
     */
    @BindView(R.id.rv_recharge_item)
    NonScrollRecyclerView rvRechargeItem;
    /**
     * 支付方式
     */
    @BindView(R.id.rv_pay_methods)
    NonScrollRecyclerView rvPayMethods;
    /**
     * 充值 button
     */
    @BindView(R.id.btn_recharge)
    Button btnOk;
    /**
     * 总余额
     */
    @BindView(R.id.tv_balance)
    TextView tvTotalBalance;

    @BindView(R.id.tv_recharge_desc)
    TextView tvRechargeDesc;

    @BindView(R.id.stub_empty)
    ViewStub stubEmpty;

    @BindView(R.id.iv_balance_qa)
    ImageView ivBalanceQa;

    @BindView(R.id.layout_available_balance)
    LinearLayout layoutAvailableBalance;


    /**
     * Holds the channel list; its getPayMethodType feeds checkIntegrity and the type sent to the
     * presenter, and its first item is re-checked on resume and after data loads.
     */
    PayMethodsAdapter payMethodsAdapter;

    /**
     * Grid of amounts; getRechargeAmount supplies the face and real amount sent to the presenter,
     * and the click handler treats a null return as nothing to recharge.
     */
    RechargeItemAdapter rechargeItemAdapter;

    /**
     * Order number of the UnionPay payment under way, kept because the UnionPay result arrives in
     * onActivityResult without it; it starts empty, so a success reported before any UnionPay call
     * queries an empty number.
     */
    String orderNo = "";

    /**
     * Static, so it is shared by every instance: newInstance sets it, and paySucceed forwards it
     * to the result screen as "index".
     */
    private static int index;

    /**
     * Tip text delivered by the sticky app-init event; when it is empty, both popups fill in the
     * built-in text and store it here.
     */
    private String rechargeTips;

    public RechargeFragment() {
        // Required empty public constructor
    }

    /**
     * Only reads "index" from the bundle, defaulting to -1 when the key is absent and leaving the
     * previous value when the bundle is null; the bundle is not attached as fragment arguments.
     */
    public static RechargeFragment newInstance(Bundle bundle) {


        RechargeFragment fragment = new RechargeFragment();

        if (bundle != null){
            index = bundle.getInt("index",-1);
        }

        return fragment;
    }

    @Override
    protected void initOnlyOnce() {

    }

    @Override
    protected void lazyLoad() {

        // Requests amounts and channels first; the balance below comes from the cached user, with
        // "--" shown when logged out until showRechargeResult or a type 7 event replaces it.
        presenter.getRechargeInfo();

        if (UserInfo.getInstance().isLogIn()) {

            String str = MoneyUtils.getMoneyStringInSimple(UserInfo.getInstance().balance);
            tvTotalBalance.setText(str);
        } else {
            tvTotalBalance.setText("--");
        }
    }

    @Override
    protected int setContentResource() {
        return R.layout.fragment_recharge;
    }



    @Override
    public void onResume() {
        super.onResume();

        // Waits 500 ms so the channel list has a chance to be filled, then checks its first item
        // again; errors from the timer are ignored.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> {
                    if (payMethodsAdapter != null && payMethodsAdapter.getItemCount() > 0) {
                        payMethodsAdapter.checkRadioButton(payMethodsAdapter.getItem(0));
                    }
                }, throwable -> {
                });

    }

    @Override
    protected void initViews() {
        // The presenter must exist before lazyLoad and the click handlers use it. The isRegistered
        // guard matters because EventBus throws when the same subscriber registers twice.
        presenter = new RechargePresenter(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initRechargeItems();
        initPayMethods();

        // throttleFirst drops taps within 500 ms of an accepted one, so a double tap starts one
        // order. After the login check the button stays disabled and the dialog shown until
        // loaded() runs.
        RxView.clicks(btnOk)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if (!isLogined()){
                        return;
                    }
                    btnOk.setEnabled(false);
                    loading();
                    RechargeItem rechargeItem = rechargeItemAdapter.getRechargeAmount();
                    // No amount to recharge (the list is empty): loaded() closes the dialog and frees the button.
                    if (rechargeItem == null) {
                        loaded();
                        return;
                    }
                    // Sends the face amount, the real amount and the checked channel type; the
                    // presenter answers through callThirdPartyPayment or the loading callbacks.
                    presenter.recharge(rechargeItem.rechargeAmount, rechargeItem.realAmount, payMethodsAdapter.getPayMethodType());
                }, throwable -> {

                });

        // Network state is checked only once, when views are created. The inflate listener must be
        // set before setVisibility, because making the stub visible is what inflates it.
        if (!NetWorkUtils.isNetworkConnected(BusApplication.getContext())) {
            stubEmpty.setOnInflateListener((viewStub, inflate) -> {
                // 绑定数据
                ImageView imageView = inflate.findViewById(R.id.iv_empty);
                TextView textView = inflate.findViewById(R.id.tv_empty);

                imageView.setBackgroundResource(R.drawable.ic_no_connection);
                textView.setText("没有记录");
            });
            stubEmpty.setVisibility(View.VISIBLE);
            btnOk.setVisibility(View.GONE);

        } else {
            stubEmpty.setVisibility(View.GONE);
            btnOk.setVisibility(View.VISIBLE);

        }

        // The listener removes itself during its first layout pass, so it runs once.
        ivBalanceQa.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                float pivotX = ivBalanceQa.getPivotX();
                float pivotY = ivBalanceQa.getPivotY();
                float x = ivBalanceQa.getX();
                float y = ivBalanceQa.getY();
                ivBalanceQa.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    private void initRechargeItems() {
        rechargeItemAdapter = new RechargeItemAdapter(getContext());
        rvRechargeItem.setAdapter(rechargeItemAdapter);
        // Amounts are laid out three per row.
        rvRechargeItem.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    private void initPayMethods() {
        payMethodsAdapter = new PayMethodsAdapter(getContext());
        // Tapping a channel checks its radio, then enables the button only when a valid channel
        // type results.
        payMethodsAdapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener<PreferenceVo.ChannelPreferenceVo>) (data, position, view) -> {
            payMethodsAdapter.checkRadioButton(data);

            btnOk.setEnabled(checkIntegrity());
        });
        rvPayMethods.setAdapter(payMethodsAdapter);
        rvPayMethods.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * A negative type from the adapter means no usable channel is checked; zero and above pass.
     */
    public boolean checkIntegrity() {
        int payMethodType = payMethodsAdapter.getPayMethodType();
        if (payMethodType < 0) {
            return false;
        }

        return true;
    }

    /**
     * Shows a wait dialog for two seconds, then on the main thread queries the order if a
     * presenter exists. It opens RechargeResultActivity with the order number and index and
     * finishes the host activity. addDisposable ties the timer to the fragment's disposables, and
     * an error only hides the dialog.
     */
    public void paySucceed(String orderNo) {

        showLoadingDialog("请稍候...");
        addDisposable(
                Observable.timer(2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            hideLoadingDialog();
                            if (presenter != null) {
                                presenter.queryRechargeResult(orderNo);
                            }

                            Intent intent = new Intent(getActivity(), RechargeResultActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("index",index);
                            startActivity(intent);
                            activity().finish();

                        }, throwable -> hideLoadingDialog())
        );

    }

    /**
     * loaded() re-enables the button and hides the dialog so the user can try again.
     */
    public void payFailed(String errMsg) {
        toast("支付失败，失败原因：" + errMsg);
        loaded();
    }

    /**
     * Same reset as payFailed, with a cancel toast instead of a reason.
     */
    public void cancelOrder() {
        toast("交易取消");
        loaded();
    }

    @OnClick({R.id.iv_back, R.id.tv_recharge_record, R.id.tv_qa, R.id.tv_customer_phone,R.id.iv_balance_qa})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                activity().finish();
                break;
            case R.id.tv_recharge_record:
                if (!isLogined()){
                    return;
                }
                startActivity(new Intent(getActivity(), RechargeRecordsActivity.class));
                break;
            case R.id.tv_qa:
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("urlType", "faq");
                startActivity(intent);
                break;
            case R.id.iv_balance_qa:
                showRechargeTips2();
                break;
            case R.id.tv_customer_phone:

                // Uses the hotline cached in the application when present; otherwise asks the
                // presenter, whose answer is expected back through callCustomPhone.
                String csHotLine = BusApplication.getApplication().getCsHotLine();
                if (StringUtils.isEmpty(csHotLine)){
                    presenter.requestCustomPhone();
                }else {
                    callCustomPhone(csHotLine);
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void showRechargeResult(OrderDetailVo orderDetailVo) {
        // Null results are ignored; the text shows the total balance field.
        if (orderDetailVo != null) {
            long tBalance = orderDetailVo.balance;
            long aBalance = orderDetailVo.availBalance;
            String str=MoneyUtils.getMoneyStringInSimple(orderDetailVo.balance);
            tvTotalBalance.setText(str);
        }
    }

    @Override
    public void callCustomPhone(String phone) {
        // The empty-phone check runs only after the user confirms. Without CALL_PHONE permission,
        // only the permission request goes out with REQ_CODE_PERMISSION_PHONE, and this handler
        // places no call.
        BusDialogUtils.createConfirmDialog(this, "是否拨打客服电话" + phone + "？",
                (o) -> {

                    if (StringUtils.isEmpty(phone)) {
                        return;
                    }

                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE},
                                ViewRequestCode.REQ_CODE_PERMISSION_PHONE);
                    } else {
                        TempUtils.callPhone(this, phone);
                    }
                });
    }

    @Override
    public void showRechargeDesc(String rechargeDesc) {
        // Removes literal "<br>" tags only; a null description throws here.
        tvRechargeDesc.setText(rechargeDesc.replaceAll("<br>", ""));
    }

    @Override
    public void setPayMethodsAndDiscount(RechargeInfoVo rechargeInfoVo) {
        // Keeps channels whose type PayMethodEnum recognises. For the UnionPay channel it stores
        // the download URL, tips and tips type as application data, which callThirdPartyPayment
        // reads when the wallet is missing.
        List<PreferenceVo.ChannelPreferenceVo> payMethodLists = rechargeInfoVo.channels;

        final List<PreferenceVo.ChannelPreferenceVo> methodsFinal = new ArrayList<>();
        if (payMethodLists != null) {
            for (PreferenceVo.ChannelPreferenceVo info:payMethodLists){
                if (PayMethodEnum.getValue(info.type) != null){
                    methodsFinal.add(info);
                }
                if (info.type == PayMethodEnum.UnionPay.getType()){
                    BusApplication.getApplication().putData("unionpayDownloadUrl",info.downloadUrl);
                    BusApplication.getApplication().putData("unionpayDownloadDesc",info.downloadTips);
                    BusApplication.getApplication().putData("unionpayDownloadTipsType",info.downloadTipsType);
                }
            }
        }

        // The test is on the raw list, so the adapter is replaced even when filtering kept
        // nothing, but left untouched when the server sent no channels.
        if (payMethodLists != null && !payMethodLists.isEmpty()) {

            payMethodsAdapter.setItems(methodsFinal);
        }

        List<RechargeItem> rechargeItems = rechargeInfoVo.rechargeItemVo;
        if (rechargeItems != null && !rechargeItems.isEmpty()) {
            rechargeItemAdapter.setItems(rechargeItems);
            // After 300 ms, giving both lists time to bind, selects the first amount and the first
            // kept channel, then recomputes the button state; each view is null-checked since the
            // fragment may be gone.
            addDisposable(Observable.timer(300,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        if (rechargeItemAdapter!=null){
                            rechargeItemAdapter.selectFirstItem();
                        }
                        if (payMethodsAdapter != null && !methodsFinal.isEmpty()) {
                            payMethodsAdapter.checkRadioButton(methodsFinal.get(0));
                        }
                        if (btnOk != null) {
                            btnOk.setEnabled(checkIntegrity());
                        }
                    }, throwable -> {}));

            btnOk.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void setRechargeAmountMap(RechargeInfoVo rechargeInfoVo) {
        // Hands the items to the adapter to update the real amount behind each tile.
        rechargeItemAdapter.setRealAmount(rechargeInfoVo.rechargeItemVo);
    }

    @Override
    public void loading() {
        // Disabling the button together with the dialog keeps a second order from starting while
        // one is in progress.
        btnOk.setEnabled(false);
        showLoadingDialog("");
    }

    @Override
    public void loaded() {
        // Called by every failure, cancel and activity result, so the button becomes usable again
        // whatever the outcome.
        btnOk.setEnabled(true);
        hideLoadingDialog();
    }

    /**
     * 调起微信支付
     *
     * @param wrapper 支付数据
     */
    public void callWeChatPay(PaymentWrapper wrapper) {
        // The dialog is hidden before handing off, because the outcome arrives later by message,
        // not from this call.
        hideLoadingDialog();

        WeChatPay weChatPay = WeChatPay.getInstance(BusApplication.getContext(), "YOUR_WECHAT_APP_ID");
        // Tags the request with the order number and the recharge kind, serialised with Gson and
        // passed as extData.
        WeChatExtData weChatExtData = new WeChatExtData(wrapper.orderNo, WeChatExtData.RECHARGEMENT);

        String extData = new Gson().toJson(weChatExtData);
        weChatPay.callWeChatPay(BusApplication.getContext(), wrapper, extData);
    }

    /**
     * AliPay.pay runs on a new thread because it does not return until the payment UI finishes.
     * Its result is wrapped with the order number and sent as MSG_ALI to mHandler. The dialog is
     * hidden once the thread starts, not when paying ends.
     */
    public void callAliPay(final Activity activity, final PaymentWrapper wrapper) {
        Runnable payRunnable = () -> {
            AliPay aliPay = new AliPay();
            String result = aliPay.pay(activity, wrapper.alipayStr);

            AliPayResult aliPayResult = new AliPayResult(result);
            aliPayResult.orderNo = wrapper.orderNo;
            Message message = new Message();
            message.what = MSG_ALI;
            message.obj = aliPayResult;

            mHandler.sendMessage(message);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

        hideLoadingDialog();
    }

    private void callUnionpay(PaymentWrapper wrapper){

        // Saved so onActivityResult can pass it to paySucceed; the SDK is started with the host
        // activity and the server's transaction number and mode.
        orderNo = wrapper.orderNo;
        String mode = wrapper.mode;
        String tn = wrapper.tn;
        Log.e("---tn-->", tn);
        Log.e("---mode-->", mode);
        UPPayAssistEx.startPay(getActivity(), "", "", tn, mode);

    }


    @Override
    public void callThirdPartyPayment(PayInfo payInfo) {
        // Null info or detail is ignored silently; an unknown payment type gets a toast, otherwise
        // the call dispatches by type.
        if (payInfo != null && payInfo.payDetail != null) {
            PayMethodEnum payMethod = PayMethodEnum.getValue(payInfo.paymentType);

            if (payMethod == null){
                toast("支付方式异常");
                return;
            }

            switch (payMethod) {
                case AliPay:
                    callAliPay(getActivity(), payInfo.payDetail);
                    break;
                case WeChat:
                    callWeChatPay(payInfo.payDetail);
                    break;
                case UnionPay:
                    //判断是否安装了云闪付，如果安装了直接发起支付，未安装则提示下载
                    if (UPPayAssistEx.checkWalletInstalled(getActivity())||SystemUtils.isInstalledApp(getActivity(),"com.unionpay")) {
                        //直接发起支付
                        callUnionpay(payInfo.payDetail);
                    } else {
                        // Defaults used when setPayMethodsAndDiscount stored no UnionPay channel
                        // data; each is overwritten by the stored value when present.
                        String downloadDesc = "尚未安装云闪付，是否安装？";
                        String url = "http://sj.qq.com/myapp/detail.htm?apkName=com.unionpay";
                        String downloadTipsType = "";

                        if (BusApplication.getApplication().getData("unionpayDownloadDesc") != null)
                            downloadDesc = (String) BusApplication.getApplication().getData("unionpayDownloadDesc");
                        if (BusApplication.getApplication().getData("unionpayDownloadUrl") != null)
                            url = (String) BusApplication.getApplication().getData("unionpayDownloadUrl");
                        if (BusApplication.getApplication().getData("unionpayDownloadTipsType") != null)
                            downloadTipsType = (String) BusApplication.getApplication().getData("unionpayDownloadTipsType");

                        // An empty or "0" tips type shows the UnionPay install dialog; any other
                        // value shows a generic confirm with "安装" and "直接付款". Both either open the
                        // download link or start payment anyway.
                        if (StringUtils.isEmpty(downloadTipsType) || "0".equals(downloadTipsType)){
                            // Copied into an effectively final local because the lambda cannot
                            // capture the reassigned url.
                            String finalUrl = url;
                            BusDialogUtils.createUnionpayAppDialog(this, downloadDesc,
                                    o -> {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
                                        startActivity(intent);
                                    }, o -> callUnionpay(payInfo.payDetail));
                        }else {
                            String finalUrl = url;
                            BusDialogUtils.createConfirmDialog(this, "", downloadDesc,
                                    "安装", "直接付款",
                                    o -> {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
                                        startActivity(intent);
                                    }, o -> callUnionpay(payInfo.payDetail));
                        }
                    }
                    break;
                default:
                    toast("没有可使用的支付方式");
                    break;

            }
        }
    }

    /**
     * Returns after hiding the dialog when the wrapper or its link is empty; otherwise it starts
     * the success flow and opens the link in an external browser.
     */
    private void callCcbPay(final Activity activity, PaymentWrapper wrapper) {
        hideLoadingDialog();
        if (wrapper == null || TextUtils.isEmpty(wrapper.ccbStr)) {
            return;
        } else {
            paySucceed(wrapper.orderNo);
            SystemUtils.openUrlInExternalBrowser(activity, wrapper.ccbStr);

            toast("支付完成后，请下拉刷新界面");
        }
    }

    /**
     * 显示充值说明框
     */
    private void showRechargeTips() {
        // Anchors the popup below the question icon, moved 216.2 dp to the left; outside touches
        // dismiss it.
        PopupWindow window = new PopupWindow(getActivity(), null, 0);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View tipsView = inflater.inflate(R.layout.view_recharge_tips, null);
        TextView tvRechargeTips = tipsView.findViewById(R.id.tv_recharge_tips);

        if (StringUtils.isEmpty(rechargeTips)) {
            rechargeTips = "“锁定金额”是系统临时锁定的票款，每次点击“刷码乘车”开启乘车码时，将锁定相应票款(最高5元，确保无网络时也可乘车)，若实际未乘车，3天内自动返还至余额。";
        }
        tvRechargeTips.setText(rechargeTips);

        window.setContentView(tipsView);
        tipsView.setOnTouchListener((v, event) -> false);
        int vw = -ScreenUtils.dpToPxInt(getContext(), 216.2f);
        window.setOutsideTouchable(true);
        window.showAsDropDown(ivBalanceQa, vw, 0);

    }


    private void showRechargeTips2() {
        // Sizes and screen position are read at click time, after layout, so they are non-zero.
        int qaWidth = ivBalanceQa.getWidth();
        int qaHeight = ivBalanceQa.getHeight();
        float windowHeight = ScreenUtils.getWindowHeight(getContext());
        float windowWidth = ScreenUtils.getWindowWidth(getContext());
        int layoutHeight = layoutAvailableBalance.getHeight();

        int[] location = new int[2];
        ivBalanceQa.getLocationOnScreen(location);
        int qaX = location[0];
        int qaY = location[1];

        float triangleWidth = ScreenUtils.dpToPx(getContext(), 11);
        PopupWindow window = new PopupWindow(getActivity(), null, 0);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View tipsView = inflater.inflate(R.layout.view_recharge_tips, null);
        TextView tvRechargeTips = tipsView.findViewById(R.id.tv_recharge_tips);
        ImageView ivTriangle = tipsView.findViewById(R.id.iv_recharge_tips_triangle);

        if (StringUtils.isEmpty(rechargeTips)) {
            rechargeTips = "“锁定金额”是系统临时锁定的票款，每次点击“刷码乘车”开启乘车码时，将锁定相应票款(最高5元，确保无网络时也可乘车)，若实际未乘车，3天内自动返还至余额。";
        }

        window.setContentView(tipsView);
        tvRechargeTips.setText(rechargeTips);

        tipsView.setOnTouchListener((v, event) -> false);

        // 让三角形对准问号图标
        int trLeftMargin = (int) (qaX - windowWidth/2 + qaWidth/2 - triangleWidth/2);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivTriangle.getLayoutParams();
        layoutParams.leftMargin = trLeftMargin;
        ivTriangle.setLayoutParams(layoutParams);

        window.setOutsideTouchable(true);
        // Centred horizontally; the y offset is -960 + 300 + 60 + 150 = -450 for a 1920 px window,
        // icon top 300, icon height 60 and row height 150.
        window.showAtLocation(getMainView(), Gravity.CENTER_HORIZONTAL, 0,
                -(int) (windowHeight / 2) + qaY + qaHeight + layoutHeight);

    }

    /**
     * What value this message code has matters only in that the handler and callAliPay agree on
     * it.
     */
    private static final int MSG_ALI = 3023;
    /**
     * Bound to the looper of the thread that constructs the fragment, so the Alipay result posted
     * from the worker thread is handled there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            AliPayResult payResult = (AliPayResult) msg.obj;
            String resultStatus = payResult.resultStatus;
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // Uses the order number that callAliPay attached to the result.
                paySucceed(payResult.orderNo);
            } else if (TextUtils.equals(resultStatus, "6001")) {
                // Any status besides these two falls through to payFailed with a fixed Alipay
                // message.
                cancelOrder();

            } else {
                // 判断resultStatus 为其他值则代表可能支付失败
                payFailed("支付宝支付失败。");
            }
        };
    };


    /**
     * 接收应用初始化参数 消息
     *
     * @param messageEvent 应用初始化参数
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAppInitSucceed(EventBusMessage<AppInitParamVo> messageEvent){
        // Only type 66 carries tips. Because the subscription is sticky, the last posted event is
        // delivered on registration, so tips sent before this screen opened still arrive.
        if (messageEvent.type == 66){
            rechargeTips = messageEvent.msg.rechargeTips;
        }
    }


    /**
     * 接受支付结果及用户信息变化 消息
     *
     * @param messageEvent 支付结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatResponse(EventBusMessage messageEvent) {
        // Types 911, 912 and 913 map to success with an order number, failure with a message, and
        // cancel; type 7 refreshes the balance from a CustomerVo.
        switch (messageEvent.type) {
            case 911:
                paySucceed((String) messageEvent.msg);
                break;
            case 912:
                payFailed((String) messageEvent.msg);
                break;
            case 913:
                cancelOrder();
                break;
            case 7:

                // instanceof is already false for null, so the null test adds nothing to the
                // check.
                if (messageEvent.msg != null && messageEvent.msg instanceof CustomerVo) {
                    String balanceStr=MoneyUtils.getMoneyStringInSimple(((CustomerVo) messageEvent.msg).balance);
                    tvTotalBalance.setText(balanceStr);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every activity result, clearing the dialog and button state even when no
        // payment result is attached.
        loaded();
        // 支付页面返回处理
        if (data != null && data.hasExtra("pay_result")) {
            String pResult = data.getExtras().getString("pay_result");
            // "success" goes through paySucceed with the stored UnionPay order number, while
            // "cancel" is reported through payFailed with its own message, not cancelOrder.
            if (pResult.equalsIgnoreCase("success")) {
                // 结果为成功时，去后台查询一下再展示成功
                paySucceed(orderNo);
            } else if (pResult.equalsIgnoreCase("fail")) {
                payFailed("支付失败！");
            } else if (pResult.equalsIgnoreCase("cancel")) {
                payFailed("你已取消了本次订单的支付！");
            }
        }
    }
}
