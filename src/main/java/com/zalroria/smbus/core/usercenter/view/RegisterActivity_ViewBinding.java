/*
 * Connects RegisterActivity's annotated fields to the views in its layout and routes their clicks
 * to onViewClicked. The constructor looks up each view by id, stores it on the target, and
 * installs a debouncing click listener on the five clickable views, keeping each one in a private
 * field. unbind reverses this: it clears the target's fields and the listeners, and a second call
 * throws.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already undone.
   */
  private RegisterActivity target;

  /**
   * Each of these private view fields holds one clickable view so unbind can remove its listener.
   * The toolbar back view is held only here, because the activity has no field for it.
   */
  private View view2131297543;

  private View view2131296717;

  private View view2131296718;

  private View view2131296411;

  private View view2131296778;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The window's decor view is the root, so ids are looked up across the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch shows up here when the binding is created.
    target.etUserMobile = Utils.findRequiredViewAsType(source, R.id.et_user_mobile, "field 'etUserMobile'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131297543 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives right after one it has just
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_visibility, "field 'ivPwdVisibility' and method 'onViewClicked'");
    target.ivPwdVisibility = Utils.castView(view, R.id.iv_pwd_visibility, "field 'ivPwdVisibility'", ImageView.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'etPasswordConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_visibility_confirm, "field 'ivPwdVisibilityConfirm' and method 'onViewClicked'");
    target.ivPwdVisibilityConfirm = Utils.castView(view, R.id.iv_pwd_visibility_confirm, "field 'ivPwdVisibilityConfirm'", ImageView.class);
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is bound for the back button; no activity field is set.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "method 'onViewClicked'");
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // This guard allows unbinding only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's getPhoneNumber and getCodeString return empty strings through
    // their null checks.
    target.etUserMobile = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etPassword = null;
    target.ivPwdVisibility = null;
    target.etPasswordConfirm = null;
    target.ivPwdVisibilityConfirm = null;
    target.btnReset = null;

    // Listeners are removed so these views no longer call back into the activity.
    view2131297543.setOnClickListener(null);
    view2131297543 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
  }
}
