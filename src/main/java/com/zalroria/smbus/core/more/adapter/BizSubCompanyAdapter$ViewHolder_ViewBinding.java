/*
 * Holds the four text views of one sub-company row and wires them to the layout: the constructor
 * looks each one up by id in the given row view, and unbind clears them. Binding and unbinding
 * happen once per instance.
 */
package com.zalroria.smbus.core.more.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class BizSubCompanyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BizSubCompanyAdapter.ViewHolder target;

  public BizSubCompanyAdapter$ViewHolder_ViewBinding(BizSubCompanyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row layout or
    // the view has another type, so the layout must hold all four ids as TextViews.
    target.tvSubCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_sub_company_name, "field 'tvSubCompanyName'", TextView.class);
    target.tvSubCompanyPhone = Utils.findRequiredViewAsType(source, R.id.tv_sub_company_phone, "field 'tvSubCompanyPhone'", TextView.class);
    target.tvSubCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_sub_company_address, "field 'tvSubCompanyAddress'", TextView.class);
    target.tvSubCompanyDistance = Utils.findRequiredViewAsType(source, R.id.tv_sub_company_distance, "field 'tvSubCompanyDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    BizSubCompanyAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than silently passing, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubCompanyName = null;
    target.tvSubCompanyPhone = null;
    target.tvSubCompanyAddress = null;
    target.tvSubCompanyDistance = null;
  }
}
