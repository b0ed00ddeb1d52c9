/*
 * Finds each view field of BusLineDetailStationHolder by resource id inside a given row view and
 * assigns it, and unbind later drops those references. The constructor fills every field at once.
 * unbind may run only once for each binding, because it clears the stored target before doing
 * anything else.
 */
package com.zalroria.smbus.core.busline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class BusLineDetailStationHolder_ViewBinding implements Unbinder {
    private BusLineDetailStationHolder target;

    public BusLineDetailStationHolder_ViewBinding(BusLineDetailStationHolder target, View source) {
        this.target = target;

        // Each lookup is required. ButterKnife's findRequiredViewAsType raises an error when the
        // id is missing from the view or the view has a different class, and it puts the quoted
        // field name in that message.
        target.ivStation = Utils.findRequiredViewAsType(source, R.id.iv_station, "field 'ivStation'", ImageView.class);
        target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tvStationName'", TextView.class);
        target.ivBgLine = Utils.findRequiredViewAsType(source, R.id.iv_bg_line, "field 'ivBgLine'", ImageView.class);
        target.ivBusGuide = Utils.findRequiredViewAsType(source, R.id.iv_bus_guide, "field 'ivBusGuide'", ImageView.class);
        target.ivBus = Utils.findRequiredViewAsType(source, R.id.iv_bus, "field 'ivBus'", ImageView.class);
        target.ivBrt = Utils.findRequiredViewAsType(source, R.id.iv_brt, "field 'ivBrt'", ImageView.class);
        target.tvBusNum = Utils.findRequiredViewAsType(source, R.id.tv_bus_num, "field 'tvBusNum'", TextView.class);
    }

    @Override
    public void unbind() {
        BusLineDetailStationHolder target = this.target;
        // A second unbind finds the target already null and throws here rather than touching a
        // holder that was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, which marks this binding as used up.
        this.target = null;

        target.ivStation = null;
        target.tvStationName = null;
        target.ivBgLine = null;
        target.ivBusGuide = null;
        target.ivBus = null;
        target.ivBrt = null;
        target.tvBusNum = null;
    }
}
