/*
 * Binds UserLogoutActivity's four views by id with ButterKnife and routes clicks on the get-code
 * and logout views to the activity's single onClick. That method tells the two apart by view id.
 * Both click views are kept so unbind can remove their listeners.
 */
package com.zalroria.smbus.core.logoutAccount.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class UserLogoutActivity_ViewBinding implements Unbinder {
  private UserLogoutActivity target;

  /**
   * These fields hold the tv_get_code and btn_logout views so unbind can remove their listeners.
   */
  private View view7f090507;

  private View view7f090090;

  public UserLogoutActivity_ViewBinding(UserLogoutActivity target) {
    // Uses the decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public UserLogoutActivity_ViewBinding(final UserLogoutActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The same lookup supplies both the field and the click target; a missing id throws with the
    // given description.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view7f090507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    view7f090090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserLogoutActivity target = this.target;
    // A second unbind throws here rather than touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNum = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.btnLogout = null;

    view7f090507.setOnClickListener(null);
    view7f090507 = null;
    view7f090090.setOnClickListener(null);
    view7f090090 = null;
  }
}
