package com.zalroria.luqiaomodule.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalroria.luqiaomodule.R;
import com.zalroria.luqiaomodule.activity.BaseActivity;
import com.zalroria.luqiaomodule.activity.BaseNewActivity;
import com.zalroria.luqiaomodule.interfaces.BaseConstant;
import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.util.DialogUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Base fragment that tracks whether it is really on screen. It counts as on screen while its view
 * is initialised, it is resumed, its user-visible hint is true (the default outside a pager) and
 * it is not hidden. onVisible and onInvisible run each time that state changes, so leaving for
 * another activity and coming back, switching pager pages and show/hide all report it.
 * <p>
 * lazyLoad runs once per created view, on the first time it comes on screen, just before
 * onVisible. The layout is inflated once and kept; initViews and then initOnlyOnce run each time
 * the view is created. When the view is destroyed, disposables are cancelled, the presenter is
 * destroyed and dropped, and the fragment is unregistered from EventBus.
 */
public abstract class BaseNewFragment<P extends IBasePresenter> extends Fragment
        implements BaseConstant, DialogUtils.ZalroriaDialogInterface {

    protected String TAG = getClass().getSimpleName();
    protected P presenter;
    protected View mainView;
    protected Context mContext;
    /**
     * True while the view is created and initialised.
     */
    protected boolean isInitialSuccess = false;
    private boolean isLoaded;
    private boolean isOnScreen;
    private final List<Disposable> disposableList = new ArrayList<>();
    private Unbinder unbinder;

    /**
     * @return 布局资源id
     */
    protected abstract int setContentResource();

    /**
     * 初始化界面（每次创建视图都会调用）
     */
    protected abstract void initViews();

    /**
     * 初始化视图后执行的初始化，在initViews之后调用
     */
    protected abstract void initOnlyOnce();

    /**
     * 视图创建后第一次显示时加载内容
     */
    protected abstract void lazyLoad();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (mainView == null) {
            mainView = inflater.inflate(setContentResource(), container, false);
        }
        unbinder = ButterKnife.bind(this, mainView);
        initViews();
        if (!isInitialSuccess) {
            initOnlyOnce();
        }
        isInitialSuccess = true;
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateScreenState();
    }

    @Override
    public void onPause() {
        super.onPause();
        changeScreenState(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateScreenState();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateScreenState();
    }

    /**
     * 页面是否正显示在屏幕上
     */
    public boolean isVisibleOnScreen() {
        return isOnScreen;
    }

    /**
     * 页面显示
     */
    protected void onVisible() {
    }

    /**
     * 页面隐藏
     */
    protected void onInvisible() {
    }

    private void updateScreenState() {
        changeScreenState(isInitialSuccess && isResumed() && getUserVisibleHint() && !isHidden());
    }

    private void changeScreenState(boolean onScreen) {
        if (onScreen == isOnScreen) {
            return;
        }
        isOnScreen = onScreen;
        if (onScreen) {
            if (!isLoaded) {
                isLoaded = true;
                lazyLoad();
            }
            onVisible();
        } else {
            onInvisible();
        }
    }

    public View getMainView() {
        return mainView;
    }

    /**
     * 添加订阅者，视图销毁时取消
     */
    public void addDisposable(Disposable disposable) {
        disposableList.add(disposable);
    }

    /**
     * Shows the host activity's loading dialog; does nothing for other hosts.
     */
    public void showLoadingDialog(String title) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoadingDialog(title);
        } else if (activity instanceof BaseNewActivity) {
            ((BaseNewActivity) activity).showLoadingDialog(title);
        }
    }

    public void hideLoadingDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoadingDialog();
        } else if (activity instanceof BaseNewActivity) {
            ((BaseNewActivity) activity).hideLoadingDialog();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public Activity activity() {
        return getActivity();
    }

    @Override
    public void addPopupWindow(Object window) {
        if (getActivity() instanceof DialogUtils.ZalroriaDialogInterface) {
            ((DialogUtils.ZalroriaDialogInterface) getActivity()).addPopupWindow(window);
        }
    }

    @Override
    public boolean dismissDialog(Object dialog) {
        if (getActivity() instanceof DialogUtils.ZalroriaDialogInterface) {
            return ((DialogUtils.ZalroriaDialogInterface) getActivity()).dismissDialog(dialog);
        }
        return false;
    }

    @Override
    public boolean dismissAllWindow() {
        if (getActivity() instanceof DialogUtils.ZalroriaDialogInterface) {
            return ((DialogUtils.ZalroriaDialogInterface) getActivity()).dismissAllWindow();
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Reported while the views are still bound.
        changeScreenState(false);
        for (Disposable disposable : disposableList) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        disposableList.clear();
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        isInitialSuccess = false;
        isLoaded = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
