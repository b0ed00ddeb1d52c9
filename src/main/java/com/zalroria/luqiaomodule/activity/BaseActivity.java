/*
 * Base screen for the module's activities: onCreate sets up orientation, tinted system bars and,
 * on Huawei devices, a navigation-bar setting observer, then runs setContentResource, ButterKnife
 * binding, initViews and initData in that order. Shown picker views, AlertDialogs and PopupWindows
 * are tracked in popupWindowList, which also drives a 0.5 background alpha while anything is
 * tracked; the back key and onDestroy close them through dismissDialog. Activity results are
 * passed to every fragment and child fragment, and starting or finishing a screen plays slide
 * animations.
 */
package com.zalroria.luqiaomodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.view.BasePickerView;
import com.zalroria.luqiaomodule.R;
import com.zalroria.luqiaomodule.interfaces.BaseConstant;
import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.luqiaomodule.widget.LoadingDialogFragment;
import com.zalroria.utilsmodule.util.RomUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<P extends IBasePresenter> extends AppCompatActivity implements BaseConstant, DialogUtils.ZalroriaDialogInterface{

    protected String TAG = getClass().getSimpleName();
    /**
     * Nothing in this class assigns it; onDestroy calls its onDestroy and nulls it, and
     * addDisposable and cancelAllDisposable do nothing while it is null.
     */
    protected P presenter;
    protected SystemBarTintManager tintManager;
    protected abstract void setContentResource();
    /**
     * Holds objects of any type, but dismissDialog can close only BasePickerView, AlertDialog and
     * PopupWindow; other entries stay until dismissAllWindow clears the list.
     */
    protected List<Object> popupWindowList = new ArrayList<Object>();
    protected abstract void initViews();
    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and only on API 26 for translucent or floating windows, where
        // Android 8.0 can throw when such an activity has a fixed orientation; resetting the
        // stored orientation to unspecified avoids that.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            boolean result = fixOrientation();
            Log.i(TAG, "onCreate fixOrientation when Oreo, result = " + result);
        }
        super.onCreate(savedInstanceState);
        // In that API 26 case the override below ignores this call, so such screens are not forced
        // to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setNavigationBarTintResource(R.drawable.bg_toolbar_transparent);
        tintManager.setStatusBarTintResource(R.drawable.bg_toolbar_transparent);
        tintManager.setStatusBarTintColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces the whole flag set with this one flag, which makes
            // the status bar draw dark icons and text.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//深色状态栏文字
        }
        if(RomUtils.isHUAWEI()){
            getContentResolver().registerContentObserver(Settings.System.getUriFor
                    ("navigationbar_is_min"), true,mNavigationStatusObserver);
        }
        // The layout must be set before ButterKnife.bind looks up its views, and initViews and
        // initData run after binding so bound fields are already set.
        setContentResource();
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    private boolean isTranslucentOrFloating(){
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the hidden Window styleable array and calls
            // ActivityInfo.isTranslucentOrFloating by reflection; any exception is printed and the
            // method returns false, which turns the API 26 workaround off.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean)m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    private boolean fixOrientation(){
        try {
            // Sets screenOrientation on the Activity's private mActivityInfo; returns false if the
            // field cannot be found or accessed.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo)field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private ContentObserver mNavigationStatusObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // A missing setting reads as 0, which picks the black navigation bar tint; any other
            // value picks the transparent one.
            int navigationStatus =Settings.System.getInt(getContentResolver(), "navigationbar_is_min", 0);
            if(navigationStatus == 0){
                tintManager.setNavigationBarTintResource(R.drawable.bg_toolbar_black);
            }else {
                tintManager.setNavigationBarTintResource(R.drawable.bg_toolbar_transparent);
            }
        }
    };

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // isTranslucentOrFloating is evaluated again by reflection on every call, including the
        // one made from onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            Log.i(TAG, "avoid calling setRequestedOrientation when Oreo.");
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Forward navigation slides the new screen in from the right, while finish below slides in
        // from the left, so the two read as opposite directions.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void finish(){
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs after super.onDestroy: the presenter is released once, EventBus is
        // unregistered only if this screen had registered, and dismissAllWindow closes tracked
        // popups and restores full background alpha.
        super.onDestroy();
        if(presenter != null){
            presenter.onDestroy();
            presenter = null;
        }
        cancelAllRequest();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        dismissAllWindow();
    }

    /**
     * Holds the most recent loading dialog; hideLoadingDialog only stops it, so the reference
     * stays set.
     */
    LoadingDialogFragment mLoadingDialog;

    public void showLoadingDialog(String title) {
        showLoadingDialog(title, true);
    }

    public void showLoadingDialog(String title, boolean cancelable) {
        if (TextUtils.isEmpty(title))
            title = getString(R.string.loading);
        // The previous dialog is stopped and dismissed before a new instance is created, so at
        // most one loading dialog from this screen is tracked.
        hideLoadingDialog();
        if(mLoadingDialog != null){
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = LoadingDialogFragment.newInstance(title,cancelable);
        mLoadingDialog.show(getSupportFragmentManager(),"loadingDialog");
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.stopLoading();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandledBack = false;
        // 拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // This iterates over a copy because dismissDialog removes entries from
            // popupWindowList. isHandledBack is true if any non-null entry was dismissed. When it
            // is false the screen finishes. Other keys return false without calling super.
            for (Object popupWindow : new ArrayList<Object>(popupWindowList)) {
                if(popupWindow == null){
                    continue;
                }
                // AlertDialog and PopupWindow entries count as handled even when already hidden,
                // because dismissDialog closes them unconditionally; a BasePickerView that is not
                // showing returns false and stays in the list.
                if (dismissDialog(popupWindow)) {
                    isHandledBack = true;
                }
            }
            if (!isHandledBack) {
                finish();
            }
        }
        return isHandledBack;
    }

    /**
     * 关闭当前页面上的所有弹窗
     */
    @Override
    public boolean dismissAllWindow(){
        boolean result = false;
        for (Object object:new ArrayList<Object>(popupWindowList)){
            if(object == null){
                continue;
            }
            // result ends as the outcome for the last non-null entry, e.g. a showing picker
            // followed by a hidden one returns false.
            result = dismissDialog(object);
        }
        // Clearing also drops entries dismissDialog left in place, such as hidden pickers and
        // unsupported types.
        popupWindowList.clear();
        DialogUtils.backgroundAlpha(this, 1f);
        return result;
    }

    /**
     * 将弹窗弹窗的controller添加到集合中，当返回键按下的时候需要关闭弹窗
     * @param object 例如：BasePickerView
     */
    @Override
    public void addPopupWindow(Object object){
        // Duplicates by equals are ignored; after this step the list holds the given object, so
        // the window is dimmed to 0.5.
        if (!popupWindowList.contains(object)) {
            popupWindowList.add(object);
        }
        if(popupWindowList.isEmpty()){
            DialogUtils.backgroundAlpha(this, 1f);
        }else{
            DialogUtils.backgroundAlpha(this, 0.5f);
        }
    }

    /**
     * @return 是否能够关闭 PickerView、AlertDialog 或则 PopupWindow
     */
    @Override
    public boolean dismissDialog(Object dialog){
        boolean isDismiss = false;
        // Unsupported types and hidden pickers return early, leaving the list and the background
        // alpha unchanged.
        if (dialog instanceof BasePickerView) {
            BasePickerView popupWindow = (BasePickerView) dialog;
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                isDismiss = true;
            } else {
                return false;
            }
        } else if (dialog instanceof AlertDialog) {
            AlertDialog popupWindow = (AlertDialog) dialog;
            popupWindow.dismiss();
            isDismiss = true;
        }else if(dialog instanceof PopupWindow){
            PopupWindow popupWindow = (PopupWindow) dialog;
            popupWindow.dismiss();
            isDismiss = true;
        } else {
            return false;
        }
        // remove(Object) removes only the first equal entry; addPopupWindow keeps the list free of
        // duplicates.
        if(popupWindowList.contains(dialog)){
            popupWindowList.remove(dialog);
        }
        //当没有弹窗的时候恢复原来的背景色
        if(popupWindowList.isEmpty()){
            DialogUtils.backgroundAlpha(this, 1f);
        }else{
            DialogUtils.backgroundAlpha(this, 0.5f);
        }
        return isDismiss;
    }

    /**
     * Subscriptions are handed to the presenter, which disposes them; without a presenter the
     * disposable is ignored and not disposed here.
     */
    protected void addDisposable(Disposable disposable){
        if(presenter != null){
            presenter.addDisposable(disposable);
        }
    }

    protected void cancelAllDisposable(){
        if(presenter != null){
            presenter.disposeAll();
        }
    }

    private void cancelAllRequest() {
    }

    @Override
    public Activity activity(){
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // Requests with upper bits set were started by a fragment, and super has delivered them.
        if((requestCode & 0xffff0000) == 0 && fragmentManager.getFragments() != null){
            // Walks from the last fragment to the first, so with fragments [A, B] B receives the
            // result before A; each goes to handleResult along with its children.
            for(int index = fragmentManager.getFragments().size()-1;index >= 0;index--){
                final Fragment activeFragment = fragmentManager.getFragments().get(index);
                if(activeFragment == null)
                    continue;
                handleResult(activeFragment, requestCode, resultCode, data);
            }
        }
    }

    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        // Only requests the activity started itself come here, so the low 16 bits are the whole
        // code. Every fragment and child receives the result, not only the one that asked for it.
        int FRAGMENT_REQUEST_CODE = 0xffff;
        fragment.onActivityResult(FRAGMENT_REQUEST_CODE & requestCode, resultCode, data);
        // The parent fragment is called before its children, depth first, and null children are
        // skipped.
        List<Fragment> childFragmentList = fragment.getChildFragmentManager().getFragments();
        if (childFragmentList != null) {
            for (Fragment childFragment : childFragmentList) {
                if (childFragment == null)
                    continue;
                handleResult(childFragment, requestCode, resultCode, data);
            }
        }
    }
}
