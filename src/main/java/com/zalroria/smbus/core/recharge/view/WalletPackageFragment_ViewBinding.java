/*
 * Connects WalletPackageFragment's fields to views in a given root and sets up its click handling.
 * The constructor looks up 22 field views by id, and eight views get a DebouncingOnClickListener
 * that calls target.onViewClicked with the tapped view. Three of those eight are also fields; the
 * other five are kept only here so their listeners can be removed. unbind nulls the 22 fields,
 * then detaches and drops the eight listener views, and it can run only once.
 */
package com.zalroria.smbus.core.recharge.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.luqiaomodule.widget.flexibleLayout.FlexibleLayout;
import com.zalroria.smbus.R;

public class WalletPackageFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how a second unbind is
     * detected.
     */
    private WalletPackageFragment target;

    /**
     * These eight views hold the click listeners, which capture the fragment. unbind uses them to
     * remove the listeners so the views no longer refer to it.
     */
    private View relNoSecretView;
    private View relWaitingPaymentView;
    private View relSpecialCardView;
    private View relVoucherItemView;
    private View relCardPackageItemView;
    private View tvPayChannelElucidationView;
    private View tvRechargeRecordView;
    private View relAddView;

    /**
     * Each lookup is required, so a layout missing any of these ids makes construction throw
     * instead of leaving a null field.
     */
    public WalletPackageFragment_ViewBinding(WalletPackageFragment target, View source) {
        this.target = target;

        target.tvCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_card_balance, "field 'tvCardBalance'", TextView.class);
        target.rvCard = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'rvCard'", RecyclerView.class);
        // Reused for each clickable view: findRequiredView fetches it, castView types it when the
        // fragment also has a field for it, and it is then stored in one of the fields above.
        View view;
        // The description names both the field and the method, so an error about a missing view
        // says which binding needed it.
        view = Utils.findRequiredView(source, R.id.rel_no_secret, "field 'relNoSecret' and method 'onViewClicked'");
        target.relNoSecret = Utils.castView(view, R.id.rel_no_secret, "field 'relNoSecret'", RelativeLayout.class);
        relNoSecretView = view;
        // DebouncingOnClickListener ignores repeat clicks until the main thread re-enables it, so
        // a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the constructor's target parameter, not this.target, so the call still
                // works after unbind nulls the field. unbind removes these listeners for that
                // reason.
                target.onViewClicked(v);
            }
        });
        // rel_voucher is a field only and gets no click handler; taps on the voucher area are
        // bound through rel_voucher_item further down.
        target.relVoucher = Utils.findRequiredViewAsType(source, R.id.rel_voucher, "field 'relVoucher'", RelativeLayout.class);
        target.relBuyCard = Utils.findRequiredViewAsType(source, R.id.rel_buy_card, "field 'relBuyCard'", RelativeLayout.class);
        target.tvWaitingPayment = Utils.findRequiredViewAsType(source, R.id.tv_waiting_payment, "field 'tvWaitingPayment'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rel_waiting_payment, "field 'relWaitingPayment' and method 'onViewClicked'");
        target.relWaitingPayment = Utils.castView(view, R.id.rel_waiting_payment, "field 'relWaitingPayment'", RelativeLayout.class);
        relWaitingPaymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivPayMethodIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_method_icon, "field 'ivPayMethodIcon'", ImageView.class);
        target.tvPayMethodName = Utils.findRequiredViewAsType(source, R.id.tv_pay_method_name, "field 'tvPayMethodName'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_discount_desc, "field 'tvDesc'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvPayMethodCurrent = Utils.findRequiredViewAsType(source, R.id.tv_pay_method_current, "field 'tvPayMethodCurrent'", TextView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.ivSpecialBg = Utils.findRequiredViewAsType(source, R.id.iv_special_bg, "field 'ivSpecialBg'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
        target.tvCardStatus = Utils.findRequiredViewAsType(source, R.id.tv_card_status, "field 'tvCardStatus'", TextView.class);
        target.tvAnnual = Utils.findRequiredViewAsType(source, R.id.tv_annual, "field 'tvAnnual'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rel_special_card, "field 'relSpecialCard' and method 'onViewClicked'");
        target.relSpecialCard = Utils.castView(view, R.id.rel_special_card, "field 'relSpecialCard'", RelativeLayout.class);
        relSpecialCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.flexibleLayout = Utils.findRequiredViewAsType(source, R.id.flexible_layout, "field 'flexibleLayout'", FlexibleLayout.class);
        target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
        // This view and the four after it get only a click handler, so the fragment has no field
        // for them and this class holds the only reference.
        view = Utils.findRequiredView(source, R.id.rel_voucher_item, "method 'onViewClicked'");
        relVoucherItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // All eight handlers call the same onViewClicked, which gets the tapped view and so can
        // tell the sources apart by their ids.
        view = Utils.findRequiredView(source, R.id.rel_card_package_item, "method 'onViewClicked'");
        relCardPackageItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_channel_elucidation, "method 'onViewClicked'");
        tvPayChannelElucidationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge_record, "method 'onViewClicked'");
        tvRechargeRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_add, "method 'onViewClicked'");
        relAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        WalletPackageFragment target = this.target;
        // this.target is nulled before anything else is cleared, so a second call throws even if a
        // later step fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the 22 fields drops the fragment's references to views that the fragment no
        // longer owns after this point.
        target.tvCardBalance = null;
        target.rvCard = null;
        target.relNoSecret = null;
        target.relVoucher = null;
        target.relBuyCard = null;
        target.tvWaitingPayment = null;
        target.relWaitingPayment = null;
        target.ivPayMethodIcon = null;
        target.tvPayMethodName = null;
        target.tvDesc = null;
        target.tvStatus = null;
        target.tvPayMethodCurrent = null;
        target.tvToolbarTitle = null;
        target.ivSpecialBg = null;
        target.tvContent = null;
        target.tvDeadline = null;
        target.tvCardStatus = null;
        target.tvAnnual = null;
        target.relSpecialCard = null;
        target.flexibleLayout = null;
        target.ivTopBg = null;
        target.sv = null;

        // Each listener is removed before its view reference is dropped, because after nulling
        // there is no way to reach the view again.
        relNoSecretView.setOnClickListener(null);
        relNoSecretView = null;
        relWaitingPaymentView.setOnClickListener(null);
        relWaitingPaymentView = null;
        relSpecialCardView.setOnClickListener(null);
        relSpecialCardView = null;
        relVoucherItemView.setOnClickListener(null);
        relVoucherItemView = null;
        relCardPackageItemView.setOnClickListener(null);
        relCardPackageItemView = null;
        tvPayChannelElucidationView.setOnClickListener(null);
        tvPayChannelElucidationView = null;
        tvRechargeRecordView.setOnClickListener(null);
        tvRechargeRecordView = null;
        relAddView.setOnClickListener(null);
        relAddView = null;
    }
}
