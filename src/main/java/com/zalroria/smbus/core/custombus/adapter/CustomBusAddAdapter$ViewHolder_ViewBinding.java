/*
 * Binds the ten view fields of a CustomBusAddAdapter.ViewHolder to views found by id in a given
 * item view, and unbind sets them back to null. Each lookup throws when its id is absent or the
 * view has the wrong type, so the view passed as source must carry every one of these ids.
 */
package com.zalroria.smbus.core.custombus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class CustomBusAddAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomBusAddAdapter.ViewHolder target;

  public CustomBusAddAdapter$ViewHolder_ViewBinding(CustomBusAddAdapter.ViewHolder target,
      View source) {
    // The target is kept only so that unbind can clear the same holder later.
    this.target = target;

    target.tvScheduleTitle = Utils.findRequiredViewAsType(source, R.id.tv_schedule_title, "field 'tvScheduleTitle'", TextView.class);
    target.relAddSchedule = Utils.findRequiredViewAsType(source, R.id.rel_add_schedule, "field 'relAddSchedule'", RelativeLayout.class);
    target.relLayout = Utils.findRequiredViewAsType(source, R.id.rel_layout, "field 'relLayout'", RelativeLayout.class);
    target.relBookAlready = Utils.findRequiredViewAsType(source, R.id.rel_already_book, "field 'relBookAlready'", RelativeLayout.class);
    target.relBookNever = Utils.findRequiredViewAsType(source, R.id.rel_never_book, "field 'relBookNever'", RelativeLayout.class);
    target.tvOrderLine = Utils.findRequiredViewAsType(source, R.id.tv_order_line, "field 'tvOrderLine'", TextView.class);
    target.ivTopRight = Utils.findRequiredViewAsType(source, R.id.iv_schedule_type_top_right, "field 'ivTopRight'", ImageView.class);
    target.relScheduleTypeTop = Utils.findRequiredViewAsType(source, R.id.rel_schedule_type_top, "field 'relScheduleTypeTop'", RelativeLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_schedule_type_top, "field 'ivTop'", ImageView.class);
    target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'ivBook'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The stored target is read and nulled first, so a second unbind call throws
    // IllegalStateException instead of running again.
    CustomBusAddAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.tvScheduleTitle = null;
    target.relAddSchedule = null;
    target.relLayout = null;
    target.relBookAlready = null;
    target.relBookNever = null;
    target.tvOrderLine = null;
    target.ivTopRight = null;
    target.relScheduleTypeTop = null;
    target.ivTop = null;
    target.ivBook = null;
  }
}
