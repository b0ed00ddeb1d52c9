/*
 * Looks up all twelve view fields of BusLineDetailStationNewHolder by resource id inside the row
 * view passed in, and sets them on the holder. unbind clears the same fields again. Binding
 * happens once, in the constructor. unbind must come after it and only once, because the stored
 * target is what shows whether the binding is still active.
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

public class BusLineDetailStationNewHolder_ViewBinding implements Unbinder {
    private BusLineDetailStationNewHolder target;

    /**
     * The layout given as source must contain every id listed below with the expected view class.
     * Otherwise the first lookup that fails stops the binding, and the fields after it stay unset.
     */
    public BusLineDetailStationNewHolder_ViewBinding(BusLineDetailStationNewHolder target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType looks up the id and casts the view. It raises an
        // error naming the quoted field when the view is missing or has the wrong class.
        target.ivStation = Utils.findRequiredViewAsType(source, R.id.iv_station, "field 'ivStation'", ImageView.class);
        target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tvStationName'", TextView.class);
        target.linBusLine = Utils.findRequiredViewAsType(source, R.id.lin_bus_line, "field 'linBusLine'", LinearLayout.class);
        target.ivLineStart = Utils.findRequiredViewAsType(source, R.id.iv_line_start, "field 'ivLineStart'", ImageView.class);
        target.ivLineEnd = Utils.findRequiredViewAsType(source, R.id.iv_line_end, "field 'ivLineEnd'", ImageView.class);
        target.ivBusGuide = Utils.findRequiredViewAsType(source, R.id.iv_bus_guide, "field 'ivBusGuide'", ImageView.class);
        target.ivBus = Utils.findRequiredViewAsType(source, R.id.iv_bus, "field 'ivBus'", ImageView.class);
        target.ivBusType = Utils.findRequiredViewAsType(source, R.id.iv_bus_type, "field 'ivBusType'", ImageView.class);
        target.ivBrt = Utils.findRequiredViewAsType(source, R.id.iv_brt, "field 'ivBrt'", ImageView.class);
        target.tvBusNum = Utils.findRequiredViewAsType(source, R.id.tv_bus_num, "field 'tvBusNum'", TextView.class);
        target.linStationInfo = Utils.findRequiredViewAsType(source, R.id.lin_station_info, "field 'linStationInfo'", LinearLayout.class);
        // rvMetro must be a RecyclerView, because the adapter sets an adapter and a layout manager
        // on it.
        target.rvMetro = Utils.findRequiredViewAsType(source, R.id.rv_metro, "field 'rvMetro'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BusLineDetailStationNewHolder target = this.target;
        // Calling unbind twice hits this check and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so any later call finds null and the check above is
        // reached.
        this.target = null;

        // After this point the holder's view fields are null, and binding the row again would
        // dereference null.
        target.ivStation = null;
        target.tvStationName = null;
        target.linBusLine = null;
        target.ivLineStart = null;
        target.ivLineEnd = null;
        target.ivBusGuide = null;
        target.ivBus = null;
        target.ivBusType = null;
        target.ivBrt = null;
        target.tvBusNum = null;
        target.linStationInfo = null;
        target.rvMetro = null;
    }
}
