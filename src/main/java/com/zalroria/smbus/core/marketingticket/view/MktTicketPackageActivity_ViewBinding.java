/*
 * Binds the three views that MktTicketPackageActivity marks with @BindView, looking each one up by
 * ID in a source view and casting it to the field's type. ButterKnife's findRequiredViewAsType
 * fails when a view is absent or has the wrong type. unbind clears those fields and the stored
 * target.
 */
package com.zalroria.smbus.core.marketingticket.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.zalroria.smbus.R;

public class MktTicketPackageActivity_ViewBinding implements Unbinder {
    private MktTicketPackageActivity target;

    public MktTicketPackageActivity_ViewBinding(MktTicketPackageActivity target) {
        // With no source given, the lookups run over the window's decor view, so the content
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MktTicketPackageActivity_ViewBinding(MktTicketPackageActivity target, View source) {
        this.target = target;

        target.vpConsumeRecord = Utils.findRequiredViewAsType(source, R.id.vp_consume_record, "field 'vpConsumeRecord'", ViewPager.class);
        target.tl_mkt_ticket_package = Utils.findRequiredViewAsType(source, R.id.tl_mkt_ticket_package, "field 'tl_mkt_ticket_package'", SegmentTabLayout.class);
        target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    }

    @Override
    public void unbind() {
        MktTicketPackageActivity target = this.target;
        // A second unbind call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpConsumeRecord = null;
        target.tl_mkt_ticket_package = null;
        target.tvToolbarRight = null;
    }
}
