/*
 * Fills one row per RouteOrderInfoVo in an order list: line name, number of days, period and
 * service time, purchase time, stations, amount payable, savings, order status and refund badge.
 * The state-dependent parts are set in two steps. First the order-state switch toggles the pay
 * panel and the status text. Then the refund check after it sets the badge image last. Each row's
 * cancel text carries its adapter position as a tag and shares the adapter-wide mOnClickListener.
 */
package com.zalroria.smbus.core.custombus.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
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
import com.zalroria.smbus.core.custombus.constant.CBTimePeriodTypeEnum;
import com.zalroria.smbus.core.custombus.constant.CustomBusOrderStateEnum;
import com.zalroria.smbus.core.custombus.entity.RouteOrderInfoVo;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import java.text.SimpleDateFormat;

/**
 * @功能：定制班车订单列表Adapter
 **/

public class CustomBusOrderAdapter extends BaseRecyclerAdapter<RouteOrderInfoVo, CustomBusOrderAdapter.ViewHolder> {

    public CustomBusOrderAdapter(Context context) {
        super(context);
    }

    /**
     * Runs for every bound row. item must not be null, because its fields are read straight away.
     */
    @Override
    protected void bindItemData(ViewHolder holder, RouteOrderInfoVo item) {

        holder.tvScheduleName.setText(item.lineName);

        //天数
        holder.tvDate.setText("共" + item.scheduleNum + "天");

        //时间段
        String type = "";
        // A period type of 0 or below leaves the prefix empty, so the time text shows only the red
        // time.
        if (item.timePeriodType > 0) {

            CBTimePeriodTypeEnum cbtpte = CBTimePeriodTypeEnum.fromStatus(item.timePeriodType);

            switch (cbtpte) {
                case MORNING:
                    type = "早";
                    break;

                case NOON:
                    type = "午";
                    break;

                case NIGHT:
                    type = "夜";
                    break;

                // Any period that fromStatus maps to a value other than MORNING, NOON or NIGHT
                // gets the prefix 晚.
                default:
                    type = "晚";
                    break;
            }
        }

        // For example, a NOON order whose serviceTime falls at 12:30 shows 午 followed by a red
        // "12:30班".
        String sureTimeFormat = TimeUtils.getTime(item.serviceTime, new SimpleDateFormat("HH:mm班"));
        String sureFormat = type + "<font color = '#f53f2c'>" + sureTimeFormat + "</font>";
        holder.tvOrderTime.setText(Html.fromHtml(sureFormat));
        //购票时间
        holder.tvTime.setText(TimeUtils.getTime(item.tradeTime, TimeUtils.DEFAULT_DATE_FORMAT));

        //线路
        holder.tvOrderLine.setVisibility(View.VISIBLE);
        holder.tvOrderLine.setText(item.lineFirstStationName + "-" + item.lineLastStationName);
        holder.tvOrderStartS.setText(item.startStationName);
        holder.tvOrderEndS.setText(item.endStationName);

        //金额
        holder.tvAmount.setText(MoneyUtils.getMoneyStringInChinese(item.amountPayable));

        // Savings add the coupon and preference amounts; for example, 300 + 200 = 500 gives "已省 ¥
        // " plus MoneyUtils' text for 500. A total of 0 or less clears the text, so a reused row
        // shows no old saving.
        long saveMon = item.couponSaving + item.amountPreference;
        if (saveMon > 0L) {
            holder.tvSavingAmount.setText("已省 ¥ " + MoneyUtils.getMoneyStringInSimple(saveMon));
        } else {
            holder.tvSavingAmount.setText("");
        }

        //状态
        CustomBusOrderStateEnum cbose = CustomBusOrderStateEnum.fromStatus(item.orderState);

        // If fromStatus gives null, the pay panel, status text and badge keep whatever they showed
        // before, and BOOKING changes nothing either. CAN_USE and SUCCEED differ only in the
        // status text's selected flag, and CANCELED shows that text disabled.
        if (cbose != null) switch (cbose) {

            case BOOKING:
                break;

            case WAITING:
                // Unpaid orders show the pay panel and hide the status text, though the text is
                // still set.
                holder.linPay.setVisibility(View.VISIBLE);
                holder.tvStatus.setVisibility(View.GONE);
                holder.tvStatus.setText(cbose.desc);
                holder.ivRefundStatus.setImageResource(0);
                break;

            case CAN_USE:
                holder.linPay.setVisibility(View.GONE);
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setEnabled(true);
                holder.tvStatus.setSelected(false);
                holder.tvStatus.setText(cbose.desc);
                break;

            case SUCCEED:
                holder.linPay.setVisibility(View.GONE);
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setEnabled(true);
                holder.tvStatus.setSelected(true);
                holder.tvStatus.setText(cbose.desc);
                break;

            case CANCELED:
                holder.linPay.setVisibility(View.GONE);
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setEnabled(false);
                holder.tvStatus.setText(cbose.desc);
                holder.ivRefundStatus.setImageResource(0);
                break;

            default:
                holder.ivRefundStatus.setImageResource(0);
                break;
        }

        // This runs after the switch, so the refund state decides the final badge: 0 clears it, 1
        // shows the rebate icon, and any other value, negatives included, shows the full-refund
        // icon.
        if (item.refundState == 0) {
            holder.ivRefundStatus.setImageResource(0);
        } else if (item.refundState == 1) {
            holder.ivRefundStatus.setImageResource(R.drawable.ic_custom_bus_rebate);
        } else {
            holder.ivRefundStatus.setImageResource(R.drawable.ic_custom_bus_refund_all);
        }

        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an update is pending.
        // The same listener instance is set on every row, so the tag is what tells rows apart.
        holder.tvCancel.setTag(holder.getAdapterPosition());
        holder.tvCancel.setOnClickListener(mOnClickListener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated with attachToRoot false because RecyclerView attaches it to parent
        // itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.items_custom_bus_order, parent, false);
        return new ViewHolder(v);
    }

    /**
     * ButterKnife.bind in the constructor fills these fields by id. They stay non-private so the
     * binding class can set and clear them.
     */
    static class ViewHolder extends BaseRecyclerHolder {

        @BindView(R.id.tv_schedule_name)
        TextView tvScheduleName;
        @BindView(R.id.tv_order_line)
        TextView tvOrderLine;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_saving_amount)
        TextView tvSavingAmount;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_order_date)
        TextView tvDate;

        @BindView(R.id.tv_status)
        TextView tvStatus;

        @BindView(R.id.lin_pay)
        LinearLayout linPay;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;

        @BindView(R.id.iv_refund_status)
        ImageView ivRefundStatus;

        @BindView(R.id.tv_order_start_s)
        TextView tvOrderStartS;
        @BindView(R.id.tv_order_end_s)
        TextView tvOrderEndS;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
