/*
 * Connects MktTicketHeaderHolder to its item view: the constructor looks up tv_header_name in
 * source and stores it on the holder, and unbind later sets it to null and forgets the holder.
 */
package com.zalroria.smbus.core.marketingticket.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class MktTicketHeaderHolder_ViewBinding implements Unbinder {
	private MktTicketHeaderHolder target;

	public MktTicketHeaderHolder_ViewBinding(MktTicketHeaderHolder target, View source) {
		this.target = target;

		target.tvHeaderName = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tvHeaderName'", TextView.class);
	}

	@Override
	public void unbind() {
		MktTicketHeaderHolder target = this.target;
		// A second unbind call fails here, because the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvHeaderName = null;
	}
}
