/*
 * Binds the refund screen's seven views to the fields of OrderRefundActivity and makes the commit
 * button call the activity's OnViewClicked, which submits the chosen dates. unbind clears the
 * fields and removes the listener again.
 */
package com.zalroria.smbus.core.custombus.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.smbus.R;

public class OrderRefundActivity_ViewBinding implements Unbinder {
  private OrderRefundActivity target;

  /**
   * Kept only so unbind can remove the commit button's listener; the activity has no field for
   * this view.
   */
  private View view7f090085;

  public OrderRefundActivity_ViewBinding(OrderRefundActivity target) {
    // Searches the whole window through its decor view, so the content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException when its id is missing under source or the view has
   * the wrong type.
   */
  public OrderRefundActivity_ViewBinding(final OrderRefundActivity target, View source) {
    this.target = target;

    View view;
    target.layoutSwipeToLoad = Utils.findRequiredViewAsType(source, R.id.layout_swipe_to_load, "field 'layoutSwipeToLoad'", SwipeToLoadLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvTicketAmount = Utils.findRequiredViewAsType(source, R.id.tv_ticket_amount, "field 'tvTicketAmount'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.layoutTicket = Utils.findRequiredViewAsType(source, R.id.layout_buy_ticket, "field 'layoutTicket'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'OnViewClicked'");
    view7f090085 = view;
    // Debounced, so a fast double tap on commit calls OnViewClicked once rather than sending two
    // refund requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderRefundActivity target = this.target;
    // A second unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSwipeToLoad = null;
    target.rv = null;
    target.tvEmpty = null;
    target.tvTicketAmount = null;
    target.ivEmpty = null;
    target.layoutEmpty = null;
    target.layoutTicket = null;

    // Detaching the listener releases the anonymous listener that captured the activity.
    view7f090085.setOnClickListener(null);
    view7f090085 = null;
  }
}
