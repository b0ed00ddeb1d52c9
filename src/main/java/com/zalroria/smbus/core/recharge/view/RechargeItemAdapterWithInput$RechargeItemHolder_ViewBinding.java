/*
 * Binds the four view fields of a recharge item holder to views looked up by id in the given
 * source view, and clears them again on unbind. The constructor throws if a required id is missing
 * or has the wrong view type. The target is kept only so unbind can reach it, and unbind works
 * once.
 */
package com.zalroria.smbus.core.recharge.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class RechargeItemAdapterWithInput$RechargeItemHolder_ViewBinding implements Unbinder {
	private RechargeItemAdapterWithInput.RechargeItemHolder target;

	public RechargeItemAdapterWithInput$RechargeItemHolder_ViewBinding(RechargeItemAdapterWithInput.RechargeItemHolder target, View source) {
		this.target = target;

		target.tvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'tvRechargeAmount'", TextView.class);
		target.tvActualAmount = Utils.findRequiredViewAsType(source, R.id.tv_actual_amount, "field 'tvActualAmount'", TextView.class);
		target.layoutRechargeItem = Utils.findRequiredViewAsType(source, R.id.layout_recharge_item, "field 'layoutRechargeItem'", LinearLayout.class);
		target.ivRechargeItemSelected = Utils.findRequiredViewAsType(source, R.id.iv_recharge_item_selected, "field 'ivRechargeItemSelected'", ImageView.class);
	}

	@Override
	public void unbind() {
		RechargeItemAdapterWithInput.RechargeItemHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes a second unbind call fail at the null check above instead of
		// nulling the fields again.
		this.target = null;

		target.tvRechargeAmount = null;
		target.tvActualAmount = null;
		target.layoutRechargeItem = null;
		target.ivRechargeItemSelected = null;
	}
}
