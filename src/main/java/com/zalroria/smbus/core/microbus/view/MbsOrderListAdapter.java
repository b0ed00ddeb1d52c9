/*
 * Shows microbus orders as list rows grouped under two sticky headers: one for orders still in
 * progress and one for finished orders. The base adapter calls onCreateViewHolder to inflate a row
 * and bindItemData to fill it from one MbsOrderInfoVo. The sticky-header library calls getHeaderId
 * for each position and onCreateHeaderViewHolder and onBindHeaderViewHolder to draw the headers.
 * getHeaderId and onBindHeaderViewHolder test the same four in-progress states, which keeps each
 * header id and its label in step. The library starts a new header wherever adjacent positions
 * have different ids, so each group shows one header only when its orders sit next to each other.
 */
package com.zalroria.smbus.core.microbus.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.constant.MbsBizTypeEnum;
import com.zalroria.smbus.core.constant.MbsCallTypeEnum;
import com.zalroria.smbus.core.constant.OrderStateEnum;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.utils.DateHeaderViewHolder;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.TimeUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.text.SimpleDateFormat;

public class MbsOrderListAdapter
        extends BaseRecyclerAdapter<MbsOrderInfoVo, MbsOrderListAdapter.PendingOrderHolder>
        implements StickyRecyclerHeadersAdapter<DateHeaderViewHolder> {


    public MbsOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public PendingOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so it gets the
        // RecyclerView's layout params while the RecyclerView itself attaches the view.
        View itemView = mInflater.inflate(R.layout.item_order_list, parent, false);
        return new PendingOrderHolder(itemView);
    }

    @Override
    protected void bindItemData(PendingOrderHolder holder, MbsOrderInfoVo vo) {
        // The business type decides three things below: whether the schedule lines show, which
        // unit the count uses, and the type label.
        MbsBizTypeEnum mbte = MbsBizTypeEnum.fromInt(vo.serviceType);


        // The station name is preferred, and the free place name is used when it is empty. For
        // example, startStationName "" with startPlaceName "X" shows "X".
        if (!StringUtils.isEmpty(vo.startStationName)) {
            holder.tvStartStation.setText(vo.startStationName);
        } else {
            holder.tvStartStation.setText(vo.startPlaceName);
        }

        if (!StringUtils.isEmpty(vo.endStationName)) {
            holder.tvEndStation.setText(vo.endStationName);
        } else {
            holder.tvEndStation.setText(vo.endPlaceName);
        }

        // The route line and departure line appear only for SCHEDULE_BUS orders that have both
        // line end station names. In every other case the general time row relTime shows instead.
        // Both branches set all three visibilities because holders are reused, and a row last
        // bound to a schedule order would otherwise keep its time row hidden.
        if (StringUtils.isEmpty(vo.lineFirstStationName)
                || StringUtils.isEmpty(vo.lineLastStationName)
                || mbte != MbsBizTypeEnum.SCHEDULE_BUS) {
            holder.tvScheduleLine.setVisibility(View.GONE);
            holder.tvScheduleTimeStart.setVisibility(View.GONE);
            holder.relTime.setVisibility(View.VISIBLE);
        } else {
            // The route joins the first and last station names, so "A" and "B" become "A⇀B".
            holder.tvScheduleLine.setText(vo.lineFirstStationName + "⇀" + vo.lineLastStationName);
            // The departure text is startDatetime formatted as month-day and hour-minute, followed
            // by the first station name, for example "MM-dd HH:mm 始发:A".
            holder.tvScheduleTimeStart.setText(TimeUtils.getTime(vo.startDatetime,
                    new SimpleDateFormat("MM-dd HH:mm")) + " 始发:" + vo.lineFirstStationName);
            holder.tvScheduleLine.setVisibility(View.VISIBLE);
            holder.tvScheduleTimeStart.setVisibility(View.VISIBLE);
            holder.relTime.setVisibility(View.GONE);
        }

        // GROUP orders count personNum in vehicles, and every other type counts it in persons.
        // Both forms append the payable amount as formatted by MoneyUtils, so personNum 3 on a
        // non-group order reads "共3人," followed by the amount text.
        switch (mbte) {
            case GROUP:
                holder.tvPassengerAmount.setText("共" + vo.personNum + "辆,"
                        + MoneyUtils.getMoneyStringInChinese(vo.amountPayable));
                break;
            default:
                holder.tvPassengerAmount.setText("共" + vo.personNum + "人,"
                        + MoneyUtils.getMoneyStringInChinese(vo.amountPayable));
                break;
        }

        // REAL_TIME orders get one of two labels depending on whether callType matches the booked
        // or the immediate call type. Any other combination, including a REAL_TIME order with
        // neither call type, falls back to the business type's own name.
        if (mbte == MbsBizTypeEnum.REAL_TIME && vo.callType == MbsCallTypeEnum.REAL_TIME_BOOK.type()) {
            holder.tvType.setText("预约拼巴");
        } else if (mbte == MbsBizTypeEnum.REAL_TIME && vo.callType == MbsCallTypeEnum.REAL_TIME.type()) {
            holder.tvType.setText("实时拼巴");
        } else {
            holder.tvType.setText(mbte.bizName());
        }

        // A startDatetime above 1 counts as a set start time and is shown with the start-time
        // icon. A value of 0, 1 or below shows createDt with the create-time icon instead. The
        // icon and the text always change together.
        if (vo.startDatetime > 1) {
            holder.ivTime.setImageResource(R.drawable.ic_mbs_order_start_time);
            holder.tvTime.setText(TimeUtils.getTime(vo.startDatetime,
                    new SimpleDateFormat("yyyy年MM月dd日 HH:mm")));
        } else {
            holder.ivTime.setImageResource(R.drawable.ic_mbs_order_create_time);
            holder.tvTime.setText(TimeUtils.getTime(vo.createDt,
                    new SimpleDateFormat("yyyy年MM月dd日 HH:mm")));
        }


        // This switch picks the status badge text and background. SUCCEED and ON_ONES_WAY share
        // the success look, and VOIDED, CANCELED and FAIL share the default background with
        // different texts. Any other state leaves the badge untouched.
        switch (OrderStateEnum.fromStatus(vo.status)) {
            case WAITING:
                holder.tvEnterOrder.setText(R.string.mbs_order_status_waiting);
                holder.tvEnterOrder.setBackgroundResource(
                        R.drawable.bg_mbs_order_status_waiting);
                break;
            case SUCCEED:
            case ON_ONES_WAY:
                holder.tvEnterOrder.setText(R.string.mbs_order_status_success);
                holder.tvEnterOrder.setBackgroundResource(
                        R.drawable.bg_mbs_order_status_success);
                break;
            case ABOARD:
                holder.tvEnterOrder.setText(R.string.mbs_order_status_aboard);
                holder.tvEnterOrder.setBackgroundResource(
                        R.drawable.bg_mbs_order_status_aboard);
                break;
            case VOIDED:
                holder.tvEnterOrder.setText(R.string.mbs_order_status_voided);
                holder.tvEnterOrder.setBackgroundResource(
                        R.drawable.bg_mbs_order_status_default);
                break;
            case CANCELED:
                holder.tvEnterOrder.setText(R.string.mbs_order_status_cancel);
                holder.tvEnterOrder.setBackgroundResource(
                        R.drawable.bg_mbs_order_status_default);
                break;
            case FAIL:
                holder.tvEnterOrder.setText(R.string.mbs_order_status_close);
                holder.tvEnterOrder.setBackgroundResource(
                        R.drawable.bg_mbs_order_status_default);
                break;
            default:
                break;
        }

    }

    @Override
    public long getHeaderId(int position) {
        // Returns 1 for WAITING, SUCCEED, ABOARD and ON_ONES_WAY and 2 for every other state, so a
        // CANCELED order at this position gets header id 2.
        OrderStateEnum ose = OrderStateEnum.fromStatus(getItem(position).status);
        if (ose == OrderStateEnum.WAITING ||
                ose == OrderStateEnum.SUCCEED ||
                ose == OrderStateEnum.ABOARD ||
                ose == OrderStateEnum.ON_ONES_WAY) {
            return 1;
        }
        return 2;
    }

    @Override
    public DateHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Header rows use their own layout and are created by the library separately from the
        // order rows.
        View view = mInflater.inflate(R.layout.item_date_header, parent, false);
        return new DateHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(DateHeaderViewHolder holder, int position) {
        // The label is chosen with the same four-state test as getHeaderId. If the two tests
        // drifted apart, a group with id 1 could be drawn with the finished-orders label.
        OrderStateEnum ose = OrderStateEnum.fromStatus(getItem(position).status);
        if (ose == OrderStateEnum.WAITING ||
                ose == OrderStateEnum.SUCCEED ||
                ose == OrderStateEnum.ABOARD ||
                ose == OrderStateEnum.ON_ONES_WAY) {
            holder.tvHeaderName.setText("未完成订单");
        } else {
            holder.tvHeaderName.setText("已完成订单");
        }
    }

    /**
     * The fields are package-private and not final so that the matching _ViewBinding class in this
     * package can assign them after inflation and null them on unbind.
     */
    static class PendingOrderHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.iv_time)
        ImageView ivTime;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_start_station)
        ImageView ivStartStation;
        @BindView(R.id.tv_start_station)
        TextView tvStartStation;
        @BindView(R.id.iv_end_station)
        ImageView ivEndStation;
        @BindView(R.id.tv_end_station)
        TextView tvEndStation;
        @BindView(R.id.tv_enter_order)
        TextView tvEnterOrder;
        @BindView(R.id.tv_passenger_amount)
        TextView tvPassengerAmount;
        @BindView(R.id.tv_schedule_line)
        TextView tvScheduleLine;
        @BindView(R.id.tv_schedule_time_start)
        TextView tvScheduleTimeStart;
        @BindView(R.id.rel_time)
        RelativeLayout relTime;

        PendingOrderHolder(View view) {
            super(view);
        }
    }


}
