/*
 * Copies each child view of one route-segment row, looked up by resource id in the given root
 * view, into the matching field of a TransferSegmentAdapter.ViewHolder. Most views are also
 * checked against the field's declared type. The constructor fills all 26 fields at once. unbind
 * then sets the same 26 fields back to null. The holder can be unbound only once, because the
 * target reference is cleared as part of the first unbind.
 */
package com.zalroria.smbus.core.bussearch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class TransferSegmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It is set by the constructor and set to null by
   * unbind, and that null is how a second unbind is detected.
   */
  private TransferSegmentAdapter.ViewHolder target;

  public TransferSegmentAdapter$ViewHolder_ViewBinding(TransferSegmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field in the quoted text when the id is
    // missing from the row layout or the view has the wrong type. So a layout change that drops or
    // retypes one of these ids fails here, when the binding is built, rather than later during
    // binding.
    target.relWalk = Utils.findRequiredViewAsType(source, R.id.rel_walk, "field 'relWalk'", RelativeLayout.class);
    target.tvWalkStart = Utils.findRequiredViewAsType(source, R.id.tv_walk_start, "field 'tvWalkStart'", TextView.class);
    target.tvWalkInfo = Utils.findRequiredViewAsType(source, R.id.tv_walk_info, "field 'tvWalkInfo'", TextView.class);
    target.relBusContent = Utils.findRequiredViewAsType(source, R.id.rel_bus_content, "field 'relBusContent'", RelativeLayout.class);
    target.ivTransfer_type = Utils.findRequiredViewAsType(source, R.id.iv_transfer_type, "field 'ivTransfer_type'", ImageView.class);
    target.ivDotTop = Utils.findRequiredViewAsType(source, R.id.iv_dot_top, "field 'ivDotTop'", ImageView.class);
    target.ivDotBottom = Utils.findRequiredViewAsType(source, R.id.iv_dot_bottom, "field 'ivDotBottom'", ImageView.class);
    // viewLine is declared as a plain View, so it is looked up without a type check and any view
    // class in the layout is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvStartStation = Utils.findRequiredViewAsType(source, R.id.tv_start_station, "field 'tvStartStation'", TextView.class);
    target.tvWalkEnd = Utils.findRequiredViewAsType(source, R.id.tv_walk_end, "field 'tvWalkEnd'", TextView.class);
    target.tvArriveStation = Utils.findRequiredViewAsType(source, R.id.tv_arrive_station, "field 'tvArriveStation'", TextView.class);
    target.relNearBusInfo = Utils.findRequiredViewAsType(source, R.id.rel_near_bus_info, "field 'relNearBusInfo'", RelativeLayout.class);
    target.relTransferType = Utils.findRequiredViewAsType(source, R.id.rel_transfer_type, "field 'relTransferType'", RelativeLayout.class);
    target.tvTransferBus = Utils.findRequiredViewAsType(source, R.id.tv_transfer_bus, "field 'tvTransferBus'", TextView.class);
    target.tvBusDirection = Utils.findRequiredViewAsType(source, R.id.tv_bus_direction, "field 'tvBusDirection'", TextView.class);
    target.tvThroughStop = Utils.findRequiredViewAsType(source, R.id.tv_through_stop, "field 'tvThroughStop'", TextView.class);
    target.ivThroughStop = Utils.findRequiredViewAsType(source, R.id.iv_through_stop, "field 'ivThroughStop'", ImageView.class);
    // The expandable container comes from the net.cachapa expandablelayout library; the adapter
    // collapses and expands it to show the via-stop list.
    target.elThroughStop = Utils.findRequiredViewAsType(source, R.id.el_through_stop, "field 'elThroughStop'", ExpandableLayout.class);
    target.tvFirstTime = Utils.findRequiredViewAsType(source, R.id.tv_first_time, "field 'tvFirstTime'", TextView.class);
    target.rvThroughStop = Utils.findRequiredViewAsType(source, R.id.rv_through_stop, "field 'rvThroughStop'", RecyclerView.class);
    target.tvNearBusInfo = Utils.findRequiredViewAsType(source, R.id.tv_near_bus_info, "field 'tvNearBusInfo'", TextView.class);
    target.ivNearBusInfo = Utils.findRequiredViewAsType(source, R.id.iv_near_bus_info, "field 'ivNearBusInfo'", ImageView.class);
    target.tvTransferBusInfo = Utils.findRequiredViewAsType(source, R.id.tv_transfer_bus_info, "field 'tvTransferBusInfo'", TextView.class);
    target.tvBusInfoOther = Utils.findRequiredViewAsType(source, R.id.tv_bus_info_other, "field 'tvBusInfoOther'", TextView.class);
    target.linTransferBusInfo = Utils.findRequiredViewAsType(source, R.id.lin_transfer_bus_info, "field 'linTransferBusInfo'", LinearLayout.class);
    target.tvEndNoWalk = Utils.findRequiredViewAsType(source, R.id.tv_end_no_walk, "field 'tvEndNoWalk'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared before the views are released. A
    // second call therefore sees null and throws IllegalStateException instead of silently
    // repeating the work.
    TransferSegmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field filled by the constructor is released here, so the holder stops referencing the
    // row's views. A field added to the constructor also needs a matching null here.
    target.relWalk = null;
    target.tvWalkStart = null;
    target.tvWalkInfo = null;
    target.relBusContent = null;
    target.ivTransfer_type = null;
    target.ivDotTop = null;
    target.ivDotBottom = null;
    target.viewLine = null;
    target.tvStartStation = null;
    target.tvWalkEnd = null;
    target.tvArriveStation = null;
    target.relNearBusInfo = null;
    target.relTransferType = null;
    target.tvTransferBus = null;
    target.tvBusDirection = null;
    target.tvThroughStop = null;
    target.ivThroughStop = null;
    target.elThroughStop = null;
    target.tvFirstTime = null;
    target.rvThroughStop = null;
    target.tvNearBusInfo = null;
    target.ivNearBusInfo = null;
    target.tvTransferBusInfo = null;
    target.tvBusInfoOther = null;
    target.linTransferBusInfo = null;
    target.tvEndNoWalk = null;
  }
}
