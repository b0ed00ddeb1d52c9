/*
 * Connects the activity's annotated view fields to the views of a layout and releases them again.
 * The constructor first lets the superclass bind its own fields, then looks up each required view
 * in the source (the window's decor view by default) and assigns it to the target. unbind clears
 * the target's fields before calling the superclass. The toolbar field is not handled here.
 */
package com.zalroria.smbus.core.custombus.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseAMapSimpleActivity_ViewBinding;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentRecyclerView;

public class CustomBusThroughStopActivity_ViewBinding extends BusBaseAMapSimpleActivity_ViewBinding {
  private CustomBusThroughStopActivity target;

  public CustomBusThroughStopActivity_ViewBinding(CustomBusThroughStopActivity target) {
    // Uses the whole window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CustomBusThroughStopActivity_ViewBinding(CustomBusThroughStopActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong class makes the lookup fail, and the quoted field name
    // identifies which binding it was.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", ContentRecyclerView.class);
    target.tvScheduleTitle = Utils.findRequiredViewAsType(source, R.id.tv_schedule_title, "field 'tvScheduleTitle'", TextView.class);
    target.tvLineStart = Utils.findRequiredViewAsType(source, R.id.tv_line_start, "field 'tvLineStart'", TextView.class);
    target.tvLineEnd = Utils.findRequiredViewAsType(source, R.id.tv_line_end, "field 'tvLineEnd'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tvSchedule'", TextView.class);
    target.relLayout = Utils.findRequiredViewAsType(source, R.id.rel_layout, "field 'relLayout'", RelativeLayout.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'mScrollLayout'", ScrollLayout.class);
  }

  @Override
  public void unbind() {
    CustomBusThroughStopActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvScheduleTitle = null;
    target.tvLineStart = null;
    target.tvLineEnd = null;
    target.tvContent = null;
    target.tvSchedule = null;
    target.relLayout = null;
    target.mScrollLayout = null;

    super.unbind();
  }
}
