/*
 * Connects UserLoginOldActivity's annotated fields and its onViewClicked handler to views in the
 * inflated layout. The constructor finds each view by id and casts it into the matching field. For
 * eight clickable views it installs a DebouncingOnClickListener that forwards the clicked view to
 * onViewClicked. It keeps its own reference to each clicked view, so unbind can detach the
 * listeners and null both those references and the activity's fields; unbind may run once.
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

public class UserLoginOldActivity_ViewBinding implements Unbinder {
  private UserLoginOldActivity target;

  private View tvGetCodeClickView;
  private View btnLoginClickView;
  private View ivPwdVisibilityClickView;
  private View tvLoginTypeClickView;
  private View tvForgetPasswordClickView;
  private View tvAgreeClickView;
  private View tvProtocolClickView;
  private View ivCloseClickView;

  public UserLoginOldActivity_ViewBinding(UserLoginOldActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserLoginOldActivity_ViewBinding(final UserLoginOldActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent or the view has the wrong type, this throws an exception whose message
    // includes the given field description.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeClickView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap on login or get-code reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pwd_visibility, "field 'ivPwdVisibility' and method 'onViewClicked'");
    target.ivPwdVisibility = Utils.castView(view, R.id.iv_pwd_visibility, "field 'ivPwdVisibility'", ImageView.class);
    ivPwdVisibilityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_type, "field 'tvLoginType' and method 'onViewClicked'");
    target.tvLoginType = Utils.castView(view, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
    tvLoginTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon has no field in the activity; only its click is bound, so ivCloseClickView is
    // the only reference to it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserLoginOldActivity target = this.target;
    // target is set to null below, so a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the view fields are null; getPhoneNumber and getCodeString then return empty
    // strings instead of failing.
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.btnLogin = null;
    target.ivPwdVisibility = null;
    target.tvLoginType = null;
    target.tvForgetPassword = null;
    target.tvAgree = null;
    target.tvProtocol = null;

    // Removing each listener stops the views from keeping the activity reachable through the
    // forwarding callbacks.
    tvGetCodeClickView.setOnClickListener(null);
    tvGetCodeClickView = null;
    btnLoginClickView.setOnClickListener(null);
    btnLoginClickView = null;
    ivPwdVisibilityClickView.setOnClickListener(null);
    ivPwdVisibilityClickView = null;
    tvLoginTypeClickView.setOnClickListener(null);
    tvLoginTypeClickView = null;
    tvForgetPasswordClickView.setOnClickListener(null);
    tvForgetPasswordClickView = null;
    tvAgreeClickView.setOnClickListener(null);
    tvAgreeClickView = null;
    tvProtocolClickView.setOnClickListener(null);
    tvProtocolClickView = null;
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
  }
}
