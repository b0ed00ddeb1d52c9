/*
 * Groups the views and logic of one part of a screen outside the screen class, binding ButterKnife
 * fields against either the activity's decor view or a fragment's main view. Loading calls are
 * forwarded to the owning BaseActivity until onDestroy clears that reference. Its own Rx
 * subscriptions are collected in a list and disposed together with the presenter and the EventBus
 * registration in onDestroy.
 */
package com.zalroria.luqiaomodule.activity;

import butterknife.ButterKnife;

import com.zalroria.luqiaomodule.fragment.BaseFragment;
import com.zalroria.luqiaomodule.interfaces.BaseConstant;
import com.zalroria.luqiaomodule.mvp.IBasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BaseWidgetHolder<P extends IBasePresenter> implements BaseConstant {
    protected String TAG = getClass().getSimpleName();
    protected BaseActivity<P> mActivity;
    private List<Disposable> disposableList = new ArrayList<>();
    protected P presenter;

    public BaseWidgetHolder(BaseActivity baseActivity) {
        this.mActivity = baseActivity;
        ButterKnife.bind(this, baseActivity.getWindow().getDecorView());
    }

    public BaseWidgetHolder(BaseFragment baseFragment) {
        // The hosting activity must be a BaseActivity, or this cast throws ClassCastException.
        this.mActivity = (BaseActivity) baseFragment.getActivity();
        ButterKnife.bind(this, baseFragment.getMainView());
    }

    /**
     * The list is not emptied, so a repeated call skips entries that are already disposed. Once
     * mActivity is null, showLoading and hideLoading do nothing.
     */
    public void onDestroy() {
        cancelAllDisposable();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (this.presenter != null) {
            this.presenter.onDestroy();
            this.presenter = null;
        }
        this.mActivity = null;
    }

    public void showLoading(String message) {
        if (this.mActivity != null) {
            this.mActivity.showLoadingDialog(message);
        }
    }

    public void hideLoading() {
        if (this.mActivity != null) {
            this.mActivity.hideLoadingDialog();
        }
    }

    public void addDisposable(Disposable disposable) {
        this.disposableList.add(disposable);
    }

    private void cancelAllDisposable() {
        for (Disposable disposable : this.disposableList) {
            // Null and already disposed entries are skipped.
            if (!(disposable == null || disposable.isDisposed())) {
                disposable.dispose();
            }
        }
    }
}
