/*
 * Base paged-list activity over BasePageListActivity. It applies the common activity settings
 * after the inherited view setup and clears the empty-state image background in the empty and
 * offline states. It also keeps one BusLoadingDialogFragment at a time.
 */
package com.zalroria.smbus.base.view;

import android.content.Intent;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.luqiaomodule.page.BasePageListActivity;
import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.luqiaomodule.util.ToastUtils;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.base.constant.IntentParam;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.view.UserLoginActivity;
import com.zalroria.smbus.utils.BusCommonSettingUtils;

/**
 * 列表基类
 */
public abstract class BusBasePageListActivity<E, P extends IBasePageListContrast.Presenter, A extends BaseRecyclerAdapter>
        extends BasePageListActivity<E, P, A> implements IBaseView, IntentParam, BusinessProperty {

    protected BusBaseToolbar mToolbar;
    BusLoadingDialogFragment loadingDialog;

    @Override
    protected void initViews() {
        super.initViews();
        // Runs after super.initViews, so the common settings apply on top of the base class's own
        // setup.
        BusCommonSettingUtils.initActivitySetting(this);

    }


    /**
     * 是否已经登陆
     *
     * @return
     */
    protected boolean isLogined() {
        if (!UserInfo.getInstance().isLogIn()) {
            // Opens the login screen with no transition override from this class, then returns
            // false.
            startActivity(new Intent(this, UserLoginActivity.class));
            return false;
        }
        return true;
    }

    @Override
    public void noMessage() {
        super.noMessage();
        // Runs after super, so the base class's empty-state setup cannot put the background back.
        ivEmpty.setBackground(null);
    }

    @Override
    public void networkNoConnection() {
        super.networkNoConnection();
        ivEmpty.setBackground(null);
    }


    @Override
    public void toast(String msg) {
        ToastUtils.showText(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mToolbar) {
            mToolbar.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void showLoadingDialog(String message) {
        showLoadingDialog(message, true);
    }

    @Override
    public void showLoadingDialog(String message, boolean cancel) {
        // Stopping the previous dialog first means loadingDialog only keeps the newest one. The
        // dialog is built from cancel only.
        hideLoadingDialog();
        loadingDialog = BusLoadingDialogFragment.newInstance(cancel);
        loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
    }

    @Override
    public void hideLoadingDialog() {
        if (null != loadingDialog) {
            loadingDialog.stopLoading();
        }
    }
}
