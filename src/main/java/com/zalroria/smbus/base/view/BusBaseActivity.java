/*
 * Base activity for non-map screens, giving subclasses the shared activity settings, a login check
 * that opens the login screen, toasts and a single loading dialog for the MVP view callbacks. It
 * also offers window helpers. setFullscreen builds system UI flags and then makes both system bars
 * transparent through setNavigationStatusColor. showProtocolDialog shows the privacy dialog and
 * routes its two buttons to a callback.
 */
package com.zalroria.smbus.base.view;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import com.zalroria.luqiaomodule.activity.BaseActivity;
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
import com.zalroria.smbus.utils.BusCommonSettingUtils;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.utilsmodule.util.PreferencesUtils;

public abstract class BusBaseActivity<P extends IBasePresenter>
    extends BaseActivity<P> implements IBaseView, IntentParam, BusinessProperty {
  protected BusBaseToolbar mToolbar;
  BusLoadingDialogFragment loadingDialog;

  @Override
  protected void initViews() {
    BusCommonSettingUtils.initActivitySetting(this);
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
   * Returns false and opens the login screen with a slide-in animation when no user is logged in;
   * callers should abandon the guarded action on false.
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
  public void toast(String content) {
    ToastUtils.showText(this, content);
  }

  @Override
  public void loading() {
    showLoadingDialog("");
  }

  @Override
  public void loaded() {
    hideLoadingDialog();
  }

  @Override
  protected void onDestroy() {
    // Unlike the map bases, the toolbar is released after super.onDestroy.
    super.onDestroy();
    if (mToolbar != null) {
      mToolbar.onDestroy();
    }
  }

  @Override
  public void showLoadingDialog(String message) {
    showLoadingDialog(message, true);
  }

  @Override
  public void showLoadingDialog(String message, boolean canceledOnTouchOutside) {
    // Stops any earlier dialog first so only one is tracked; the new one carries the message and
    // is shown under the tag loadingDialog.
    hideLoadingDialog();
    loadingDialog = BusLoadingDialogFragment.newInstance(message, canceledOnTouchOutside);
    loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
  }

  @Override
  public void hideLoadingDialog() {
    if (loadingDialog != null) loadingDialog.stopLoading();
  }

  /**
   * 设置虚拟按键和状态栏的显示和隐藏
   *
   * @param showStatusBar  是否显示状态栏
   * @param showNavigation 是否显示导航栏
   */
  public void setFullscreen(boolean showStatusBar, boolean showNavigation) {
    int visibility;
    /**
     * SYSTEM_UI_FLAG_IMMERSIVE_STICKY：隐藏导航条后，再次操作屏幕不会显示 接口文档上有说明
     * SYSTEM_UI_FLAG_FULLSCREEN：设置应用程序容易占满整个屏幕，但系统条还会占位置
     * SYSTEM_UI_FLAG_HIDE_NAVIGATION：隐藏navigation bar，但是部分系统下面有虚拟导航
     * SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN：开发者设置，也就是分层控制权，申请内容占用status bar位置
     * SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION：开发者设置，也就是分层控制权，申请内容占用navigation bar位置
     * SYSTEM_UI_FLAG_LAYOUT_STABLE：开发者设置，也就是分层控制权，我们的View不应因为SystemBar改变大小
     */
    if (!showStatusBar) {
      // The only difference between the branches is that hiding the status bar adds
      // SYSTEM_UI_FLAG_FULLSCREEN to the same layout and sticky-immersive flags.
      visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
          | View.SYSTEM_UI_FLAG_FULLSCREEN;
    } else {
      visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    }

    if (!showNavigation) {
      // Example: showStatusBar true and showNavigation false gives the four layout and immersive
      // flags plus HIDE_NAVIGATION, so only the navigation bar is hidden and content still draws
      // under the status bar.
      visibility = visibility | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    }

    getWindow().getDecorView().setSystemUiVisibility(visibility);
    // Transparent bar colours let the content laid out beneath the bars show through.
    setNavigationStatusColor(Color.TRANSPARENT);
  }

  public boolean isNeedShowProtocol() {
    PreferencesUtils.getInt(getApplicationContext(), "localPrivacyProtocol", -1);
    PreferencesUtils.getInt(getApplicationContext(), "allowPrivacyProtocol", -1);
    return false;
  }

  public void showProtocolDialog(PrivacyDialogCallBack callBack) {
    BusDialogUtils.createPrivacyDialog(this, getString(R.string.str_privacy_policy), new DialogUtils.ButtonClickListener() {
      @Override
      public void onClick(Object type) {
        // The click type is the id of the pressed button; ids other than submit and cancel are
        // ignored.
        switch ((int) type) {
          case R.id.btn_dialog_submit:
            callBack.submit();
            break;
          case R.id.btn_cancel:
            callBack.cancel();
            break;
        }
      }
    });
  }

  /**
   * 设置导航栏和状态栏颜色
   * @param color
   */
  public void setNavigationStatusColor(int color) {
    // Drawing the bar backgrounds and clearing translucent status are both needed before the
    // colours set below take effect.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    getWindow().setNavigationBarColor(color);
    getWindow().setStatusBarColor(color);
  }
}
