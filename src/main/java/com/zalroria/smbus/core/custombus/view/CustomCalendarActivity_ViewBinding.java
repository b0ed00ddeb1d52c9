/*
 * Connects the activity's layout views to its fields and click handling. The constructor looks up
 * each required view by id, assigns the calendar, list, text and layout fields and the QR button,
 * and sends clicks on the QR button and both arrow views to onViewClick through debouncing
 * listeners. It keeps the three clickable views so unbind can detach their listeners; unbind
 * clears every field and reference and may run only once.
 */
package com.zalroria.smbus.core.custombus.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zalroria.smbus.R;

public class CustomCalendarActivity_ViewBinding implements Unbinder {
  private CustomCalendarActivity target;

  private View btnUseQrCodeView;
  private View leftArrowView;
  private View rightArrowView;

  public CustomCalendarActivity_ViewBinding(CustomCalendarActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CustomCalendarActivity_ViewBinding(final CustomCalendarActivity target, View source) {
    this.target = target;

    View view;
    target.rvCBSchedule = Utils.findRequiredViewAsType(source, R.id.rv_custom_bus_schedule, "field 'rvCBSchedule'", RecyclerView.class);
    target.tv_year_month = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'tv_year_month'", TextView.class);
    target.tv_calendar_info = Utils.findRequiredViewAsType(source, R.id.tv_calendar_info, "field 'tv_calendar_info'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    // The QR button is both a bound field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_use_qr_code, "field 'btnUseQrCode' and method 'onViewClick'");
    target.btnUseQrCode = Utils.castView(view, R.id.btn_use_qr_code, "field 'btnUseQrCode'", ImageView.class);
    btnUseQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_calendarView_left, "method 'onViewClick'");
    leftArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_calendarView_right, "method 'onViewClick'");
    rightArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomCalendarActivity target = this.target;
    // A second unbind fails fast because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCBSchedule = null;
    target.tv_year_month = null;
    target.tv_calendar_info = null;
    target.mCalendarView = null;
    target.calendarLayout = null;
    target.btnUseQrCode = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    btnUseQrCodeView.setOnClickListener(null);
    btnUseQrCodeView = null;
    leftArrowView.setOnClickListener(null);
    leftArrowView = null;
    rightArrowView.setOnClickListener(null);
    rightArrowView = null;
  }
}
