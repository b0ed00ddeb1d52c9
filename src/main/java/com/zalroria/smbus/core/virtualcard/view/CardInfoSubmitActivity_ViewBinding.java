/*
 * Binds CardInfoSubmitActivity's views. The constructor finds each view by id in source, casts it
 * and assigns it to the activity's field, and attaches a debouncing listener that forwards clicks
 * on six views to target.Click. The click views are kept in their own fields so unbind can detach
 * the listeners. unbind clears every bound field and listener and may be called once; a second
 * call throws.
 */
package com.zalroria.smbus.core.virtualcard.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class CardInfoSubmitActivity_ViewBinding implements Unbinder {

    private CardInfoSubmitActivity target;


    private View operateClickView;
    private View paySubmitClickView;
    private View areaClickView;
    private View retireCadreClickView;
    private View elderClickView;
    private View disabledClickView;

    /**
     * Uses the window's decor view as the root, so the content view must already be set or the
     * required lookups fail.
     */
    public CardInfoSubmitActivity_ViewBinding(CardInfoSubmitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CardInfoSubmitActivity_ViewBinding(CardInfoSubmitActivity target, View source) {
        this.target = target;
        // Each required lookup throws IllegalStateException when the id is missing or the view has
        // the wrong type; the text passed in names the field or method in that message.
        target.etUserRealName = Utils.findRequiredViewAsType(source, R.id.et_user_real_name, "field 'etUserRealName'", EditText.class);
        target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
        target.linPayMethod = Utils.findRequiredViewAsType(source, R.id.lin_employee_family_pay_info, "field 'linPayMethod'", LinearLayout.class);
        target.relPaySubmit = Utils.findRequiredViewAsType(source, R.id.rel_pay_submit, "field 'relPaySubmit'", RelativeLayout.class);
        View view;
        // Views with both a field and a click method are looked up once, then cast for the field
        // and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'Click'");
        target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
        operateClickView = view;
        // The debouncing listener ignores further clicks arriving in quick succession after the
        // first, so a double tap runs Click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_submit, "field 'tvPaySubmit' and method 'Click'");
        target.tvPaySubmit = Utils.castView(view, R.id.tv_pay_submit, "field 'tvPaySubmit'", TextView.class);
        paySubmitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        target.tvPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'tvPaymentAmount'", TextView.class);
        target.tvPayContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_content, "field 'tvPayContent'", TextView.class);
        target.relApplyType = Utils.findRequiredViewAsType(source, R.id.rel_apply_type, "field 'relApplyType'", RelativeLayout.class);
        target.relPayMethod = Utils.findRequiredViewAsType(source, R.id.rel_pay_method, "field 'relPayMethod'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'Click'");
        target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
        areaClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        target.relArea = Utils.findRequiredViewAsType(source, R.id.rel_area, "field 'relArea'", RelativeLayout.class);
        // tv_retire_cadre, tv_elder and tv_disabled have no field on the activity; only their
        // click listeners are bound.
        view = Utils.findRequiredView(source, R.id.tv_retire_cadre, "method 'Click'");
        retireCadreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_elder, "method 'Click'");
        elderClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_disabled, "method 'Click'");
        disabledClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field first makes a repeated unbind fail
        // fast instead of touching cleared fields.
        CardInfoSubmitActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etUserRealName = null;
        target.etId = null;
        target.linPayMethod = null;
        target.relPaySubmit = null;
        target.tvOperate = null;
        target.tvPaySubmit = null;
        target.tvPaymentAmount = null;
        target.tvPayContent = null;
        target.relApplyType = null;
        target.relPayMethod = null;
        target.tvArea = null;
        target.relArea = null;

        // Removing each listener drops the views' references to the anonymous listeners, which
        // capture the activity.
        operateClickView.setOnClickListener(null);
        operateClickView = null;
        paySubmitClickView.setOnClickListener(null);
        paySubmitClickView = null;
        areaClickView.setOnClickListener(null);
        areaClickView = null;
        retireCadreClickView.setOnClickListener(null);
        retireCadreClickView = null;
        elderClickView.setOnClickListener(null);
        elderClickView = null;
        disabledClickView.setOnClickListener(null);
        disabledClickView = null;
    }
}
