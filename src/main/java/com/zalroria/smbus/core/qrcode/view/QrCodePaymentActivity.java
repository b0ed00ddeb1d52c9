package com.zalroria.smbus.core.qrcode.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.util.gson.GsonInstance;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.constant.NoSecretPaymentStateEnum;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.main.entity.AppInitParamVo;
import com.zalroria.smbus.core.main.repository.SysConfigRepository;
import com.zalroria.smbus.core.pay.entity.NoSecretPaymentInfo;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.qrcode.contants.MktFlagEnum;
import com.zalroria.smbus.core.qrcode.entity.TicketVo;
import com.zalroria.smbus.core.qrcode.interfaces.IQrCodePaymentContrast;
import com.zalroria.smbus.core.qrcode.presenter.QrCodePaymentPresenter;
import com.zalroria.smbus.core.recharge.adapter.NoSecretPaymentMethodAdapter;
import com.zalroria.smbus.core.recharge.view.WaitingPaymentActivity;
import com.zalroria.smbus.core.web.view.WebViewActivity;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.utilsmodule.util.ByteUtil;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.SystemUtils;
import com.out.UPAuthStart;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Serves as the presenter's view and as the list's item-click listener. The annotated view fields
 * are filled by QrCodePaymentActivity_ViewBinding, which requires each id to exist in the layout.
 */
public class QrCodePaymentActivity extends BusBaseActivity<IQrCodePaymentContrast.Presenter> implements IQrCodePaymentContrast.View, BaseRecyclerAdapter.OnItemClickListener<NoSecretPaymentInfo> {
    @BindView(R.id.layout_swipe_to_load)
    SwipeToLoadLayout layoutSwipeToLoad;
    @BindView(R.id.swipe_target)
    RecyclerView rvPayMethod;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.lin_top)
    LinearLayout linTop;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.iv_voucher_switch)
    ImageView ivVoucherSwitch;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    private NoSecretPaymentMethodAdapter adapter;
    /**
     * Last marketing flag reported by showMktFlag. While it is MKT_USELESS (the starting value) or
     * null, taps on either switch are ignored.
     */
    private MktFlagEnum mktFlagEnum = MktFlagEnum.MKT_USELESS;
    /**
     * Both flags change only in showMktFlag, which sets at most one of them to true. click reads
     * them to choose between turning an option off and turning it on.
     */
    private boolean useVoucher;
    private boolean useMkt;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_no_secret_payment_new);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("支付方式");
        mToolbar.setRightTextIcon("说明", R.drawable.ic_wallet_package_explain);
        // The right toolbar text is recoloured after setRightTextIcon, through the field bound to
        // tv_toolbar_right.
        tvToolbarRight.setTextColor(Color.parseColor("#5B6B8C"));
        mToolbar.setClickListener(new BusBaseToolbar.OnToolbarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The urlType extra is the only input passed to the web screen.
                Intent intent = new Intent(activity(), WebViewActivity.class);
                intent.putExtra("urlType", "faqNoSecret");
                startActivity(intent);
            }
        });
        // The presenter must exist before any refresh fires, because onRefresh calls it. The null
        // check there skips the query if it does not.
        presenter = new QrCodePaymentPresenter(this);
        linTop.setVisibility(View.VISIBLE);
        //初始化支付通道下拉

        initPayMethod();

        //初始化下拉刷新UI
        layoutSwipeToLoad.setLoadMoreEnabled(false);
        // Load-more is disabled, so the layout only refreshes. Each refresh asks the presenter for
        // the signed channel list again.
        layoutSwipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                //查询签约权限列表
                if (null != presenter) {
                    presenter.queryEntrustChannel();
                }
            }
        });


    }

    /**
     * The adapter is created here, before the refresh is wired up, so later calls to
     * adapter.setItems always find it.
     */
    private void initPayMethod() {
        adapter = new NoSecretPaymentMethodAdapter(activity());
        //设置管理器
        rvPayMethod.setLayoutManager(new LinearLayoutManager(activity()));
        // 设置适配器
        rvPayMethod.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Both switches send enableVirtualTicket with a type. An option that is already on sends
     * MKT_NON_USE to turn it off, otherwise its own type is sent. For example, with useMkt true, a
     * tap on iv_switch sends MKT_NON_USE; with useVoucher false, a tap on iv_voucher_switch sends
     * USE_VOUCHER. The local flags are not changed here; only showMktFlag changes them.
     */
    @OnClick({R.id.iv_switch, R.id.iv_voucher_switch})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_switch:
                // No request is sent while the flag is null or MKT_USELESS.
                if (mktFlagEnum == null || mktFlagEnum == MktFlagEnum.MKT_USELESS)
                    return;
                if (useMkt) {
                    presenter.enableVirtualTicket(MktFlagEnum.MKT_NON_USE.type);
                } else {
                    presenter.enableVirtualTicket(MktFlagEnum.MKT_USE.type);
                }
                break;
            case R.id.iv_voucher_switch:
                if (mktFlagEnum == null || mktFlagEnum == MktFlagEnum.MKT_USELESS)
                    return;
                if (useVoucher) {
                    presenter.enableVirtualTicket(MktFlagEnum.MKT_NON_USE.type);
                } else {
                    presenter.enableVirtualTicket(MktFlagEnum.USE_VOUCHER.type);
                }
                break;
        }
    }

    /**
     * Nothing is loaded here; data arrives through the refresh that onResume starts.
     */
    @Override
    protected void initData() {
    }

    /**
     * Builds a new list without null entries and marks exactly one item as payFirst. That item is
     * the signed (contractFlag) item with the lowest payOrder, or the first kept item when none is
     * signed. Example: for [unsigned order 1, signed order 5, signed order 3], index goes 1 then
     * 2, so the order-3 entry becomes payFirst. Every other item has payFirst reset to false, so
     * flags from an earlier load do not carry over.
     */
    @Override
    public void showPayChanel(List<NoSecretPaymentInfo> payInfoList) {
        // Stops the refresh spinner before the result is shown.
        loaded();
        List<NoSecretPaymentInfo> payInfos = new ArrayList<>();
        // Starting bound for the minimum. A signed item whose payOrder is 9999999 or more is never
        // picked, and a tie keeps the earlier item because the comparison is strict.
        long minPayOrder = 9999999L;
        int index = 0;
        for (int i = 0; i < payInfoList.size(); i++) {
            NoSecretPaymentInfo info = payInfoList.get(i);
            if (info == null)
                continue;
            if (info.contractFlag && info.payOrder < minPayOrder) {
                minPayOrder = info.payOrder;
                // index counts positions in payInfos, not in the input, so skipped nulls do not
                // shift it.
                index = payInfos.size();
            }
            info.payFirst = false;
            payInfos.add(info);
        }
        // An input that is empty or holds only nulls shows the empty view instead of the list.
        if (payInfos.isEmpty()) {
            showEmptyView();
            return;
        }
        payInfos.get(index).payFirst = true;
        rvPayMethod.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);
        adapter.setItems(payInfos);
    }

    /**
     * Maps the server flag to the enum and sets the switch states from it. MKT_NON_USE and
     * MKT_USELESS clear both switches, MKT_USE selects the ticket switch, and USE_VOUCHER selects
     * the voucher switch.
     */
    @Override
    public void showMktFlag(int flag) {
        mktFlagEnum = MktFlagEnum.fromType(flag);
        switch (mktFlagEnum) {
            case MKT_NON_USE:
            case MKT_USELESS:
                useMkt = false;
                useVoucher = false;
                break;
            case MKT_USE:
                useMkt = true;
                useVoucher = false;
                break;
            case USE_VOUCHER:
                useVoucher = true;
                useMkt = false;
                break;
        }
        // The selected state is set from the flags, so the views match what the next tap in click
        // will toggle.
        ivSwitch.setSelected(useMkt);
        ivVoucherSwitch.setSelected(useVoucher);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting refreshing to true on SwipeToLoadLayout starts the refresh listener. This
        // reloads the channel list each time the screen resumes, including when the user returns
        // from a wallet app or browser.
        layoutSwipeToLoad.setRefreshing(true);
    }

    @Override
    public void loading() {
        super.loading();
    }

    /**
     * Also ends the pull-to-refresh animation, so any presenter result that calls loaded clears
     * the spinner.
     */
    @Override
    public void loaded() {
        super.loaded();
        layoutSwipeToLoad.setRefreshing(false);
    }

    /**
     * The channel state is checked first. ABNORMAL opens the waiting-payment screen, and
     * CANCELLING opens the popup, which then offers only the revoke-cancel action. After that, a
     * signed channel opens the action popup, while an unsigned one starts a signing request once
     * the needed app is found. UnionPay is the only channel that skips the app check.
     */
    @Override
    public void onItemClick(NoSecretPaymentInfo info, int position, View v) {

        PaymentTypeEnum paymentTypeEnum = PaymentTypeEnum.getValue(info.payChannel);
        NoSecretPaymentStateEnum paymentStateEnum = NoSecretPaymentStateEnum.getValue(info.state);

        switch (paymentStateEnum) {
            case ABNORMAL:
                //跳转异常
                startActivity(new Intent(activity(), WaitingPaymentActivity.class));
                return;
            case CANCELLING:
                showFilterPopupWindow(info);
                return;
        }
        // The Account channel, when already first, offers no actions, so the tap does nothing.
        if (paymentTypeEnum == PaymentTypeEnum.Account && info.payFirst)
            return;
        if (info.contractFlag) {
            showFilterPopupWindow(info);
        } else {
            switch (paymentTypeEnum) {
                case AliPay:
                    //检测安装支付宝
                    if (!SystemUtils.isAliPayInstalled(this)) {
                        toast(getString(R.string.alipay_app_is_not_installed));
                        // A missing app only shows a toast. loading() has not been called, so no
                        // spinner is left running.
                        break;
                    }
                    loading();
                    presenter.noSecretPaymentApply(paymentTypeEnum);
                    break;
                case WeChat:
                    //检测安装微信
                    if (!SystemUtils.isInstalledWeiXin(this)) {
                        toast(getString(R.string.wechat_app_is_not_installed));
                        break;
                    }
                    loading();
                    presenter.noSecretPaymentApply(paymentTypeEnum);
                    break;
                case UnionPay:
                    loading();
                    presenter.noSecretPaymentApply(paymentTypeEnum);
                    break;
                case CloudFlashPay:
                    //检测安装银联
                    if (!UPPayAssistEx.checkWalletInstalled(this)) {
                        toast(getString(R.string.union_app_is_not_installed));
                        break;
                    }
                    loading();
                    presenter.noSecretPaymentApply(paymentTypeEnum);
                    break;
            }
        }
    }

    /**
     * Routes the signing data by channel. UnionPay opens the returned URL in a browser, and AliPay
     * opens it as a scheme URL. WeChat opens a business webview request carrying the pre-entrust
     * id, CloudFlashPay starts UnionPay SDK signing, and Account only shows a toast. A channel
     * that maps to null does nothing beyond loaded().
     */
    @Override
    public void noSecretPaymentApplySucc(int channel, PayInfo payInfo) {
        //签约发起成功
        loaded();
        PaymentTypeEnum paymentTypeEnum = PaymentTypeEnum.getValue(channel);
        if (paymentTypeEnum != null) {
            switch (paymentTypeEnum) {
                case UnionPay:
                    if (payInfo == null || payInfo.payDetail == null) {
                        // Missing pay details start a list refresh instead of opening a page.
                        layoutSwipeToLoad.setRefreshing(true);
                        return;
                    }
                    SystemUtils.openUrlInExternalBrowser(activity(), payInfo.payDetail.url);
                    break;
                case AliPay:
                    if (payInfo == null || payInfo.payDetail == null || StringUtils.isEmpty(payInfo.payDetail.url))
                        return;
                    SystemUtils.openSchemeUrlInExternalBrowser(activity(), payInfo.payDetail.url);
                    break;
                case WeChat:
                    if (payInfo == null || payInfo.payDetail == null || StringUtils.isEmpty(payInfo.payDetail.preEntrustwebId))
                        return;
                    // The server-issued pre_entrustweb_id goes in queryInfo, and sendReq hands the
                    // request to the WeChat app.
                    WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
                    req.businessType = 12;
                    HashMap<String, String> queryInfoMap = new HashMap();
                    queryInfoMap.put("pre_entrustweb_id", payInfo.payDetail.preEntrustwebId);
                    req.queryInfo = queryInfoMap;
                    IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                    api.sendReq(req);
                    break;
                case CloudFlashPay:
                    // When neither the wallet check nor the package check finds the app, the user
                    // is sent to an invitation URL instead of signing. That URL is the Base64
                    // value from the app-init config. The fixed URL is used instead when the
                    // decoded value is blank or the config request fails.
                    if (!UPPayAssistEx.checkWalletInstalled(this) && !SystemUtils.isInstalledApp(this, "com.unionpay")) {
                        //请求App邀请码
                        SysConfigRepository.getInstance().appInit().subscribe(new Consumer<AppInitParamVo>() {
                            @Override
                            public void accept(AppInitParamVo appInitParamVo) throws Exception {
                                byte[] decode = Base64.decode(appInitParamVo.upAppInvitationUrl, Base64.NO_WRAP);
                                String upAppInvitationUrl = ByteUtil.getString(decode);
                                SystemUtils.openUrlInExternalBrowser(QrCodePaymentActivity.this, StringUtils.isBlank(upAppInvitationUrl) ? "https://youhui.95516.com/hybrid_v3/html/help/download.html?code=62058" : upAppInvitationUrl);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                SystemUtils.openUrlInExternalBrowser(QrCodePaymentActivity.this, "https://youhui.95516.com/hybrid_v3/html/help/download.html?code=62058");
                            }
                        });
                        return;
                    }
                    // Missing details refresh the list instead of starting the SDK.
                    if (payInfo == null || payInfo.payDetail == null) {
                        layoutSwipeToLoad.setRefreshing(true);
                        return;
                    }
                    String appid = payInfo.payDetail.appId;
                    String planid = payInfo.payDetail.planId;
                    // appId and planId arrive Base64-encoded. They are decoded, using the platform
                    // default charset for the strings, before the SDK call.
                    String AppId = new String(Base64.decode(appid.getBytes(), Base64.DEFAULT));
                    String PlanId = new String(Base64.decode(planid.getBytes(), Base64.DEFAULT));
                    Log.i(TAG, "noSecretPaymentApplySucc: appid=" + AppId + ",planid=" + PlanId);
                    // Loading stays on until onActivityResult handles the SDK result.
                    loading();
                    UPAuthStart.nonSecertSigning(this, AppId, "upapi_contract", PlanId);
                    break;
                case Account:
                    toast("已将卡包余额设置为当前支付");
                    break;
            }
        }
    }

    /**
     * Uses the same selection as showPayChanel. Null entries are dropped, and the signed item with
     * the lowest payOrder (the earlier one on ties) is marked payFirst, otherwise the first kept
     * item. An empty result shows the empty view.
     */
    @Override
    public void showNoSecretPaymentInfo(List<NoSecretPaymentInfo> infoList) {
        loaded();
        List<NoSecretPaymentInfo> payInfos = new ArrayList<>();
        long minPayOrder = 9999999L;
        int index = 0;
        for (int i = 0; i < infoList.size(); i++) {
            NoSecretPaymentInfo info = infoList.get(i);
            if (info == null)
                continue;
            if (info.contractFlag && info.payOrder < minPayOrder) {
                minPayOrder = info.payOrder;
                index = payInfos.size();
            }
            info.payFirst = false;
            payInfos.add(info);
        }
        if (payInfos.isEmpty()) {
            showEmptyView();
            return;
        }
        payInfos.get(index).payFirst = true;
        rvPayMethod.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);
        adapter.setItems(payInfos);
    }

    /**
     * Shows the tip from the presenter in a message dialog whose confirm callback does nothing
     * further. The list is not reloaded here.
     */
    @Override
    public void cancelSucc(String tip) {
        BusDialogUtils.createMessageDialog(this, "", tip, "确定", dialog -> {
        }, false);
    }

    /**
     * The reverse of the list display in showPayChanel: after either call only one of the two
     * views is visible.
     */
    @Override
    public void showEmptyView() {
        rvPayMethod.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * After the first channel is changed, every TicketVo row stored through LitePal is deleted.
     * The list is not refreshed here.
     */
    @Override
    public void setPaymentFirstSucc() {
        //更改支付方式
        DataSupport.deleteAll(TicketVo.class);
    }

    /**
     * Reads the UnionPay signing result from whatever intent comes back. Status 00 (success) sends
     * the authcode to the presenter and leaves loading on for that call. 01 (cancel), 02 (failure)
     * and any other code end loading and show a message. A null map only ends loading. For 02 the
     * message is the SDK's errormsg, so an empty errormsg shows no toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Loading starts first so it covers the presenter call on success; every other branch
        // calls loaded.
        loading();
        String msg = "";
        HashMap<String, String> map = UPAuthStart.UPAuthActivityResult(intent);
        Log.d(TAG, "UPApp-openContract-result:" + GsonInstance.create().toJson(map));
        if (map != null) {
            String status_code = map.get("status_code");
            switch (status_code) {
                case "00"://成功
                    String authcode = map.get("authcode");
                    presenter.noSecretPaymentNotify(authcode);
                    msg = "";
                    break;
                case "01"://取消
                    loaded();
                    msg = "开通取消";
                    break;
                case "02"://失败
                    msg = map.get("errormsg");
                    String errorcode = map.get("errorcode");
                    loaded();
                    break;
                default:
                    msg = "未知错误";
                    loaded();
                    break;
            }
            // A non-empty msg means the flow ended without success. Loading is ended and the
            // message is shown as a toast.
            if (!StringUtils.isEmpty(msg))
            {
                loaded();
                toast(msg);
            }

        }else {
            loaded();
        }
    }


    /**
     * Builds a bottom popup of actions for a signed channel. It returns without showing anything
     * when the channel is unsigned or its type maps to null. A CANCELLING channel shows only the
     * revoke-cancel action, and the first channel shows only close. Other channels show
     * set-to-first plus close, but Account never gets close. All buttons, including dismiss, share
     * one listener that closes the popup afterwards.
     */
    protected void showFilterPopupWindow(NoSecretPaymentInfo info) {

        PaymentTypeEnum paymentTypeEnum = PaymentTypeEnum.getValue(info.payChannel);
        if (!info.contractFlag || paymentTypeEnum == null)
            return;
        View popupView = getLayoutInflater().inflate(R.layout.view_no_secret_payment_actions, null);
        // The focusable flag plus a background drawable let an outside touch or Back dismiss the
        // popup. Color.TRANSPARENT makes the background fully transparent.
        final PopupWindow mQuickAction = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mQuickAction.setAnimationStyle(R.style.AnimationBottomFade);
        mQuickAction.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // On dismiss the popup is passed to the base class's dismissDialog. It is registered
        // through addPopupWindow once shown.
        mQuickAction.setOnDismissListener(() -> QrCodePaymentActivity.this.dismissDialog(mQuickAction));
        // Returning false leaves touches on the popup content unconsumed.
        popupView.setOnTouchListener((v, event) -> false);
        View.OnClickListener listener = view -> {
            switch (view.getId()) {
                case R.id.tv_set_to_first:
                    // Set-to-first needs no confirmation and is sent at once.
                    presenter.noSecretPaymentSet(paymentTypeEnum);
                    break;
                case R.id.tv_close_no_secret_payment:
                    //卡包不允许关闭
                    if (paymentTypeEnum == PaymentTypeEnum.Account) {
                        break;
                    }
                    BusDialogUtils.createConfirmDialog(QrCodePaymentActivity.this, "",
                            "您是否确认关闭免密支付?", "确定", getResources().getString(R.string.cancel), dialog -> {
                                // Confirming shows a loading dialog and then asks the presenter to
                                // cancel signing for this channel.
                                showLoadingDialog("");
                                presenter.noSecretPaymentCancel(paymentTypeEnum);
                            });
                    break;
                case R.id.tv_cancel_close_no_secret_payment:
                    //卡包不允许关闭
                    if (paymentTypeEnum == PaymentTypeEnum.Account) {
                        break;
                    }
                    BusDialogUtils.createConfirmDialog(QrCodePaymentActivity.this, "",
                            "您是否确认撤销关闭请求?", "确定", getResources().getString(R.string.cancel), dialog -> {
                                showLoadingDialog("");
                                // Revoking a pending cancel uses the same apply request that signs
                                // an unsigned channel.
                                presenter.noSecretPaymentApply(paymentTypeEnum);
                            });

                    break;
            }
            // Runs for every button, including tv_dismiss, which has no case of its own. Any
            // confirm dialog opened above stays after the popup closes.
            mQuickAction.dismiss();
        };

        TextView tvSetToFirst = popupView.findViewById(R.id.tv_set_to_first);
        TextView tvCloseNoSecretPayment = popupView.findViewById(R.id.tv_close_no_secret_payment);
        TextView tvCancelCloseNoSecretPayment = popupView.findViewById(R.id.tv_cancel_close_no_secret_payment);
        TextView tvDismiss = popupView.findViewById(R.id.tv_dismiss);
        View vLine1 = popupView.findViewById(R.id.v_line_1);
        View vLine2 = popupView.findViewById(R.id.v_line_2);
        // The stored state is compared with the CANCELLING enum's numeric state.
        if (info.state == NoSecretPaymentStateEnum.CANCELLING.state()) {
            tvSetToFirst.setVisibility(View.GONE);
            vLine1.setVisibility(View.GONE);
            tvCloseNoSecretPayment.setVisibility(View.GONE);
            vLine2.setVisibility(View.GONE);
            tvCancelCloseNoSecretPayment.setVisibility(View.VISIBLE);
        } else {
            tvCancelCloseNoSecretPayment.setVisibility(View.GONE);
            // Both divider lines start hidden. Only vLine1 comes back, for a channel that is
            // neither first nor Account and so shows both set-to-first and close.
            vLine1.setVisibility(View.GONE);
            vLine2.setVisibility(View.GONE);
            if (info.payFirst) {
                tvSetToFirst.setVisibility(View.GONE);
                tvCloseNoSecretPayment.setVisibility(View.VISIBLE);
            } else {
                if (paymentTypeEnum == PaymentTypeEnum.Account) {
                    tvCloseNoSecretPayment.setVisibility(View.GONE);
                    vLine1.setVisibility(View.GONE);
                } else {
                    tvCloseNoSecretPayment.setVisibility(View.VISIBLE);
                    vLine1.setVisibility(View.VISIBLE);
                }
                tvSetToFirst.setVisibility(View.VISIBLE);
            }
        }
        tvSetToFirst.setOnClickListener(listener);
        tvCloseNoSecretPayment.setOnClickListener(listener);
        tvDismiss.setOnClickListener(listener);
        tvCancelCloseNoSecretPayment.setOnClickListener(listener);
        // Shown at the bottom of the activity's decor view, centred horizontally and full width
        // because of the MATCH_PARENT size.
        mQuickAction.showAtLocation(this.activity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        addPopupWindow(mQuickAction);

    }

}
