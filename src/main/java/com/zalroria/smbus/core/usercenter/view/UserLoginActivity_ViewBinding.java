/*
 * Connects UserLoginActivity's fields to the views of its layout and routes their clicks to
 * onViewClicked. The constructor looks up each id in the given root view and throws if a view is
 * missing or of the wrong type. It assigns each view to its activity field and, for clickable ids,
 * installs a DebouncingOnClickListener that forwards to onViewClicked. It keeps its own reference
 * to each clicked view so that unbind, which may be called only once, can detach the listeners and
 * null every field it set.
 */
package com.zalroria.smbus.core.usercenter.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class UserLoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as released.
     */
    private UserLoginActivity target;

    /**
     * These views are held only so unbind can remove their listeners.
     */
    private View tvGetCodeView;
    private View btnLoginView;
    private View ivPwdVisibilityView;
    private View tvLoginTypeView;
    private View tvForgetPasswordView;
    private View tvAgreeView;
    private View tvProtocolView;
    private View ivCloseView;

    public UserLoginActivity_ViewBinding(UserLoginActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public UserLoginActivity_ViewBinding(final UserLoginActivity target, View source) {
        this.target = target;

        // The input fields are bound without click listeners.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        View view;
        // The description string names the field and method in the error thrown if the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        // Repeat clicks that arrive in quick succession are dropped. The clicked view is passed on
        // as p0, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pwd_visibility, "field 'ivPwdVisibility' and method 'onViewClicked'");
        target.ivPwdVisibility = Utils.castView(view, R.id.iv_pwd_visibility, "field 'ivPwdVisibility'", ImageView.class);
        ivPwdVisibilityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_type, "field 'tvLoginType' and method 'onViewClicked'");
        target.tvLoginType = Utils.castView(view, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
        tvLoginTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
        target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
        tvForgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
        target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        tvAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
        target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        tvProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Text views for the server config, bound without listeners.
        target.tv_tip_title = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tv_tip_title'", TextView.class);
        target.tv_tip_content = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tv_tip_content'", TextView.class);

        // The close button has no field; only its listener is installed, and unbind still releases
        // it.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserLoginActivity target = this.target;
        // A second call finds target null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each view field the constructor set on the activity.
        target.etPhone = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.btnLogin = null;
        target.ivPwdVisibility = null;
        target.tvLoginType = null;
        target.tvForgetPassword = null;
        target.tvAgree = null;
        target.tvProtocol = null;
        target.tv_tip_title = null;
        target.tv_tip_content = null;

        // Each listener is removed before its view reference is dropped, so the view no longer
        // holds the activity through its forwarding listener.
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        ivPwdVisibilityView.setOnClickListener(null);
        ivPwdVisibilityView = null;
        tvLoginTypeView.setOnClickListener(null);
        tvLoginTypeView = null;
        tvForgetPasswordView.setOnClickListener(null);
        tvForgetPasswordView = null;
        tvAgreeView.setOnClickListener(null);
        tvAgreeView = null;
        tvProtocolView.setOnClickListener(null);
        tvProtocolView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
