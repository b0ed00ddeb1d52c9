/*
 * Connects the pay activity's layout to the activity, filling its view fields and routing taps on
 * two views to its OnViewClicked method, and unbind undoes this. The two-argument constructor
 * looks up each id under the source view and casts it to the field's type. It keeps the two
 * clickable views in fields of its own so that unbind can remove their listeners. The one-argument
 * constructor searches the whole window. unbind may run only once.
 */
package com.zalroria.smbus.core.custombus.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.luqiaomodule.widget.NonScrollRecyclerView;
import com.zalroria.smbus.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class CustomBusOrderPayActivity_ViewBinding implements Unbinder
{
  private CustomBusOrderPayActivity target;

  /**
   * The tv_commit view serves as both the tvCommit field and a click target, so it is kept here to
   * clear its listener in unbind.
   */
  private View view7f1000ec;

  /**
   * The lin_operate view has no field in the activity, only a click handler, so this is the single
   * reference through which unbind can detach it.
   */
  private View view7f1000e7;

  public CustomBusOrderPayActivity_ViewBinding(CustomBusOrderPayActivity target)
  {
    // Lookups start from the window's decor view, so the activity's content must already be set
    // when this runs or the required ids are not found.
    this(target, target.getWindow()
        .getDecorView());
  }

  public CustomBusOrderPayActivity_ViewBinding(final CustomBusOrderPayActivity target,
      View source)
  {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.rvPayMethods = Utils.findRequiredViewAsType(source, R.id.rv_pay_method,
        "field 'rvPayMethods'", NonScrollRecyclerView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'",
        TextView.class);
    target.tvTimeLeft =
        Utils.findRequiredViewAsType(source, R.id.tv_time_left, "field 'tvTimeLeft'",
            TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'",
        TextView.class);
    target.tvLineStartEnd =
        Utils.findRequiredViewAsType(source, R.id.tv_line_start_end, "field 'tvLineStartEnd'",
            TextView.class);
    target.tvLineTime =
        Utils.findRequiredViewAsType(source, R.id.tv_line_time, "field 'tvLineTime'",
            TextView.class);
    target.tvDataNum =
        Utils.findRequiredViewAsType(source, R.id.tv_order_data, "field 'tvDataNum'",
            TextView.class);
    target.tvPassengerNum = Utils.findRequiredViewAsType(source, R.id.tv_order_passenger_no,
        "field 'tvPassengerNum'", TextView.class);
    target.tvOrderStartS =
        Utils.findRequiredViewAsType(source, R.id.tv_order_start_s, "field 'tvOrderStartS'",
            TextView.class);
    target.tvOrderEndS = Utils.findRequiredViewAsType(source, R.id.tv_order_end_s,
        "field 'tvOrderEndS'", TextView.class);
    // The view is fetched once and then cast because the same instance both fills tvCommit and
    // receives a listener.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'OnViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view7f1000ec = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap calls OnViewClicked once. Both listeners share that handler, which
    // must tell the views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.elContent =
        Utils.findRequiredViewAsType(source, R.id.el_content, "field 'elContent'", ExpandableLayout.class);
    target.tvOperate =
        Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    target.ivOperate =
        Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
    target.linTimeLeft =
        Utils.findRequiredViewAsType(source, R.id.lin_time_left, "field 'linTimeLeft'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_operate, "method 'OnViewClicked'");
    view7f1000e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind()
  {
    CustomBusOrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPayMethods = null;
    target.tvAmount = null;
    target.tvTimeLeft = null;
    target.tvLine = null;
    target.tvLineStartEnd = null;
    target.tvLineTime = null;
    target.tvDataNum = null;
    target.tvPassengerNum = null;
    target.tvOrderStartS = null;
    target.tvOrderEndS = null;
    target.tvCommit = null;
    target.elContent = null;
    target.tvOperate = null;
    target.ivOperate = null;
    target.linTimeLeft = null;

    // Removing the listeners drops the anonymous classes that capture target, and the view fields
    // are then cleared.
    view7f1000ec.setOnClickListener(null);
    view7f1000ec = null;
    view7f1000e7.setOnClickListener(null);
    view7f1000e7 = null;
  }
}
