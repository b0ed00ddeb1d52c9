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
 * Base activity that lays out, binds and initialises each screen in a fixed order. It also tracks
 * the popups and dialogs in popupWindowList, so it can dim the window and let the back key close
 * them.
 */
public abstract class BaseNewActivity<P extends IBasePresenter> extends AppCompatActivity implements BaseConstant, DialogUtils.ZalroriaDialogInterface {
    protected String TAG = getClass().getSimpleName();
    LoadingDialogFragment mLoadingDialog;
    protected P presenter;
    protected List<Object> popupWindowList = new ArrayList<>();

    public Activity activity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Android 8.0 rejects a fixed orientation on translucent activities, so clear it first
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            Log.i(this.TAG, "onCreate fixOrientation when Oreo, result = " + fixOrientation());
        }
        super.onCreate(bundle);
        // The call goes through the override below, so on API 26 with a translucent or floating
        // theme it is skipped.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // setContentResource must set the content view before ButterKnife.bind, because binding
        // looks the views up in that layout. initViews then runs before initData.
        setContentResource();
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    /**
     * Reads the theme's window attributes through the internal styleable array and asks the
     * non-public ActivityInfo.isTranslucentOrFloating. Any reflection failure returns false, so
     * the workaround is then skipped.
     */
    private boolean isTranslucentOrFloating() {
        try {
            TypedArray obtainStyledAttributes = obtainStyledAttributes((int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null));
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            boolean booleanValue = ((Boolean) method.invoke(null, obtainStyledAttributes)).booleanValue();
            obtainStyledAttributes.recycle();
            method.setAccessible(false);
            return booleanValue;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sets this activity's own ActivityInfo.screenOrientation to -1
     * (SCREEN_ORIENTATION_UNSPECIFIED) by reflection. Returns false if the field cannot be read or
     * written.
     */
    private boolean fixOrientation() {
        try {
            Field declaredField = Activity.class.getDeclaredField("mActivityInfo");
            declaredField.setAccessible(true);
            ((ActivityInfo) declaredField.get(this)).screenOrientation = -1;
            declaredField.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * On API 26 with a translucent or floating theme the request is dropped, so subclass calls
     * have no effect there.
     */
    @Override
    public void setRequestedOrientation(int i) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            Log.i(this.TAG, "avoid calling setRequestedOrientation when Oreo.");
        } else {
            super.setRequestedOrientation(i);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // overridePendingTransition must come right after the start or finish call it applies to.
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int i) {
        super.startActivityForResult(intent, i);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // After this the presenter is null, so addDisposable and cancelAllDisposable do nothing.
        super.onDestroy();
        P p = this.presenter;
        if (p != null) {
            p.onDestroy();
            this.presenter = null;
        }
        cancelAllRequest();
        // Unregistering here means subclasses that register with EventBus need not unregister
        // themselves.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // This also resets the window alpha to 1.
        dismissAllWindow();
    }

    public void showLoadingDialog(String str) {
        showLoadingDialog(str, true);
    }

    /**
     * Null or empty text falls back to R.string.loading. Any earlier dialog is stopped and
     * dismissed first, so only one is tracked. The one-argument overload passes true.
     */
    public void showLoadingDialog(String str, boolean z) {
        if (TextUtils.isEmpty(str)) {
            str = getString(R.string.loading);
        }
        hideLoadingDialog();
        LoadingDialogFragment loadingDialogFragment = this.mLoadingDialog;
        if (loadingDialogFragment != null) {
            loadingDialogFragment.dismiss();
        }
        this.mLoadingDialog = LoadingDialogFragment.newInstance(str, z);
        this.mLoadingDialog.show(getSupportFragmentManager(), "loadingDialog");
    }

    /**
     * Only stops the dialog. The fragment stays referenced until the next showLoadingDialog
     * dismisses it.
     */
    public void hideLoadingDialog() {
        LoadingDialogFragment loadingDialogFragment = this.mLoadingDialog;
        if (loadingDialogFragment != null) {
            loadingDialogFragment.stopLoading();
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        boolean z = false;
        // Only the first press of the back key (4, KEYCODE_BACK) is handled. Other keys return
        // false without reaching super.onKeyDown.
        if (i != 4 || keyEvent.getRepeatCount() != 0) {
            return false;
        }
        // iterate a copy: dismissDialog removes entries from popupWindowList
        for (Object obj : new ArrayList<>(this.popupWindowList)) {
            if (obj != null) {
                // z is true if any non-null entry was dismissed. An empty list finishes
                // the activity and returns false.
                if (dismissDialog(obj)) {
                    z = true;
                }
            }
        }
        if (!z) {
            finish();
        }
        return z;
    }

    @Override
    public boolean dismissAllWindow() {
        boolean z = false;
        // iterate a copy: dismissDialog removes entries from popupWindowList
        for (Object obj : new ArrayList<>(this.popupWindowList)) {
            if (obj != null) {
                z = dismissDialog(obj);
            }
        }
        this.popupWindowList.clear();
        DialogUtils.backgroundAlpha(this, 1.0f);
        return z;
    }

    @Override
    public void addPopupWindow(Object obj) {
        if (!this.popupWindowList.contains(obj)) {
            this.popupWindowList.add(obj);
        }
        if (this.popupWindowList.isEmpty()) {
            DialogUtils.backgroundAlpha(this, 1.0f);
        } else {
            DialogUtils.backgroundAlpha(this, 0.5f);
        }
    }

    @Override
    public boolean dismissDialog(Object obj) {
        if (obj instanceof BasePickerView && ((BasePickerView) obj).isShowing()) {
            ((BasePickerView) obj).dismiss();
        } else if (obj instanceof AlertDialog) {
            ((AlertDialog) obj).dismiss();
        } else if (obj instanceof PopupWindow) {
            ((PopupWindow) obj).dismiss();
        } else {
            return false;
        }
        if (this.popupWindowList.contains(obj)) {
            this.popupWindowList.remove(obj);
        }
        if (this.popupWindowList.isEmpty()) {
            DialogUtils.backgroundAlpha(this, 1.0f);
        } else {
            DialogUtils.backgroundAlpha(this, 0.5f);
        }
        return true;
    }

    /**
     * Disposables are owned by the presenter. Without a presenter they are neither kept nor
     * disposed.
     */
    protected void addDisposable(Disposable disposable) {
        P p = this.presenter;
        if (p != null) {
            p.addDisposable(disposable);
        }
    }

    protected void cancelAllDisposable() {
        P p = this.presenter;
        if (p != null) {
            p.disposeAll();
        }
    }

    private void cancelAllRequest() {
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Requests with upper bits set were started by a fragment, and super has delivered them.
        if ((i & 0xffff0000) == 0 && supportFragmentManager.getFragments() != null) {
            int size = supportFragmentManager.getFragments().size();
            while (size > 0) {
                size--;
                Fragment fragment = supportFragmentManager.getFragments().get(size);
                if (fragment != null) {
                    handleResult(fragment, i, i2, intent);
                }
            }
        }
    }

    /**
     * Children receive the same masked code depth-first. For example, 0x10064 & 0xffff gives 0x64,
     * that is 100.
     */
    private void handleResult(Fragment fragment, int i, int i2, Intent intent) {
        // keep only the lower 16 bits of the request code
        fragment.onActivityResult(i & 0xffff, i2, intent);
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment2 : fragments) {
                if (fragment2 != null) {
                    handleResult(fragment2, i, i2, intent);
                }
            }
        }
    }

    protected abstract void initData();

    protected abstract void initViews();

    protected abstract void setContentResource();
}
