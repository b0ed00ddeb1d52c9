/*
 * Binds LogoutProtocolActivity's checkbox, start button and WebView fields to views under a root
 * view, by default the window's decor view, and routes start-button clicks through a debouncing
 * listener to onClick. unbind clears the target first, so a second call throws, then nulls the
 * three fields and removes the click listener.
 */
package com.zalroria.smbus.core.logoutAccount.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class LogoutProtocolActivity_ViewBinding implements Unbinder {

  private LogoutProtocolActivity target;

  private View tvBeginLogoutView;

  public LogoutProtocolActivity_ViewBinding(LogoutProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogoutProtocolActivity_ViewBinding(LogoutProtocolActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing. Only tv_begin_logout gets a click listener, and
    // that view is kept in tvBeginLogoutView so unbind can detach it.
    target.rb_protocol = Utils.findRequiredViewAsType(source, R.id.rb_protocol, "field 'rb_protocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_begin_logout, "field 'tvBeginLogout' and method 'onClick'");
    target.tvBeginLogout = Utils.castView(view, R.id.tv_begin_logout, "field 'tvBeginLogout'", TextView.class);
    tvBeginLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.wbLogout = Utils.findRequiredViewAsType(source, R.id.wb_logout, "field 'wbLogout'", WebView.class);
  }

  @Override
  public void unbind() {
    LogoutProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_protocol = null;
    target.tvBeginLogout = null;
    target.wbLogout = null;

    tvBeginLogoutView.setOnClickListener(null);
    tvBeginLogoutView = null;
  }
}
