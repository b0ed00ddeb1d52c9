/*
 * Shows recharge options in a list and keeps exactly one position marked as selected. The selected
 * row gets the selected background, the selected text color and a visible check icon; every other
 * row gets the unselected style. The adapter registers itself as its own item click listener, so a
 * tap runs onItemClick, which records the new position and restyles each holder it tracks. Holders
 * are kept in a SparseArray keyed by the position they last bound, which bindItemData,
 * onItemClick, selectFirstItem and setRealAmount all share. getRechargeAmount returns the item at
 * the current position.
 */
package com.zalroria.smbus.core.recharge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.recharge.entity.RechargeItem;
import com.zalroria.utilsmodule.util.MoneyUtils;

import java.util.List;

public class RechargeItemAdapter extends BaseRecyclerAdapter<RechargeItem, RechargeItemAdapter.RechargeItemHolder>
        implements BaseRecyclerAdapter.OnItemClickListener<RechargeItem> {
    /**
     * Maps an adapter position to the holder currently showing it. Only holders that have been
     * bound at least once appear here.
     */
    SparseArray<RechargeItemHolder> holders;
    /**
     * Starts at 0 by default, so before any click the first row binds as selected.
     */
    int currentItem;
    /**
     * Holds the selection from before the latest click. It is written in onItemClick.
     */
    int lastPosition = 0;

    private int colorUnSelected;
    private int colorSelected;


    public RechargeItemAdapter(Context context) {
        super(context);
        holders = new SparseArray<>();
        setOnItemClickListener(this);
        // Unselected rows use colorUnSelected for both amount texts. The selected row uses
        // colorSelected, which is white.
        colorUnSelected=Color.parseColor("#2781fb");
        colorSelected=Color.parseColor("#ffffff");

    }

    @Override
    public RechargeItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RechargeItemHolder(mInflater.inflate(R.layout.item_recharge, parent, false));
    }

    @Override
    protected void bindItemData(RechargeItemHolder holder, RechargeItem itemData) {
        // Registers the holder under the position it now shows. A recycled holder is moved from
        // its old position to its new one.
        int oldIndex = holders.indexOfValue(holder);
        if (oldIndex >= 0) {
            holders.removeAt(oldIndex);
        }
        // A recycled holder is first removed from its old key, so one holder never sits under two
        // positions. For example, a holder bound at 5 and then rebound at 9 ends up stored only
        // under 9.
        holders.put(holder.getAdapterPosition(), holder);
        // Both branches set every style, because a recycled holder still carries the look of the
        // row it showed before.
        if (holder.getAdapterPosition() == currentItem) {
            holder.layoutRechargeItem.setBackgroundResource(R.drawable.bg_recharge_item_selected);
            holder.tvRechargeAmount.setTextColor(colorSelected);
            holder.tvActualAmount.setTextColor(colorSelected);
            holder.ivRechargeItemSelected.setVisibility(View.VISIBLE);
        } else {
            holder.layoutRechargeItem.setBackgroundResource(R.drawable.bg_recharge_item_unselected);
            holder.ivRechargeItemSelected.setVisibility(View.GONE);
            holder.tvRechargeAmount.setTextColor(colorUnSelected);
            holder.tvActualAmount.setTextColor(colorUnSelected);
        }
        holder.amount = itemData.rechargeAmount;
        holder.tvActualAmount.setText("售价" + MoneyUtils.getMoneyStringInChinese(itemData.realAmount));
        holder.tvRechargeAmount.setText(MoneyUtils.getMoneyStringInChinese(itemData.rechargeAmount));
    }

    /**
     * 选择第一个item
     */
    public void selectFirstItem() {
        if (holders != null && holders.size() > 0
                && holders.get(0) != null
                && holders.get(0).layoutRechargeItem != null) {
            // Goes through performClick rather than setting currentItem directly, so the selection
            // changes only through whatever click handling is attached to that layout. Nothing
            // happens if position 0 has not been bound yet.
            holders.get(0).layoutRechargeItem.performClick();
        }
    }


    @Override
    public void onItemClick(RechargeItem itemData, final int currentItem, View v) {
        // The old value has to be read before the field is overwritten, or lastPosition would just
        // equal the new position.
        lastPosition = this.currentItem;
        this.currentItem = currentItem;

        // Restyles only the registered holders. Rows bound later pick up their style in
        // bindItemData from currentItem.
        for (int i = 0; i < holders.size(); i++) {
            int keyPosition = holders.keyAt(i);
            RechargeItemHolder holder = holders.get(keyPosition);
            if (keyPosition == currentItem) {
                holder.layoutRechargeItem.setBackgroundResource(R.drawable.bg_recharge_item_selected);

                holder.tvRechargeAmount.setTextColor(colorSelected);
                holder.tvActualAmount.setTextColor(colorSelected);
                holder.ivRechargeItemSelected.setVisibility(View.VISIBLE);

            } else {
                holder.layoutRechargeItem.setBackgroundResource(R.drawable.bg_recharge_item_unselected);
                holder.ivRechargeItemSelected.setVisibility(View.GONE);

                holder.tvRechargeAmount.setTextColor(colorUnSelected);
                holder.tvActualAmount.setTextColor(colorUnSelected);

            }
        }
    }

    /**
     * 显示实际支付的金额
     */
    public void setRealAmount(List<RechargeItem> lstPayableAmount) {
        // The first check keeps the list lookup in range. The second compares the number of
        // registered holders with the selected position.
        if (lstPayableAmount.size() > currentItem) {
            if (holders.size() > this.currentItem) {
                RechargeItemHolder holder = holders.get(this.currentItem);
                RechargeItem rechargeItem = lstPayableAmount.get(this.currentItem);
                // Only the selected row is updated: its actual amount becomes visible and both
                // texts are replaced with values from the given list.
                holder.tvActualAmount.setVisibility(View.VISIBLE);
                holder.tvActualAmount.setText("售价" + MoneyUtils.getMoneyStringInChinese(rechargeItem.realAmount));
                holder.tvRechargeAmount.setText(MoneyUtils.getMoneyStringInChinese(rechargeItem.rechargeAmount));
            }
        }
    }

    /**
     * @return 需要充值的金额
     */
    public RechargeItem getRechargeAmount() {
        // Before any click this returns the item at position 0.
        return getItem(currentItem);
    }

    /**
     * The four annotated fields are filled by ButterKnife.bind in the constructor and cleared
     * again by the generated binding's unbind.
     */
    static class RechargeItemHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_recharge_amount)
        TextView tvRechargeAmount;
        @BindView(R.id.tv_actual_amount)
        TextView tvActualAmount;
        @BindView(R.id.layout_recharge_item)
        RelativeLayout layoutRechargeItem;
        @BindView(R.id.iv_recharge_item_selected)
        ImageView ivRechargeItemSelected;
        public long amount;

        public RechargeItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
