/*
 * Shows the recharge amount choices in a list and tracks which one is selected. Every bound holder
 * is cached in holders by adapter position, and onItemClick restyles each cached holder so that
 * only the clicked position looks selected. It then passes the click on to the listener, with a
 * flag saying whether a real amount still has to be computed. setRealAmount fills realAmountMap,
 * which onItemClick and shouldCompute read. Position 5 is the hand-entered amount: setInputAmount
 * writes into it, and resetToLastPosition returns to the previous choice.
 */
package com.zalroria.smbus.core.recharge.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.recharge.entity.RechargeItem;
import com.zalroria.smbus.core.recharge.interfaces.OnRechargeItemClickListener;
import com.zalroria.utilsmodule.util.MoneyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值金额列表的adapter
 *
 * <p>
 * 第6项（位置5）为手动输入金额
 */
@Deprecated()
public class RechargeItemAdapterWithInput extends BaseRecyclerAdapter<RechargeItem, RechargeItemAdapterWithInput.RechargeItemHolder>
        implements BaseRecyclerAdapter.OnItemClickListener<RechargeItem> {
    /**
     * Updated only in onItemClick, just before currentItem changes, so it always holds the
     * selection from one click earlier.
     */
    int lastPosition = 0;//上一次选中的金额
    int currentItem;//当前选中的item
    private int colorUnSelected;
    private int colorSelected;
    Drawable foreGround;
    SparseArray<RechargeItemHolder> holders = new SparseArray<>();
    /**
     * Maps a recharge amount to its real amount, and is filled only by setRealAmount.
     */
    Map<Long, Long> realAmountMap = new HashMap<>();//实际金额map

    OnRechargeItemClickListener onRechargeItemClickListener;

    public RechargeItemAdapterWithInput(Context context) {
        super(context);
        setOnItemClickListener(this);
        colorUnSelected = Color.parseColor("#2781fb");
        colorSelected = Color.parseColor("#ffffff");
        foreGround = context.getResources().getDrawable(R.drawable.icon_selected_recharge_item);
    }

    @Override
    public RechargeItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RechargeItemHolder(mInflater.inflate(R.layout.item_recharge, parent, false));
    }

    @Override
    protected void bindItemData(RechargeItemHolder holder, RechargeItem data) {
        // Cached by adapter position so that the click, selection and input methods can reach a
        // bound item's views by position.
        holders.put(holder.getAdapterPosition(), holder);//放进去
        holder.amount = data.rechargeAmount;
        holder.tvActualAmount.setText("实到:" + MoneyUtils.getMoneyStringInChinese(data.realAmount));
        // A negative rechargeAmount marks the other-amount entry, which shows a fixed label and no
        // real amount.
        if (data.rechargeAmount > -1) {
            holder.tvRechargeAmount.setText(MoneyUtils.getMoneyStringInChinese(data.rechargeAmount));
            holder.tvActualAmount.setText("实到:" + MoneyUtils.getMoneyStringInChinese(data.realAmount));
        } else {
            holder.tvRechargeAmount.setText("其它金额");
            holder.tvActualAmount.setText("");
        }
    }

    /**
     * Simulates a tap on the first item's layout, and does nothing until a holder has been cached
     * under key 0.
     */
    public void selectFirstItem() {
        if (holders != null && holders.size() > 0 && holders.get(0) != null && holders.get(0).layoutRechargeItem != null)
            holders.get(0).layoutRechargeItem.performClick();
    }

    @Override
    public void onItemClick(RechargeItem data, int position, View view) {
        // The previous selection is saved before it is overwritten, so resetToLastPosition can
        // click it again.
        lastPosition = currentItem;
        currentItem = position;
        long rechargeAmount = data.rechargeAmount;//充值金额,需要根据充值金额去查实际金额
        // If a real amount is known, it replaces the displayed price. For example, with 1000
        // mapped to 980, clicking a 1000 item shows 售价 followed by 980 formatted by MoneyUtils.
        if (realAmountMap != null && realAmountMap.containsKey(rechargeAmount))
            rechargeAmount = realAmountMap.get(rechargeAmount);

        // Walks every cached holder. The one keyed at the clicked position gets the selected
        // background, colour and check icon, and all others are reset to the unselected style with
        // the amount line hidden.
        for (int i = 0; i < holders.size(); i++) {
            int key = holders.keyAt(i);
            RechargeItemHolder holder = holders.get(key);
            if (key == position) {
                holder.layoutRechargeItem.setBackgroundResource(R.drawable.bg_recharge_item_selected);
                holder.tvRechargeAmount.setTextColor(colorSelected);
                // A realAmount of -1 or below hides the price line on the selected item.
                if (data.realAmount > -1) {
                    holder.tvActualAmount.setVisibility(View.VISIBLE);
                    holder.tvActualAmount.setText("售价" + MoneyUtils.getMoneyStringInChinese(rechargeAmount));
                } else {
                    holder.tvActualAmount.setVisibility(View.GONE);
                }

                holder.ivRechargeItemSelected.setVisibility(View.VISIBLE);
            } else {
                holder.layoutRechargeItem.setBackgroundResource(R.drawable.bg_recharge_item_unselected);
                holder.tvActualAmount.setVisibility(View.GONE);
                holder.ivRechargeItemSelected.setVisibility(View.GONE);
                holder.tvRechargeAmount.setTextColor(colorUnSelected);
            }
        }

        if (onRechargeItemClickListener != null) {
            // The hand-entered item always reports false, whatever the map holds; the other
            // positions report whether the map lacks their amount.
            if (position == 5) {//自定义单独处理
                onRechargeItemClickListener.onClick(position, data, false);
            } else
                onRechargeItemClickListener.onClick(position, data, shouldCompute(data.rechargeAmount));
        }
    }

    /**
     * @param rechargeAmounts 设置真实金额
     */
    public void setRealAmount(List<RechargeItem> rechargeAmounts) {
        for (RechargeItem rechargeItem : rechargeAmounts) {
            // Entries with -1 in either amount are left out of the map, so the placeholder never
            // gets a real amount.
            if (rechargeItem.rechargeAmount != -1 && rechargeItem.realAmount != -1)
                realAmountMap.put(rechargeItem.rechargeAmount, rechargeItem.realAmount);
        }
        // Refreshes the currently selected item's texts, but only when both the list and the cache
        // reach currentItem and that item is not the other-amount entry.
        if (rechargeAmounts.size() > currentItem && holders.size() > currentItem
                && holders.get(currentItem) != null && rechargeAmounts.get(currentItem).rechargeAmount > -1) {
            RechargeItemHolder holder = holders.get(currentItem);
            RechargeItem item = rechargeAmounts.get(currentItem);
            holder.tvActualAmount.setVisibility(View.VISIBLE);
            holder.tvActualAmount.setText("实到:" + MoneyUtils.getMoneyStringInChinese(item.realAmount));
            holder.tvRechargeAmount.setText(MoneyUtils.getMoneyStringInChinese(item.rechargeAmount));
        }
    }

    /**
     * 设置用户输入金额
     */
    public void setInputAmount(long inputRechargeAmount, long inputRealAmount) {
        // Uses the holder keyed at holders.size() - 1. With six cached holders at keys 0 to 5,
        // that is position 5.
        RechargeItemHolder holder = holders.get(holders.size() - 1);
        holder.tvRechargeAmount.setText(MoneyUtils.getMoneyStringInChinese(inputRechargeAmount));
        holder.tvActualAmount.setText(MoneyUtils.getMoneyStringInChinese(inputRealAmount));

        // The item data is updated only when the adapter holds exactly six items, so
        // getRechargeAmount at position 5 then returns the entered amount.
        if (getItemCount() == 6) {
            RechargeItem data = getItem(holders.size() - 1);
            data.rechargeAmount = inputRechargeAmount;
            data.realAmount = inputRealAmount;
        }
    }

    /**
     * Returns true when no real amount is known for this amount, for example when setRealAmount
     * has not run yet.
     */
    public boolean shouldCompute(long amount) {
        if (realAmountMap == null || !realAmountMap.containsKey(amount))
            return true;
        else
            return false;
    }

    /**
     * 设置充值金额点击监听器
     */
    public void setOnRechargeItemClickListener(OnRechargeItemClickListener onRechargeItemClickListener) {
        this.onRechargeItemClickListener = onRechargeItemClickListener;
    }

    /**
     * 获取充值金额
     */
    public long getRechargeAmount() {
        // Reads the selected item's amount, which is negative for the other-amount entry until
        // setInputAmount writes into it. It returns 0 when getItem gives null.
        RechargeItem item = getItem(currentItem);
        if (item != null) {
            return item.rechargeAmount;
        } else {
            return 0L;
        }
    }

    /**
     * The views are bound by ButterKnife in the constructor; amount is set again on every bind
     * from the item's rechargeAmount.
     */
    static class RechargeItemHolder extends BaseRecyclerHolder {

        @BindView(R.id.tv_recharge_amount)
        TextView tvRechargeAmount;
        @BindView(R.id.tv_actual_amount)
        TextView tvActualAmount;
        @BindView(R.id.layout_recharge_item)
        LinearLayout layoutRechargeItem;
        @BindView(R.id.iv_recharge_item_selected)
        ImageView ivRechargeItemSelected;
        public long amount;//充值金额

        public RechargeItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 重置到上一次点击的位置
     */
    public void resetToLastPosition() {
        // When the last selection was the hand-entered item, nothing happens. Otherwise the
        // previous item is clicked again and the position 5 label is reset.
        if (lastPosition != 5) {
            holders.get(lastPosition).layoutRechargeItem.performClick();
            holders.get(5).tvRechargeAmount.setText("其他金额");
        }
    }

}
