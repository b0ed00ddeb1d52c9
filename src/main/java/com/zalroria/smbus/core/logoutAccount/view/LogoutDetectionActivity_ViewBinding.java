/*
 * Binds LogoutDetectionActivity's annotated fields to views found under a root view, by default
 * the window's decor view, and routes btn_next clicks to the activity's onClick. unbind reverses
 * this: it clears the target first, so a second call throws, then nulls the three fields and
 * removes the click listener.
 */
package com.zalroria.smbus.core.logoutAccount.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class LogoutDetectionActivity_ViewBinding implements Unbinder {

  private LogoutDetectionActivity target;

  private View btnNextView;

  public LogoutDetectionActivity_ViewBinding(LogoutDetectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogoutDetectionActivity_ViewBinding(LogoutDetectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, so a layout without btn_next fails here at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    // Forwards clicks through a debouncing listener; the view is kept in btnNextView so unbind can
    // remove the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rv_detection = Utils.findRequiredViewAsType(source, R.id.rv_detection, "field 'rv_detection'", RecyclerView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
  }

  @Override
  public void unbind() {
    LogoutDetectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_next = null;
    target.rv_detection = null;
    target.iv_empty = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
