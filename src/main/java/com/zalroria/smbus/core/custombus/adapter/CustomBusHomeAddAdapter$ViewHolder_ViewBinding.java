/*
 * Connects a CustomBusHomeAddAdapter.ViewHolder to the views inside one inflated row. The
 * constructor looks up each child view by id in the row and stores it in the matching holder
 * field, and unbind clears those fields again. The constructor must run before any of the holder's
 * view fields are used. unbind may be called only once per instance, because a second call finds
 * the target already null and throws.
 */
package com.zalroria.smbus.core.custombus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

/**
 * Holds the single holder this instance filled; unbind needs this reference to null the fields,
 * and clearing it marks the binding as spent.
 */
public class CustomBusHomeAddAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CustomBusHomeAddAdapter.ViewHolder target;

    /**
     * Every lookup uses findRequiredViewAsType, which throws an exception naming the field if the
     * id is absent from source or the view is not of the requested class. A layout missing any of
     * these twenty-one ids therefore fails at row creation instead of leaving a null field.
     */
    public CustomBusHomeAddAdapter$ViewHolder_ViewBinding(CustomBusHomeAddAdapter.ViewHolder target,
            View source) {
        this.target = target;

        target.tvLastUse = Utils.findRequiredViewAsType(source, R.id.tv_order_last_use, "field 'tvLastUse'", TextView.class);
        target.tvThroughStop = Utils.findRequiredViewAsType(source, R.id.tv_through_stop, "field 'tvThroughStop'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvTime'", TextView.class);
        target.tvScheduleName = Utils.findRequiredViewAsType(source, R.id.tv_schedule_name, "field 'tvScheduleName'", TextView.class);
        target.tvOrderLine = Utils.findRequiredViewAsType(source, R.id.tv_order_line, "field 'tvOrderLine'", TextView.class);
        target.tvOrderStartS = Utils.findRequiredViewAsType(source, R.id.tv_order_start_s, "field 'tvOrderStartS'", TextView.class);
        target.tvOrderEndS = Utils.findRequiredViewAsType(source, R.id.tv_order_end_s, "field 'tvOrderEndS'", TextView.class);
        target.tvBusPlateNo = Utils.findRequiredViewAsType(source, R.id.tv_order_bus_plate, "field 'tvBusPlateNo'", TextView.class);
        target.tvSeatNo = Utils.findRequiredViewAsType(source, R.id.tv_order_bus_seat_no, "field 'tvSeatNo'", TextView.class);
        target.tvLineStart = Utils.findRequiredViewAsType(source, R.id.tv_line_start_d, "field 'tvLineStart'", TextView.class);
        target.tvLineEnd = Utils.findRequiredViewAsType(source, R.id.tv_line_end_d, "field 'tvLineEnd'", TextView.class);
        // The four RelativeLayout fields are requested as RelativeLayout, so changing any of those
        // containers to another layout class in the XML breaks this lookup.
        target.relAddSchedule = Utils.findRequiredViewAsType(source, R.id.rel_add_schedule, "field 'relAddSchedule'", RelativeLayout.class);
        target.relLayout = Utils.findRequiredViewAsType(source, R.id.rel_layout, "field 'relLayout'", RelativeLayout.class);
        target.relBookAlready = Utils.findRequiredViewAsType(source, R.id.rel_already_book, "field 'relBookAlready'", RelativeLayout.class);
        target.relBookNever = Utils.findRequiredViewAsType(source, R.id.rel_never_book, "field 'relBookNever'", RelativeLayout.class);
        target.ivTopRight = Utils.findRequiredViewAsType(source, R.id.iv_schedule_type_top_right, "field 'ivTopRight'", ImageView.class);
        target.relScheduleTypeTop = Utils.findRequiredViewAsType(source, R.id.rel_schedule_type_top, "field 'relScheduleTypeTop'", RelativeLayout.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_schedule_type_top, "field 'ivTop'", ImageView.class);
        target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'ivBook'", ImageView.class);
        target.ivRecentUse = Utils.findRequiredViewAsType(source, R.id.iv_recent_use, "field 'ivRecentUse'", ImageView.class);
    }

    /**
     * Copies the target to a local before clearing the field so the holder can still be reached
     * for the nulling below, then drops every view reference the holder keeps.
     */
    @Override
    public void unbind() {
        CustomBusHomeAddAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran on this instance; the exception stops a second
        // release.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvLastUse = null;
        target.tvThroughStop = null;
        target.tvAmount = null;
        target.tvTime = null;
        target.tvScheduleName = null;
        target.tvOrderLine = null;
        target.tvOrderStartS = null;
        target.tvOrderEndS = null;
        target.tvBusPlateNo = null;
        target.tvSeatNo = null;
        target.tvLineStart = null;
        target.tvLineEnd = null;
        target.relAddSchedule = null;
        target.relLayout = null;
        target.relBookAlready = null;
        target.relBookNever = null;
        target.ivTopRight = null;
        target.relScheduleTypeTop = null;
        target.ivTop = null;
        target.ivBook = null;
        target.ivRecentUse = null;
    }
}
