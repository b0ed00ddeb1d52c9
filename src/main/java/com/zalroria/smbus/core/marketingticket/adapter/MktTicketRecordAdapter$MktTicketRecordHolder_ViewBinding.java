/*
 * Binds the seven views of a ticket-record row into the holder's fields and clears them again. The
 * constructor looks up each view by id in the row's source view, and unbind nulls the same fields.
 * A binding can be unbound only once.
 */
package com.zalroria.smbus.core.marketingticket.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class MktTicketRecordAdapter$MktTicketRecordHolder_ViewBinding implements Unbinder {
    private MktTicketRecordAdapter.MktTicketRecordHolder target;

    public MktTicketRecordAdapter$MktTicketRecordHolder_ViewBinding(MktTicketRecordAdapter.MktTicketRecordHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is missing
        // from source or the view is not of the given class.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tv_ticket_name = Utils.findRequiredViewAsType(source, R.id.tv_ticket_name, "field 'tv_ticket_name'", TextView.class);
        target.tv_active_time = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tv_active_time'", TextView.class);
        target.tv_time_title = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tv_time_title'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
        target.ivRefunded = Utils.findRequiredViewAsType(source, R.id.iv_refunded, "field 'ivRefunded'", ImageView.class);
    }

    @Override
    public void unbind() {
        MktTicketRecordAdapter.MktTicketRecordHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so a second unbind hits
        // the check above.
        this.target = null;

        target.tvStatus = null;
        target.tv_ticket_name = null;
        target.tv_active_time = null;
        target.tv_time_title = null;
        target.tv_time = null;
        target.tvFee = null;
        target.ivRefunded = null;
    }
}
