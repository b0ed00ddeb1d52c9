package com.zalroria.smbus.core.recharge.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.zalroria.paymodule.pay.WeChatPay;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.constant.NoSecretPaymentStateEnum;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.main.entity.AppInitParamVo;
import com.zalroria.smbus.core.main.repository.SysConfigRepository;
import com.zalroria.smbus.core.pay.entity.NoSecretPaymentInfo;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.qrcode.entity.TicketVo;
import com.zalroria.smbus.core.recharge.adapter.NoSecretPaymentMethodAdapter;
import com.zalroria.smbus.core.recharge.interfaces.INoSecretPaymentContrast;
import com.zalroria.smbus.core.recharge.presenter.NoSecretPaymentPresenter;
import com.zalroria.smbus.core.web.view.WebViewActivity;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.utilsmodule.util.ByteUtil;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.SystemUtils;
import com.out.UPAuthStart;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.unionpay.UPPayAssistEx;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Serves both as the presenter's view and as the item click listener of its own adapter.
 */
public class NoSecretPaymentActivity extends BusBaseActivity<INoSecretPaymentContrast.Presenter> implements
        INoSecretPaymentContrast.View, BaseRecyclerAdapter.OnItemClickListener<NoSecretPaymentInfo> {

    /**
     * Only refresh is used on this layout; load-more is switched off in initViews.
     */
    @BindView(R.id.layout_swipe_to_load)
    SwipeToLoadLayout layoutSwipeToLoad;
    @BindView(R.id.swipe_target)
    RecyclerView rvPayMethod;
    /**
     * Shown in place of the list by showEmptyView when no entries remain.
     */
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    /**
     * Created in initPayMethod; showNoSecretPaymentInfo replaces its items on each load.
     */
    private NoSecretPaymentMethodAdapter adapter;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_no_secret_payment_new);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("支付方式");
        // presenter is assigned here, and both onResume and the refresh listener call it, so this
        // has to run before either of them.
        presenter = new NoSecretPaymentPresenter(this);
        initPayMethod();
        layoutSwipeToLoad.setLoadMoreEnabled(false);
        layoutSwipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (presenter != null) {
                    // The refresh spinner is stopped in loaded(), not here.
                    presenter.queryNoSecretPaymentInfo();
                }
            }
        });
    }

    private void initPayMethod() {
        adapter = new NoSecretPaymentMethodAdapter(activity());
        rvPayMethod.setLayoutManager(new LinearLayoutManager(activity()));
        rvPayMethod.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }


    /**
     * Reloads on every resume, so the list is also refreshed after returning from a payment app or
     * browser that this screen opened.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.queryNoSecretPaymentInfo();
    }

    /**
     * Opens the web page chosen by the urlType extra.
     */
    @OnClick({R.id.tv_pay_channel_elucidation})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_pay_channel_elucidation) {
            Intent intent = new Intent(activity(), WebViewActivity.class);
            intent.putExtra("urlType", "faqNoSecret");
            startActivity(intent);
        }
    }

    @Override
    public void loading() {
        super.loading();
    }

    /**
     * Besides the base handling, this stops the pull-to-refresh spinner, so a query started either
     * by pull-down or by onResume ends it.
     */
    @Override
    public void loaded() {
        super.loaded();
        layoutSwipeToLoad.setRefreshing(false);
    }

    /**
     * Routes a tap in a fixed order: the entry's state first, then the account-first case, then
     * existing agreements, and only then a new application for the channel.
     */
    @Override
    public void onItemClick(NoSecretPaymentInfo data, int position, View v) {
        PaymentTypeEnum payment = PaymentTypeEnum.getValue(data.payChannel);
        NoSecretPaymentStateEnum state = NoSecretPaymentStateEnum.getValue(data.state);

        // An abnormal entry leads to WaitingPaymentActivity, and an entry being cancelled opens
        // the popup that offers to withdraw the cancellation.
        switch (state) {
            case ABNORMAL:
                startActivity(new Intent(activity(), WaitingPaymentActivity.class));
                return;
            case CANCELLING:
                showFilterPopupWindow(data);
                return;
            default:
                break;
        }

        // Tapping the account balance while it is already first does nothing.
        if (payment == PaymentTypeEnum.Account && data.payFirst) {
            return;
        }

        // A channel that already has an agreement gets the action popup instead of a new
        // application.
        if (data.contractFlag) {
            showFilterPopupWindow(data);
            return;
        }

        switch (payment) {
            case AliPay:
                if (SystemUtils.isAliPayInstalled(this)) {
                    loading();
                    presenter.noSecretPaymentApply(payment);
                } else {
                    toast(getString(R.string.alipay_app_is_not_installed));
                }
                break;
            case WeChat:
                if (SystemUtils.isInstalledWeiXin(this)) {
                    loading();
                    presenter.noSecretPaymentApply(payment);
                } else {
                    toast(getString(R.string.wechat_app_is_not_installed));
                }
                break;
            case CloudFlashPay:
                if (UPPayAssistEx.checkWalletInstalled(this)) {
                    loading();
                    presenter.noSecretPaymentApply(payment);
                } else {
                    toast(getString(R.string.union_app_is_not_installed));
                }
                break;
            case UnionPay:
                loading();
                presenter.noSecretPaymentApply(payment);
                break;
            default:
                break;

        }
    }

    /**
     * Finishes an application by handing the returned pay detail to the channel's own flow.
     */
    @Override
    public void noSecretPaymentApplySucc(int payment, PayInfo payInfo) {
        // Clears the loading state set in onItemClick before branching.
        loaded();
        PaymentTypeEnum payChannel = PaymentTypeEnum.getValue(payment);
        if (payChannel == null) {
            return;
        }

        switch (payChannel) {
            case AliPay:
                // Nothing happens when the server gives no URL.
                if (payInfo != null && payInfo.payDetail != null && !StringUtils.isEmpty(payInfo.payDetail.url)) {
                    SystemUtils.openSchemeUrlInExternalBrowser(activity(), payInfo.payDetail.url);
                }
                break;
            case WeChat:
                if (payInfo == null || payInfo.payDetail == null || StringUtils.isEmpty(payInfo.payDetail.preEntrustwebId)) {
                    return;
                }
                WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
                //无密支付
                req.businessType = payInfo.payDetail.businessType != 0 ? payInfo.payDetail.businessType : 12;
                HashMap<String, String> queryInfo = new HashMap<>();
                queryInfo.put("pre_entrustweb_id", payInfo.payDetail.preEntrustwebId);
                req.queryInfo = queryInfo;
                // The request goes to WeChat through the instance's message API.
                WeChatPay.getInstance(activity(), "YOUR_WECHAT_APP_ID").getMsgApi().sendReq(req);
                break;

            case CloudFlashPay:
                // Signing runs in the UnionPay SDK when the wallet check passes or the
                // com.unionpay package is installed; otherwise the user is sent to a download
                // page.
                if (UPPayAssistEx.checkWalletInstalled(this) || SystemUtils.isInstalledApp(this, "com.unionpay")) {
                    if (payInfo == null || payInfo.payDetail == null) {
                        // Missing pay detail reloads the list instead of starting a signing.
                        presenter.queryNoSecretPaymentInfo();
                        return;
                    }
                    String appId = payInfo.payDetail.appId;
                    String planId = payInfo.payDetail.planId;

                    // appId and planId arrive Base64-encoded and are decoded before they reach the
                    // SDK.
                    String mAppId = new String(Base64.decode(appId.getBytes(), Base64.DEFAULT));
                    String mPlanId = new String(Base64.decode(planId.getBytes(), Base64.DEFAULT));

                    Log.i(TAG, "noSecretPaymentApplySucc: appid=" + mAppId + ",planid=" + mPlanId);
                    loading();
                    // The SDK's result comes back in onActivityResult, which ends this loading
                    // state on every path except success.
                    UPAuthStart.nonSecertSigning(this, mAppId, "upapi_contract", mPlanId);
                } else {
                    // Fetches the app init config to get the invitation URL; a blank decoded URL
                    // and a failed request both fall back to the same fixed download page.
                    SysConfigRepository.getInstance()
                            .appInit()
                            .subscribe(new Consumer<AppInitParamVo>() {
                                @Override
                                public void accept(AppInitParamVo appInitParamVo) throws Exception {
                                    String urlStr = ByteUtil.getString(Base64.decode(appInitParamVo.upAppInvitationUrl, Base64.NO_WRAP));
                                    SystemUtils.openUrlInExternalBrowser(NoSecretPaymentActivity.this, StringUtils.isBlank(urlStr) ? "https://youhui.95516.com/hybrid_v3/html/help/download.html?code=62058" : urlStr);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    SystemUtils.openUrlInExternalBrowser(NoSecretPaymentActivity.this, "https://youhui.95516.com/hybrid_v3/html/help/download.html?code=62058");
                                }
                            });
                }
                break;

            case UnionPay:
                // Missing pay detail reloads the list instead of opening a browser.
                if (payInfo == null || payInfo.payDetail == null) {
                    presenter.queryNoSecretPaymentInfo();
                    return;
                }
                SystemUtils.openUrlInExternalBrowser(activity(), payInfo.payDetail.url);
                break;

            // The account balance needs no external step, so only a confirmation toast is shown.
            case Account:
                toast("已将卡包余额设置为当前支付");
                break;
        }


    }

    /**
     * Drops null entries and marks as first the contracted entry with the lowest payOrder. For
     * example, [A(contract, payOrder 3), null, B(contract, 1), C(no contract, 0)] becomes [A, B,
     * C] with B, at index 1, marked.
     */
    @Override
    public void showNoSecretPaymentInfo(List<NoSecretPaymentInfo> paymentList) {
        loaded();
        List<NoSecretPaymentInfo> noSecretPaymentInfos = new ArrayList<>();

        // A high start value, so any contracted entry with a smaller payOrder becomes the first
        // candidate.
        long payOrderSmallest = 9999999;
        int index = 0;
        for (int i = 0; i < paymentList.size(); i++) {
            NoSecretPaymentInfo paymentInfo = paymentList.get(i);
            if (paymentInfo == null) {
                continue;
            }
            if (paymentInfo.contractFlag &&
                    paymentInfo.payOrder < payOrderSmallest) {
                payOrderSmallest = paymentInfo.payOrder;
                // position in the filtered list, which skips null entries
                index = noSecretPaymentInfos.size();
            }
            // Clears leftover payFirst flags so that exactly one entry ends up marked.
            paymentInfo.payFirst = false;
            noSecretPaymentInfos.add(paymentInfo);
        }

        // An empty list, or one holding only nulls, shows the empty view.
        if (noSecretPaymentInfos.isEmpty()) {
            showEmptyView();
            return;
        }
        // If no entry has contractFlag, index stays 0 and the first non-null entry is marked.
        noSecretPaymentInfos.get(index).payFirst = true;

        rvPayMethod.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);
        adapter.setItems(noSecretPaymentInfos);
    }

    @Override
    public void cancelSucc(String message) {
        // Shows the presenter's message with an empty title and a confirm callback that does
        // nothing else; the list is not reloaded here.
        BusDialogUtils.createMessageDialog(this, "", message, "确定", dialog -> {
        }, false);
    }

    @Override
    public void showEmptyView() {
        rvPayMethod.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPaymentFirstSucc() {
        // After the first channel is set, every stored TicketVo row is deleted from the LitePal
        // database.
        DataSupport.deleteAll(TicketVo.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The loading state stays on only for success, where the presenter receives the auth code;
        // every other branch calls loaded().
        loading();
        HashMap<String, String> map = UPAuthStart.UPAuthActivityResult(intent);
        Log.d(TAG, "UPApp-openContract-result:" + GsonInstance.create().toJson(map));
        String msg = "";
        if (map == null) {
            loaded();
            return;
        }
        String code = map.get("status_code");
        // status_code "00" means success, "01" a user cancel, and "02" a failure that carries
        // errormsg; any other value gives a generic message.
        switch (code) {
            case "00":
                String authCode = map.get("authcode");
                presenter.noSecretPaymentNotify(authCode);
                break;
            case "01":
                msg = "开通取消";
                loaded();
                break;
            case "02":
                msg = map.get("errormsg");
                String errorCode = map.get("errorcode");
                loaded();
                break;
            default:
                msg = "未知错误";
                loaded();
                break;
        }
        // Success leaves msg empty, so no toast is shown; for "02", a missing errormsg also skips
        // the toast.
        if (!StringUtils.isEmpty(msg)) {
            loaded();
            toast(msg);
        }

    }

    /**
     * Builds a bottom popup of actions for a contracted channel; entries without contractFlag or
     * with an unknown channel get no popup.
     */
    protected void showFilterPopupWindow(NoSecretPaymentInfo paymentInfo) {
        PaymentTypeEnum payment = PaymentTypeEnum.getValue(paymentInfo.payChannel);
        if (!paymentInfo.contractFlag || payment == null) {
            return;
        }

        View view = getLayoutInflater().inflate(R.layout.view_no_secret_payment_actions, null);

        // The last argument makes the window focusable, and the transparent background below keeps
        // the popup's own layout visible.
        final PopupWindow actionWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        actionWindow.setAnimationStyle(R.style.AnimationBottomFade);
        actionWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // However the window is dismissed, it goes through dismissDialog with this window.
        actionWindow.setOnDismissListener(() -> dismissDialog(actionWindow));

        // Returning false leaves touches on the content unconsumed.
        view.setOnTouchListener((v, event) -> false);

        // All four rows share this listener, and the window is dismissed after any click. The
        // close and withdraw rows first open a confirm dialog, and the presenter is only called
        // once that dialog is confirmed.
        View.OnClickListener onClickListener = v -> {
            switch (v.getId()) {
                case R.id.tv_set_to_first:
                    presenter.noSecretPaymentSet(payment);
                    break;
                case R.id.tv_close_no_secret_payment:
                    // For the account balance these rows start nothing, so the click only
                    // dismisses the window.
                    if (payment != PaymentTypeEnum.Account) {
                        BusDialogUtils.createConfirmDialog(this, "", "您是否确认关闭免密支付?",
                                "确定", getResources().getString(R.string.cancel),
                                dialog -> {
                                    showLoadingDialog("");
                                    presenter.noSecretPaymentCancel(payment);
                                });
                    }
                    break;
                case R.id.tv_cancel_close_no_secret_payment:
                    if (payment != PaymentTypeEnum.Account) {
                        BusDialogUtils.createConfirmDialog(this, "", "您是否确认撤销关闭请求?",
                                "确定", getResources().getString(R.string.cancel),
                                dialog -> {
                                    showLoadingDialog("");
                                    // Withdrawing a pending cancellation applies again for the
                                    // same channel.
                                    presenter.noSecretPaymentApply(payment);
                                });
                    }
                    break;
                default:
                    break;
            }
            actionWindow.dismiss();
        };

        TextView tvSetToFirst = view.findViewById(R.id.tv_set_to_first);
        TextView tvCloseNoSecretPayment = view.findViewById(R.id.tv_close_no_secret_payment);
        TextView tvCancelCloseNoSecretPayment = view.findViewById(R.id.tv_cancel_close_no_secret_payment);
        TextView tvDismiss = view.findViewById(R.id.tv_dismiss);

        View vLine1 = view.findViewById(R.id.v_line_1);
        View vLine2 = view.findViewById(R.id.v_line_2);

        // While cancelling, only the withdraw row shows. Otherwise the first channel shows only
        // the close row. Any other channel shows set-to-first, plus the close row and its divider
        // unless it is the account balance.
        if (paymentInfo.state == NoSecretPaymentStateEnum.CANCELLING.state()) {
            tvSetToFirst.setVisibility(View.GONE);
            vLine1.setVisibility(View.GONE);
            tvCloseNoSecretPayment.setVisibility(View.GONE);
            vLine2.setVisibility(View.GONE);
            tvCancelCloseNoSecretPayment.setVisibility(View.VISIBLE);
        } else {
            tvCancelCloseNoSecretPayment.setVisibility(View.GONE);
            vLine1.setVisibility(View.GONE);
            vLine2.setVisibility(View.GONE);

            if (paymentInfo.payFirst) {
                tvSetToFirst.setVisibility(View.GONE);
                tvCloseNoSecretPayment.setVisibility(View.VISIBLE);
            } else {
                if (payment != PaymentTypeEnum.Account) {
                    tvCloseNoSecretPayment.setVisibility(View.VISIBLE);
                    vLine1.setVisibility(View.VISIBLE);
                } else {
                    tvCloseNoSecretPayment.setVisibility(View.GONE);
                    vLine1.setVisibility(View.GONE);
                }
                tvSetToFirst.setVisibility(View.VISIBLE);
            }
        }

        tvSetToFirst.setOnClickListener(onClickListener);
        tvCloseNoSecretPayment.setOnClickListener(onClickListener);
        tvDismiss.setOnClickListener(onClickListener);
        tvCancelCloseNoSecretPayment.setOnClickListener(onClickListener);

        // The popup is anchored at the bottom of the decor view and then passed to addPopupWindow.
        actionWindow.showAtLocation(activity().getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        addPopupWindow(actionWindow);
    }
}
