/*
 * Base fragment over BaseFragment that adds a login check and shows toasts through the host
 * activity. Its loading() shows nothing, while loaded() hides the loading dialog.
 */
package com.zalroria.smbus.base.view;

import android.content.Intent;

import com.zalroria.luqiaomodule.fragment.BaseFragment;
import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.luqiaomodule.util.ToastUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.view.UserLoginActivity;

public abstract class BusBaseFragment<P extends IBasePresenter> extends BaseFragment<P> implements IBaseView, BusinessProperty {
    /**
     * 是否已经登陆
     *
     * @return
     */
    protected boolean isLogined() {
        // Returns false after opening the login screen with a bottom-slide transition. The
        // fragment must be attached, because getActivity() is dereferenced.
        if (!UserInfo.getInstance().isLogIn()) {
            startActivity(new Intent(getActivity(), UserLoginActivity.class));
            getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
            return false;
        }
        return true;
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showText(getActivity(), msg);
    }

    @Override
    public void loading() {
    }

    @Override
    public void loaded() {
        hideLoadingDialog();
    }
}
