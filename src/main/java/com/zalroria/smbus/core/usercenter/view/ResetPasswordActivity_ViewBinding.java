/*
 * Binds the reset-password screen's views into the fields of a ResetPasswordActivity and sends
 * clicks on five views to its one onViewClicked(View) handler; unbind() reverses this. The
 * constructor runs all the lookups at once, so the layout must already be inflated. Each view that
 * gets a listener is also stored in a private field here, so unbind() can detach the listeners
 * later.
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

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value here is how unbind() detects that
   * it has already run.
   */
  private ResetPasswordActivity target;

  /**
   * These five fields hold the views that received click listeners, so unbind() can remove the
   * listeners; the last one has no matching field on the activity.
   */
  private View view7f090507;

  private View view7f0901cd;

  private View view7f0901ce;

  private View view7f09009b;

  private View view7f09020a;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description only goes into that error message.
    target.etUserMobile = Utils.findRequiredViewAsType(source, R.id.et_user_mobile, "field 'etUserMobile'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The same local is used for each clickable view: it is found once, cast into the activity
    // field, kept for unbind(), and then given a debouncing listener that calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view7f090507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_visibility, "field 'ivPwdVisibility' and method 'onViewClicked'");
    target.ivPwdVisibility = Utils.castView(view, R.id.iv_pwd_visibility, "field 'ivPwdVisibility'", ImageView.class);
    view7f0901cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'etPasswordConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_visibility_confirm, "field 'ivPwdVisibilityConfirm' and method 'onViewClicked'");
    target.ivPwdVisibilityConfirm = Utils.castView(view, R.id.iv_pwd_visibility_confirm, "field 'ivPwdVisibilityConfirm'", ImageView.class);
    view7f0901ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    view7f09009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar's left icon only gets a click listener; no activity field is assigned for it.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "method 'onViewClicked'");
    view7f09020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second unbind() call fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserMobile = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etPassword = null;
    target.ivPwdVisibility = null;
    target.etPasswordConfirm = null;
    target.ivPwdVisibilityConfirm = null;
    target.btnReset = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold on to it.
    view7f090507.setOnClickListener(null);
    view7f090507 = null;
    view7f0901cd.setOnClickListener(null);
    view7f0901cd = null;
    view7f0901ce.setOnClickListener(null);
    view7f0901ce = null;
    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
    view7f09020a.setOnClickListener(null);
    view7f09020a = null;
  }
}
