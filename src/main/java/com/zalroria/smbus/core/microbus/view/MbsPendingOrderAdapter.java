/*
 * Shows pending microbus orders as list rows, with sticky headers keyed by service type whose
 * label is hidden. Row binding follows one path: the base adapter inflates item_order_list in
 * onCreateViewHolder, and bindItemData fills it from an MbsOrderInfoVo covering stations, schedule
 * line, count and amount, type label, time and status badge. The sticky-header library asks
 * getHeaderId for each position and starts a new header wherever the id changes between
 * neighbours. onBindHeaderViewHolder then sets and hides the service-type label.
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

public class MbsPendingOrderAdapter
        extends BaseRecyclerAdapter<MbsOrderInfoVo, MbsPendingOrderAdapter.PendingOrderHolder>
        implements StickyRecyclerHeadersAdapter<DateHeaderViewHolder> {

    private int mZoneId;

    public MbsPendingOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public PendingOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_order_list, parent, false);
        // The row uses the same item_order_list layout as the order list, which is why this holder
        // declares the same twelve fields.
        return new PendingOrderHolder(itemView);
    }

    @Override
    protected void bindItemData(PendingOrderHolder holder, MbsOrderInfoVo vo) {
        // This enum value drives the schedule-line visibility, the count unit and the type label
        // below.
        MbsBizTypeEnum mbte = MbsBizTypeEnum.fromInt(vo.serviceType);


        // Each end falls back from the station name to the place name when the station name is
        // empty or missing.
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

        // Schedule details show only when the order is SCHEDULE_BUS and both line end names are
        // present. Otherwise relTime shows. All three visibilities are set on both paths so that a
        // reused holder never keeps the previous order's layout.
        if ( StringUtils.isEmpty(vo.lineFirstStationName)
                || StringUtils.isEmpty(vo.lineLastStationName)
                || mbte != MbsBizTypeEnum.SCHEDULE_BUS) {
            holder.tvScheduleLine.setVisibility(View.GONE);
            holder.tvScheduleTimeStart.setVisibility(View.GONE);
            holder.relTime.setVisibility(View.VISIBLE);
        } else {
            holder.tvScheduleLine.setText(vo.lineFirstStationName+"⇀"+vo.lineLastStationName);
            // The departure line reads as the month-day hour-minute of startDatetime, then " 始发:"
            // and the first station name.
            holder.tvScheduleTimeStart.setText(TimeUtils.getTime(vo.startDatetime,
                    new SimpleDateFormat("MM-dd HH:mm"))+" 始发:"+vo.lineFirstStationName);
            holder.tvScheduleLine.setVisibility(View.VISIBLE);
            holder.tvScheduleTimeStart.setVisibility(View.VISIBLE);
            holder.relTime.setVisibility(View.GONE);
        }

        // GROUP counts personNum with the vehicle unit "辆", and all other types use the person
        // unit "人". For example, a GROUP order with personNum 2 reads "共2辆," followed by the
        // amount from MoneyUtils.
        switch (mbte){
            case GROUP:
                holder.tvPassengerAmount.setText("共"+vo.personNum+"辆,"
                        + MoneyUtils.getMoneyStringInChinese(vo.amountPayable));
                break;
            default:
                holder.tvPassengerAmount.setText("共"+vo.personNum+"人,"
                        + MoneyUtils.getMoneyStringInChinese(vo.amountPayable));
                break;
        }

        // Booked and immediate REAL_TIME calls get fixed labels. Every other order, including
        // REAL_TIME with an unmatched callType, shows mbte.bizName().
        if (mbte == MbsBizTypeEnum.REAL_TIME &&  vo.callType == MbsCallTypeEnum.REAL_TIME_BOOK.type()){
            holder.tvType.setText("预约拼巴");
        }else if (mbte == MbsBizTypeEnum.REAL_TIME &&  vo.callType == MbsCallTypeEnum.REAL_TIME.type()){
            holder.tvType.setText("实时拼巴");
        }else{
            holder.tvType.setText(mbte.bizName());
        }

        // A startDatetime greater than 1 is shown with the start-time icon. Otherwise the creation
        // time createDt is shown with the create-time icon.
        if (vo.startDatetime > 1){
            holder.ivTime.setImageResource(R.drawable.ic_mbs_order_start_time);
            holder.tvTime.setText(TimeUtils.getTime(vo.startDatetime,
                    new SimpleDateFormat("yyyy年MM月dd日 HH:mm")));
        }else{
            holder.ivTime.setImageResource(R.drawable.ic_mbs_order_create_time);
            holder.tvTime.setText(TimeUtils.getTime(vo.createDt,
                    new SimpleDateFormat("yyyy年MM月dd日 HH:mm")));
        }


        // The status badge's text and background follow the order state. SUCCEED and ON_ONES_WAY
        // share one look, and the three closed states share the default background. A state not
        // listed here changes nothing.
        switch (OrderStateEnum.fromStatus(vo.status)){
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
        }

    }

    @Override
    public long getHeaderId(int position) {
        // The raw serviceType is the header id, so each run of consecutive orders with the same
        // service type shares one header. Orders of types 1, 1, 2, 1 produce three headers.
        return getItem(position).serviceType;
    }

    @Override
    public DateHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_date_header, parent, false);
        return new DateHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(DateHeaderViewHolder holder, int position) {
        // The header text is set to the service type's name and then hidden with GONE, so no name
        // is displayed.
        holder.tvHeaderName.setText(MbsBizTypeEnum.fromInt(getItem(position).serviceType).bizName());
        holder.tvHeaderName.setVisibility(View.GONE);
    }

    /**
     * The binding class in this package writes and clears these fields directly, which is why they
     * are package-private and not final.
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
