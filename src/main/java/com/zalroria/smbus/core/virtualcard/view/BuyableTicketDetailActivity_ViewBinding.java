/*
 * Connects BuyableTicketDetailActivity to its layout. The constructor looks up each bound view in
 * the source view, assigns it to the matching activity field, and attaches debounced click
 * listeners that forward to target.Click for the month, identity and pay-submit views. Those three
 * views are kept in fields so unbind can detach their listeners. unbind nulls every bound field
 * and may be called only once; a second call throws IllegalStateException.
 */
package com.zalroria.smbus.core.virtualcard.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.luqiaomodule.widget.AlwaysMarqueeTextView;
import com.zalroria.smbus.R;

/**
 * viewbinding
 */
public class BuyableTicketDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a repeat call is detected.
   */
  private BuyableTicketDetailActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View tvMonthClickView;
  private View linIdClickView;
  private View paySubmitClickView;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set.
   */
  public BuyableTicketDetailActivity_ViewBinding(BuyableTicketDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyableTicketDetailActivity_ViewBinding(final BuyableTicketDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field description if the id is missing or the
    // view has the wrong type.
    target.ivCardBg = Utils.findRequiredViewAsType(source, R.id.iv_card_bg, "field 'ivCardBg'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvAmountOrigin = Utils.findRequiredViewAsType(source, R.id.tv_amount_origin, "field 'tvAmountOrigin'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'Click'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    tvMonthClickView = view;
    // The debouncing listener ignores clicks that follow too quickly, so a double tap does not
    // open two dialogs or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.tvMonthSelected = Utils.findRequiredViewAsType(source, R.id.tv_month_selected, "field 'tvMonthSelected'", AlwaysMarqueeTextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPayContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_content, "field 'tvPayContent'", TextView.class);
    target.linUserInfo = Utils.findRequiredViewAsType(source, R.id.lin_user_info, "field 'linUserInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_id, "field 'linId' and method 'Click'");
    target.linId = Utils.castView(view, R.id.lin_id, "field 'linId'", LinearLayout.class);
    linIdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'tvDiscountAmount'", TextView.class);
    target.tvStudentSign = Utils.findRequiredViewAsType(source, R.id.tv_student_sign, "field 'tvStudentSign'", TextView.class);
    // The pay button has no field; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_pay_submit, "method 'Click'");
    paySubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyableTicketDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCardBg = null;
    target.ivLogo = null;
    target.tvCardName = null;
    target.tvTime = null;
    target.tvDesc = null;
    target.tvDeadline = null;
    target.tvTip = null;
    target.tvAmountOrigin = null;
    target.tvAmount = null;
    target.tvMonth = null;
    target.tvMonthSelected = null;
    target.tvId = null;
    target.tvStatus = null;
    target.tvPayContent = null;
    target.linUserInfo = null;
    target.linId = null;
    target.tvDiscountAmount = null;
    target.tvStudentSign = null;

    // Listeners are cleared so the views no longer hold a path back to the activity.
    tvMonthClickView.setOnClickListener(null);
    tvMonthClickView = null;
    linIdClickView.setOnClickListener(null);
    linIdClickView = null;
    paySubmitClickView.setOnClickListener(null);
    paySubmitClickView = null;
  }
}
