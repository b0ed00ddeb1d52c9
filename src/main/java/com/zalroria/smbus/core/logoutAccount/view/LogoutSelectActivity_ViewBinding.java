/*
 * Binds LogoutSelectActivity's views by id from a source view with ButterKnife and routes clicks
 * on the tv_ok view to the activity's onClick. The constructor must run after the activity's
 * layout is set, since each lookup requires its view to exist. unbind reverses the wiring once and
 * detaches the click listener.
 */
package com.zalroria.smbus.core.logoutAccount.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;
import com.rey.material.widget.EditText;

import net.cachapa.expandablelayout.ExpandableLayout;

public class LogoutSelectActivity_ViewBinding implements Unbinder {
  private LogoutSelectActivity target;

  /**
   * Holds the tv_ok view so unbind can remove the click listener set on it.
   */
  private View view7f090562;

  public LogoutSelectActivity_ViewBinding(LogoutSelectActivity target) {
    // Uses the window's decor view as the root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public LogoutSelectActivity_ViewBinding(final LogoutSelectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    view7f090562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_reasons = Utils.findRequiredViewAsType(source, R.id.rv_reasons, "field 'rv_reasons'", RecyclerView.class);
    target.el = Utils.findRequiredViewAsType(source, R.id.el, "field 'el'", ExpandableLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  public void unbind() {
    LogoutSelectActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ok = null;
    target.rv_reasons = null;
    target.el = null;
    target.etContent = null;

    view7f090562.setOnClickListener(null);
    view7f090562 = null;
  }
}
