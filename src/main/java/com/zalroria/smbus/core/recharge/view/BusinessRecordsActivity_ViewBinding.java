/*
 * Butter Knife binding that fills BusinessRecordsActivity's two view fields from a root view; the
 * one-argument constructor uses the window's decor view as that root. unbind clears both fields,
 * and a second call throws IllegalStateException.
 */
package com.zalroria.smbus.core.recharge.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;

public class BusinessRecordsActivity_ViewBinding implements Unbinder {
    private BusinessRecordsActivity target;

    public BusinessRecordsActivity_ViewBinding(BusinessRecordsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BusinessRecordsActivity_ViewBinding(BusinessRecordsActivity target, View source) {
        this.target = target;

        target.siv = Utils.findRequiredViewAsType(source, R.id.siv_card_status_tab, "field 'siv'", ScrollIndicatorView.class);
        target.vpHomePage = Utils.findRequiredViewAsType(source, R.id.vp_card_status_page, "field 'vpHomePage'", SViewPager.class);
    }

    @Override
    public void unbind() {
        BusinessRecordsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail at the check above.
        this.target = null;

        target.siv = null;
        target.vpHomePage = null;
    }
}
