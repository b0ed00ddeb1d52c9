/*
 * Callback for a tap on a recharge option, giving its position, the item and its new checked
 * state.
 */
package com.zalroria.smbus.core.recharge.interfaces;

import com.zalroria.smbus.core.recharge.entity.RechargeItem;

public interface OnRechargeItemClickListener {
    void onClick(int position, RechargeItem item, boolean isChecked);
}
