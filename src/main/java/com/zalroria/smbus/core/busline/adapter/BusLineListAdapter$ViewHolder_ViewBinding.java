/*
 * Finds the four view fields of BusLineListAdapter.ViewHolder in a row view and sets them, and
 * unbind clears them again. The target is kept only between binding and unbinding, and a second
 * unbind throws.
 */
package com.zalroria.smbus.core.busline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class BusLineListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BusLineListAdapter.ViewHolder target;

    public BusLineListAdapter$ViewHolder_ViewBinding(BusLineListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each id must exist in the row layout with the given class. Otherwise ButterKnife stops
        // with an error that names the quoted field.
        target.tvBusNo = Utils.findRequiredViewAsType(source, R.id.tv_bus_no, "field 'tvBusNo'", TextView.class);
        target.tvBusStatus = Utils.findRequiredViewAsType(source, R.id.tv_bus_status, "field 'tvBusStatus'", TextView.class);
        target.ivBusType = Utils.findRequiredViewAsType(source, R.id.iv_bus_type, "field 'ivBusType'", ImageView.class);
        target.tvTimeDistance = Utils.findRequiredViewAsType(source, R.id.tv_time_distance, "field 'tvTimeDistance'", TextView.class);
    }

    @Override
    public void unbind() {
        BusLineListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields marks the binding as used up for the check above.
        this.target = null;

        target.tvBusNo = null;
        target.tvBusStatus = null;
        target.ivBusType = null;
        target.tvTimeDistance = null;
    }
}
