/*
 * Builds and drives the bus home screen: a top advertising carousel, a vertical auto-scrolling
 * notice pager, a menu list, a message badge, and a search bar whose background fades in as the
 * page scrolls. initViews creates the HomeBusPresenter and sets up each widget, and onVisible asks
 * the presenter for data: from the local database when offline, from the network otherwise. The
 * presenter answers through the show* callbacks, which fill the adapters and carousels. EventBus
 * messages update the badge, the init parameters and a stored version code. Permission requests
 * from the menu pass through HomeBusFragmentPermissionsDispatcher and are chained location, then
 * call, then camera, using the shared mNeedsPermissions string.
 */
package com.zalroria.smbus.core.homepage.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.luqiaomodule.widget.AutoScrollVerticalViewPager;
import com.zalroria.luqiaomodule.widget.DefaultTransformer;
import com.zalroria.smbus.BuildConfig;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.IntentParam;
import com.zalroria.smbus.base.constant.SystemConstant;
import com.zalroria.smbus.base.view.BusBaseNewFragment;
import com.zalroria.smbus.core.homepage.adapter.HomeMenuAdapter;
import com.zalroria.smbus.core.homepage.adapter.NoticePagerAdapter;
import com.zalroria.smbus.core.homepage.entity.AppBizTypeVo;
import com.zalroria.smbus.core.homepage.entity.OpeAdvertisingVo;
import com.zalroria.smbus.core.homepage.interfaces.IHomeBusContrast;
import com.zalroria.smbus.core.homepage.presenter.HomeBusPresenter;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.main.entity.AppInitParamVo;
import com.zalroria.smbus.core.message.view.MessageBoxActivity;
import com.zalroria.smbus.core.notice.entity.BusNotice;
import com.zalroria.smbus.core.notice.view.BusNoticeActivity;
import com.zalroria.smbus.core.search.view.GlobalSearchPageActivity;
import com.zalroria.smbus.core.usercenter.entity.CustomerVo;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.virtualcard.view.MyVirtualTicketActivity;
import com.zalroria.smbus.core.web.view.WebViewActivity;
import com.zalroria.smbus.utils.MbsDialogUtils;
import com.zalroria.smbus.utils.MyImageLoader;
import com.zalroria.utilsmodule.util.NetWorkUtils;
import com.zalroria.utilsmodule.util.PreferencesUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.SystemUtils;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.smarx.notchlib.NotchScreenManager;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;

public class HomeBusFragment extends BusBaseNewFragment<IHomeBusContrast.Presenter> implements IHomeBusContrast.View, SystemConstant, IntentParam {
    @BindView(R.id.top_banner)
    Banner bannerTop;
    //轮播公告
    @BindView(R.id.fiv_notice)
    FixedIndicatorView fivNotice;
    @BindView(R.id.tv_msg_dot)
    TextView tvMsgDot;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.vp_home_notice)
    AutoScrollVerticalViewPager vpHomeNotice;
    @BindView(R.id.relative_layout)
    RelativeLayout topLayout;
    @BindView(R.id.nsv_home_bus)
    NestedScrollView nsvHomeBus;
    @BindView(R.id.rel_banner_top)
    RelativeLayout relBannerTop;
    @BindView(R.id.v_top_bg)
    View vTopBg;
    /**
     * Created once in initMenuList; showHomeMenu only swaps its items, so initViews must have run
     * before the presenter calls back.
     */
    private HomeMenuAdapter menuAdapter;
    /**
     * Replaced by a new instance on every showNoticeBanner call.
     */
    private NoticePagerAdapter noticeAdapter;
    private Intent intent;
    private String pri;
    private String pub;
    /**
     * Built once in initViews with fixed button backgrounds; showTicketNotice reuses it and only
     * changes texts, cancelability and the click action.
     */
    private MbsDialogUtils ticketNoticeDialog;
    /**
     * Starts from the default parameters until a sticky type-66 message replaces it in
     * onAppInitSucceed.
     */
    private AppInitParamVo appInitParamVo = AppInitParamVo.initDefault();
    /**
     * Kept parallel to the image list handed to the banner, so a click position indexes the
     * matching ad.
     */
    private List<OpeAdvertisingVo> mTopBannerList = new ArrayList<>();


    public static HomeBusFragment newInstance() {
        return new HomeBusFragment();
    }


    @Override
    protected void initOnlyOnce() {
    }


    @Override
    protected void initViews() {
        // The guard prevents a second registration if initViews runs again, since EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The presenter must exist before any view callbacks, and before onVisible, which only
        // loads data when it is non-null.
        presenter = new HomeBusPresenter(this);
        initNotchScreen();
        initAdsTopBanner();
        initNoticeBanner();
        initMenuList();
        initTopSearchBg();
        // The dialog is created once here and later reconfigured per notice type in
        // showTicketNotice.
        ticketNoticeDialog = MbsDialogUtils.getInstance(this)
                .setBtnCancelText("关闭")
                .setBtnCancelBg(R.drawable.bg_btn_unbind)
                .setBtnSubmitText("立即查看")
                .setBtnSubmitBg(R.drawable.bg_btn_bind);
    }

    private void initTopSearchBg() {
        nsvHomeBus.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                changeAlpha(vTopBg, oldScrollY, scrollY);
            }
        });
    }

    /**
     * Sets the top background's alpha from where the banner's top edge sits in the window. When
     * that edge is at or below 0, the alpha is cleared. Inside the band from 48dp down to minus
     * (banner height - 48dp), alpha = |top| / 120dp. For example, at density 3, 120dp is 360px, so
     * top = -180 gives an alpha of 0.5.
     */
    private void changeAlpha(View view, int oldScrollY, int scrollY) {

        //获取可滑动的最远距离
        int space_from = ScreenUtils.dpToPxInt(getActivity(), 48);
        int space_end = ScreenUtils.dpToPxInt(getActivity(), 120);
        //透明度从0.0到1.0
        double alphaPercent = 1.0 * space_end;

        int top;

        // The measured height is only valid after layout, which has happened by the time scroll
        // events arrive.
        int height = relBannerTop.getMeasuredHeight();
        int[] location = new int[2];
        relBannerTop.getLocationInWindow(location);
        top = location[1];

        if (top >= 0) {
            vTopBg.setAlpha(0.0f);
        }
        // The band keeps the fade active only while part of the banner, at least 48dp of it, is
        // still in view.
        if (top < space_from && top >= -(height - space_from)) {
            float alpha = (float) ((1.0 * Math.abs(top)) / alphaPercent);
            // Both scroll directions apply the same computed alpha; when scrollY equals
            // oldScrollY, the alpha is left unchanged.
            if (scrollY > oldScrollY) {
                vTopBg.setAlpha(alpha);
            } else if (scrollY < oldScrollY) {
                vTopBg.setAlpha(alpha);
            }
        }
    }

    private void setAvatorChange() {

        nsvHomeBus.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });

    }

    private void initMenuList() {
        LinearLayoutManager manager = new LinearLayoutManager(activity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        // The adapter reports which permissions a menu item needs as one string. Only the first
        // matching kind, checked in the order location, call, camera, is requested here; the rest
        // are chained from locationSuccess and callSuccess.
        menuAdapter = new HomeMenuAdapter(activity(), needsPermissions -> {
            mNeedsPermissions = needsPermissions;
            if (mNeedsPermissions.contains("location")) {
                HomeBusFragmentPermissionsDispatcher.locationSuccessWithPermissionCheck(HomeBusFragment.this);
            } else if (mNeedsPermissions.contains("call")) {
                HomeBusFragmentPermissionsDispatcher.callSuccessWithPermissionCheck(HomeBusFragment.this);
            } else if (mNeedsPermissions.contains("camera")) {
                HomeBusFragmentPermissionsDispatcher.cameraSuccessWithPermissionCheck(HomeBusFragment.this);
            }
        });
        rv.setAdapter(menuAdapter);
    }

    private void initNotchScreen() {
        /*
         * 刘海屏全面屏设配工具类
         * */
        NotchScreenManager.getInstance().getNotchInfo(getActivity(), notchScreenInfo -> {
            Log.i(TAG, "Is this screen notch? " + notchScreenInfo.hasNotch);
            if (notchScreenInfo.hasNotch) {
                // With several notch rectangles, each one overwrites the margin, so the last
                // rectangle's bottom edge wins.
                for (Rect rect : notchScreenInfo.notchRects) {
                    Log.i(TAG, "notch screen Rect =  " + rect.toShortString());
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
                    layoutParams.topMargin = rect.bottom;//上边距
                    topLayout.setLayoutParams(layoutParams);
                }
            } else {
                // Screens without a notch fall back to the status bar height as the top margin.
                int statusHeight = ScreenUtils.getStatusBarHeight(activity());
                Log.i(TAG, "statusHeight =  " + statusHeight);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
                layoutParams.topMargin = statusHeight;//上边距
                topLayout.setLayoutParams(layoutParams);
            }
        });
    }

    private void initAdsTopBanner() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relBannerTop.getLayoutParams();
        layoutParams.width = (int) ScreenUtils.getWindowWidth(activity());
        // The banner keeps a 5:4 ratio: the width is multiplied by 4 before integer division by 5.
        // A 1080px-wide window gives 864px.
        layoutParams.height = ((int) ScreenUtils.getWindowWidth(activity())) * 4 / 5;
        relBannerTop.setLayoutParams(layoutParams);
        //配置常用信息
        bannerTop.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        bannerTop.setDelayTime(5000);
        bannerTop.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Guards against a position beyond the current list and against ads with no target
                // URL; such clicks do nothing.
                if (null != mTopBannerList && mTopBannerList.size() > position && !StringUtils.isEmpty(mTopBannerList.get(position).toUrl)) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("urlType", "advertising");
                    bundle.putString("url", mTopBannerList.get(position).toUrl);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    private void initNoticeBanner() {
        vpHomeNotice.setOffscreenPageLimit(0);
        vpHomeNotice.setPageTransformer(true, new DefaultTransformer());
        // Starts scrolling before any adapter is set; showNoticeBanner later decides whether
        // scrolling stays on.
        vpHomeNotice.startAutoScroll(5000);
        vpHomeNotice.setInterval(5000);
        vpHomeNotice.setCycle(true);

    }


    @Override
    protected int setContentResource() {
        return R.layout.fragment_home_bus;
    }

    @Override
    protected void lazyLoad() {
        // Only warns when offline; the data itself is loaded in onVisible.
        if (!NetWorkUtils.isNetworkConnected(activity())) {
            toast("无网络连接，请检查网络状态");
        }
    }

    @Override
    public void showHomeMenu(List<AppBizTypeVo> result) {
        menuAdapter.setItems(result);
    }

    @Override
    public void showHomeMenuEmpty() {
        //首页菜单为空
    }

    @Override
    public void showAdvertisingTop(List<OpeAdvertisingVo> result) {
        // A null result keeps the previous ad list and banner images untouched.
        if (result == null) {
            return;
        }
        mTopBannerList = result;
        List<String> images = new ArrayList<>();
        // Images are collected in the same order as result, so banner position i maps to
        // mTopBannerList.get(i).
        for (OpeAdvertisingVo vo : result) {
            images.add(vo.picUrl);
        }
        bannerTop.setImageLoader(new MyImageLoader());
        bannerTop.setImages(images);
        bannerTop.start();
    }

    @Override
    public void showNoticeBanner(List<BusNotice> result) {
        noticeAdapter = new NoticePagerAdapter(getActivity());
        vpHomeNotice.setAdapter(noticeAdapter);

        noticeAdapter.setNoticeList(result);
        // Empty or null lists hide the pager and stop it. A single notice is shown without
        // scrolling, and only two or more notices enable auto-scroll and swiping.
        if (result == null || result.isEmpty()) {
            vpHomeNotice.setVisibility(View.GONE);
            vpHomeNotice.stopAutoScroll();
            vpHomeNotice.setIsScrollable(false);
        } else if (result.size() <= 1) {
            vpHomeNotice.setVisibility(View.VISIBLE);
            vpHomeNotice.setCurrentItem(0, true);
            vpHomeNotice.setIsScrollable(false);
        } else {
            vpHomeNotice.setVisibility(View.VISIBLE);
            vpHomeNotice.startAutoScroll();
            vpHomeNotice.setIsScrollable(true);
        }
        //二维码演示模式
        if (BuildConfig.QRCodeTest) {
            vpHomeNotice.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showMsgDot(int num) {
        // Zero or negative counts hide the badge but keep its space, since INVISIBLE is used
        // rather than GONE.
        if (num > 0) {
            tvMsgDot.setVisibility(View.VISIBLE);
            tvMsgDot.setText(num + "");
        } else {
            tvMsgDot.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.iv_toolbar_left, R.id.rel_toolbar_right, R.id.tv_bus_line_search, R.id.v_notice_all})
    public void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_left:
                //扫一扫
                if (!isLogined()) {
                    return;
                }
                // Without camera permission, an explanation dialog comes first. Its confirm button
                // sets isQRCodeScan so that cameraSuccess knows to open the scanner once
                // permission is granted.
                if (!PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.CAMERA)) {
                    MbsDialogUtils.getInstance(HomeBusFragment.this)
                            .builder()
                            .setContentText(getString(R.string.str_camera_permission))
                            .setBtnSubmitText("确定")
                            .isCancelable(false)
                            .onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                                @Override
                                public void positiveClick() {
                                    isQRCodeScan = true;
                                    HomeBusFragmentPermissionsDispatcher.cameraSuccessWithPermissionCheck(HomeBusFragment.this);
                                }
                            })
                            .show();
                } else {
                    startActivity(new Intent(activity(), QRCodeScanActivity.class));
                }
                break;

            case R.id.rel_toolbar_right:
                //消息中心
                if (!isLogined()) {
                    return;
                }
                startActivity(new Intent(getActivity(), MessageBoxActivity.class));
                break;

            case R.id.tv_bus_line_search:

                intent = new Intent(activity(), GlobalSearchPageActivity.class);
                // The search page receives -1 as its source and a flag marking entry from the home
                // page.
                intent.putExtra("fromWhich", -1);
                intent.putExtra("fromHome", true);
                startActivity(intent);
                break;

            //轮播公告：点击进入“更多”
            case R.id.v_notice_all:
                startActivity(new Intent(getActivity(), BusNoticeActivity.class));
                break;

        }

    }


    private void initPermission() {
        //获取摄像头权限
        if (ContextCompat.checkSelfPermission(activity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity(),
                    new String[]{Manifest.permission.CAMERA},
                    2);
        } else {
            startActivity(new Intent(activity(), QRCodeScanActivity.class));
        }

    }


    @Override
    protected void onVisible() {
        super.onVisible();
        if (presenter != null) {
            // Offline, cached data is read from the database; online, fresh home data is
            // requested.
            if (!NetWorkUtils.isNetworkConnected(activity())) {
                presenter.queryDatabase();
            } else {
                presenter.getHomeData();
            }
        }
        // Carousels restart only when the fragment is actually on screen, and the ad banner only
        // when it has items to play.
        if (vpHomeNotice != null && (isVisibleOnScreen())) {
            vpHomeNotice.startAutoScroll();
            if (this.mTopBannerList != null && this.mTopBannerList.size() > 0) {
                bannerTop.startAutoPlay();
            }
        }
        // Ticket notices are only queried for a logged-in user. The result arrives in
        // showTicketNotice.
        if (UserInfo.getInstance().isLogIn()) {
            presenter.ticketNotice();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Stops both timers while hidden; onVisible restarts them.
        if (vpHomeNotice != null) {
            vpHomeNotice.stopAutoScroll();
        }
        if (bannerTop != null) {
            bannerTop.stopAutoPlay();
        }
    }


    /**
     * Being sticky, this receives the last posted message even if it was posted before
     * registration in initViews. Only type 66 replaces the parameters.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAppInitSucceed(EventBusMessage<AppInitParamVo> message) {
        if (message.type == 66) {
            appInitParamVo = message.msg;
            Log.e(TAG, "获取参数成功:" + appInitParamVo.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(EventBusMessage message) {
        switch (message.type) {
            case 8:
                //清空小蓝点
                showMsgDot(0);
                break;
            case 9:
                //更新用户信息
                if (message.msg != null && message.msg instanceof CustomerVo) {
                    CustomerVo user = (CustomerVo) message.msg;
                    // Both keys are copied from the customer object into fields on every type-9
                    // message that carries a CustomerVo.
                    pri = user.priKey;
                    pub = user.pubKey;
                    //显示消息
                    showMsgDot(user.messageNum);
                }
                break;
            case 1401:
                //记录新手引导版本号
                PreferencesUtils.putInt(getContext(), "versionForNewbieGuide", SystemUtils.getVersionCode(getContext()));
                break;

        }
    }

    /**
     * Set by the menu adapter callback. Read by locationSuccess and callSuccess to decide which
     * permission check runs next.
     */
    private String mNeedsPermissions;
    /**
     * True only between the scan dialog's confirm and the next cameraSuccess, so camera grants
     * from menu items do not open the scanner.
     */
    private boolean isQRCodeScan;

    /**
     * The first link in the chain: after starting a location request, it moves on to the call
     * check or, failing that, the camera check.
     */
    void locationSuccess() {
        LocationInstance.getInstance(activity()).requestLocation(false);
        if (mNeedsPermissions.contains("call")) {
            HomeBusFragmentPermissionsDispatcher.callSuccessWithPermissionCheck(HomeBusFragment.this);
        } else if (mNeedsPermissions.contains("camera")) {
            HomeBusFragmentPermissionsDispatcher.cameraSuccessWithPermissionCheck(HomeBusFragment.this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results so the dispatcher can finish the pending check started by a
        // *WithPermissionCheck call.
        HomeBusFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void locationDenied() {
        toast(getString(R.string.str_location_permission_denied));
        //拒绝权限后进行以下操作
    }

    void locationNeverAskAgain() {
        //如若包含ask协议一直被纠缠在此方法
        toast(getString(R.string.str_location_permission_denied));
    }

    void callSuccess() {
        // The call step only continues to camera; location was handled earlier in the chain.
        if (mNeedsPermissions.contains("camera")) {
            HomeBusFragmentPermissionsDispatcher.cameraSuccessWithPermissionCheck(HomeBusFragment.this);
        }
    }

    void callDenied() {
        //拒绝权限后进行以下操作
        toast(getString(R.string.str_call_permission_denied));
    }

    void callNeverAskAgain() {
        //如若包含ask协议一直被纠缠在此方法
        toast(getString(R.string.str_call_permission_denied));
    }

    void cameraSuccess() {
        // The flag is reset after launching, so a later camera grant does not open the scanner
        // again.
        if (isQRCodeScan) {
            startActivity(new Intent(activity(), QRCodeScanActivity.class));
            isQRCodeScan = false;
        }
    }

    void cameraDenied() {
        //拒绝权限后进行以下操作
        toast(getString(R.string.str_camera_permission_denied));
    }

    void cameraNeverAskAgain() {
        //如若包含ask协议一直被纠缠在此方法
        toast(getString(R.string.str_camera_permission_denied));
    }


    @Override
    public void showTicketNotice(int type) {
        // Type 1 offers to view the issued card. Type 2 asks to bind the device and cannot be
        // dismissed by back or outside touch. Type 3 reports a device mismatch and posts type 113
        // on confirm. Any other type shows nothing.
        switch (type) {
            case 1:
                ticketNoticeDialog.setBtnCancelText("关闭")
                        .setBtnSubmitText("立即查看")
                        .isCancelable(true)
                        .setContentText("您有一张特殊优惠票卡已发放成功，快前往查看并开启优惠乘车吧！")
                        .onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                            @Override
                            public void positiveClick() {
                                //查看票卡
                                startActivity(new Intent(activity(), MyVirtualTicketActivity.class));
                            }
                        }).show();
                break;
            case 2:
                ticketNoticeDialog.setBtnCancelText("关闭")
                        .setBtnSubmitText("立即绑定")
                        .isCancelable(false)
                        .setContentText("您有一张特殊优惠票卡已发放成功，需绑定登录设备才可生效，是否立即绑定？")
                        .onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                            @Override
                            public void positiveClick() {
                                //绑定卡片
                                presenter.bindOperate(1, "");
                            }
                        }).show();
                break;
            case 3:
                ticketNoticeDialog.setBtnCancelText("暂不绑定")
                        .setBtnSubmitText("立即绑定")
                        .isCancelable(true)
                        .setContentText("您当前登录的设备与绑定设备不一致，将无法使用优惠票卡，请重新绑定设备")
                        .onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                            @Override
                            public void positiveClick() {
                                // Rebinding is handed off to the type-113 EventBus subscriber
                                // instead of calling the presenter here.
                                EventBus.getDefault().post(new EventBusMessage<>(113));
                            }
                        }).show();
                break;
        }
    }

    @Override
    public void bindSuc() {
        // Uses getInstance(this).builder() rather than ticketNoticeDialog, so its texts and click
        // action do not affect the ticket notice dialog.
        MbsDialogUtils.getInstance(this)
                .builder()
                .setBtnCancelText("关闭")
                .setBtnCancelBg(R.drawable.bg_btn_unbind)
                .setBtnSubmitText("立即查看")
                .setBtnSubmitBg(R.drawable.bg_btn_bind)
                .setContentText("设备绑定成功！快前往查看并开启优惠乘车吧！")
                .onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                    @Override
                    public void positiveClick() {
                        //查看票卡
                        startActivity(new Intent(activity(), MyVirtualTicketActivity.class));
                    }
                })
                .show();
    }

}
