/*
 * The home screen of a bus app. It builds one scrolling page holding a top ad carousel, a rounded
 * menu carousel, a grid menu, a vertical notice ticker, a horizontal ad strip and a tabbed pager
 * of nearby-station pages. initViews binds and configures every widget and creates the presenter.
 * lazyLoad, which onVisible calls on every show, asks that presenter for home data, and the show
 * methods fill the adapters and restart the carousels. onVisible and onInvisible start and stop
 * auto-scrolling and pass visibility on to the first nearby-station page, while EventBus messages
 * update the message badge, the pager height, the init parameters and a stored version code.
 */
package com.zalroria.smbus.core.homepage.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.widget.AutoScrollVerticalViewPager;
import com.zalroria.luqiaomodule.widget.DefaultTransformer;
import com.zalroria.luqiaomodule.widget.NonScrollRecyclerView;
import com.zalroria.smbus.BuildConfig;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.IntentParam;
import com.zalroria.smbus.base.constant.SystemConstant;
import com.zalroria.smbus.base.view.BusBaseNewFragment;
import com.zalroria.smbus.core.busline.view.BusLineActivity;
import com.zalroria.smbus.core.busline.view.BusStationHomeMapActivity;
import com.zalroria.smbus.core.homepage.adapter.HomeBottomRecycleAdapter;
import com.zalroria.smbus.core.homepage.adapter.MenuMoreNewAdapter;
import com.zalroria.smbus.core.homepage.adapter.NearStationPagerAdapter;
import com.zalroria.smbus.core.homepage.adapter.NoticePagerAdapter;
import com.zalroria.smbus.core.homepage.entity.AppMenuVo;
import com.zalroria.smbus.core.homepage.entity.BusAdvertising;
import com.zalroria.smbus.core.homepage.interfaces.IHomeBusNewContrast;
import com.zalroria.smbus.core.homepage.presenter.HomeBusNewPresenter;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.main.entity.AppInitParamVo;
import com.zalroria.smbus.core.message.view.MessageBoxActivity;
import com.zalroria.smbus.core.notice.entity.BusNotice;
import com.zalroria.smbus.core.notice.view.BusNoticeActivity;
import com.zalroria.smbus.core.search.view.GlobalSearchPageActivity;
import com.zalroria.smbus.core.usercenter.entity.CustomerVo;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.web.view.WebViewActivity;
import com.zalroria.smbus.utils.RoundedCornersTransformation;
import com.zalroria.smbus.utils.colorfulbanner.BannerImageLoader;
import com.zalroria.smbus.utils.colorfulbanner.ColorInfo;
import com.zalroria.smbus.utils.widget.RoundCornerEnum;
import com.zalroria.utilsmodule.util.NetWorkUtils;
import com.zalroria.utilsmodule.util.PreferencesUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.SystemUtils;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.viewpager.SViewPager;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The typed presenter field belongs to the base fragment and is assigned in initViews.
 * Implementing SystemConstant and IntentParam lets their constants be used here without
 * qualification.
 */
public class HomeBusNewFragment extends BusBaseNewFragment<IHomeBusNewContrast.Presenter> implements IHomeBusNewContrast.View, SystemConstant, IntentParam {

    /**
     * Gets a top margin equal to the notch bottom or the status bar height in initNotchScreen.
     */
    @BindView(R.id.relative_layout)
    RelativeLayout topLayout;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.tv_msg_dot)
    TextView tvMsgDot;
    @BindView(R.id.top_banner)
    Banner bannerTop;
    @BindView(R.id.rel_banner_top)
    RelativeLayout relBannerTop;
    @BindView(R.id.nsv_home_bus)
    NestedScrollView nsvHomeBus;
    @BindView(R.id.menu_banner)
    Banner menuBanner;
    @BindView(R.id.vp_home_notice)
    AutoScrollVerticalViewPager vpHomeNotice;
    /**
     * Horizontal strip of ads filled by showAdvertising through HomeBottomRecycleAdapter.
     */
    @BindView(R.id.rv_bottom_info)
    RecyclerView rvBottomBanner;
    @BindView(R.id.tv_bus_line_search)
    TextView tvBusLineSearch;
    @BindView(R.id.fiv_notice)
    FixedIndicatorView fivNotice;
    /**
     * Background behind the top bar, whose alpha changeAlpha drives while the page scrolls.
     */
    @BindView(R.id.v_top_bg)
    View vTopBg;
    @BindView(R.id.rv_passenger_services)
    NonScrollRecyclerView rvMenu;
    @BindView(R.id.siv_tab)
    ScrollIndicatorView siv;
    /**
     * Its height is rewritten by EventBus message 1500, so the outer scroll view can hold each
     * nearby-station page.
     */
    @BindView(R.id.vp_page)
    SViewPager vpHomePage;
    /**
     * Starts from the defaults and is replaced only by the sticky type-66 event; in this class it
     * is only logged.
     */
    private AppInitParamVo appInitParamVo = AppInitParamVo.initDefault();
    /**
     * Holds count + 2 entries per top-banner load: the last ad, every ad in order, then the first
     * ad again.
     */
    List<ColorInfo> colorList = new ArrayList<>();
    private BannerImageLoader imageLoader;
    private NoticePagerAdapter noticeAdapter;
    private MenuMoreNewAdapter menuAdapter;
    private NearStationPagerAdapter adapterNearStationPager;
    private HomeBottomRecycleAdapter adapter;
    /**
     * The nearby-station adapter's page list, fetched once. The entry at currentPage is cast to
     * NearBusStationFragment.
     */
    private List<Fragment> listFragment;
    /**
     * Kept so the top banner's click handler can map a clicked position back to its link; it stays
     * null until the first data arrives.
     */
    private List<BusAdvertising> mTopBannerList;
    private List<BusAdvertising> mMenuBannerList;
    private boolean isInit = true;
    /**
     * Number of top ads from the latest showAdvertisingTop call.
     */
    private int count;
    /**
     * Index of the selected nearby-station tab, updated in onPageSelected. Page 0 gets a fixed
     * height and receives the visibility calls.
     */
    private int currentPage = 0;
    //搜索页
    private Intent intent;
    private String pri;
    private String pub;
    // 定位
    private LocationInstance location;

    public static HomeBusNewFragment newInstance() {
        return new HomeBusNewFragment();
    }

    @Override
    protected int setContentResource() {
        return R.layout.fragment_home_bus_new;
    }

    @Override
    protected void initOnlyOnce() {
    }

    /**
     * Widgets and adapters are all set up here before any data call, because the show methods use
     * adapters such as adapter and menuAdapter without null checks.
     */
    @Override
    protected void initViews() {
        // The check keeps a second call to initViews from registering twice; EventBus throws when
        // a subscriber is registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        location = LocationInstance.getInstance(activity());

        // Created here, so lazyLoad and onVisible, which test presenter for null, do nothing if
        // they run before this point.
        presenter = new HomeBusNewPresenter(this);

        initNotchScreen();
        initTopSearchBg();

        initAdsTopBanner();
        initMenuBanner();
        initMenuList();
        initNoticeBanner();
        initAdsBanner();
        initNearBusStation();

    }

    private void initNearBusStation() {
        // Links the tab strip siv to vpHomePage, so a tab click and a page swipe keep each other
        // in step.
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(siv, vpHomePage);
        adapterNearStationPager = new NearStationPagerAdapter(activity(),getChildFragmentManager());
        indicatorViewPager.setAdapter(adapterNearStationPager);

        siv.setOnTransitionListener(new HomeNearStationTransitionTextListener());

        siv.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                return false;
            }
        });
        // Blue underline 5 units tall, narrowed to 30 dp so it does not span the whole tab.
        ColorBar defaultColorBar = new ColorBar(activity(), Color.parseColor("#2c6eff"), 5);
        defaultColorBar.setWidth((int) ScreenUtils.dpToPx(activity(),30));
        siv.setScrollBar(defaultColorBar);
        siv.setSplitAuto(true);
        vpHomePage.setCanScroll(true);
        vpHomePage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Taken after the adapter has been created, for the page-0 visibility calls in onVisible
        // and onInvisible.
        listFragment = adapterNearStationPager.getFragments();

    }

    private void initTopSearchBg() {
        // Every scroll change recomputes the top bar's transparency from the banner's current
        // position.
        nsvHomeBus.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                changeAlpha(vTopBg, oldScrollY, scrollY);
            }
        });
    }

    private void initNotchScreen() {

        // The margin is set in an async callback, so the top bar can move after the first layout.
        // With a notch, each rect overwrites topMargin and the last rect's bottom wins; without
        // one, the status bar height is used.
        NotchScreenManager.getInstance().getNotchInfo(getActivity(), new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                Log.i(TAG, "Is this screen notch? " + notchScreenInfo.hasNotch);
                if (notchScreenInfo.hasNotch) {
                    for (Rect rect : notchScreenInfo.notchRects) {
                        Log.i(TAG, "notch screen Rect =  " + rect.toShortString());
                        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
                        para.topMargin = rect.bottom;
                        topLayout.setLayoutParams(para);
                    }
                } else {
                    int statusHeight = ScreenUtils.getStatusBarHeight(activity());
                    Log.i(TAG, "statusHeight =  " + statusHeight);
                    RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
                    para.topMargin = statusHeight;
                    topLayout.setLayoutParams(para);
                }
            }
        });
    }

    private void initMenuList() {
        // Four columns, so eight menu items make two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        rvMenu.setLayoutManager(layoutManager);
        menuAdapter = new MenuMoreNewAdapter(activity());
        rvMenu.setAdapter(menuAdapter);
    }

    private void initMenuBanner() {
        // Rounded images come from MyLoaderRound, and the carousel rotates every 3 s.
        menuBanner.setImageLoader(new MyLoaderRound());
        //设置banner样式
        menuBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置指示器位置（当banner模式中有指示器时）
        menuBanner.setIndicatorGravity(BannerConfig.CENTER);
        //设置轮播时间
        menuBanner.setDelayTime(3000);
        menuBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Guards against a click arriving before data has loaded or after a shorter list
                // has replaced the old one.
                if (mMenuBannerList == null || mMenuBannerList.size() <= position) {
                    return;
                }
                // An ad with an empty toUrl is not clickable. Otherwise WebViewActivity opens with
                // urlType "advertising" and the ad's url.
                if (!StringUtils.isEmpty(mMenuBannerList.get(position).toUrl)) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("urlType", "advertising");
                    bundle.putString("url", mMenuBannerList.get(position).toUrl);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
    }

    private void initAdsTopBanner() {
        // The banner area is the full window width and four fifths of it tall. The int cast
        // applies to the width before the multiply, so a 1080 px width gives a height of 4320 / 5
        // = 864 px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relBannerTop.getLayoutParams();
        layoutParams.width = (int) ScreenUtils.getWindowWidth(activity());
        layoutParams.height = (int) ScreenUtils.getWindowWidth(activity()) * 4 / 5;
        relBannerTop.setLayoutParams(layoutParams);

        //设置banner样式
        bannerTop.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置轮播时间
        bannerTop.setDelayTime(5000);
        //设置点击事件
        bannerTop.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Same bounds and empty-link rules as the menu banner, applied to mTopBannerList.
                if (mTopBannerList == null || mTopBannerList.size() <= position) {
                    return;
                }
                if (!StringUtils.isEmpty(mTopBannerList.get(position).toUrl)) {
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

    private void initAdsBanner() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBottomBanner.setLayoutManager(layoutManager);
        adapter = new HomeBottomRecycleAdapter(activity());
        rvBottomBanner.setAdapter(adapter);
    }

    private void initNoticeBanner() {
        //设置ViewPager的预加载界面
        vpHomeNotice.setOffscreenPageLimit(0);
        vpHomeNotice.setPageTransformer(true, new DefaultTransformer());
        vpHomeNotice.startAutoScroll(5000);//开始自动滚动
        vpHomeNotice.setInterval(5000);//设置每次滚动时间间隔
        vpHomeNotice.setCycle(true);//设置循环播放
    }

    @Override
    protected void lazyLoad() {

        // With no network the user gets a toast and nothing is fetched. The next onVisible tries
        // again.
        if (!NetWorkUtils.isNetworkConnected(activity())) {
            toast("无网络连接，请检查网络状态");
            return;
        }
        if (presenter != null) {
            // Data the presenter fetches comes back to this view through the show methods below.
            presenter.getHomeData();
        }

    }

    @Override
    public void showAdvertising(List<BusAdvertising> advertisingList) {
        // The list is passed on as given, null included.
        adapter.setItems(advertisingList);
    }

    @Override
    public void showAdvertisingTop(List<BusAdvertising> advertisingList) {
        // A null list leaves the old banner untouched. An empty list gives count 0, so the loop is
        // skipped and colorList stays empty.
        if (advertisingList == null) {
            return;
        }
        this.mTopBannerList = advertisingList;
        ArrayList<String> urls = new ArrayList<>();
        for (BusAdvertising bean : advertisingList
        ) {
            urls.add(bean.picUrl);
        }
        count = advertisingList.size();
        colorList.clear();
        // The loop runs over i = 0..count + 1. For count 3 the entries are ad2, ad0, ad1, ad2,
        // ad0: the last ad wraps to the front and the first ad to the back.
        for (int i = 0; count > 0 && i <= count + 1; i++) {

            ColorInfo colorInfo = new ColorInfo();
            if (i == 0) {
                colorInfo.setImgUrl(advertisingList.get(count - 1).picUrl);
            } else if (i == count + 1) {
                colorInfo.setImgUrl(advertisingList.get(0).picUrl);
            } else {
                colorInfo.setImgUrl(advertisingList.get(i - 1).picUrl);
            }
            colorList.add(colorInfo);
        }

        // A new loader is built on each call and given the rebuilt colorList, and the banner is
        // then restarted with the new urls.
        imageLoader = new BannerImageLoader(colorList);
        bannerTop.setImageLoader(imageLoader);
        bannerTop.setImages(urls);
        bannerTop.start();

    }

    @Override
    public void showMenuBanner(List<BusAdvertising> advertisingList) {
        // Unlike the top banner, no wrapped color list is built here, only the plain url list.
        if (advertisingList == null) {
            return;
        }
        this.mMenuBannerList = advertisingList;
        ArrayList<String> urls = new ArrayList<>();
        for (BusAdvertising bean : advertisingList
        ) {
            urls.add(bean.picUrl);
        }
        menuBanner.setImages(urls);
        menuBanner.start();
    }

    @Override
    public void showMenuList(List<AppMenuVo> menuList) {
        menuAdapter.setItems(menuList);
    }

    @Override
    public void showNoticeBanner(List<BusNotice> noticeList) {
        // A new adapter is attached on each call, and the list's size then picks one of three
        // states.
        noticeAdapter = new NoticePagerAdapter(getActivity());
        vpHomeNotice.setAdapter(noticeAdapter);
        noticeAdapter.setNoticeList(noticeList);
        //设置数据并开始轮播

        if (noticeList == null || noticeList.isEmpty()) {
            vpHomeNotice.setVisibility(View.GONE);
            vpHomeNotice.stopAutoScroll();
            vpHomeNotice.setIsScrollable(false);
        } else if (noticeList.size() <= 1) {
            vpHomeNotice.setVisibility(View.VISIBLE);
            vpHomeNotice.setCurrentItem(0, true);
            vpHomeNotice.setIsScrollable(false);
        } else {
            vpHomeNotice.setVisibility(View.VISIBLE);
            vpHomeNotice.startAutoScroll();
            vpHomeNotice.setIsScrollable(true);
        }

        // 调试模式，隐藏轮播提示
        if (BuildConfig.QRCodeTest) {
            vpHomeNotice.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showMsgDot(int number) {
        // A positive count is shown as text. Zero or less hides the dot with INVISIBLE, so the
        // layout does not shift.
        if (number > 0) {
            tvMsgDot.setVisibility(View.VISIBLE);
            tvMsgDot.setText(number + "");
        } else {
            tvMsgDot.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.iv_toolbar_left, R.id.rel_toolbar_right,R.id.v_notice_all,
             R.id.tv_bus_line_search,R.id.tv_station_map, R.id.iv_bus_search})
    public void OnViewClicked(View view) {
        // The scanner and message box open only when isLogined returns true; notices, the map and
        // both searches open without login.
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                if (isLogined()) {
                    initPermission();
                }
                break;
            case R.id.rel_toolbar_right:
                if (isLogined()) {
                    startActivity(new Intent(getActivity(), MessageBoxActivity.class));
                }
                break;
            case R.id.v_notice_all:
                startActivity(new Intent(getActivity(), BusNoticeActivity.class));
                break;
            case R.id.tv_station_map:
                startActivity(new Intent(activity(), BusStationHomeMapActivity.class));
                break;
            case R.id.tv_bus_line_search:
                // GlobalSearchPageActivity gets fromWhich = -1 and fromHome = true as extras.
                intent = new Intent(activity(), GlobalSearchPageActivity.class);
                intent.putExtra("fromWhich", -1);
                intent.putExtra("fromHome", true);
                startActivity(intent);
                break;
            case R.id.iv_bus_search:
                startActivity(new Intent(activity(), BusLineActivity.class));
                break;
        }
    }

    /**
     * Opens the QR scanner at once if the camera permission is held. Otherwise it requests the
     * permission with request code 2, and onRequestPermissionsResult opens the scanner after a
     * grant.
     */
    private void initPermission() {
        //先判断是否被赋予过权限
        if (ContextCompat.checkSelfPermission(activity(), "android.permission.CAMERA")
                != PackageManager.PERMISSION_GRANTED) {
            //没被赋予过则向用户申请授权,弹出对话框
            requestPermissions(
                    new String[]{"android.permission.CAMERA"}, 2);
        } else {
            //已经赋予过该权限
            startActivity(new Intent(activity(), QRCodeScanActivity.class));

        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Home data is fetched again on every show, so ads, menu and notices refresh each time the
        // page returns.
        lazyLoad();
        // A null vpHomeNotice means the views are not bound yet. Each carousel restarts only if it
        // has data.
        if (vpHomeNotice != null && isVisibleOnScreen()) {
            vpHomeNotice.startAutoScroll();
            if(mTopBannerList != null && mTopBannerList.size() > 0){
                bannerTop.startAutoPlay();
            }
            if (mMenuBannerList != null && mMenuBannerList.size() > 0) {
                menuBanner.startAutoPlay();
            }
            // 可否定位
            if(adapterNearStationPager != null && currentPage == 0)
            {
                NearBusStationFragment fragment = (NearBusStationFragment)listFragment.get(currentPage);
                if(fragment != null){
                    fragment.setParentVisible(true);
                    fragment.onVisible();
                }
            }
        }
        //刷新user
        if (presenter != null && UserInfo.getInstance().isLogIn()) {
            presenter.refreshUserInfo();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Mirrors onVisible: tells page 0 its parent is hidden and stops all three auto-scrolling
        // widgets. Each widget is checked for null because this can run before binding.
        if(adapterNearStationPager != null && currentPage == 0)
        {
            NearBusStationFragment fragment = (NearBusStationFragment)listFragment.get(currentPage);
            if(fragment != null){
                fragment.setParentVisible(false);
                fragment.onInvisible();
            }
        }
        if (vpHomeNotice != null) {
            vpHomeNotice.stopAutoScroll();
        }
        if (bannerTop != null) {
            bannerTop.stopAutoPlay();
        }
        if (menuBanner != null) {
            menuBanner.stopAutoPlay();
        }
    }

    /**
     * Being sticky, this also receives the last type-66 event posted before registration in
     * initViews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAppInitSucceed(EventBusMessage<AppInitParamVo> msg) {
        // 66: 应用初始化参数获取成功
        if (msg.type == 66) {
            appInitParamVo = msg.msg;
            Log.e(TAG,"获取参数成功:"+appInitParamVo.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(EventBusMessage message) {
        // Each message type is handled by its number: 8 clears the badge, 9 updates keys and the
        // badge, 1500 resizes the pager, and 1401 saves the version code.
        switch (message.type) {
            case 8://消息已读
                showMsgDot(0);
                break;
            case 9: {//刷新用户信息
                // Only a CustomerVo payload is used; anything else is ignored.
                if (message.msg != null && message.msg instanceof CustomerVo) {
                    CustomerVo customer = (CustomerVo) message.msg;
                    pri = customer.priKey;
                    pub = customer.pubKey;
                    showMsgDot(customer.messageNum);
                }
                break;
            }
            case 1500: {//刷新附近站点页高度
                // The payload of 1500 is a float height. Page 0 is always pinned to 290 dp, and
                // other pages use the reported height in pixels.
                float height = (float)message.msg;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vpHomePage.getLayoutParams();
                if(currentPage == 0){
                    layoutParams.height = ScreenUtils.dpToPxInt(activity(),290);
                }
                else {
                    layoutParams.height = (int) height;
                }

                vpHomePage.setLayoutParams(layoutParams);
                break;
            }
            case 1401: {//记录新手引导版本
                // Saves the app's current version code under "versionForNewbieGuide".
                PreferencesUtils.putInt(getContext(), "versionForNewbieGuide", SystemUtils.getVersionCode(getContext()));
                break;
            }
        }
    }

    /**
     * Banner loader for the menu carousel. Picasso loads the path string with a placeholder, fits
     * the image to the view and applies RoundedCornersTransformation(10, 0, all corners).
     */
    private class MyLoaderRound extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //圆角
            Picasso.with(context).load((String) path)
                    .placeholder(R.drawable.bg_banner_default_top).fit()
                    .transform(new RoundedCornersTransformation(10, 0, RoundCornerEnum.All))
                    .into(imageView);
        }
    }

    /**
     * Only vTopBg is changed. Its alpha comes from the banner's window y: at top >= 0 it is first
     * set to 0. Inside the band tabHeight > top >= -(bannerHeight - tabHeight) it becomes |top| /
     * 120 dp. At density 3 with an 864 px banner the band is 144 > top >= -720, so top -180 gives
     * alpha 0.5 and top -360 gives 1.0.
     */
    private void changeAlpha(View topView, int oldScrollY, int scrollY) {
        int tabHeight = ScreenUtils.dpToPxInt(getActivity(), 48);//tab栏高度
        double disTanceY = ScreenUtils.dpToPxInt(getActivity(), 120) * 1.0;
        int bannerHeight = relBannerTop.getMeasuredHeight();
        int[] loc = new int[2];
        relBannerTop.getLocationInWindow(loc);
        int top = loc[1];
        if (top >= 0) {
            vTopBg.setAlpha(0);
        }
        if (top < tabHeight && top >= -(bannerHeight - tabHeight)) {
            float alpha = (float) (Math.abs(top) * 1.0 / disTanceY);
            // Both branches set the same alpha, so the value is applied only when the scroll
            // position actually changed, not when it is unchanged.
            if (scrollY > oldScrollY) {
                vTopBg.setAlpha(alpha);
            } else if (scrollY < oldScrollY) {
                vTopBg.setAlpha(alpha);
            }
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Does not check requestCode. Any result whose first entry is granted opens the scanner,
        // and a denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(activity(), QRCodeScanActivity.class));
        }
    }

}
