/*
 * Binds the views of the fragment's layout to its fields and routes taps on seventeen of them to
 * the fragment's single onViewClicked method. The constructor first lets the superclass bind its
 * own views. It then looks up each id in the source view, casting where the field has a specific
 * type, and keeps a private reference to every view that received a listener. unbind is meant to
 * run once when the layout is torn down. It nulls the fragment fields, removes every listener it
 * set, and only then hands off to the superclass, so the fragment stops holding views of a layout
 * that is gone.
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

import com.zalroria.luqiaomodule.widget.NonScrollRecyclerView;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseAmapFragment_ViewBinding;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import net.cachapa.expandablelayout.ExpandableLayout;

public class WorldHeritageBusLineFragment_ViewBinding extends BusBaseAmapFragment_ViewBinding {
  /**
   * Fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private WorldHeritageBusLineFragment target;

  /**
   * Each of these fields holds a view that got a click listener, so unbind can detach exactly
   * those listeners. This includes views that have no matching fragment field, such as the
   * next-step button.
   */
  private View btnLineClearView;
  private View ivLocateNowView;
  private View tvScheduleTimeView;
  private View tvStartStationView;
  private View tvEndStationView;
  private View tvPassengerNumView;
  private View ivStartStationClearView;
  private View ivEndStationClearView;
  private View tvMbsServiceProtocolView;
  private View ivGifView;
  private View tvAllScheduleView;
  private View btnNextStepView;
  private View tvFrequentlyScheduleView;
  private View relOrderShowView;
  private View tvStationChangeView;
  private View tvStationClearAllView;
  private View relMbsFeedbackView;

  public WorldHeritageBusLineFragment_ViewBinding(final WorldHeritageBusLineFragment target,
      View source) {
    // The superclass binds first. If any required id below is missing from source, Utils throws an
    // exception whose message uses the quoted description, and binding stops part way.
    super(target, source);

    this.target = target;

    // Scratch variable reused for every clickable view: it is found once as a plain View, cast for
    // the fragment field, stored in a private field and given its listener, all as the same
    // instance.
    View view;
    // Views without a click handler are found and cast in one step by findRequiredViewAsType.
    target.sivMicroBusBiz = Utils.findRequiredViewAsType(source, R.id.siv_micro_bus_biz, "field 'sivMicroBusBiz'", ScrollIndicatorView.class);
    target.elMicroBusBizInfo = Utils.findRequiredViewAsType(source, R.id.el_micro_bus_biz_info, "field 'elMicroBusBizInfo'", ExpandableLayout.class);
    target.layoutScheduleBusExtBtn = Utils.findRequiredViewAsType(source, R.id.layout_schedule_bus_ext_btn, "field 'layoutScheduleBusExtBtn'", LinearLayout.class);
    target.elNextStep = Utils.findRequiredViewAsType(source, R.id.el_micro_bus_next_step, "field 'elNextStep'", ExpandableLayout.class);
    target.elOrderInfo = Utils.findRequiredViewAsType(source, R.id.el_order_show, "field 'elOrderInfo'", ExpandableLayout.class);
    target.elLineInfo = Utils.findRequiredViewAsType(source, R.id.el_micro_bus_line_info, "field 'elLineInfo'", ExpandableLayout.class);
    target.tvLineSchdule = Utils.findRequiredViewAsType(source, R.id.tv_line_schedule, "field 'tvLineSchdule'", TextView.class);
    // The description names both the field and the method, so an error for a missing id reports
    // both uses of the view.
    view = Utils.findRequiredView(source, R.id.btn_line_clear, "field 'btnLineClear' and method 'onViewClicked'");
    // The cast fails with an exception if the layout puts a view of a different type at this id.
    target.btnLineClear = Utils.castView(view, R.id.btn_line_clear, "field 'btnLineClear'", Button.class);
    btnLineClearView = view;
    // DebouncingOnClickListener ignores further taps until it is re-enabled on the main thread, so
    // a quick double tap reaches the fragment once. Every listener in this class forwards to the
    // same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so the fragment can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_locate_now, "field 'ivLocateNow' and method 'onViewClicked'");
    target.ivLocateNow = Utils.castView(view, R.id.iv_locate_now, "field 'ivLocateNow'", ImageView.class);
    ivLocateNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the time text, not this icon, is given a tap handler.
    target.ivScheduleTime = Utils.findRequiredViewAsType(source, R.id.iv_schedule_time, "field 'ivScheduleTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_schedule_time, "field 'tvScheduleTime' and method 'onViewClicked'");
    target.tvScheduleTime = Utils.castView(view, R.id.tv_schedule_time, "field 'tvScheduleTime'", TextView.class);
    tvScheduleTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_station, "field 'tvStartStation' and method 'onViewClicked'");
    target.tvStartStation = Utils.castView(view, R.id.tv_start_station, "field 'tvStartStation'", TextView.class);
    tvStartStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_station, "field 'tvEndStation' and method 'onViewClicked'");
    target.tvEndStation = Utils.castView(view, R.id.tv_end_station, "field 'tvEndStation'", TextView.class);
    tvEndStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_passenger_num, "field 'tvPassengerNum' and method 'onViewClicked'");
    target.tvPassengerNum = Utils.castView(view, R.id.tv_passenger_num, "field 'tvPassengerNum'", TextView.class);
    tvPassengerNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lineScheduleTime is kept as a plain View, so no cast is made.
    target.lineScheduleTime = Utils.findRequiredView(source, R.id.line_schedule_time, "field 'lineScheduleTime'");
    view = Utils.findRequiredView(source, R.id.iv_start_station_clear, "field 'ivStartStationClear' and method 'onViewClicked'");
    target.ivStartStationClear = Utils.castView(view, R.id.iv_start_station_clear, "field 'ivStartStationClear'", ImageView.class);
    ivStartStationClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_end_station_clear, "field 'ivEndStationClear' and method 'onViewClicked'");
    target.ivEndStationClear = Utils.castView(view, R.id.iv_end_station_clear, "field 'ivEndStationClear'", ImageView.class);
    ivEndStationClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mbs_service_protocol, "field 'tvMbsServiceProtocol' and method 'onViewClicked'");
    target.tvMbsServiceProtocol = Utils.castView(view, R.id.tv_mbs_service_protocol, "field 'tvMbsServiceProtocol'", TextView.class);
    tvMbsServiceProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderShow = Utils.findRequiredViewAsType(source, R.id.tv_mbs_order_show, "field 'tvOrderShow'", TextView.class);
    target.layoutChangeAndClear = Utils.findRequiredViewAsType(source, R.id.layout_change_and_clear, "field 'layoutChangeAndClear'", RelativeLayout.class);
    target.elCustomBus = Utils.findRequiredViewAsType(source, R.id.el_custom_bus, "field 'elCustomBus'", ExpandableLayout.class);
    // Bound as NonScrollRecyclerView, so the layout must use that class at this id.
    target.rvCBSchedule = Utils.findRequiredViewAsType(source, R.id.rv_custom_bus_schedule, "field 'rvCBSchedule'", NonScrollRecyclerView.class);
    // Bound as an ImageView with no listener, so taps on it are not wired up here.
    target.btnUseQrCode = Utils.findRequiredViewAsType(source, R.id.btn_use_qr_code, "field 'btnUseQrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_gif, "field 'ivGif' and method 'onViewClicked'");
    target.ivGif = Utils.castView(view, R.id.iv_gif, "field 'ivGif'", ImageView.class);
    ivGifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_schedule_line, "field 'tvAllSchedule' and method 'onViewClicked'");
    target.tvAllSchedule = Utils.castView(view, R.id.tv_all_schedule_line, "field 'tvAllSchedule'", TextView.class);
    tvAllScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views only get listeners. The fragment has no field for them, so the
    // description names just the method, and the view is referenced only by the private field.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onViewClicked'");
    btnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_frequently_schedule, "method 'onViewClicked'");
    tvFrequentlyScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_order_show, "method 'onViewClicked'");
    relOrderShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_station_change, "method 'onViewClicked'");
    tvStationChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_station_clear_all, "method 'onViewClicked'");
    tvStationClearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_mbs_feedback, "method 'onViewClicked'");
    relMbsFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases everything in a fixed order: first the fragment fields, then the listeners, then the
   * superclass bindings.
   */
  @Override
  public void unbind() {
    WorldHeritageBusLineFragment target = this.target;
    // target doubles as the bound flag. A second call finds null and throws, rather than calling
    // setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as unbound as soon as teardown starts.
    this.target = null;

    // Each field the constructor set on the fragment is nulled, so the fragment no longer
    // references views of a destroyed layout.
    target.sivMicroBusBiz = null;
    target.elMicroBusBizInfo = null;
    target.layoutScheduleBusExtBtn = null;
    target.elNextStep = null;
    target.elOrderInfo = null;
    target.elLineInfo = null;
    target.tvLineSchdule = null;
    target.btnLineClear = null;
    target.ivLocateNow = null;
    target.ivScheduleTime = null;
    target.tvScheduleTime = null;
    target.tvStartStation = null;
    target.tvEndStation = null;
    target.tvPassengerNum = null;
    target.lineScheduleTime = null;
    target.ivStartStationClear = null;
    target.ivEndStationClear = null;
    target.tvMbsServiceProtocol = null;
    target.tvOrderShow = null;
    target.layoutChangeAndClear = null;
    target.elCustomBus = null;
    target.rvCBSchedule = null;
    target.btnUseQrCode = null;
    target.ivGif = null;
    target.tvAllSchedule = null;

    // Removing the listeners means the views no longer hold the anonymous classes, each of which
    // captures target. Each private view field is then nulled.
    btnLineClearView.setOnClickListener(null);
    btnLineClearView = null;
    ivLocateNowView.setOnClickListener(null);
    ivLocateNowView = null;
    tvScheduleTimeView.setOnClickListener(null);
    tvScheduleTimeView = null;
    tvStartStationView.setOnClickListener(null);
    tvStartStationView = null;
    tvEndStationView.setOnClickListener(null);
    tvEndStationView = null;
    tvPassengerNumView.setOnClickListener(null);
    tvPassengerNumView = null;
    ivStartStationClearView.setOnClickListener(null);
    ivStartStationClearView = null;
    ivEndStationClearView.setOnClickListener(null);
    ivEndStationClearView = null;
    tvMbsServiceProtocolView.setOnClickListener(null);
    tvMbsServiceProtocolView = null;
    ivGifView.setOnClickListener(null);
    ivGifView = null;
    tvAllScheduleView.setOnClickListener(null);
    tvAllScheduleView = null;
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
    tvFrequentlyScheduleView.setOnClickListener(null);
    tvFrequentlyScheduleView = null;
    relOrderShowView.setOnClickListener(null);
    relOrderShowView = null;
    tvStationChangeView.setOnClickListener(null);
    tvStationChangeView = null;
    tvStationClearAllView.setOnClickListener(null);
    tvStationClearAllView = null;
    relMbsFeedbackView.setOnClickListener(null);
    relMbsFeedbackView = null;

    // The superclass is unbound last, after this class has released everything it added.
    super.unbind();
  }
}
