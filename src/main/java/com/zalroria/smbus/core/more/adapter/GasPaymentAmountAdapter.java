/*
 * Lists selectable refuelling amounts. Each RechargeItem becomes a row from
 * items_gas_payment_amount, showing its amount after a ¥ sign, with the row's selected state
 * following item.isSelected.
 */
package com.zalroria.smbus.core.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.recharge.entity.RechargeItem;

public class GasPaymentAmountAdapter extends BaseRecyclerAdapter<RechargeItem, GasPaymentAmountAdapter.ViewHolder> {

    public GasPaymentAmountAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemData(ViewHolder holder, RechargeItem item) {
        // rechargeAmount is appended as it is, so 200 shows as ¥200, with no money formatting.
        holder.tv.setText("¥" + item.rechargeAmount);
        // Both branches set the flag so a recycled row never keeps the previous item's selection.
        if (item.isSelected) {
            holder.tv.setSelected(true);
        } else {
            holder.tv.setSelected(false);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_gas_payment_amount, parent, false));
    }

    /**
     * This holder is a non-static inner class, so each instance keeps a reference to its adapter.
     */
    public class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_gas_payment_amount)
        TextView tv;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
