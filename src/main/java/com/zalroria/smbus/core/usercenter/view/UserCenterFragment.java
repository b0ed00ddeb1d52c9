/*
 * Runs the user-center tab. It shows the login state, masked phone number, unread-message badge,
 * card and voucher counts, device-binding entry and avatar, and it sends taps to other screens,
 * mostly after a login check. initViews creates the presenter, registers with EventBus, installs
 * default share content, sets up the pull header and subscribes to throttled taps on the binding
 * entry. initOnlyOnce asks the presenter for server share content, which showAppShareContent then
 * puts in place of the default. lazyLoad draws the cached UserInfo singleton, and onVisible asks
 * the presenter for fresh data. EventBus messages also change what is shown. onDestroyView
 * disposes of the tap subscription.
 */
package com.zalroria.smbus.core.usercenter.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.luqiaomodule.widget.CircleImageTransformer;
import com.zalroria.luqiaomodule.widget.flexibleLayout.FlexibleLayout;
import com.zalroria.luqiaomodule.widget.flexibleLayout.callback.OnReadyPullListener;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseNewFragment;
import com.zalroria.smbus.core.main.entity.AppInitParamVo;
import com.zalroria.smbus.core.message.view.MessageBoxActivity;
import com.zalroria.smbus.core.qrcode.view.QrCodePaymentActivity;
import com.zalroria.smbus.core.recharge.view.BusinessRecordsActivity;
import com.zalroria.smbus.core.recharge.view.RechargeRecordsActivity;
import com.zalroria.smbus.core.recharge.view.VoucherPackageActivity;
import com.zalroria.smbus.core.share.ShareInfoVO;
import com.zalroria.smbus.core.share.constants.ShareContentTypeEnum;
import com.zalroria.smbus.core.usercenter.entity.CustomerVo;
import com.zalroria.smbus.core.usercenter.entity.ShareContentVo;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.interfaces.IUserCenterContrast;
import com.zalroria.smbus.core.usercenter.presenter.UserCenterPresenter;
import com.zalroria.smbus.core.usercenter.setting.view.SettingActivity;
import com.zalroria.smbus.core.virtualcard.view.MyVirtualTicketActivity;
import com.zalroria.smbus.core.web.view.WebViewActivity;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.smbus.utils.BusSystemUtils;
import com.zalroria.smbus.utils.MbsDialogUtils;
import com.zalroria.smbus.utils.SharePopUtils;
import com.zalroria.smbus.utils.SpannableStringUtils;
import com.zalroria.utilsmodule.util.ImageUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 用户中心页面
 */
public class UserCenterFragment extends BusBaseNewFragment<IUserCenterContrast.Presenter> implements IUserCenterContrast.View {


    /**
     * Device-binding entry. Its taps are handled by the Rx subscription in initViews, not by
     * onViewClicked, and showUserInfo decides whether it is visible.
     */
    @BindView(R.id.rel_bind_device)
    RelativeLayout relBindDevice;
    @BindView(R.id.iv_user_center_top)
    ImageView ivTopBg;//顶部背景图
    @BindView(R.id.flexible_layout)
    FlexibleLayout flexibleLayout;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    /**
     * Kept so that a tap while the rebind dialog is already showing does not open a second one.
     */
    private Dialog reBindDialog;
    String thumbUrl = "";
    @BindView(R.id.tv_mobile_no)
    TextView tvMobileNo;
    @BindView(R.id.tv_msg_dot)
    TextView tvMsgDot;
    @BindView(R.id.tv_my_card)
    TextView tvMyCard;
    @BindView(R.id.tv_my_voucher)
    TextView tvMyVoucher;
    @BindView(R.id.tv_bind_status)
    TextView tvBindStatus;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_person_info)
    TextView tvPersonInfo;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    /**
     * Text typed into the rebind dialog, stored by that dialog's text callback and sent with
     * bindOperate(2, content) when the user confirms.
     */
    private String content = "";
    /**
     * Built lazily on the first bindDeviceStatus call and reused after that, so only the message
     * text changes between uses.
     */
    private MbsDialogUtils dialog;
    /**
     * Filled from EventBus messages of type 66.
     */
    private AppInitParamVo appInitParamVo;
    private Disposable bindClickDisposable;
    /**
     * Picasso keeps only a weak reference to a Target, so this field holds the anonymous avatar
     * Target strongly until loading ends; without it, the callback could be garbage-collected and
     * never run.
     */
    private Target headTarget;

    @Override
    protected void initViews() {
        // The notch information is only logged here; no layout depends on it.
        initNotchScreen();
        presenter = new UserCenterPresenter(this);
        // EventBus throws if the same subscriber registers twice, so this guard lets initViews run
        // again safely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        /**
         * 创建分享弹窗
         */
        ShareInfoVO shareInfoVO = new ShareInfoVO();
        // Default share content is set right away so the share popup works before
        // showAppShareContent supplies the server's version.
        shareInfoVO.title = "畅行出行APP，邀您低碳出行";
        shareInfoVO.openUrl = "https://bus.example/cloud-bus-web-tenant-v2/operate/pullNewIndex";
        shareInfoVO.desc = "查公交、搜路线、公交乘车码、定制巴士、加油维修保养就用畅行出行官方客户端“畅行出行”";
        shareInfoVO.thumbUrl = thumbUrl;
        shareInfoVO.shareContentType = ShareContentTypeEnum.SHARE_WEB.type();
        shareInfoVO.sharePlatform = "1,2,3,4,";
        SharePopUtils.initShare(this, shareInfoVO);
        // The header can only be pulled when isReady() is true, that is, when the scroll view is
        // at its very top (scrollY == 0).
        flexibleLayout.setHeader(ivTopBg)
                .setReadyListener(new OnReadyPullListener() {
                    @Override
                    public boolean isReady() {
                        //判断滚动条距离顶部的高度为0
                        return sv.getScrollY() == 0;
                    }
                });
        // throttleLast emits only the last click in each one-second window, at the end of that
        // window; for example, three taps within one second lead to a single bind attempt.
        bindClickDisposable = RxView.clicks(relBindDevice)
                .throttleLast(1, TimeUnit.SECONDS)//防抖
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(click -> {
                    if (isLogined()) {//1.判断用户是否登录
                        UserInfo userInfo = UserInfo.getInstance();
                        // Case choice: bound to another device (deviceId set and not equal to this
                        // device's id) leads to a confirm dialog and then bindOperate(2, content).
                        // Bound with an empty or matching id leads to bindOperate(2, "") directly.
                        // Not bound leads to bindOperate(1, "").
                        if (userInfo.boundDevice) {//2.判断是否绑定设备
                            //2.1判断已绑定的设备是否不是当前设备
                            if (!StringUtils.isEmpty(userInfo.deviceId) && !BusSystemUtils.getDeviceId(activity()).equals(userInfo.deviceId)) {
                                if (reBindDialog != null && reBindDialog.isShowing()) {//2.2 弹窗已经显示，点击不重复显示
                                    return;
                                }
                                // The second lambda stores each text change in the content field,
                                // and the first lambda runs on confirm, so the bind request uses
                                // the text as it stands when the user confirms.
                                reBindDialog = BusDialogUtils.BindDeviceDialog(this, dialog -> {//2.3 弹窗去执行重新绑定
                                    loading();
                                    presenter.bindOperate(2, content);
                                }, content -> UserCenterFragment.this.content = content);
                            } else {
                                presenter.bindOperate(2, "");//直接去绑定
                            }
                        } else {//3.否则去绑定设备
                            presenter.bindOperate(1, "");
                        }
                    }
                });
    }

    private void initNotchScreen() {
        NotchScreenManager.getInstance().getNotchInfo(getActivity(), new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                Log.i(TAG, "Is this screen notch? " + notchScreenInfo.hasNotch);
                if (notchScreenInfo.hasNotch) {
                    for (Rect rect : notchScreenInfo.notchRects) {
                        Log.i(TAG, "notch screen Rect =  " + rect.toShortString());
                    }
                }
            }
        });
    }

    public static UserCenterFragment newInstance() {
        return new UserCenterFragment();
    }

    @Override
    public void onDestroyView() {
        // Disposed before super.onDestroyView() so the click stream on relBindDevice stops before
        // the view hierarchy goes away; it is set to null so the check stays correct if the view
        // is created again.
        if (bindClickDisposable != null) {
            bindClickDisposable.dispose();
            bindClickDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initOnlyOnce() {
        // Requests the share content once; the reply arrives through showAppShareContent.
        if (presenter != null) {
            presenter.getAppShareContent();
        }
    }

    @Override
    protected int setContentResource() {
        return R.layout.fragment_user_center;
    }

    /**
     * Draws from the in-memory UserInfo singleton without a network call; the EventBus handler
     * calls this too when it redraws.
     */
    @Override
    protected void lazyLoad() {
        //设置用户信息
        showUserInfo(UserInfo.getInstance());
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Fresh user info is only requested when the user is logged in and the fragment is
        // actually on screen, so hidden tabs make no request.
        if (UserInfo.getInstance().isLogIn()) {
            if (presenter != null && isVisibleOnScreen()) {
                presenter.getUserInfo();
            }
        }
    }

    /**
     * Runs on the main thread because it touches views. Types 6 and 8 redraw from UserInfo, 9 also
     * resets the masked phone, 7 updates the card and voucher counts, 66 stores init parameters,
     * and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage event) {
        switch (event.type) {
            case 6:
                lazyLoad();
                break;
            case 8:
                lazyLoad();
                break;
            case 9:
                UserInfo userInfo = UserInfo.getInstance();
                lazyLoad();
                tvMobileNo.setText(StringUtils.hideHalfPhoneNumber(userInfo.mobileNo));
                break;
            case 7:
                // A type-7 message whose payload is not a CustomerVo leaves the counts unchanged.
                if (event.msg != null && (event.msg instanceof CustomerVo)) {
                    CustomerVo customerVo = (CustomerVo) event.msg;
                    // With virtualCardNum 3, for example, the text becomes "我的卡 3张" and only "3张"
                    // is styled.
                    String cardAccount = customerVo.virtualCardNum + "张";
                    String mMyCard = "我的卡 " + cardAccount;
                    setSpannable(tvMyCard, mMyCard, cardAccount);

                    String couponAccount = customerVo.voucherNum + "张";
                    String mMyVoucher = "优惠券 " + couponAccount;
                    setSpannable(tvMyVoucher, mMyVoucher, couponAccount);
                }
                break;
            case 66:
                // The payload is cast without a check, so a type-66 message carrying another type
                // throws ClassCastException; a null payload simply stores null.
                appInitParamVo = (AppInitParamVo) event.msg;
                break;
        }
    }

    @Override
    public void showAppShareContent(ShareContentVo shareContentVo) {
        // A null reply keeps the default share content from initViews.
        if (shareContentVo != null) {
            // The default target link carries the user's mobileNo as a query parameter; a
            // non-empty redirectUrl from the server replaces it completely.
            String openUrl = "https://bus.example/cloud-bus-web-tenant-v2/operate/recommendShow?refMobileNo=" + UserInfo.getInstance().mobileNo;
            if (!StringUtils.isEmpty(shareContentVo.redirectUrl)) {
                openUrl = shareContentVo.redirectUrl;
            }
            /**
             * 创建分享弹窗
             */
            ShareInfoVO shareInfoVO = new ShareInfoVO();
            shareInfoVO.title = shareContentVo.title;
            shareInfoVO.openUrl = openUrl;
            shareInfoVO.desc = shareContentVo.description;
            shareInfoVO.thumbUrl = shareContentVo.thumbUrl;
            shareInfoVO.shareContentType = ShareContentTypeEnum.SHARE_WEB.type();
            shareInfoVO.sharePlatform = "1,2,3,4,";
            SharePopUtils.initShare(this, shareInfoVO);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    /**
     * All thirteen listed ids come here. Feedback and settings open without a login check; every
     * other entry that opens a screen first requires isLogined() to return true.
     */
    @OnClick({R.id.iv_user_head, R.id.tv_mobile_no, R.id.tv_person_info, R.id.tv_my_card, R.id.tv_my_voucher, R.id.tv_recharge_record, R.id.tv_business_record, R.id.tv_payment_set, R.id.tv_share, R.id.tv_feedback, R.id.tv_setting, R.id.tv_msg_box, R.id.rel_message_box})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_message_box://消息中心
                if (isLogined()) {
                    startActivity(new Intent(getActivity(), MessageBoxActivity.class));
                    // overridePendingTransition must come right after startActivity to apply the
                    // slide animation to that transition.
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            // The avatar, phone number and personal-info label all lead to the same user-info
            // screen.
            case R.id.iv_user_head:
            case R.id.tv_mobile_no:
            case R.id.tv_person_info:
                if (isLogined()) {
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            case R.id.tv_msg_box://系统消息
                isLogined();
                break;
            case R.id.tv_my_card:
                if (isLogined()) {
                    //跳转到虚拟卡
                    startActivity(new Intent(activity(), MyVirtualTicketActivity.class));
                }
                break;
            case R.id.tv_my_voucher:
                if (isLogined()) {
                    //跳转至优惠卷列表
                    startActivity(new Intent(activity(), VoucherPackageActivity.class));
                }
                break;
            case R.id.tv_recharge_record://充值记录
                if (isLogined()) {
                    startActivity(new Intent(getActivity(), RechargeRecordsActivity.class));
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            case R.id.tv_business_record://业务记录
                if (isLogined()) {
                    startActivity(new Intent(getActivity(), BusinessRecordsActivity.class));//跳转业务记录界面
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            case R.id.tv_payment_set://扫码支付设置
                if (isLogined()) {//判断是否登录
                    startActivity(new Intent(activity(), QrCodePaymentActivity.class));
                }
                break;
            case R.id.tv_share://分享
                if (isLogined()) {//判断是否登录
                    SharePopUtils.createSharePopupWindow(this);
                }
                break;
            case R.id.tv_feedback://意见反馈
                // Opens the feedback page in the in-app web view through the urlType and url
                // extras, without a login check.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("urlType", "feedback");
                intent.putExtra("url", "https://bus.example/customerService.html");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.tv_setting://设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;

        }
    }

    /**
     * Styles only the first occurrence of dest inside source: blue, bold, 16dp text. Callers build
     * source so that it contains dest. Example: source "优惠券 5张" with dest "5张" gives startIndex 4
     * and endIndex 6.
     */
    private void setSpannable(TextView view, String source, String dest) {
        int startIndex = source.indexOf(dest);
        int endIndex = startIndex + dest.length();
        SpannableStringUtils.getInstance(source)
                .setForegroundColor(startIndex, endIndex,
                        Color.parseColor("#2C6EFF"))
                .setTextStyle(startIndex, endIndex, Typeface.BOLD)
                .setTextSize(startIndex, endIndex, ScreenUtils.dpToPxInt(activity(), 16))
                .setText(view);
    }

    //绑定设备状态
    @Override
    public void bindDeviceStatus(String msg) {
        // The dialog has a single button; the cancel text is set to empty, and it is built only
        // once.
        if (dialog == null) {
            dialog = MbsDialogUtils.getInstance(this)
                    .builder()
                    .setContentGravity(Gravity.CENTER)
                    .setBtnSubmitText("知道了")
                    .setBtnCancelText("");
        }
        dialog.setContentText(msg).show();
    }

    //展示用户信息
    @Override
    public void showUserInfo(UserInfo userInfo) {
        if (userInfo.isLogIn()) {
            tvMobileNo.setText(StringUtils.hideHalfPhoneNumber(userInfo.mobileNo));
            tvPersonInfo.setVisibility(View.VISIBLE);
            // The badge shows the count only when messageNum is above zero; zero or a negative
            // value hides it.
            if (userInfo.messageNum > 0) {
                tvMsgDot.setVisibility(View.VISIBLE);
                tvMsgDot.setText(userInfo.messageNum + "");
            } else {
                tvMsgDot.setVisibility(View.GONE);
            }
            // This VISIBLE is overridden by every branch below. Net result: the entry shows with
            // "重新绑定" only when the user is bound, the stored deviceId is non-empty and it differs
            // from this device's id; in every other case it is hidden and the status text is
            // cleared.
            relBindDevice.setVisibility(View.VISIBLE);
            if (userInfo.boundDevice) {
                if (!StringUtils.isEmpty(userInfo.deviceId)) {
                    if (BusSystemUtils.getDeviceId(activity()).equals(userInfo.deviceId)) {//当前设备和绑定的设备一致
                        tvBindStatus.setText("");
                        relBindDevice.setVisibility(View.GONE);//隐藏绑定入口
                    } else {
                        //绑定设备
                        tvBindStatus.setText("重新绑定");
                        relBindDevice.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvBindStatus.setText("");
                    relBindDevice.setVisibility(View.GONE);//隐藏绑定入口
                }
            } else {
                tvBindStatus.setText("");
                relBindDevice.setVisibility(View.GONE);
            }
            // An empty profileImg leaves the current avatar in place; this branch does not reset
            // it.
            if (!StringUtils.isEmpty(userInfo.profileImg)) {
                Picasso.with(getActivity()).load(userInfo.profileImg)
                        .transform(new CircleImageTransformer())
                        .placeholder(R.drawable.ic_default_user_head)
                        .error(R.drawable.ic_default_user_head).into(headTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        ivUserHead.setImageBitmap(ImageUtils.toRoundCornerImage(bitmap, (int) ScreenUtils.dpToPx(getActivity(), 55)));
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        ivUserHead.setImageDrawable(errorDrawable);
                    }

                    @Override
                    public void onPrepareLoad(Drawable drawable) {
                        ivUserHead.setImageDrawable(drawable);
                    }
                });
            }
        } else {
            // The logged-out state resets every user-specific view: the login prompt text, hidden
            // badge and binding entry, default avatar, and "--张" placeholders for both counts.
            tvMobileNo.setText("点击登录");
            tvPersonInfo.setVisibility(View.GONE);
            tvMsgDot.setVisibility(View.GONE);
            Picasso.with(getActivity()).load(R.drawable.ic_default_user_head).fit().into(ivUserHead);
            setSpannable(tvMyCard, "我的卡 --张", "--张");
            setSpannable(tvMyVoucher, "优惠券 --张", "--张");
            relBindDevice.setVisibility(View.GONE);
            tvBindStatus.setText("");
        }
    }


    /**
     * Configures the shared MbsDialogUtils instance as a bind prompt, with "暂不绑定" and "立即绑定"
     * buttons and msg as the content.
     */
    public void showDialog(String msg) {
        MbsDialogUtils.getInstance(this)
                .setBtnCancelText("暂不绑定")
                .setBtnCancelBg(R.drawable.bg_btn_unbind)
                .setBtnSubmitText("立即绑定")
                .setBtnSubmitBg(R.drawable.bg_btn_bind)
                .setContentText(msg)
                .onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                    @Override
                    public void positiveClick() {
                    }
                });
    }

    @Override
    public void loading() {

    }

    @Override
    public void loaded() {

    }
}
