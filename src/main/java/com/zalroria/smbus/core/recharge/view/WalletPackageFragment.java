/*
 * Fragment for the wallet and card-package page. It shows the balance, the current password-free
 * payment method, the virtual ticket list, the special discount card status and a pending-payment
 * bar. `initViews` creates the presenter and registers for EventBus. Presenter callbacks such as
 * `showNoSecretPaymentInfo`, `showEntrustFailRecord`, `setVirtualCardInfo`, `setVirtualCardApply`
 * and `annualVerifyCardDialog` redraw the page. Login, logout, balance and identity events from
 * EventBus arrive in `onResponse` and either reset the views or query again. `setVirtualCardApply`
 * caches `mUserIdentifyVo`, and the special-card click handler reads it to choose a destination.
 * `lazyLoad`, `onResponse` and `onVisible` call the presenter, so they depend on `initViews`
 * having assigned it first; only `onVisible` guards against it being null.
 */
package com.zalroria.smbus.core.recharge.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.luqiaomodule.widget.flexibleLayout.FlexibleLayout;
import com.zalroria.luqiaomodule.widget.flexibleLayout.callback.OnReadyPullListener;
import com.zalroria.paymodule.constant.PayValues;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.IntentParam;
import com.zalroria.smbus.base.view.BusBaseNewFragment;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.homepage.view.QrCodeActivity;
import com.zalroria.smbus.core.main.entity.AppInitParamVo;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;
import com.zalroria.smbus.core.pay.entity.NoSecretPaymentInfo;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.qrcode.view.QrCodePaymentActivity;
import com.zalroria.smbus.core.recharge.entity.WaitingPaymentVo;
import com.zalroria.smbus.core.recharge.interfaces.IWalletPackageContrast;
import com.zalroria.smbus.core.recharge.presenter.WalletPackagePresenter;
import com.zalroria.smbus.core.usercenter.entity.CustomerVo;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.virtualcard.adapter.VirtualCardWalletPackageAdapter;
import com.zalroria.smbus.core.virtualcard.constant.AnnualReviewStateEnum;
import com.zalroria.smbus.core.virtualcard.constant.IdentifyTypeApplyStateEnum;
import com.zalroria.smbus.core.virtualcard.constant.IdentifyTypeEnum;
import com.zalroria.smbus.core.virtualcard.entity.CommodityWrapperVo;
import com.zalroria.smbus.core.virtualcard.entity.UserIdentifyVo;
import com.zalroria.smbus.core.virtualcard.view.BuyableSpecialCardActivity;
import com.zalroria.smbus.core.virtualcard.view.BuyableTicketActivity;
import com.zalroria.smbus.core.virtualcard.view.CardInfoSubmitActivity;
import com.zalroria.smbus.core.virtualcard.view.CardSubmitSuccessActivity;
import com.zalroria.smbus.core.virtualcard.view.MyVirtualTicketActivity;
import com.zalroria.smbus.core.web.view.WebViewActivity;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.smbus.utils.SpannableStringUtils;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.PreferencesUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.SystemUtils;
import com.zalroria.utilsmodule.util.TimeUtils;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 钱包卡包页面
 */
public class WalletPackageFragment extends BusBaseNewFragment<IWalletPackageContrast.Presenter> implements IWalletPackageContrast.View,
        IntentParam, PayValues {
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rel_waiting_payment)
    RelativeLayout relWaitingPayment;
    @BindView(R.id.tv_card_balance)
    TextView tvCardBalance;
    @BindView(R.id.rv_card)
    RecyclerView rvCard;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rel_no_secret)
    RelativeLayout relNoSecret;
    @BindView(R.id.rel_special_card)
    RelativeLayout relSpecialCard;
    @BindView(R.id.rel_buy_card)
    RelativeLayout relBuyCard;
    @BindView(R.id.rel_voucher)
    RelativeLayout relVoucher;
    @BindView(R.id.tv_discount_desc)
    TextView tvDesc;
    @BindView(R.id.tv_waiting_payment)
    TextView tvWaitingPayment;
    @BindView(R.id.iv_pay_method_icon)
    ImageView ivPayMethodIcon;
    @BindView(R.id.tv_pay_method_name)
    TextView tvPayMethodName;
    @BindView(R.id.tv_card_status)
    TextView tvCardStatus;
    @BindView(R.id.tv_annual)
    TextView tvAnnual;
    @BindView(R.id.iv_special_bg)
    ImageView ivSpecialBg;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_deadline)
    TextView tvDeadline;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.flexible_layout)
    FlexibleLayout flexibleLayout;
    @BindView(R.id.tv_pay_method_current)
    TextView tvPayMethodCurrent;
    /**
     * Adapter for the virtual ticket list. `initCard` creates it, and `setVirtualCardInfo`
     * replaces its items.
     */
    private VirtualCardWalletPackageAdapter adapter;
    /**
     * Latest identity record passed to `setVirtualCardApply`. Logout sets it back to null. The
     * special-card click branch reads it, and a null value sends the user to the purchase page.
     */
    private UserIdentifyVo mUserIdentifyVo;
    private NoSecretPaymentInfo accountMethod;
    /**
     * Holds the last annual-review dialog so that `annualVerifyCardDialog` does not open a second
     * one while it is still showing.
     */
    private AlertDialog annualVerifyDialog = null;
    private String mktStudentRightsDesc;

    @Override
    protected void lazyLoad() {
        if (UserInfo.getInstance().isLogIn()) {
            // The balance string is built once here and reused for both the plain text and the
            // spanned text below.
            String balance = MoneyUtils.getMoneyStringInSimple(UserInfo.getInstance().balance);
            // This plain text is replaced immediately by the spanned text set at the end of this
            // block.
            tvCardBalance.setText(balance);  // 余额
            String right = balance + "元";
            String left = "余额：";
            String temp = left + right;
            // Worked example: with balance "12.5", temp is "余额：12.5元". `startIndex` is 3,
            // `endColor` is 3+5=8 and `endSize` is 3+4=7, so the colour covers "12.5元" and the
            // 22dp size covers only "12.5". `indexOf(right)` finds the amount because the "余额："
            // prefix holds no digits.
            int startIndex = temp.indexOf(right);
            int endColor = temp.indexOf(right) + right.length();
            int endSize = temp.indexOf(balance) + balance.length();
            SpannableStringUtils
                    .getInstance(temp)
                    .setForegroundColor(startIndex, endColor, Color.parseColor("#c23808"))
                    .setTextSize(startIndex, endSize, ScreenUtils.dpToPxInt(activity(), 22.0F))
                    .setText(tvCardBalance);
            // 首次加载
            presenter.queryNoSecretPaymentInfo();
            // Loads the page coupon data; `queryEntrustFailRecord` then fills the pending-payment
            // bar through `showEntrustFailRecord`.
            presenter.queryPageCoupon();
            presenter.queryEntrustFailRecord();
        } else {
            // When logged out, a placeholder is shown and no presenter query runs.
            tvCardBalance.setText("余额：--元");
        }
    }

    @Override
    protected void initOnlyOnce() {
        // Sets the enabled and visible state once, from the login state at that moment. Later
        // changes arrive through `onResponse`.
        if (UserInfo.getInstance().isLogIn()) {
            loginData();
        } else {
            logOutDate();
        }
    }

    public static WalletPackageFragment newInstance() {
        return new WalletPackageFragment();
    }

    @Override
    protected void initViews() {
        // Adjusts the title margin before anything else draws. Presenter creation comes next, so
        // every call below this line can use it.
        initNotchScreen();
        presenter = new WalletPackagePresenter(this);
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mktStudentRightsDesc = AppInitParamVo.getInstance().mktStudentRightsDesc;
        initCard();
        // The header image stretches on pull only while the scroll view is at its very top
        // (scrollY 0). Otherwise the scroll view scrolls normally.
        flexibleLayout.setHeader(ivTopBg).setReadyListener(new OnReadyPullListener() {
            @Override
            public boolean isReady() {
                return sv.getScrollY() == 0;
            }
        });
        // Asks for the special-card identity; the answer comes back through `setVirtualCardApply`
        // or `annualVerifyCardDialog`.
        presenter.queryUserIdentify();
    }

    /**
     * 适配刘海屏
     */
    private void initNotchScreen() {
        // The result arrives in a callback. The title's top margin is set either below the notch
        // or below the status bar, so the title clears the cutout.
        NotchScreenManager.getInstance().getNotchInfo(getActivity(), new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                Log.i(TAG, "Is this screen notch? " + notchScreenInfo.hasNotch);
                if (notchScreenInfo.hasNotch) {
                    // Each notch rect overwrites the margin, so the bottom of the last rect in the
                    // list is the value that stays.
                    for (Rect rect : notchScreenInfo.notchRects) {
                        Log.i(TAG, "notch screen Rect =  " + rect.toShortString());

                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvToolbarTitle.getLayoutParams();
                        params.topMargin = rect.bottom;
                        tvToolbarTitle.setLayoutParams(params);
                    }
                } else {
                    // 获取状态栏高度
                    int statusHeight = ScreenUtils.getStatusBarHeight(activity());
                    Log.i(TAG, "statusHeight =  " + statusHeight);

                    // 重新设置tvTitle的上边距
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvToolbarTitle.getLayoutParams();
                    params.topMargin = statusHeight;
                    tvToolbarTitle.setLayoutParams(params);
                }
            }
        });
    }

    private void initCard() {
        adapter = new VirtualCardWalletPackageAdapter(activity());
        rvCard.setLayoutManager(new LinearLayoutManager(activity()));
        rvCard.setAdapter(adapter);

        // Only clicks on the item's `tv_use_card` child open the QR code page, which slides in
        // from the bottom; clicks on any other part of the row do nothing.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position, View inflate) {
                if (inflate.getId() == R.id.tv_use_card) {
                    Intent intent = new Intent(activity(), QrCodeActivity.class);
                    startActivity(intent);
                    activity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
                }
            }
        });
    }

    @Override
    public void showVoucherDate(int amount) {
    }

    @OnClick({R.id.rel_special_card, R.id.rel_add, R.id.rel_card_package_item, R.id.rel_voucher_item, R.id.tv_recharge_record, R.id.rel_no_secret,
            R.id.tv_pay_channel_elucidation, R.id.rel_waiting_payment})
    public void onViewClicked(View view) {
        // Most targets first check `isLogined()`. The pending-payment bar and the payment-channel
        // explanation link open without that check.
        switch (view.getId()) {
            case R.id.rel_card_package_item:
                if (isLogined())
                    startActivity(new Intent(getActivity(), RechargeActivity.class));
                break;
            case R.id.rel_voucher_item:
                if (isLogined())
                    startActivity(new Intent(activity(), VoucherPackageActivity.class));
                break;
            case R.id.rel_waiting_payment:
                activity().startActivity(new Intent(activity(), WaitingPaymentActivity.class));
                break;
            case R.id.rel_no_secret:
                if (isLogined())
                    startActivity(new Intent(activity(), QrCodePaymentActivity.class));
                break;
            case R.id.rel_add:
                if (isLogined())
                    startActivity(new Intent(activity(), BuyableTicketActivity.class));
                break;
            case R.id.rel_special_card:
                if (isLogined()) {
                    // Special-card routing. A missing identity or a normal card leads to the
                    // purchase page. For other cards the apply state decides where the user goes.
                    if (mUserIdentifyVo != null && IdentifyTypeEnum.fromType(mUserIdentifyVo.identifyType) != IdentifyTypeEnum.NORMAL_CARD) {
                        // 特殊优惠卡
                        IdentifyTypeApplyStateEnum applyStateEnum = IdentifyTypeApplyStateEnum.fromState(mUserIdentifyVo.state);
                        // A card still under application opens the submit-success page instead of
                        // the purchase flow.
                        if (applyStateEnum == IdentifyTypeApplyStateEnum.APPLY) {
                            // 待审核
                            Intent intentSuccess = new Intent(activity(), CardSubmitSuccessActivity.class);
                            intentSuccess.putExtra("fromIndex", 10003);
                            startActivity(intentSuccess);
                        } else if (applyStateEnum == IdentifyTypeApplyStateEnum.EFFECTIVE_CARD) {
                            // An effective card that is waiting for annual review opens the info
                            // form in annual mode. An effective card in any other review state
                            // starts nothing.
                            if (mUserIdentifyVo != null && AnnualReviewStateEnum.fromState(mUserIdentifyVo.annualReviewState) == AnnualReviewStateEnum.WAIT_ANNUAL_VERIFY) {
                                // 待年审
                                CommodityWrapperVo commodityWrapperVo = new CommodityWrapperVo();
                                commodityWrapperVo.commodityId = mUserIdentifyVo.commodityId;
                                commodityWrapperVo.price = mUserIdentifyVo.price;
                                commodityWrapperVo.originPrice = mUserIdentifyVo.originPrice;
                                Intent intent = new Intent(activity(), CardInfoSubmitActivity.class);
                                intent.putExtra("CommodityWrapperVo", commodityWrapperVo);
                                intent.putExtra("identifyType", mUserIdentifyVo.identifyType);
                                intent.putExtra("isAnnual", true);
                                startActivity(intent);
                            }
                        } else {
                            // 未申领
                            startActivity(new Intent(activity(), BuyableSpecialCardActivity.class));
                        }

                    } else {
                        startActivity(new Intent(activity(), BuyableSpecialCardActivity.class));
                    }
                }
                break;
            case R.id.tv_pay_channel_elucidation:
                Intent intent = new Intent(activity(), WebViewActivity.class);
                // The web page shown is chosen by the `urlType` extra, not by a URL.
                intent.putExtra("urlType", "faqNoSecret");
                startActivity(intent);
                break;
            case R.id.tv_recharge_record:
                if (isLogined())
                    startActivity(new Intent(activity(), MyVirtualTicketActivity.class));
                break;
        }
    }

    @Override
    public void noSecretPaymentApplySucc(int paymentType, PayInfo bean) {
        // The loading dialog is closed first, so it also closes when the payment type is unknown
        // and `getValue` returns null.
        loaded();
        PaymentTypeEnum paymentTypeEnum = PaymentTypeEnum.getValue(paymentType);
        if (paymentTypeEnum != null) {
            switch (paymentTypeEnum) {
                case UnionPay:
                    // If there is no signing URL, the payment info is queried again to refresh the
                    // display. Otherwise the UnionPay signing page opens in an external browser.
                    if (bean == null || bean.payDetail == null)
                        presenter.queryNoSecretPaymentInfo();
                    else
                        SystemUtils.openUrlInExternalBrowser(activity(), bean.payDetail.url);
                    break;
                case Account:
                    toast("已开启卡包余额优先支付");
                    // A `payOrder` of 0 puts the account method ahead of higher orders the next
                    // time the current method is chosen.
                    if (accountMethod != null)
                        accountMethod.payOrder = 0;
                    break;
            }
        }
    }


    @Override
    public void showNoSecretPaymentInfo(List<NoSecretPaymentInfo> entrustList) {
        hideLoadingDialog();
        // A null or empty list shows the default "open password-free payment" state, with
        // card-package balance payment as the fallback. Logout reaches this branch by passing
        // null.
        if (entrustList == null || entrustList.size() < 1) {
            tvStatus.setText("去开通");
            tvPayMethodName.setText("开通免密支付  快捷出行");
            tvPayMethodCurrent.setVisibility(View.GONE);
            ivPayMethodIcon.setImageResource(R.drawable.ic_no_secret_money);
            tvDesc.setText("默认卡包余额支付");
            tvDesc.setVisibility(View.VISIBLE);
        } else {
            NoSecretPaymentInfo current = null;
            List<NoSecretPaymentInfo> list = new ArrayList<>();
            // 将要使用的支付方式设置出来
            long temp = 9999999L;
            boolean contract = false; // 是否已签约渠道 7 以外的免密支付
            int index = 0;
            for (int i = 0; i < entrustList.size(); i++) {
                NoSecretPaymentInfo payment = entrustList.get(i);
                if (payment.payOrder < temp) {
                    temp = payment.payOrder;
                    index = i;
                }
                // `payFirst` is cleared on every entry; nothing in this method sets it back to
                // true.
                payment.payFirst = false;
                if (payment != null)
                    list.add(payment);
                // Only a signed channel other than the account-balance channel counts as an active
                // password-free contract.
                if (payment.payChannel != PaymentTypeEnum.Account.getType() && payment.contractFlag)
                    contract = true;
            }
            // With no such contract, the page shows the same default state as an empty list, even
            // if account entries exist.
            if (!contract) {
                tvStatus.setText("去开通");
                tvPayMethodName.setText("开通免密支付  快捷出行");
                tvPayMethodCurrent.setVisibility(View.GONE);
                tvDesc.setText("默认卡包余额支付");
                tvDesc.setVisibility(View.VISIBLE);
                ivPayMethodIcon.setImageResource(R.drawable.ic_no_secret_money);
                return;
            }
            // `list` matches `entrustList` entry for entry here, so the index found in the loop
            // points at the lowest-`payOrder` method.
            current = list.get(index);
            // When the account balance is ranked first, the extra description is hidden. For other
            // channels it shows only when `entrustExtendedDesc` is non-empty.
            if (contract && PaymentTypeEnum.getValue(current.payChannel) == PaymentTypeEnum.Account) {
                tvDesc.setVisibility(View.GONE);
            } else {
                if (StringUtils.isEmpty(current.entrustExtendedDesc))
                    tvDesc.setVisibility(View.GONE);
                else
                    tvDesc.setVisibility(View.VISIBLE);
            }
            tvStatus.setText("修改");
            tvDesc.setText(current.entrustExtendedDesc);
            PaymentTypeEnum value = PaymentTypeEnum.getValue(current.payChannel);
            // Title and icon come from the `PaymentTypeEnum` that matches the chosen channel.
            // Adding "" turns the title into a string for `setText`.
            tvPayMethodName.setText(value.getNoSecretTitle() + "");
            ivPayMethodIcon.setImageResource(value.getIconRes());
            tvPayMethodCurrent.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void cancelSucc(String message) {
        // Shows the message with an empty title and a confirm button whose callback does nothing.
        BusDialogUtils.createMessageDialog(this, "", message,
                "确定", p -> {

                }, false);
    }

    @Override
    public void loading() {
        showLoadingDialog("");
    }

    @Override
    public void loaded() {
        hideLoadingDialog();
    }

    /**
     * Delivered on the main thread, so the handlers can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(EventBusMessage message) {
        switch (message.type) {
            // After login, the views are re-enabled and the identity is queried again; the balance
            // is not refreshed in this branch.
            case 9: // 登录
                loginData();
                presenter.queryUserIdentify();
                break;
            case 8: // 退出登录
                // Logout resets the payment display and balance text, clears the card list and
                // cached identity, and stores 0 for `hasSpecialCard`.
                logOutDate();
                setVirtualCardInfo(null);
                setVirtualCardApply(null);
                PreferencesUtils.putInt(getActivity(), "hasSpecialCard", 0);
                break;
            case 7: // 余额更新
                // Only a `CustomerVo` payload updates the balance; any other payload is ignored.
                if (message.msg != null && message.msg instanceof CustomerVo) {
                    CustomerVo vo = (CustomerVo) message.msg;
                    String balance = MoneyUtils.getMoneyStringInSimple(vo.balance);
                    String right = balance + "元";
                    String left = "余额：";
                    String temp = left + right;
                    // Same span layout as in `lazyLoad`: the colour covers the amount plus "元",
                    // and the larger size covers the amount only.
                    int startIndex = temp.indexOf(right);
                    int endColor = temp.indexOf(right) + right.length();
                    int endSize = temp.indexOf(balance) + balance.length();
                    SpannableStringUtils
                            .getInstance(temp)
                            .setForegroundColor(startIndex, endColor, Color.parseColor("#c23808"))
                            .setTextSize(startIndex, endSize, ScreenUtils.dpToPxInt(activity(), 22.0F))
                            .setText(tvCardBalance);
                }
                break;
            case 1502:
                // This event only triggers a new identity query.
                presenter.queryUserIdentify();
                break;
        }
    }

    private void loginData() {
        // The pending-payment bar starts hidden; `showEntrustFailRecord` shows it again when
        // records exist.
        relWaitingPayment.setVisibility(View.GONE);
        relVoucher.setEnabled(true);
        relBuyCard.setEnabled(true);
    }

    private void logOutDate() {
        // 默认用卡包余额支付
        showNoSecretPaymentInfo(null);
        tvCardBalance.setText("登录后购买");
        relWaitingPayment.setVisibility(View.GONE);
    }

    @Override
    public void showEntrustFailRecord(List<WaitingPaymentVo> entrustFailRecords) {
        // For example, two records show "您有2条待补缴乘车记录！去补缴". A null or empty list hides the bar.
        if (entrustFailRecords != null && entrustFailRecords.size() > 0) {
            tvWaitingPayment.setText("您有" + entrustFailRecords.size() + "条待补缴乘车记录！去补缴");
            relWaitingPayment.setVisibility(View.VISIBLE);
        } else {
            relWaitingPayment.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVirtualCardInfo(List<MktTicketVo> mktTicketVos) {
        rvCard.setVisibility(View.VISIBLE);
        // The list is made visible before its items are set. `setVirtualCardEmpty` is the call
        // that hides it.
        adapter.setItems(mktTicketVos);
    }

    @Override
    public void setVirtualCardEmpty() {
        rvCard.setVisibility(View.GONE);
    }

    @Override
    public void setVirtualCardApply(UserIdentifyVo item) {
        // Cached before drawing so that the special-card click handler sees the same state as the
        // screen.
        mUserIdentifyVo = item;
        // A null item or a normal card falls to the final branch, which shows the "去申领" prompt.
        if (item != null && item.identifyType != IdentifyTypeEnum.NORMAL_CARD.type) {
            // 特殊优惠卡
            IdentifyTypeApplyStateEnum applyStateEnum = IdentifyTypeApplyStateEnum.fromState(item.state);
            if (applyStateEnum == IdentifyTypeApplyStateEnum.EFFECTIVE_CARD) {
                // 已申领
                if (AnnualReviewStateEnum.fromState(item.annualReviewState) == AnnualReviewStateEnum.WAIT_ANNUAL_VERIFY) {
                    tvAnnual.setVisibility(View.VISIBLE);
                    tvCardStatus.setVisibility(View.GONE);
                } else {
                    tvAnnual.setVisibility(View.GONE);
                    tvCardStatus.setVisibility(View.GONE);
                }
                tvContent.setTextColor(Color.parseColor("#0d548f"));
                tvDeadline.setTextColor(Color.parseColor("#4579be"));
                ivSpecialBg.setImageResource(R.drawable.bg_student_apply_success);
                tvDeadline.setVisibility(View.VISIBLE);
                relSpecialCard.setVisibility(View.VISIBLE);
                // The deadline line is shown only when `expireType` is 0, which overrides the
                // VISIBLE set a few lines above.
                tvDeadline.setVisibility(item.expireType == 0 ? View.VISIBLE : View.GONE);
                tvContent.setText(item.identifyName + "生效中");
                tvDeadline.setText("有效期至：" + TimeUtils.getTime(item.invalidTime));
                // The `hasSpecialCard` preference stores 2 for an effective card, 1 while applying
                // and 0 otherwise.
                PreferencesUtils.putInt(getActivity(), "hasSpecialCard", 2);
            } else if (applyStateEnum == IdentifyTypeApplyStateEnum.APPLY) {
                // 申领中
                ivSpecialBg.setImageResource(R.drawable.bg_apply_card_ing);
                tvContent.setTextColor(Color.parseColor("#ffffff"));
                tvCardStatus.setText("申领中");
                tvContent.setText("特殊优惠票卡申领");
                tvCardStatus.setVisibility(View.VISIBLE);
                tvAnnual.setVisibility(View.GONE);
                relSpecialCard.setVisibility(View.VISIBLE);
                tvDeadline.setVisibility(View.GONE);
                // The applying state shows "申领中" and hides the deadline and the annual tag.
                PreferencesUtils.putInt(getActivity(), "hasSpecialCard", 1);
            } else {
                // 未申领
                ivSpecialBg.setImageResource(R.drawable.bg_apply_card);
                tvContent.setTextColor(Color.parseColor("#ffffff"));
                tvContent.setText("特殊优惠票卡申领");
                relSpecialCard.setVisibility(View.VISIBLE);
                tvCardStatus.setVisibility(View.VISIBLE);
                tvAnnual.setVisibility(View.GONE);
                tvDeadline.setVisibility(View.GONE);
                PreferencesUtils.putInt(getActivity(), "hasSpecialCard", 0);
            }
        } else {
            ivSpecialBg.setImageResource(R.drawable.bg_apply_card);
            tvContent.setTextColor(Color.parseColor("#ffffff"));
            tvCardStatus.setText("去申领");
            tvContent.setText("特殊优惠票卡申领");
            relSpecialCard.setVisibility(View.VISIBLE);
            tvCardStatus.setVisibility(View.VISIBLE);
            tvAnnual.setVisibility(View.GONE);
            tvDeadline.setVisibility(View.GONE);
            PreferencesUtils.putInt(getActivity(), "hasSpecialCard", 0);
        }
    }

    @Override
    public void annualVerifyCardDialog(UserIdentifyVo item) {
        // Skipped entirely when the fragment is not visible, so no dialog appears behind another
        // page.
        if (!isVisibleOnScreen()) return;

        String namePrefix = getString(R.string.dialog_annual_card);
        // Replaces "学生身份" in the string resource with the identity name, or with "优抚身份" when the
        // name is empty.
        String detailText = namePrefix.replace("学生身份"
                , StringUtils.isEmpty(item.identifyName) ? "优抚身份" : item.identifyName);
        // A new dialog is built only when none exists or the previous one has been dismissed, so
        // repeated callbacks do not stack dialogs.
        if (annualVerifyDialog == null || !annualVerifyDialog.isShowing()) {
            annualVerifyDialog = BusDialogUtils.AnnualVerifyCardDialog(this, detailText, new DialogUtils.PositiveClickListener() {
                @Override
                public void positiveClick() {
                    // Confirming opens the card info form in annual-review mode, with the same
                    // extras as the special-card click branch.
                    CommodityWrapperVo commodityWrapperVo = new CommodityWrapperVo();
                    commodityWrapperVo.commodityId = item.commodityId;
                    commodityWrapperVo.price = item.price;
                    commodityWrapperVo.originPrice = item.originPrice;
                    Intent intent = new Intent(activity(), CardInfoSubmitActivity.class);
                    intent.putExtra("CommodityWrapperVo", commodityWrapperVo);
                    intent.putExtra("identifyType", item.identifyType);
                    intent.putExtra("isAnnual", true);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 恢复显示
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // Returns early if `initViews` has not yet created the presenter or the page is not
        // actually on screen.
        if (presenter == null || !isVisibleOnScreen()) {
            return;
        }
        // Each return to the page refreshes the identity card state and the payment method shown.
        presenter.queryUserIdentify();
        presenter.queryNoSecretPaymentInfo();
    }

    @Override
    protected int setContentResource() {
        return R.layout.fragment_wallet_package;
    }
}
