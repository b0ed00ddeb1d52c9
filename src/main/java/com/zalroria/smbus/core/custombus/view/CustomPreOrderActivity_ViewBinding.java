/*
 * Looks up the pre-order screen's views on a CustomPreOrderActivity and assigns fifteen of them to
 * the activity's fields. It also makes twelve clickable views call the activity's single
 * OnViewClicked(View) handler, which tells them apart by the view passed in. The constructor does
 * every lookup and sets every listener at once, so the activity's layout must already be inflated
 * when it runs. unbind later nulls those fields and detaches every listener, and one instance can
 * be unbound only once.
 */
package com.zalroria.smbus.core.custombus.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.zalroria.smbus.R;

/**
 * Holds the bound activity and every clickable view, because unbind still needs the views to
 * remove their listeners after the activity's fields are cleared.
 */
public class CustomPreOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the bindings as already
   * released.
   */
  private CustomPreOrderActivity target;

  /**
   * Each view7f field keeps one clickable view so unbind can detach its listener. Five of these
   * views are also stored on the activity; the other seven are held only here.
   */
  private View view7f09057e;

  private View view7f090571;

  private View view7f0901cc;

  private View view7f0903a1;

  private View view7f09059e;

  private View view7f090082;

  private View view7f0905ec;

  private View view7f0905ed;

  private View view7f0905eb;

  private View view7f090621;

  private View view7f090188;

  private View view7f090189;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window content.
   */
  public CustomPreOrderActivity_ViewBinding(CustomPreOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType call throws IllegalStateException when the id
   * is absent under source, and castView throws when the view has another type. The quoted
   * description string is used only in that error message.
   */
  public CustomPreOrderActivity_ViewBinding(final CustomPreOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_buy_ticket_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_buy_ticket_total_amount, "field 'tv_buy_ticket_total_amount'", TextView.class);
    target.tv_buy_ticket_actual_pay = Utils.findRequiredViewAsType(source, R.id.tv_buy_ticket_actual_pay, "field 'tv_buy_ticket_actual_pay'", TextView.class);
    target.tv_schedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tv_schedule'", TextView.class);
    target.tv_order_start_d = Utils.findRequiredViewAsType(source, R.id.tv_order_start_d, "field 'tv_order_start_d'", TextView.class);
    target.tv_order_end_d = Utils.findRequiredViewAsType(source, R.id.tv_order_end_d, "field 'tv_order_end_d'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field and then
    // given a listener, so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_order_start_s, "field 'tv_order_start_s' and method 'OnViewClicked'");
    target.tv_order_start_s = Utils.castView(view, R.id.tv_order_start_s, "field 'tv_order_start_s'", TextView.class);
    view7f09057e = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and sets it again
    // on the next main-thread post. A rapid double tap, even across two of these views, therefore
    // reaches OnViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_end_s, "field 'tv_order_end_s' and method 'OnViewClicked'");
    target.tv_order_end_s = Utils.castView(view, R.id.tv_order_end_s, "field 'tv_order_end_s'", TextView.class);
    view7f090571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.iv_prompt, "field 'iv_prompt' and method 'OnViewClicked'");
    target.iv_prompt = Utils.castView(view, R.id.iv_prompt, "field 'iv_prompt'", ImageView.class);
    view7f0901cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.iv_preson_right = Utils.findRequiredViewAsType(source, R.id.iv_preson_right, "field 'iv_preson_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_prompt, "field 'rl_prompt' and method 'OnViewClicked'");
    target.rl_prompt = Utils.castView(view, R.id.rl_prompt, "field 'rl_prompt'", RelativeLayout.class);
    view7f0903a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.tv_year_month = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'tv_year_month'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_preson_num, "field 'tv_preson_num' and method 'OnViewClicked'");
    target.tv_preson_num = Utils.castView(view, R.id.tv_preson_num, "field 'tv_preson_num'", TextView.class);
    view7f09059e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // From here on the views are set up only for clicks. The activity gets no field for them, so
    // the stored view7f reference is the only handle.
    view = Utils.findRequiredView(source, R.id.btn_buy_ticket, "method 'OnViewClicked'");
    view7f090082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_month, "method 'OnViewClicked'");
    view7f0905ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_week, "method 'OnViewClicked'");
    view7f0905ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_clear, "method 'OnViewClicked'");
    view7f0905eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_through_stop, "method 'OnViewClicked'");
    view7f090621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_calendarView_left, "method 'OnViewClicked'");
    view7f090188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_calendarView_right, "method 'OnViewClicked'");
    view7f090189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  /**
   * Calling unbind twice throws IllegalStateException, because this.target is checked first and
   * cleared before anything else.
   */
  @Override
  public void unbind() {
    CustomPreOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, the activity reads null instead of the old views.
    target.tv_amount = null;
    target.tv_buy_ticket_total_amount = null;
    target.tv_buy_ticket_actual_pay = null;
    target.tv_schedule = null;
    target.tv_order_start_d = null;
    target.tv_order_end_d = null;
    target.tv_order_start_s = null;
    target.tv_order_end_s = null;
    target.tv_order_time = null;
    target.calendarView = null;
    target.iv_prompt = null;
    target.iv_preson_right = null;
    target.rl_prompt = null;
    target.tv_year_month = null;
    target.tv_preson_num = null;

    // Removing the listeners drops the anonymous listeners, each of which captured target, so the
    // views no longer keep the activity reachable.
    view7f09057e.setOnClickListener(null);
    view7f09057e = null;
    view7f090571.setOnClickListener(null);
    view7f090571 = null;
    view7f0901cc.setOnClickListener(null);
    view7f0901cc = null;
    view7f0903a1.setOnClickListener(null);
    view7f0903a1 = null;
    view7f09059e.setOnClickListener(null);
    view7f09059e = null;
    view7f090082.setOnClickListener(null);
    view7f090082 = null;
    view7f0905ec.setOnClickListener(null);
    view7f0905ec = null;
    view7f0905ed.setOnClickListener(null);
    view7f0905ed = null;
    view7f0905eb.setOnClickListener(null);
    view7f0905eb = null;
    view7f090621.setOnClickListener(null);
    view7f090621 = null;
    view7f090188.setOnClickListener(null);
    view7f090188 = null;
    view7f090189.setOnClickListener(null);
    view7f090189 = null;
  }
}
