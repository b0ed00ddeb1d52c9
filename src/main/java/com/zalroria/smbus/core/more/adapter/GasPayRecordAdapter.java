/*
 * Shows refuelling payment records in a paged list. Each BusinessRecordVo becomes one row inflated
 * from items_gas_record, whose views are held in BusRecordViewHolder fields. bindItemData turns
 * the order state into a status label with enabled and selected flags, and fills the amount,
 * coupon saving, time and payment method. It also always shows the gas station logo and the arrow.
 * addItem puts new records at the top, and removeLastIfFullPage drops the tenth row, so a caller
 * keeping a ten-row page trims before adding.
 */
package com.zalroria.smbus.core.more.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.luqiaomodule.page.BasePageListAdapter;
import com.zalroria.luqiaomodule.widget.AlwaysMarqueeTextView;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.more.constant.OrderStatusEnum;
import com.zalroria.smbus.core.more.entity.BusinessRecordVo;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

/**
 * 加油记录
 *
 */
public class GasPayRecordAdapter extends BasePageListAdapter<BusinessRecordVo, GasPayRecordAdapter.BusRecordViewHolder> {

    public GasPayRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemData(BusRecordViewHolder holder, BusinessRecordVo item) {
        // Every branch sets the text and both flags because holders are reused, and a flag left
        // over from an earlier row would otherwise stay. Waiting and successful payments are
        // enabled and selected, a failed payment is enabled but not selected, and refunds and both
        // cancel kinds are disabled and unselected.
        switch (OrderStatusEnum.fromStatus(item.orderState)) {
            case WAITING_PAY:
                holder.tvStatus.setText(OrderStatusEnum.WAITING_PAY.desc);
                holder.tvStatus.setEnabled(true);
                holder.tvStatus.setSelected(true);
                break;
            case PAY_FAIL:
                holder.tvStatus.setText(OrderStatusEnum.PAY_FAIL.desc);
                holder.tvStatus.setEnabled(true);
                holder.tvStatus.setSelected(false);
                break;
            case PAY_SUCCESS:
                holder.tvStatus.setText(OrderStatusEnum.PAY_SUCCESS.desc);
                holder.tvStatus.setEnabled(true);
                holder.tvStatus.setSelected(true);
                break;
            case REFUND_SUCCESS:
                holder.tvStatus.setText(OrderStatusEnum.REFUND_SUCCESS.desc);
                holder.tvStatus.setEnabled(false);
                holder.tvStatus.setSelected(false);
                break;
            case AUTO_CANCEL:
            // AUTO_CANCEL falls through and shows CANCEL's text, so both states look the same in
            // the list.
            case CANCEL:
                holder.tvStatus.setText(OrderStatusEnum.CANCEL.desc);
                holder.tvStatus.setEnabled(false);
                holder.tvStatus.setSelected(false);
                break;
            default:
                // Any other state shows its own desc from fromStatus and is styled like a pending
                // payment: enabled and selected.
                holder.tvStatus.setText(OrderStatusEnum.fromStatus(item.orderState).desc);
                holder.tvStatus.setEnabled(true);
                holder.tvStatus.setSelected(true);
                break;
        }
        //***************************图片信息************************************************
        holder.ivLogo.setImageResource(R.drawable.ic_gas_station_gas);
        holder.ivTurnRight.setVisibility(View.VISIBLE);
        //***************************图片信息************************************************
        //***************************线路信息************************************************
        holder.tvBusLineName.setText(item.itemName);
        // The size is set in dip on every bind, overriding the layout's value for this reused
        // marquee view.
        holder.tvBusLineName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        //***************************线路信息************************************************
        //***************************票价信息************************************************
        //应付费用
        holder.tvBusCost.setText(MoneyUtils.getMoneyStringInChinese(item.amountPayable));
        //实付费用不可见
        holder.tvCostInvisible.setText(MoneyUtils.getMoneyStringInChinese(item.amountPayable));
        //优惠费用
        if (item.couponSaving > 0){
            // Only a positive couponSaving shows this label. Zero or negative clears the text and
            // hides the view, so a recycled row never keeps another record's saving.
            holder.tvReducePrice.setVisibility(View.VISIBLE);
            // The saving uses the rounding-mode formatter and the 已省 prefix, while the costs above
            // use the Chinese money format.
            holder.tvReducePrice.setText("已省"+ MoneyUtils.getMoneyRoundingModeString(item.couponSaving));
        }else {
            holder.tvReducePrice.setText("");
            holder.tvReducePrice.setVisibility(View.GONE);
        }
        //***************************票价信息************************************************
        //***************************乘车时间/支付方式信息************************************************
        if (item.payTime > 0){
            // payTime is used when positive. A record whose payTime is 0 falls back to tradeTime,
            // and both are formatted by getTime19.
            holder.tvBusTime.setText(TimeUtils.getTime19(item.payTime));
        }else {
            holder.tvBusTime.setText(TimeUtils.getTime19(item.tradeTime));
        }
        // The label is the title of the enum entry that getValue returns for paymentType.
        holder.tvBusCostWay.setText(PaymentTypeEnum.getValue(item.paymentType).getPaymentTitle());
        //***************************乘车时间/支付方式信息 end ************************************************
    }

    @Override
    public BusRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches it itself.
        return new BusRecordViewHolder(mInflater.inflate(R.layout.items_gas_record, parent, false));
    }

    /**
     * The fields are package-private so the binding class in the same package can assign them.
     */
    static class BusRecordViewHolder extends BaseRecyclerHolder {
        //****************************公共信息********************************
        @BindView(R.id.iv_turn_right)
        ImageView ivTurnRight;
        @BindView(R.id.tv_business_status)
        TextView tvStatus;
        //****************************公共信息****************************
        //****************************公交信息********************************
        @BindView(R.id.iv_bus_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_bus_line_name)
        AlwaysMarqueeTextView tvBusLineName;
        @BindView(R.id.tv_bus_time)
        TextView tvBusTime;
        @BindView(R.id.tv_bus_cost)
        TextView tvBusCost;
        @BindView(R.id.tv_bus_reduce_price)
        TextView tvReducePrice;
        @BindView(R.id.tv_bus_cost_way)
        TextView tvBusCostWay;
        @BindView(R.id.tv_cost)
        TextView tvCostInvisible;

        public BusRecordViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void addItem(BusinessRecordVo item) {
        // Inserting at index 0 puts the newest record first. notifyItemInserted(0) updates just
        // that position instead of rebinding the whole list.
        itemList.add(0, item);
        notifyItemInserted(0);
    }

    /**
     * 列表满一页(10条)时移除最后一项
     *
     */
    public void removeLastIfFullPage() {
        // Acts only when the count is exactly 10, removing index 9, the last row. With 11 rows,
        // for example after addItem on a full page, nothing is removed, so this has to be called
        // before addItem.
        if (getItemCount() == 10) {
            itemList.remove(9);
            notifyItemRemoved(9);
        }
    }
}
