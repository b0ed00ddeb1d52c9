/*
 * Attaches the tv_biz_text TextView to the fragment's tvBizText field and detaches it on unbind; a
 * missing or wrongly typed view fails at bind time, and a second unbind throws
 * IllegalStateException.
 */
package com.zalroria.smbus.core.more.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class BizOverviewTextFragment_ViewBinding implements Unbinder {
  private BizOverviewTextFragment target;

  public BizOverviewTextFragment_ViewBinding(BizOverviewTextFragment target, View source) {
    this.target = target;

    target.tvBizText = Utils.findRequiredViewAsType(source, R.id.tv_biz_text, "field 'tvBizText'", TextView.class);
  }

  @Override
  public void unbind() {
    BizOverviewTextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBizText = null;
  }
}
