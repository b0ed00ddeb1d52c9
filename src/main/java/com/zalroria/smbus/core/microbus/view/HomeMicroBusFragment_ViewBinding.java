/*
 * Binds the views of a micro-bus home layout into a HomeMicroBusFragment and wires their clicks,
 * using ButterKnife's lookup helpers on top of the bindings done by
 * BusBaseAmapFragment_ViewBinding. The constructor lets the superclass bind first. It then finds
 * each required view by id and stores it in a fragment field. Each clickable view gets a
 * debouncing listener that sends every click to the fragment's one onViewClicked(View) method.
 * unbind undoes this in reverse: it clears the fragment fields, detaches each listener it
 * installed, then hands over to the superclass, and a second call fails because the stored target
 * is already cleared.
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

public class HomeMicroBusFragment_ViewBinding extends BusBaseAmapFragment_ViewBinding {
  /**
   * Fragment whose fields are filled in; it is non-null from construction until unbind, and unbind
   * uses a null value here to detect a repeated call.
   */
  private HomeMicroBusFragment target;

  /**
   * Every view that gets a click listener is kept in one of these 21 fields, even when the
   * fragment has no field for it, because unbind needs the same reference to remove the listener;
   * each one is assigned in the constructor.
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
  private View btnUseQrCodeView;
  private View ivGifView;
  private View btnNextStepView;
  private View tvFrequentlyScheduleView;
  private View tvAllScheduleLineView;
  private View relOrderShowView;
  private View tvStationChangeView;
  private View tvStationClearAllView;
  private View relMbsFeedbackView;
  private View tvScheduleView;
  private View tvAllLineView;
  private View tvOrderView;

  /**
   * source is the inflated root and must contain every id used below: a missing id makes
   * findRequiredView throw with the quoted field/method text in its message, and a view of the
   * wrong class makes the cast helpers throw, so a layout edit that drops or retypes one of these
   * views fails here at bind time.
   */
  public HomeMicroBusFragment_ViewBinding(HomeMicroBusFragment target, View source) {
    // Base bindings run first so the superclass is fully bound before this class adds its own;
    // unbind mirrors this by calling super last.
    super(target, source);

    this.target = target;

    // Reused scratch reference: each clickable view is found once, cast into its fragment field
    // where there is one, remembered in its own field for unbind, then given a listener.
    View view;
    // Plain bindings like this one only assign a fragment field; they get no listener and so need
    // no private copy for unbind.
    target.sivMicroBusBiz = Utils.findRequiredViewAsType(source, R.id.siv_micro_bus_biz, "field 'sivMicroBusBiz'", ScrollIndicatorView.class);
    target.elMicroBusBizInfo = Utils.findRequiredViewAsType(source, R.id.el_micro_bus_biz_info, "field 'elMicroBusBizInfo'", ExpandableLayout.class);
    target.layoutScheduleBusExtBtn = Utils.findRequiredViewAsType(source, R.id.layout_schedule_bus_ext_btn, "field 'layoutScheduleBusExtBtn'", LinearLayout.class);
    target.elNextStep = Utils.findRequiredViewAsType(source, R.id.el_micro_bus_next_step, "field 'elNextStep'", ExpandableLayout.class);
    target.elOrderInfo = Utils.findRequiredViewAsType(source, R.id.el_order_show, "field 'elOrderInfo'", ExpandableLayout.class);
    target.elLineInfo = Utils.findRequiredViewAsType(source, R.id.el_micro_bus_line_info, "field 'elLineInfo'", ExpandableLayout.class);
    target.tvLineSchdule = Utils.findRequiredViewAsType(source, R.id.tv_line_schedule, "field 'tvLineSchdule'", TextView.class);
    // The description names both the field and onViewClicked so a failure message points at every
    // use of this id.
    view = Utils.findRequiredView(source, R.id.btn_line_clear, "field 'btnLineClear' and method 'onViewClicked'");
    target.btnLineClear = Utils.castView(view, R.id.btn_line_clear, "field 'btnLineClear'", Button.class);
    btnLineClearView = view;
    // The debouncing listener filters out rapid repeated taps and passes the clicked view through
    // unchanged, so the fragment can tell the 21 click sources apart only by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The anonymous listener captures the constructor's target parameter, not the field, so
        // clearing this.target in unbind does not by itself stop this call; removing the listener
        // there does.
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_locate_now, "field 'ivLocateNow' and method 'onViewClicked'");
    target.ivLocateNow = Utils.castView(view, R.id.iv_locate_now, "field 'ivLocateNow'", ImageView.class);
    ivLocateNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The icon beside the schedule time is bound without a listener; only the text view next to it
    // reacts to clicks.
    target.ivScheduleTime = Utils.findRequiredViewAsType(source, R.id.iv_schedule_time, "field 'ivScheduleTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_schedule_time, "field 'tvScheduleTime' and method 'onViewClicked'");
    target.tvScheduleTime = Utils.castView(view, R.id.tv_schedule_time, "field 'tvScheduleTime'", TextView.class);
    tvScheduleTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_station, "field 'tvStartStation' and method 'onViewClicked'");
    target.tvStartStation = Utils.castView(view, R.id.tv_start_station, "field 'tvStartStation'", TextView.class);
    tvStartStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_station, "field 'tvEndStation' and method 'onViewClicked'");
    target.tvEndStation = Utils.castView(view, R.id.tv_end_station, "field 'tvEndStation'", TextView.class);
    tvEndStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_passenger_num, "field 'tvPassengerNum' and method 'onViewClicked'");
    target.tvPassengerNum = Utils.castView(view, R.id.tv_passenger_num, "field 'tvPassengerNum'", TextView.class);
    tvPassengerNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Bound with no type check, so any view class under this id is accepted.
    target.lineScheduleTime = Utils.findRequiredView(source, R.id.line_schedule_time, "field 'lineScheduleTime'");
    view = Utils.findRequiredView(source, R.id.iv_start_station_clear, "field 'ivStartStationClear' and method 'onViewClicked'");
    target.ivStartStationClear = Utils.castView(view, R.id.iv_start_station_clear, "field 'ivStartStationClear'", ImageView.class);
    ivStartStationClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_end_station_clear, "field 'ivEndStationClear' and method 'onViewClicked'");
    target.ivEndStationClear = Utils.castView(view, R.id.iv_end_station_clear, "field 'ivEndStationClear'", ImageView.class);
    ivEndStationClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mbs_service_protocol, "field 'tvMbsServiceProtocol' and method 'onViewClicked'");
    target.tvMbsServiceProtocol = Utils.castView(view, R.id.tv_mbs_service_protocol, "field 'tvMbsServiceProtocol'", TextView.class);
    tvMbsServiceProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvOrderShow = Utils.findRequiredViewAsType(source, R.id.tv_mbs_order_show, "field 'tvOrderShow'", TextView.class);
    target.layoutChangeAndClear = Utils.findRequiredViewAsType(source, R.id.layout_change_and_clear, "field 'layoutChangeAndClear'", RelativeLayout.class);
    target.elCustomBus = Utils.findRequiredViewAsType(source, R.id.el_custom_bus, "field 'elCustomBus'", ExpandableLayout.class);
    // The cast helper checks the class, so the layout must declare this NonScrollRecyclerView type
    // or a subclass of it under this id.
    target.rvCBSchedule = Utils.findRequiredViewAsType(source, R.id.rv_custom_bus_schedule, "field 'rvCBSchedule'", NonScrollRecyclerView.class);
    // Bound as an ImageView, so the layout element under this id must be an ImageView or a
    // subclass; any other type fails the check here.
    view = Utils.findRequiredView(source, R.id.btn_use_qr_code, "field 'btnUseQrCode' and method 'onViewClicked'");
    target.btnUseQrCode = Utils.castView(view, R.id.btn_use_qr_code, "field 'btnUseQrCode'", ImageView.class);
    btnUseQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gif, "field 'ivGif' and method 'onViewClicked'");
    target.ivGif = Utils.castView(view, R.id.iv_gif, "field 'ivGif'", ImageView.class);
    ivGifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // From here on the views only feed onViewClicked: the fragment has no field for them, so the
    // description names only the method and the view is held solely in this binding's own field.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onViewClicked'");
    btnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_frequently_schedule, "method 'onViewClicked'");
    tvFrequentlyScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_schedule_line, "method 'onViewClicked'");
    tvAllScheduleLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_order_show, "method 'onViewClicked'");
    relOrderShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_station_change, "method 'onViewClicked'");
    tvStationChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_station_clear_all, "method 'onViewClicked'");
    tvStationClearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_mbs_feedback, "method 'onViewClicked'");
    relMbsFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule, "method 'onViewClicked'");
    tvScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_line, "method 'onViewClicked'");
    tvAllLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Last listener attached; after this every field declared at the top is non-null, which unbind
    // relies on when it dereferences them without null checks.
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Drops the fragment's references to this layout's views and removes every listener installed
   * above; it may run only once per binding.
   */
  @Override
  public void unbind() {
    HomeMicroBusFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the teardown below so the binding counts as spent even if a later step
    // throws.
    this.target = null;

    // Each of the 24 fragment fields set in the constructor is nulled, including those that also
    // got listeners; the click-only views have no fragment field to clear.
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

    // Each listener is removed before the reference is dropped, because the anonymous listener
    // holds the fragment and would otherwise stay attached to the view.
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
    btnUseQrCodeView.setOnClickListener(null);
    btnUseQrCodeView = null;
    ivGifView.setOnClickListener(null);
    ivGifView = null;
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
    tvFrequentlyScheduleView.setOnClickListener(null);
    tvFrequentlyScheduleView = null;
    tvAllScheduleLineView.setOnClickListener(null);
    tvAllScheduleLineView = null;
    relOrderShowView.setOnClickListener(null);
    relOrderShowView = null;
    tvStationChangeView.setOnClickListener(null);
    tvStationChangeView = null;
    tvStationClearAllView.setOnClickListener(null);
    tvStationClearAllView = null;
    relMbsFeedbackView.setOnClickListener(null);
    relMbsFeedbackView = null;
    tvScheduleView.setOnClickListener(null);
    tvScheduleView = null;
    tvAllLineView.setOnClickListener(null);
    tvAllLineView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;

    // Superclass cleanup runs last, the reverse of the constructor, so the base bindings stay in
    // place while this class tears down its own.
    super.unbind();
  }
}
