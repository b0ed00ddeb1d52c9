/*
 * Connects UserInfoActivity to its layout by looking up seven required views and storing them in
 * its fields. Clicks on the birthday and avatar views go through debouncing listeners to the
 * activity's onClick method. Those two views are also kept here so unbind can remove their
 * listeners after it clears the fields.
 */
package com.zalroria.smbus.core.usercenter.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View tvBirthdayView;

  private View ivUserHeadView;

  /**
   * Binds against the activity window's decor view, so every id is searched across the activity's
   * whole content.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * If any id is missing, the constructor stops at that lookup, and the views after it stay
   * unbound.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onClick'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etUserRealName = Utils.findRequiredViewAsType(source, R.id.et_user_real_name, "field 'etUserRealName'", EditText.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead' and method 'onClick'");
    target.ivUserHead = Utils.castView(view, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    ivUserHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Throws if called a second time, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbMale = null;
    target.rbFemale = null;
    target.tvBirthday = null;
    target.etUserRealName = null;
    target.tvUserPhone = null;
    target.ivUserHead = null;
    target.tvToolbarRight = null;

    // Detaching the two listeners removes the views' references back to the activity.
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    ivUserHeadView.setOnClickListener(null);
    ivUserHeadView = null;
  }
}
