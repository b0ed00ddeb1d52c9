/*
 * Resolves the header's two TextViews from a source view and assigns them to the holder's fields.
 * unbind nulls those fields and drops the holder reference, so each binding instance can be
 * released only once.
 */
package com.zalroria.smbus.core.busrecord.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class BusRecordHeaderViewHolder_ViewBinding implements Unbinder {
    private BusRecordHeaderViewHolder target;

    public BusRecordHeaderViewHolder_ViewBinding(BusRecordHeaderViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The
        // quoted field name is used in that error message.
        target.tvYearMonth = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'tvYearMonth'", TextView.class);
        target.tvAmountPayable = Utils.findRequiredViewAsType(source, R.id.tv_amount_payable, "field 'tvAmountPayable'", TextView.class);
    }

    @Override
    public void unbind() {
        BusRecordHeaderViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvYearMonth = null;
        target.tvAmountPayable = null;
    }
}
