/*
 * Renders bus records as rows grouped under sticky headers. bindItemData turns each record's order
 * state into status text and colour. getHeaderId groups records by a value derived from enterTime,
 * and onBindHeaderViewHolder labels each group with its year and month plus that month's paid
 * total from the map given to setMap. addItem and removeLastIfFullPage let pushed records go in at
 * the top while a first page stays at ten rows.
 */
package com.zalroria.smbus.core.busrecord.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.luqiaomodule.page.BasePageListAdapter;
import com.zalroria.luqiaomodule.widget.AlwaysMarqueeTextView;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.busrecord.entity.BusRecord;
import com.zalroria.smbus.core.busrecord.entity.TotalVo;
import com.zalroria.smbus.core.busrecord.holder.BusRecordHeaderViewHolder;
import com.zalroria.smbus.core.constant.BusRecordStateEnum;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.TimeUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.text.SimpleDateFormat;
import java.util.Map;

public class BusRecordAdapter extends BasePageListAdapter<BusRecord, BusRecordAdapter.BusRecordViewHolder>
        implements StickyRecyclerHeadersAdapter<BusRecordHeaderViewHolder> {

    /**
     * Keyed by year-month text in yyyy-MM form, matching keyStr in onBindHeaderViewHolder. It
     * stays null until setMap is called, and while null the headers show no total.
     */
    private Map<String, TotalVo> monthTotals;

    public BusRecordAdapter(Context context) {
        super(context);
    }

    public void setMap(Map<String, TotalVo> monthTotals) {
        this.monthTotals = monthTotals;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void bindItemData(BusRecordViewHolder holder, BusRecord busRecord) {
        BusRecordStateEnum orderStateEnum = BusRecordStateEnum.fromStatus(busRecord.orderState);
        // Hidden first because holders are recycled. Only waiting-payment and failed records with
        // hasFail make the operate view visible again.
        holder.tvOperate.setVisibility(View.GONE);
        // Refunded records get white text with the status view disabled and unselected. Every
        // other state enables and selects it, so these two view states set refunds apart from the
        // rest.
        switch (orderStateEnum) {
            case REFUND:
                holder.tvStatus.setText(orderStateEnum.desc());
                holder.tvStatus.setEnabled(false);
                holder.tvStatus.setSelected(false);
                holder.tvStatus.setTextColor(Color.parseColor("#ffffff"));
                break;
            case WAITING_PAYMENT:
                holder.tvStatus.setText("待支付");
                holder.tvStatus.setEnabled(true);
                holder.tvStatus.setSelected(true);
                holder.tvStatus.setTextColor(Color.parseColor("#FB7777"));
                if (busRecord.hasFail) {
                    holder.tvOperate.setVisibility(View.VISIBLE);
                }
                break;
            case FAIL:
                holder.tvStatus.setText("支付失败");
                holder.tvStatus.setEnabled(true);
                holder.tvStatus.setSelected(true);
                holder.tvStatus.setTextColor(Color.parseColor("#FB7777"));
                if (busRecord.hasFail) {
                    holder.tvOperate.setVisibility(View.VISIBLE);
                }
                break;
            // Any state not listed above shows the enum's own description in blue.
            default:
                holder.tvStatus.setText(orderStateEnum.desc());
                holder.tvStatus.setEnabled(true);
                holder.tvStatus.setSelected(true);
                holder.tvStatus.setTextColor(Color.parseColor("#2864F6"));
                break;
        }
        holder.tvBusLineName.setText(busRecord.lineCode + "");
        holder.tvBusCost.setText(MoneyUtils.getMoneyStringInChinese(busRecord.amountPayable));
        holder.tvBusTime.setText(TimeUtils.getTime19(busRecord.enterTime));
        holder.tvBusCostWay.setText(busRecord.paymentTypeDesc + "");
        // The current adapter position is stored on the operate view so a click handler can find
        // its record. It is rewritten on every bind because positions shift after inserts at the
        // top.
        holder.tvOperate.setTag(holder.getAdapterPosition());
    }

    @Override
    public BusRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BusRecordViewHolder(
                mInflater.inflate(R.layout.item_bus_record, parent, false));
    }

    @Override
    public long getHeaderId(int position) {
        BusRecord busRecord = getItem(position);
        // A headerId of 0 means it has not been computed yet. The derived value is cached on the
        // record so later calls skip the date work, and records with the same id share one sticky
        // header.
        if (busRecord.headerId == 0) {
            busRecord.headerId = TimeUtils.getDaysOfMonth(busRecord.enterTime);
        }
        return busRecord.headerId;
    }

    @Override
    public BusRecordHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new BusRecordHeaderViewHolder(
                mInflater.inflate(R.layout.header_bus_record, parent, false));
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBindHeaderViewHolder(BusRecordHeaderViewHolder holder, int position) {
        BusRecord busRecord = getItem(position);
        holder.tvYearMonth.setText(TimeUtils.getTime(busRecord.enterTime, new SimpleDateFormat("yyyy年MM月")));
        // The same enterTime formatted as yyyy-MM is the lookup key into monthTotals. If the map
        // is null or has no entry for that month, the amount text is not set.
        String keyStr = TimeUtils.getTime(busRecord.enterTime, new SimpleDateFormat("yyyy-MM"));
        if (monthTotals != null && null != monthTotals.get(keyStr)) {
            holder.tvAmountPayable.setText("月实付"+
                    MoneyUtils.getMoneyStringInChinese(monthTotals.get(keyStr).totalAmountPayable));
        }
    }


    @Override
    public void addItem(BusRecord model) {
        // Inserted at index 0 instead of appended, so the newest pushed record appears at the top.
        itemList.add(0, model);
        notifyItemInserted(0);
    }


    public void removeLastIfFullPage() {
        // With exactly 10 rows, index 9 is dropped, so the addItem that follows leaves the count
        // at 10. With 9 rows nothing is removed, and the insert brings the list to 10.
        if (getItemCount() == 10) {
            itemList.remove(9);
            notifyItemRemoved(9);
        }
    }

    static class BusRecordViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_bus_line_name)
        AlwaysMarqueeTextView tvBusLineName;
        @BindView(R.id.tv_bus_time)
        TextView tvBusTime;
        @BindView(R.id.tv_bus_cost)
        TextView tvBusCost;
        @BindView(R.id.tv_bus_cost_way)
        TextView tvBusCostWay;
        @BindView(R.id.tv_business_status)
        TextView tvStatus;
        @BindView(R.id.tv_operate)
        TextView tvOperate;

        public BusRecordViewHolder(View itemView) {
            super(itemView);
        }
    }
}
