/*
 * Binds MbsOrderRecordFragment's tvDate and tvStatus from the inflated layout and routes clicks on
 * the date label and the status row to onClickView through DebouncingOnClickListener. The
 * constructor keeps the target and both clickable views so that unbind can clear them. A second
 * unbind throws IllegalStateException.
 */
package com.zalroria.smbus.core.recharge.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class MbsOrderRecordFragment_ViewBinding implements Unbinder {
    private MbsOrderRecordFragment target;
    private View view2131297492;
    private View view2131297149;

    public MbsOrderRecordFragment_ViewBinding(final MbsOrderRecordFragment target, View source) {
        this.target = target;

        View view;
        // tv_date is both a field and a click target, so the same view is cast into tvDate and
        // also gets a listener; findRequiredView throws if the layout lacks it.
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClickView'");
        target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        view2131297492 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        // rel_status has only a click binding, so the view is kept just to remove its listener in
        // unbind.
        view = Utils.findRequiredView(source, R.id.rel_status, "method 'onClickView'");
        view2131297149 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MbsOrderRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated call fails the null check above.
        this.target = null;

        target.tvDate = null;
        target.tvStatus = null;

        view2131297492.setOnClickListener(null);
        view2131297492 = null;
        view2131297149.setOnClickListener(null);
        view2131297149 = null;
    }
}
