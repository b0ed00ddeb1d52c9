/*
 * Fills the refund list activity's six view fields from the layout by id and nulls them again on
 * unbind. No listeners are set here. The one-argument constructor searches the window's decor
 * view. Each lookup throws if its id is missing or the view has the wrong class, so the layout
 * must contain all six.
 */
package com.zalroria.smbus.core.custombus.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.smbus.R;

public class CustomBusOrderRefundListActivity_ViewBinding implements Unbinder
{
  private CustomBusOrderRefundListActivity target;

  public CustomBusOrderRefundListActivity_ViewBinding(CustomBusOrderRefundListActivity target)
  {
    this(target, target.getWindow()
        .getDecorView());
  }

  public CustomBusOrderRefundListActivity_ViewBinding(CustomBusOrderRefundListActivity target,
      View source)
  {
    this.target = target;

    target.layoutSwipeToLoad = Utils.findRequiredViewAsType(source, R.id.layout_swipe_to_load,
        "field 'layoutSwipeToLoad'", SwipeToLoadLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv'",
        RecyclerView.class);
    target.tvEmpty =
        Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvRefundContent = Utils.findRequiredViewAsType(source, R.id.tv_refund_content,
        "field 'tvRefundContent'", TextView.class);
    target.ivEmpty =
        Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'",
        LinearLayout.class);
  }

  @Override
  public void unbind()
  {
    CustomBusOrderRefundListActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSwipeToLoad = null;
    target.rv = null;
    target.tvEmpty = null;
    target.tvRefundContent = null;
    target.ivEmpty = null;
    target.layoutEmpty = null;
  }
}
