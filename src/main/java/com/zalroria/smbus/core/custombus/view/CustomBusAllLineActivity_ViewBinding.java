/*
 * Binds the six view fields of CustomBusAllLineActivity from its layout and clears them again on
 * unbind. Every lookup is required and typed, so a missing id or a different view class fails
 * during binding. No click listeners are attached here, because the activity sets up its keyboard
 * and search handling itself.
 */
package com.zalroria.smbus.core.custombus.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.smbus.R;

public class CustomBusAllLineActivity_ViewBinding implements Unbinder {
  private CustomBusAllLineActivity target;

  public CustomBusAllLineActivity_ViewBinding(CustomBusAllLineActivity target) {
    // Without an explicit root, the views are searched from the window's decor view, so the
    // content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public CustomBusAllLineActivity_ViewBinding(CustomBusAllLineActivity target, View source) {
    this.target = target;

    target.layoutSwipeToLoad = Utils.findRequiredViewAsType(source, R.id.layout_swipe_to_load, "field 'layoutSwipeToLoad'", SwipeToLoadLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    CustomBusAllLineActivity target = this.target;
    // A second unbind throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed together with the activity.
    target.layoutSwipeToLoad = null;
    target.rv = null;
    target.tvEmpty = null;
    target.ivEmpty = null;
    target.layoutEmpty = null;
    target.edtSearch = null;
  }
}
