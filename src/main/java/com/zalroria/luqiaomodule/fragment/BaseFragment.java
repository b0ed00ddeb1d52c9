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
 * Base fragment with lazy loading. The layout from setContentResource() is inflated once and
 * kept, ButterKnife binds it, then initViews and initOnlyOnce run each time the view is created.
 * <p>
 * Visibility comes from setUserVisibleHint, as a pager adapter delivers it; a fragment added
 * directly must be given setUserVisibleHint(true) by its host. onVisible runs on every visible
 * hint and on every onStart, and calls lazyLoad once the view exists and the fragment is visible,
 * so lazyLoad may run repeatedly.
 * <p>
 * When the view is destroyed, disposables are cancelled, the presenter is destroyed and dropped,
 * and the fragment is unregistered from EventBus; initViews must set these up again.
 */
public abstract class BaseFragment<P extends IBasePresenter> extends Fragment
        implements BaseConstant, DialogUtils.ZalroriaDialogInterface {

    protected String TAG = getClass().getSimpleName();
    protected P presenter;
    protected View mainView;
    protected Context mContext;
    /**
     * The last user-visible hint. False until the host reports the fragment visible.
     */
    protected boolean isVisible;
    /**
     * True while the view is created and initialised.
     */
    protected boolean isInitialSuccess = false;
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
     * 初始化完成且页面可见时加载内容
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
        // The view is kept across view re-creation, so a later call binds the same view tree again.
        if (mainView == null) {
            mainView = inflater.inflate(setContentResource(), container, false);
        }
        // Binding comes first so initViews finds its views.
        unbinder = ButterKnife.bind(this, mainView);
        initViews();
        if (!isInitialSuccess) {
            initOnlyOnce();
        }
        isInitialSuccess = true;
        return mainView;
    }

    @Override
    public void onStart() {
        super.onStart();
        onVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * Calls lazyLoad when the view is initialised and the fragment is visible.
     */
    protected void onVisible() {
        if (isInitialSuccess && isVisible) {
            lazyLoad();
        }
    }

    protected void onInvisible() {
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
        // The next onCreateView runs initOnlyOnce again, and lazyLoad waits for it.
        isInitialSuccess = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
