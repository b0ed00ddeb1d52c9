/*
 * Binds the views of a ScheduleBusOrderActivity layout to the activity's fields, wires nine
 * clickable views to its onViewClicked method, and undoes all of it in unbind. The constructor
 * looks up each view in the source view by id and casts it to the field's type. It keeps its own
 * reference to every clickable view so that unbind can later remove that view's listener. The base
 * binding is built first and released last, so the base class's views are bound before these and
 * cleared after them. unbind may run only once per binding; a second call throws.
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

public class ScheduleBusOrderActivity_ViewBinding extends BusBaseAMapActivity_ViewBinding {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    private ScheduleBusOrderActivity target;

    /**
     * These nine fields hold the views that received click listeners and exist only so unbind can
     * detach them; lin_money and tv_view_coupon have no field on the activity at all.
     */
    private View btnShowQrCodeView;
    private View tvScheduleTimeView;
    private View tvPassengerNumView;
    private View btnSaveView;
    private View relBusDirectionView;
    private View linIsStandView;
    private View tvMbsNavView;
    private View linMoneyView;
    private View tvViewCouponView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set, or the required lookups below throw.
     */
    public ScheduleBusOrderActivity_ViewBinding(ScheduleBusOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScheduleBusOrderActivity_ViewBinding(final ScheduleBusOrderActivity target, View source) {
        // The base class binds its fields first, so a failure there stops construction before any
        // lookup in this class runs.
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is absent from source, and the quoted description
        // names the field in that error; the AsType form also throws if the view is not a
        // FlowLayout.
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
        target.relServiceProtocol = Utils.findRequiredViewAsType(source, R.id.rel_micro_bus_service_protocol, "field 'relServiceProtocol'", RelativeLayout.class);
        // One local is reused for every clickable view: the view is found once, cast into the
        // activity field, remembered in this binding, and then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_show_qr_code, "field 'btnShowQrCode' and method 'onViewClicked'");
        target.btnShowQrCode = Utils.castView(view, R.id.btn_show_qr_code, "field 'btnShowQrCode'", ImageView.class);
        btnShowQrCodeView = view;
        // All nine listeners forward to the same onViewClicked with the clicked view, so that
        // method can tell the views apart only by the view it receives; the debouncing base drops
        // a repeat click that arrives before the previous one has finished being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls through the captured constructor argument rather than the binding's target
                // field, so the call does not depend on that field still being non-null.
                target.onViewClicked(p0);
            }
        });
        target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvScheduleTime' and method 'onViewClicked'");
        target.tvScheduleTime = Utils.castView(view, R.id.tv_time, "field 'tvScheduleTime'", TextView.class);
        tvScheduleTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivPassengerNum = Utils.findRequiredViewAsType(source, R.id.iv_passenger_num, "field 'ivPassengerNum'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_passenger_num, "field 'tvPassengerNum' and method 'onViewClicked'");
        target.tvPassengerNum = Utils.castView(view, R.id.tv_passenger_num, "field 'tvPassengerNum'", TextView.class);
        tvPassengerNumView = view;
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
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linPlateNoSeat = Utils.findRequiredViewAsType(source, R.id.lin_micro_bus_order, "field 'linPlateNoSeat'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rel_bus_direction, "field 'relBusDirection' and method 'onViewClicked'");
        target.relBusDirection = Utils.castView(view, R.id.rel_bus_direction, "field 'relBusDirection'", RelativeLayout.class);
        relBusDirectionView = view;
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
        target.mbsBreathWidget = Utils.findRequiredViewAsType(source, R.id.mbw, "field 'mbsBreathWidget'", MbsBreathNewWidget.class);
        view = Utils.findRequiredView(source, R.id.lin_is_stand, "field 'linIsStand' and method 'onViewClicked'");
        target.linIsStand = Utils.castView(view, R.id.lin_is_stand, "field 'linIsStand'", LinearLayout.class);
        linIsStandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitleBusNo = Utils.findRequiredViewAsType(source, R.id.tv_mbs_title_bus_no, "field 'tvTitleBusNo'", TextView.class);
        target.tvTitlePlateNo = Utils.findRequiredViewAsType(source, R.id.tv_mbs_title_plate_no, "field 'tvTitlePlateNo'", TextView.class);
        target.tvTitleNo = Utils.findRequiredViewAsType(source, R.id.tv_mbs_title_no, "field 'tvTitleNo'", TextView.class);
        target.lin_right = Utils.findRequiredViewAsType(source, R.id.lin_right, "field 'lin_right'", LinearLayout.class);
        target.tvMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_money_unit, "field 'tvMoneyUnit'", TextView.class);
        target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_mbs_nav, "field 'tvMbsNav' and method 'onViewClicked'");
        target.tvMbsNav = Utils.castView(view, R.id.tv_mbs_nav, "field 'tvMbsNav'", TextView.class);
        tvMbsNavView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.elCouponShow = Utils.findRequiredViewAsType(source, R.id.el_coupon_show, "field 'elCouponShow'", ExpandableLayout.class);
        target.tvPresentCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_present_coupon_num, "field 'tvPresentCouponNum'", AlwaysMarqueeTextView.class);
        // lin_money gets only a click listener and no activity field, so its description names
        // just the method; the same holds for tv_view_coupon below.
        view = Utils.findRequiredView(source, R.id.lin_money, "method 'onViewClicked'");
        linMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_view_coupon, "method 'onViewClicked'");
        tvViewCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ScheduleBusOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes the guard above fire on any later call,
        // instead of touching the views a second time.
        this.target = null;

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

        // Removing the listener releases the debouncing wrapper, which otherwise keeps the
        // captured activity reachable through the view.
        btnShowQrCodeView.setOnClickListener(null);
        btnShowQrCodeView = null;
        tvScheduleTimeView.setOnClickListener(null);
        tvScheduleTimeView = null;
        tvPassengerNumView.setOnClickListener(null);
        tvPassengerNumView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        relBusDirectionView.setOnClickListener(null);
        relBusDirectionView = null;
        linIsStandView.setOnClickListener(null);
        linIsStandView = null;
        tvMbsNavView.setOnClickListener(null);
        tvMbsNavView = null;
        linMoneyView.setOnClickListener(null);
        linMoneyView = null;
        tvViewCouponView.setOnClickListener(null);
        tvViewCouponView = null;

        // The base class is released last, mirroring the constructor, where it was bound first.
        super.unbind();
    }
}
