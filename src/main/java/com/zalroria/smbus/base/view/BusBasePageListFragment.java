/*
 * Base paged-list fragment over BasePageListFragment that adds a login check and shows toasts
 * through the host activity.
 */
package com.zalroria.smbus.base.view;

import android.content.Intent;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.luqiaomodule.page.BasePageListFragment;
import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.luqiaomodule.util.ToastUtils;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.view.UserLoginActivity;

public abstract class BusBasePageListFragment<E, P extends IBasePageListContrast.Presenter, A extends BaseRecyclerAdapter>
        extends BasePageListFragment<E, P, A> implements IBaseView, BusinessProperty {

    /**
     * 是否已经登陆
     *
     * @return
     */
    protected boolean isLogined() {
        if (!UserInfo.getInstance().isLogIn()) {
            // Opens the login screen and returns false when not logged in. The fragment must be
            // attached, because getActivity() is dereferenced.
            startActivity(new Intent(getActivity(), UserLoginActivity.class));
            return false;
        }
        return true;
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showText(getActivity(), msg);
    }

}
