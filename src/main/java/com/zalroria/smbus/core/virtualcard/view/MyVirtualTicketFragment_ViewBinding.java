/*
 * Binds tvStatus to the fragment and routes clicks on rel_status to onClickView through a
 * debounced listener that drops rapid repeat taps. unbind clears both bindings and may run only
 * once.
 */
package com.zalroria.smbus.core.virtualcard.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class MyVirtualTicketFragment_ViewBinding implements Unbinder {
	private MyVirtualTicketFragment target;

	private View relStatusClickView;

	public MyVirtualTicketFragment_ViewBinding(final MyVirtualTicketFragment target, View source) {
		this.target = target;

		View view;
		target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_ticket_status, "field 'tvStatus'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rel_status, "method 'onClickView'");
		relStatusClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickView(p0);
			}
		});
	}

	@Override
	public void unbind() {
		MyVirtualTicketFragment target = this.target;
		// A second unbind throws, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvStatus = null;

		// Removing the listener stops the view from calling into the fragment after unbinding.
		relStatusClickView.setOnClickListener(null);
		relStatusClickView = null;
	}
}
