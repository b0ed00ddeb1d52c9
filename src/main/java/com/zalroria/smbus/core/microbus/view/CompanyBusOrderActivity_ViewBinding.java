/*
 * Binds CompanyBusOrderActivity's views to its fields with Butter Knife and routes clicks on ten
 * views to its onViewClicked method. The two-argument constructor first lets the base binding bind
 * inherited views. It then looks up each view by resource id under the given root, stores it in
 * the activity, and for clickable views attaches a debouncing listener. The matching listener
 * views are kept in private fields so that unbind can detach them later. unbind clears the
 * activity's fields and those listeners, then hands off to the base unbind, so the two methods
 * must stay in step.
 */
package com.zalroria.smbus.core.microbus.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liangfeizc.flowlayout.FlowLayout;
import com.zalroria.luqiaomodule.widget.AlwaysMarqueeTextView;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseAMapActivity_ViewBinding;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Holds the activity only between construction and unbind; the base class binds the fields and
 * clicks that the activity inherits.
 */
public class CompanyBusOrderActivity_ViewBinding extends BusBaseAMapActivity_ViewBinding {
  /**
   * Doubles as the bound-or-not flag: unbind sets it to null, and a later unbind call sees null
   * and throws.
   */
  private CompanyBusOrderActivity target;

  /**
   * Each field ending in ViewListened keeps one view that got a click listener, so unbind can
   * remove exactly those listeners; adding a clickable view needs a new field here and matching
   * lines in unbind.
   */
  private View qrCodeViewListened;

  private View timeViewListened;

  private View passengerNumViewListened;

  private View saveViewListened;

  private View busDirectionViewListened;

  private View isStandViewListened;

  private View mbsNavViewListened;

  private View busTimeStartStationViewListened;

  private View moneyViewListened;

  private View viewCouponViewListened;

  /**
   * Uses the window's decor view as the lookup root, so any view id anywhere in the activity's
   * layout can be found.
   */
  public CompanyBusOrderActivity_ViewBinding(CompanyBusOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Finds every view under source, so the activity's content view must already be set when this
   * runs; any required id that is missing or of the wrong type throws at once instead of leaving a
   * null field.
   */
  public CompanyBusOrderActivity_ViewBinding(final CompanyBusOrderActivity target, View source) {
    // The base binding runs first, so inherited fields are bound before this class binds its own.
    super(target, source);

    this.target = target;

    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    target.relServiceProtocol = Utils.findRequiredViewAsType(source, R.id.rel_micro_bus_service_protocol, "field 'relServiceProtocol'", RelativeLayout.class);
    // Reused for each clickable view: it holds the found view while the field is assigned, the
    // listener field is set and the listener is attached.
    View view;
    // Clickable views take two steps: findRequiredView gets a plain View, which is kept for the
    // listener, and castView then checks its type and gives the typed reference for the field.
    view = Utils.findRequiredView(source, R.id.btn_show_qr_code, "field 'btnShowQrCode' and method 'onViewClicked'");
    target.btnShowQrCode = Utils.castView(view, R.id.btn_show_qr_code, "field 'btnShowQrCode'", ImageView.class);
    qrCodeViewListened = view;
    // Every listener here just forwards the clicked view to the same onViewClicked, so that method
    // tells the views apart by id; the debouncing base ignores rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields use findRequiredViewAsType, which does the lookup and the type check in one
    // call and sets no listener.
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvScheduleTime' and method 'onViewClicked'");
    target.tvScheduleTime = Utils.castView(view, R.id.tv_time, "field 'tvScheduleTime'", TextView.class);
    timeViewListened = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPassengerNum = Utils.findRequiredViewAsType(source, R.id.iv_passenger_num, "field 'ivPassengerNum'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_passenger_num, "field 'tvPassengerNum' and method 'onViewClicked'");
    target.tvPassengerNum = Utils.castView(view, R.id.tv_passenger_num, "field 'tvPassengerNum'", TextView.class);
    passengerNumViewListened = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartStation = Utils.findRequiredViewAsType(source, R.id.tv_start_station, "field 'tvStartStation'", TextView.class);
    target.tvEndStation = Utils.findRequiredViewAsType(source, R.id.tv_end_station, "field 'tvEndStation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    saveViewListened = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This field is named for a plate and seat, yet the id it reads is the order layout; renaming
    // either side means keeping this pairing.
    target.linPlateNoSeat = Utils.findRequiredViewAsType(source, R.id.lin_micro_bus_order, "field 'linPlateNoSeat'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_bus_direction, "field 'relBusDirection' and method 'onViewClicked'");
    target.relBusDirection = Utils.castView(view, R.id.rel_bus_direction, "field 'relBusDirection'", RelativeLayout.class);
    busDirectionViewListened = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScheduleBuses = Utils.findRequiredViewAsType(source, R.id.tv_schedule_buses, "field 'tvScheduleBuses'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    target.ivIsStand = Utils.findRequiredViewAsType(source, R.id.iv_is_stand, "field 'ivIsStand'", ImageView.class);
    target.relPassengerNumIsStand = Utils.findRequiredViewAsType(source, R.id.rel_passenger_num_is_stand, "field 'relPassengerNumIsStand'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.linMoneyContent = Utils.findRequiredViewAsType(source, R.id.lin_money_content, "field 'linMoneyContent'", LinearLayout.class);
    // The widget type is from this same package, so it needs no import; the layout's view at this
    // id must be that class or an instance of it, or the cast fails.
    target.mbsBreathWidget = Utils.findRequiredViewAsType(source, R.id.mbw, "field 'mbsBreathWidget'", MbsBreathNewWidget.class);
    view = Utils.findRequiredView(source, R.id.lin_is_stand, "field 'linIsStand' and method 'onViewClicked'");
    target.linIsStand = Utils.castView(view, R.id.lin_is_stand, "field 'linIsStand'", LinearLayout.class);
    isStandViewListened = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleBusNo = Utils.findRequiredViewAsType(source, R.id.tv_mbs_title_bus_no, "field 'tvTitleBusNo'", TextView.class);
    target.tvTitlePlateNo = Utils.findRequiredViewAsType(source, R.id.tv_mbs_title_plate_no, "field 'tvTitlePlateNo'", TextView.class);
    target.tvTitleNo = Utils.findRequiredViewAsType(source, R.id.tv_mbs_title_no, "field 'tvTitleNo'", TextView.class);
    // The field name keeps its underscore form, and unbind clears it under the same name.
    target.lin_right = Utils.findRequiredViewAsType(source, R.id.lin_right, "field 'lin_right'", LinearLayout.class);
    target.tvMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_money_unit, "field 'tvMoneyUnit'", TextView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mbs_nav, "field 'tvMbsNav' and method 'onViewClicked'");
    target.tvMbsNav = Utils.castView(view, R.id.tv_mbs_nav, "field 'tvMbsNav'", TextView.class);
    mbsNavViewListened = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.elCouponShow = Utils.findRequiredViewAsType(source, R.id.el_coupon_show, "field 'elCouponShow'", ExpandableLayout.class);
    target.tvPresentCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_present_coupon_num, "field 'tvPresentCouponNum'", AlwaysMarqueeTextView.class);
    target.relTime = Utils.findRequiredViewAsType(source, R.id.rel_time, "field 'relTime'", RelativeLayout.class);
    target.linTimePassengerStand = Utils.findRequiredViewAsType(source, R.id.lin_time_passenger_stand, "field 'linTimePassengerStand'", LinearLayout.class);
    target.relBusTimeStartStation = Utils.findRequiredViewAsType(source, R.id.rel_bus_time_start_station, "field 'relBusTimeStartStation'", RelativeLayout.class);
    // The enclosing layout was bound just above as a plain field, while only this inner text view
    // takes clicks.
    view = Utils.findRequiredView(source, R.id.tv_bus_time_start_station, "field 'tvBusTimeStartStation' and method 'onViewClicked'");
    target.tvBusTimeStartStation = Utils.castView(view, R.id.tv_bus_time_start_station, "field 'tvBusTimeStartStation'", TextView.class);
    busTimeStartStationViewListened = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relScheduleBusNotice = Utils.findRequiredViewAsType(source, R.id.rel_mbs_schedule_bus_notice, "field 'relScheduleBusNotice'", RelativeLayout.class);
    // The money row and the coupon link below are bound for clicks only, with no activity field,
    // so the activity can reach them only through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.lin_money, "method 'onViewClicked'");
    moneyViewListened = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the tenth and last listener attached, and its clearing in unbind is also the last
    // one there.
    view = Utils.findRequiredView(source, R.id.tv_view_coupon, "method 'onViewClicked'");
    viewCouponViewListened = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor: each field set on the activity goes back to null, and each listener
   * set here is removed, before the base class undoes its own part.
   */
  @Override
  public void unbind() {
    CompanyBusOrderActivity target = this.target;
    // A second call finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the field resets means a second call fails at the check above
    // even if a later step here throws.
    this.target = null;

    // Setting the activity's view fields to null drops its references to the view tree; code that
    // runs in the activity after unbind must not touch these fields.
    target.flowLayout = null;
    target.relServiceProtocol = null;
    target.btnShowQrCode = null;
    target.ivTime = null;
    target.tvScheduleTime = null;
    target.ivPassengerNum = null;
    target.tvPassengerNum = null;
    target.tvStartStation = null;
    target.tvEndStation = null;
    target.btnSave = null;
    target.linPlateNoSeat = null;
    target.relBusDirection = null;
    target.tvScheduleBuses = null;
    target.tvNotice = null;
    target.ivNotice = null;
    target.ivIsStand = null;
    target.relPassengerNumIsStand = null;
    target.tvMoney = null;
    target.linMoneyContent = null;
    target.mbsBreathWidget = null;
    target.linIsStand = null;
    target.tvTitleBusNo = null;
    target.tvTitlePlateNo = null;
    target.tvTitleNo = null;
    target.lin_right = null;
    target.tvMoneyUnit = null;
    target.tvToolbarRight = null;
    target.tvMbsNav = null;
    target.tvCoupon = null;
    target.elCouponShow = null;
    target.tvPresentCouponNum = null;
    target.relTime = null;
    target.linTimePassengerStand = null;
    target.relBusTimeStartStation = null;
    target.tvBusTimeStartStation = null;
    target.relScheduleBusNotice = null;

    // Listeners are detached from the stored views rather than from activity fields, because two
    // of these views have no field and the rest of the fields are already null.
    qrCodeViewListened.setOnClickListener(null);
    qrCodeViewListened = null;
    timeViewListened.setOnClickListener(null);
    timeViewListened = null;
    passengerNumViewListened.setOnClickListener(null);
    passengerNumViewListened = null;
    saveViewListened.setOnClickListener(null);
    saveViewListened = null;
    busDirectionViewListened.setOnClickListener(null);
    busDirectionViewListened = null;
    isStandViewListened.setOnClickListener(null);
    isStandViewListened = null;
    mbsNavViewListened.setOnClickListener(null);
    mbsNavViewListened = null;
    busTimeStartStationViewListened.setOnClickListener(null);
    busTimeStartStationViewListened = null;
    moneyViewListened.setOnClickListener(null);
    moneyViewListened = null;
    viewCouponViewListened.setOnClickListener(null);
    viewCouponViewListened = null;

    // The base unbind runs last, mirroring the constructor, where it ran first; it releases the
    // inherited bindings.
    super.unbind();
  }
}
