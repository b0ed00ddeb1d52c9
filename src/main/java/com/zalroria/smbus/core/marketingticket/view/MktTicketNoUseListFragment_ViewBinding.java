/*
 * Wires btn_buy of MktTicketNoUseListFragment to its layout view and routes the button's clicks to
 * onViewClicked, then undoes both on unbind.
 */
package com.zalroria.smbus.core.marketingticket.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class MktTicketNoUseListFragment_ViewBinding implements Unbinder {
    private MktTicketNoUseListFragment target;

    private View view2131296385;

    public MktTicketNoUseListFragment_ViewBinding(final MktTicketNoUseListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no btn_buy, so a missing button fails at
        // binding rather than later.
        view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'onViewClicked'");
        target.btn_buy = Utils.castView(view, R.id.btn_buy, "field 'btn_buy'", Button.class);
        // The view is kept so that unbind can detach its click listener.
        view2131296385 = view;
        // DebouncingOnClickListener ignores a click that comes too soon after another, so rapid
        // taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MktTicketNoUseListFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_buy = null;

        // Removing the listener stops the view from keeping a reference to the fragment.
        view2131296385.setOnClickListener(null);
        view2131296385 = null;
    }
}
