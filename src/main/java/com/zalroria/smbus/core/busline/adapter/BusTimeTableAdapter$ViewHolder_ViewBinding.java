/*
 * Connects the six view fields of a timetable row holder to the views in that row's layout, and
 * later releases them. The constructor looks up each view by id under the source view and casts it
 * to the field's type. Butter Knife's findRequiredViewAsType fails when a view is missing or has
 * the wrong class. unbind nulls every field and drops the holder reference.
 */
package com.zalroria.smbus.core.busline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class BusTimeTableAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusTimeTableAdapter.ViewHolder target;

  public BusTimeTableAdapter$ViewHolder_ViewBinding(BusTimeTableAdapter.ViewHolder target,
                                                    View source) {
    this.target = target;

    // The quoted field description is what appears in the error message when the id is absent from
    // the layout or the view is of another class.
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
    target.tvTimeTable = Utils.findRequiredViewAsType(source, R.id.tv_time_table, "field 'tvTimeTable'", TextView.class);
    target.elTable = Utils.findRequiredViewAsType(source, R.id.el_time_table, "field 'elTable'", ExpandableLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_time_table, "field 'rv'", RecyclerView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.ivDirection = Utils.findRequiredViewAsType(source, R.id.iv_direction, "field 'ivDirection'", ImageView.class);
  }

  @Override
  public void unbind() {
    BusTimeTableAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeadline = null;
    target.tvTimeTable = null;
    target.elTable = null;
    target.rv = null;
    target.lin = null;
    target.ivDirection = null;
  }
}
