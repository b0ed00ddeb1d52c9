/*
 * Base activity for screens that keep a presenter, with one fixed startup order: a portrait lock
 * (on Android 8.0 with a translucent or floating theme, the orientation is cleared instead), then
 * setContentResource, ButterKnife binding, initViews and initData. Starting another screen or
 * finishing plays slide animations. Dialogs and popups registered through addPopupWindow share one
 * list that dims the window while it holds entries; the back key dismisses them first, and destroy
 * dismisses the rest. Results that reach the activity are passed down to every fragment in its
 * tree, and destroy releases the presenter and the EventBus registration.
 */
package com.zalroria.luqiaomodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements DialogUtils.ZalroriaDialogInterface, so DialogUtils code can register dialogs here
 * and ask for them to be dismissed through the overrides below.
 */
public abstract class BaseNewActivity<P extends IBasePresenter> extends AppCompatActivity implements BaseConstant, DialogUtils.ZalroriaDialogInterface {
    protected String TAG = getClass().getSimpleName();
    /**
     * Holds at most one loading dialog, which each showLoadingDialog call replaces.
     */
    LoadingDialogFragment mLoadingDialog;
    /**
     * Set by subclasses. onDestroy releases it and sets it to null, after which addDisposable and
     * cancelAllDisposable do nothing.
     */
    protected P presenter;
    /**
     * Entries may be of any type, but dismissDialog acts only on BasePickerView, AlertDialog and
     * PopupWindow. addPopupWindow keeps entries unique.
     */
    protected List<Object> popupWindowList = new ArrayList<>();

    public Activity activity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Android 8.0 rejects a fixed orientation on translucent activities, so clear it first
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            // The result is only logged, so a failed reflective write does not stop creation.
            Log.i(this.TAG, "onCreate fixOrientation when Oreo, result = " + fixOrientation());
        }
        super.onCreate(bundle);
        // The call goes through the override below, so on API 26 with a translucent or floating
        // theme it is skipped.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must set the content view before ButterKnife.bind, because binding looks up the
        // annotated views in that content.
        setContentResource();
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    /**
     * Reads the theme's window attributes through the internal styleable array and passes them to
     * the hidden ActivityInfo.isTranslucentOrFloating. Any reflection failure yields false, so the
     * Oreo workaround is skipped and the portrait request goes through.
     */
    private boolean isTranslucentOrFloating() {
        try {
            TypedArray typedArray = obtainStyledAttributes((int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null));
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            boolean isTranslucentOrFloating = (boolean) method.invoke(null, typedArray);
            // Recycled before returning because the TypedArray is a pooled resource.
            typedArray.recycle();
            method.setAccessible(false);
            return isTranslucentOrFloating;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sets this activity's own ActivityInfo.screenOrientation to
     * SCREEN_ORIENTATION_UNSPECIFIED by reflection. Returns false if the field cannot be read or
     * written.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ((ActivityInfo) field.get(this)).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 with a translucent or floating theme, every orientation request is dropped,
        // not only the one from onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            Log.i(this.TAG, "avoid calling setRequestedOrientation when Oreo.");
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Called right after starting, so the new screen slides in from the right while this one
        // slides out to the left. finish plays the mirror pair.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.onDestroy();
            this.presenter = null;
        }
        // Runs after super.onDestroy, so the presenter and EventBus are released even when a
        // subclass calls super first.
        cancelAllRequest();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Also resets the window alpha to 1.0 even when nothing was showing.
        dismissAllWindow();
    }

    public void showLoadingDialog(String title) {
        showLoadingDialog(title, true);
    }

    /**
     * A null or empty title falls back to the loading string resource. The old dialog is stopped
     * and then dismissed before a new instance is shown under the tag "loadingDialog".
     */
    public void showLoadingDialog(String title, boolean cancelable) {
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.loading);
        }
        hideLoadingDialog();
        if (this.mLoadingDialog != null) {
            this.mLoadingDialog.dismiss();
        }
        this.mLoadingDialog = LoadingDialogFragment.newInstance(title, cancelable);
        this.mLoadingDialog.show(getSupportFragmentManager(), "loadingDialog");
    }

    /**
     * Only calls stopLoading and leaves the field set. showLoadingDialog does the dismissal later.
     */
    public void hideLoadingDialog() {
        if (this.mLoadingDialog != null) {
            this.mLoadingDialog.stopLoading();
        }
    }

    /**
     * Example: with one showing PopupWindow in the list, the first back press dismisses it and
     * returns true, so the activity stays. The next press finds the list empty and finishes. A
     * list holding only other types, or only a picker that is not showing, also finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandledBack = false;
        // Only the first press of the back key is handled. Other keys return false without
        // reaching super.onKeyDown.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0) {
            return false;
        }
        // iterate a copy: dismissDialog removes entries from popupWindowList
        for (Object obj : new ArrayList<>(this.popupWindowList)) {
            if (obj != null) {
                // isHandledBack is true if any non-null entry was dismissed. An empty list finishes
                // the activity and returns false.
                if (dismissDialog(obj)) {
                    isHandledBack = true;
                }
            }
        }
        if (!isHandledBack) {
            finish();
        }
        return isHandledBack;
    }

    @Override
    public boolean dismissAllWindow() {
        // Reflects only the last non-null entry's result. For example, for a PopupWindow followed
        // by a String the PopupWindow is dismissed but false is returned.
        boolean result = false;
        // iterate a copy: dismissDialog removes entries from popupWindowList
        for (Object obj : new ArrayList<>(this.popupWindowList)) {
            if (obj != null) {
                result = dismissDialog(obj);
            }
        }
        // Clears entries that dismissDialog skipped, such as unsupported types or hidden pickers.
        this.popupWindowList.clear();
        DialogUtils.backgroundAlpha(this, 1.0f);
        return result;
    }

    @Override
    public void addPopupWindow(Object window) {
        if (!this.popupWindowList.contains(window)) {
            this.popupWindowList.add(window);
        }
        if (this.popupWindowList.isEmpty()) {
            DialogUtils.backgroundAlpha(this, 1.0f);
        } else {
            DialogUtils.backgroundAlpha(this, 0.5f);
        }
    }

    @Override
    public boolean dismissDialog(Object dialog) {
        // A picker that is not showing returns false and stays in the list. A supported object
        // that was never registered is still dismissed and returns true.
        if (dialog instanceof BasePickerView && ((BasePickerView) dialog).isShowing()) {
            ((BasePickerView) dialog).dismiss();
        } else if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).dismiss();
        } else if (dialog instanceof PopupWindow) {
            ((PopupWindow) dialog).dismiss();
        } else {
            return false;
        }
        if (this.popupWindowList.contains(dialog)) {
            this.popupWindowList.remove(dialog);
        }
        // Full brightness comes back only when the last tracked window is gone.
        if (this.popupWindowList.isEmpty()) {
            DialogUtils.backgroundAlpha(this, 1.0f);
        } else {
            DialogUtils.backgroundAlpha(this, 0.5f);
        }
        return true;
    }

    /**
     * The disposable is handed to the presenter and is silently dropped when no presenter is set.
     */
    protected void addDisposable(Disposable disposable) {
        if (this.presenter != null) {
            this.presenter.addDisposable(disposable);
        }
    }

    protected void cancelAllDisposable() {
        if (this.presenter != null) {
            this.presenter.disposeAll();
        }
    }

    private void cancelAllRequest() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Requests with upper bits set were started by a fragment, and super has delivered them.
        if ((requestCode & 0xffff0000) == 0 && supportFragmentManager.getFragments() != null) {
            int size = supportFragmentManager.getFragments().size();
            // Walks from the last fragment down to index 0, reading the fragment list again at
            // each step.
            while (size > 0) {
                size--;
                Fragment fragment = supportFragmentManager.getFragments().get(size);
                if (fragment != null) {
                    handleResult(fragment, requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Depth-first: a fragment receives the result before its child fragments. For codes that reach
     * here the upper bits are already zero, so the mask leaves the value unchanged.
     */
    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        // keep only the lower 16 bits of the request code
        fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment childFragment : fragments) {
                if (childFragment != null) {
                    handleResult(childFragment, requestCode, resultCode, data);
                }
            }
        }
    }

    protected abstract void initData();

    protected abstract void initViews();

    /**
     * Called first in onCreate and must set the content view that ButterKnife then binds.
     */
    protected abstract void setContentResource();
}
