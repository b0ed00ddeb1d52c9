/*
 * Base activity that recolors the status bar after every setContentView and offers a login check
 * and toasts. It keeps one BusLoadingDialogFragment at a time for the loading() and loaded() view
 * calls. It also builds the privacy dialog, mapping its two buttons onto a PrivacyDialogCallBack,
 * and sets immersive system UI flags with transparent bars. A toolbar that a subclass stores in
 * mToolbar is released in onDestroy.
 */
package com.zalroria.smbus.base.view;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import com.jaeger.library.StatusBarUtil;
import com.zalroria.luqiaomodule.activity.BaseNewActivity;
import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.luqiaomodule.util.ToastUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.base.constant.IntentParam;
import com.zalroria.smbus.core.main.view.PrivacyDialogCallBack;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.view.UserLoginActivity;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.utilsmodule.util.PreferencesUtils;

/**
 * 基础activity
 */
public abstract class BusBaseNewActivity<P extends IBasePresenter> extends BaseNewActivity<P>
        implements IBaseView, IntentParam, BusinessProperty {

    protected BusBaseToolbar mToolbar;


    /**
     * Holds the most recently shown dialog. Each showLoadingDialog call replaces it, and the
     * reference is kept after hiding.
     */
    BusLoadingDialogFragment loadingDialog;

    @Override
    public void setContentView(int layoutResID) {
        // The status bar color is applied after the layout is set, and subclasses can override
        // setStatusBar to change or skip it.
        super.setContentView(layoutResID);
        setStatusBar();
    }

    protected void setStatusBar() {
        // 状态栏颜色设为colorPrimary
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary));
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 初始化view
     */
    @Override
    protected void initViews() {

    }


    /**
     * 是否已经登陆
     *
     * @return
     */
    protected boolean isLogined() {
        if (!UserInfo.getInstance().isLogIn()) {
            startActivity(new Intent(this, UserLoginActivity.class));
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
            return false;
        }
        return true;
    }


    @Override
    public void toast(String msg) {
        ToastUtils.showText(this, msg);
    }

    @Override
    public void loading() {
        // Shows the dialog with an empty message and, through the one-argument overload, makes it
        // cancelable.
        showLoadingDialog("");
    }

    @Override
    public void loaded() {
        hideLoadingDialog();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mToolbar) {
            mToolbar.onDestroy();
        }
    }

    @Override
    public void showLoadingDialog(String message) {
        showLoadingDialog(message, true);
    }

    @Override
    public void showLoadingDialog(String message, boolean cancel) {
        // Hiding first means a new request stops the previous dialog, so loadingDialog only ever
        // tracks the newest one.
        hideLoadingDialog();
        loadingDialog = BusLoadingDialogFragment.newInstance(message, cancel);
        loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
    }

    @Override
    public void hideLoadingDialog() {
        // Does nothing before the first dialog has been shown.
        if (null != loadingDialog) {
            loadingDialog.stopLoading();
        }
    }


    public boolean isNeedShowProtocol() {
        int localPrivacyProtocol = PreferencesUtils.getInt(getApplicationContext(), "localPrivacyProtocol", -1);
        int allowPrivacyProtocol = PreferencesUtils.getInt(getApplicationContext(), "allowPrivacyProtocol", -1);
        return false;
    }



    public void showProtocolDialog(PrivacyDialogCallBack callBack) {
        BusDialogUtils.createPrivacyDialog(this, getString(R.string.str_privacy_policy),
                new DialogUtils.ButtonClickListener() {
                    @Override
                    public void onClick(Object viewId) {
                        // The clicked id arrives as an Object and is cast to int. Ids other than
                        // the two buttons are ignored.
                        switch ((int) viewId) {
                            case R.id.btn_cancel:
                                callBack.cancel();
                                break;
                            case R.id.btn_dialog_submit:
                                callBack.submit();
                                break;
                        }
                    }
                });
    }

    /**
     * 沉浸式布局，可选择隐藏状态栏和底部导航栏
     */
    public void setFullscreen(boolean showStatusBar, boolean showBottomNavigation) {
        // These layout flags let content draw under the status and navigation bars and keep that
        // layout stable. Sticky immersive mode lets bars that were revealed by a swipe hide again.
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        // Example: showStatusBar false with showBottomNavigation true gives layoutFlags plus
        // SYSTEM_UI_FLAG_FULLSCREEN, which hides the status bar while the navigation bar stays.
        int currentUiFlags = showStatusBar ? layoutFlags : layoutFlags | View.SYSTEM_UI_FLAG_FULLSCREEN;

        if (!showBottomNavigation) {
            currentUiFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        getWindow().getDecorView().setSystemUiVisibility(currentUiFlags);

        // The bars are made transparent so that content laid out beneath them shows through.
        setNavigationStatusColor(Color.TRANSPARENT);
    }



    public void setNavigationStatusColor(int color) {
        // Drawing system bar backgrounds must be enabled and the translucent status flag cleared
        // for the colors set below to take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setNavigationBarColor(color);
        getWindow().setStatusBarColor(color);
    }
}
