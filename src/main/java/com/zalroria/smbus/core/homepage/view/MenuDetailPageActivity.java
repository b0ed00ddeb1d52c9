/*
 * Shows the second-level menu page for one business type. initData reads bizType from the intent
 * and asks the presenter for its menu. The presenter answers through showMenu, which loads the
 * header image, sets the title and picks a grid layout before handing the items to the adapter.
 * When an item needs permissions, the adapter callback stores the needed kinds in
 * mNeedsPermissions and starts a chain through MenuDetailPageActivityPermissionsDispatcher:
 * location, then call, then camera. Each step continues the chain only when its grant succeeds.
 * Collapsing the app bar fades in the title background and the title text.
 */
package com.zalroria.smbus.core.homepage.view;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.homepage.adapter.MenuDetailAdapter;
import com.zalroria.smbus.core.homepage.constant.DisplayTypeEnum;
import com.zalroria.smbus.core.homepage.entity.AppBizTypeVo;
import com.zalroria.smbus.core.homepage.interfaces.IMenuDetailPageContrast;
import com.zalroria.smbus.core.homepage.presenter.MenuDetailPagePresenter;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.utils.widget.GridSpaceItemDecoration;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MenuDetailPageActivity extends BusBaseActivity<IMenuDetailPageContrast.Presenter> implements IMenuDetailPageContrast.View {
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.v_title_bg)
    View vTitleBg;
    @BindView(R.id.rel_content)
    RelativeLayout relContent;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sv)
    NestedScrollView sv;

    private int bizType;
    private MenuDetailAdapter adapter;
    private int titleHeight;
    /**
     * Holds the permission kinds of the last item that asked, matched by substring. It stays null
     * until the adapter callback runs, and the success callbacks read it again to continue the
     * chain.
     */
    private String mNeedsPermissions;


    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_menu_detail_page);
    }

    @Override
    protected void initViews() {
        setFullscreen(true, false);
        // The isRegistered check keeps a repeated initViews from registering this activity with
        // EventBus twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mToolbar = new BusBaseToolbar(this);
        this.presenter = new MenuDetailPagePresenter(this);
        titleHeight = ScreenUtils.dpToPxInt(this, 48) + ScreenUtils.getStatusBarHeight(this);

        initNotchScreen();
        setAvatorChange();

        // Request the permissions a menu item needs: location first, then call, then camera
        adapter = new MenuDetailAdapter(this, needsPermissions -> {
            this.mNeedsPermissions = needsPermissions;
            // Only the first kind found is requested here, and the remaining kinds follow from the
            // success callbacks. For example, with "location,camera" the location check runs
            // first. locationSuccess then requests camera, because the string contains no call.
            if (needsPermissions.contains("location")) {
                MenuDetailPageActivityPermissionsDispatcher.locationSuccessWithPermissionCheck(this);
            } else if (needsPermissions.contains("call")) {
                MenuDetailPageActivityPermissionsDispatcher.callSuccessWithPermissionCheck(this);
            } else if (needsPermissions.contains("camera")) {
                MenuDetailPageActivityPermissionsDispatcher.cameraSuccessWithPermissionCheck(this);
            }
        });
        rv.setAdapter(adapter);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivTop.getLayoutParams();
        // Keeps the header image at a 612:360 width-to-height ratio. A 1080 px wide window gives
        // 1080 * 360 / 612 = 635.29, which the int cast truncates to 635 px.
        layoutParams.height = (int) (ScreenUtils.getWindowWidth(this) * 360f / 612f);
        ivTop.setLayoutParams(layoutParams);
    }

    private void initNotchScreen() {

        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                Log.i(TAG, "Is this screen notch? " + notchScreenInfo.hasNotch);
                if (notchScreenInfo.hasNotch) {

                    // Each notch rect moves the toolbar below that rect's bottom edge. With
                    // several rects, the last one in the list decides the margin.
                    for (Rect rect : notchScreenInfo.notchRects) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
                        layoutParams.topMargin = rect.bottom;
                        toolbar.setLayoutParams(layoutParams);
                    }
                } else {
                    // Without a notch, the toolbar's top margin equals the status bar height
                    // instead.
                    int statusHeight = ScreenUtils.getStatusBarHeight(activity());
                    Log.i(TAG, "statusHeight =  " + statusHeight);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
                    layoutParams.topMargin = statusHeight;
                    toolbar.setLayoutParams(layoutParams);

                }
            }
        });
    }

    @Override
    protected void initData() {
        // A missing extra gives bizType 0, which is still passed to the presenter.
        this.bizType = getIntent().getIntExtra("bizType", 0);
        presenter.queryMenuList(bizType);
    }

    @Override
    public void showMenu(AppBizTypeVo vo) {
        // The same drawable serves as the placeholder while loading and as the fallback when the
        // title background URL fails to load.
        Picasso.with(this).load(vo.secondaryPageTitleBg).placeholder(R.drawable.bg_menu_detail_top).error(R.drawable.bg_menu_detail_top).into(ivTop);
        mToolbar.initToolbarWithBackAndTitle(vo.bizTypeName);

        mToolbar.setLeftIcon(R.drawable.ic_turn_left_white);

        int horizontal;
        int vertical;
        int columns;
        // Each display type fixes a column count and a horizontal and vertical spacing in dp,
        // converted to pixels for the decoration. DISPLAY_2, for example, gives three columns with
        // 20 dp and 7 dp gaps. The default case sets no layout manager or decoration here. Only
        // DISPLAY_1 also passes the type on to the adapter.
        DisplayTypeEnum dte = DisplayTypeEnum.fromType(vo.displayType);
        switch (dte) {
            case DISPLAY_1:
                columns = 4;
                horizontal = 10;
                vertical = 5;
                rv.setLayoutManager(new GridLayoutManager(this, 4));
                rv.addItemDecoration(new GridSpaceItemDecoration(columns, ScreenUtils.dpToPxInt(this, horizontal), ScreenUtils.dpToPxInt(this, vertical)));
                adapter.setDisplayType(dte);
                break;
            case DISPLAY_2:
                columns = 3;
                horizontal = 20;
                vertical = 7;
                rv.setLayoutManager(new GridLayoutManager(this, 3));
                rv.addItemDecoration(new GridSpaceItemDecoration(columns, ScreenUtils.dpToPxInt(this, horizontal), ScreenUtils.dpToPxInt(this, vertical)));
                break;
            case DISPLAY_3:
                columns = 4;
                horizontal = 20;
                vertical = 10;
                rv.setLayoutManager(new GridLayoutManager(this, 4));
                rv.addItemDecoration(new GridSpaceItemDecoration(columns, ScreenUtils.dpToPxInt(this, horizontal), ScreenUtils.dpToPxInt(this, vertical)));
                break;
            case DISPLAY_4:
                columns = 3;
                horizontal = 25;
                vertical = 8;
                rv.setLayoutManager(new GridLayoutManager(this, 3));
                rv.addItemDecoration(new GridSpaceItemDecoration(columns, ScreenUtils.dpToPxInt(this, horizontal), ScreenUtils.dpToPxInt(this, vertical)));
                break;
            default:
                break;
        }
        // Items are handed to the adapter in every case, including the default one.
        adapter.setItems(vo.menuList);
    }

    @Override
    public void finishView() {
        finish();
    }

    private void setAvatorChange() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Alpha grows twice as fast as the collapse. With a total scroll range of 400 px,
                // an offset of -100 gives 100 * 2 / 400 = 0.5, and an offset of -200 gives 1.
                float transparencyPercentage = Math.abs(verticalOffset * 1f) * 2 / (appBarLayout.getTotalScrollRange());
                vTitleBg.setAlpha(transparencyPercentage);
                tvToolbarTitle.setAlpha(transparencyPercentage);

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // The dispatcher maps the request code back to the matching success, denied or
        // never-ask-again method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MenuDetailPageActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Runs once location is granted, either directly or after the system dialog. It starts a
     * location request, then moves on to call or camera if mNeedsPermissions lists them.
     */
    void locationSuccess() {
        LocationInstance.getInstance(activity()).requestLocation(false);
        if (mNeedsPermissions.contains("call")) {
            MenuDetailPageActivityPermissionsDispatcher.callSuccessWithPermissionCheck(this);
        } else if (mNeedsPermissions.contains("camera")) {
            MenuDetailPageActivityPermissionsDispatcher.cameraSuccessWithPermissionCheck(this);
        }
    }

    /**
     * A denial stops the chain, so later kinds such as call or camera are not requested.
     */
    void locationDenied() {
        toast(getString(R.string.str_location_permission_denied));
    }

    /**
     * Shows the same message as a plain denial.
     */
    void locationNeverAskAgain() {
        toast(getString(R.string.str_location_permission_denied));
    }

    /**
     * This is the last link before camera, and the chain ends here when camera is not listed.
     */
    void callSuccess() {
        if (mNeedsPermissions.contains("camera")) {
            MenuDetailPageActivityPermissionsDispatcher.cameraSuccessWithPermissionCheck(this);
        }
    }

    void callDenied() {
        toast(getString(R.string.str_call_permission_denied));
    }

    void callNeverAskAgain() {
        toast(getString(R.string.str_call_permission_denied));
    }

    void cameraSuccess() {

    }


    void cameraDenied() {
        toast(getString(R.string.str_camera_permission_denied));
    }

    void cameraNeverAskAgain() {
        toast(getString(R.string.str_camera_permission_denied));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(EventBusMessage message) {

    }

}
