/*
 * Binds CardSubmitSuccessActivity's seven view fields from a root view and routes clicks on its
 * two buttons to clickView; unbind reverses both. The one-argument constructor uses the window's
 * decor view as root. Each lookup throws, naming the field, if the id is missing or the view has
 * another type.
 */
package com.zalroria.smbus.core.virtualcard.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class CardSubmitSuccessActivity_ViewBinding implements Unbinder {
  private CardSubmitSuccessActivity target;

  /**
   * Kept only so unbind can remove the click listeners that refer to the activity.
   */
  private View tvMyTicketView;
  private View tvBackHomeView;

  public CardSubmitSuccessActivity_ViewBinding(CardSubmitSuccessActivity target) {
    // Uses the whole window as the search root, so all seven ids must exist in the activity's
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public CardSubmitSuccessActivity_ViewBinding(final CardSubmitSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // The required-view message names both the field and clickView, because this view serves both.
    view = Utils.findRequiredView(source, R.id.tv_my_ticket, "field 'tvMyTicket' and method 'clickView'");
    target.tvMyTicket = Utils.castView(view, R.id.tv_my_ticket, "field 'tvMyTicket'", TextView.class);
    tvMyTicketView = view;
    // The debouncing listener ignores a second click that comes in before its re-enable runs, so a
    // double tap cannot start MyVirtualTicketActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_home, "field 'tvBackHome' and method 'clickView'");
    target.tvBackHome = Utils.castView(view, R.id.tv_back_home, "field 'tvBackHome'", TextView.class);
    tvBackHomeView = view;
    // Both buttons share clickView, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target was set to null by the first.
    CardSubmitSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvContent = null;
    target.tvAmount = null;
    target.tvMyTicket = null;
    target.tvBackHome = null;
    target.tvTitle = null;
    target.tvNotice = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // listeners.
    tvMyTicketView.setOnClickListener(null);
    tvMyTicketView = null;
    tvBackHomeView.setOnClickListener(null);
    tvBackHomeView = null;
  }
}
