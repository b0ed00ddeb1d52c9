/*
 * Renders the user's purchased marketing tickets in one of three modes chosen by setType: ongoing
 * (1), history (2) or refunded (3). bindItemData first applies the mode-specific layout from the
 * switch, deciding which status badge, time row, remaining-count text and action buttons appear.
 * It then fills the fields common to every mode: purchase time, name, price and payment method,
 * and it hides the buy button. The mode is a single adapter-wide field, so every row follows the
 * same branch, and setType should be called before items are bound.
 */
package com.zalroria.smbus.core.marketingticket.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.PropertyValues;
import com.zalroria.smbus.core.constant.PayMethodEnum;
import com.zalroria.smbus.core.marketingticket.adapter.viewholder.MktTicketHolder;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import java.util.List;

public class MktTicktePackageAdapter extends BaseRecyclerAdapter<MktTicketVo, MktTicketHolder> implements PropertyValues {
    /**
     * 类型：1-进行中票券列表，2-历史票券列表，3-退款票券列表
     */
    private int type = 1;

    @Override
    public void addItems(List<MktTicketVo> mineEntities) {
        super.addItems(mineEntities);
    }

    public MktTicktePackageAdapter(Context context) {
        super(context);
    }

    @Override
    public MktTicketHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_marketing_ticket1, parent, false);
        return new MktTicketHolder(view);
    }

    @Override
    protected void bindItemData(MktTicketHolder holder, MktTicketVo entity) {
        // A type other than 1, 2 or 3 skips the switch, and the row only gets the common fields
        // set after it.
        switch (type) {
            case 1: //进行中
                //生效状态
                holder.tv_targe_use_state.setVisibility(View.VISIBLE);

                if (entity.useFlag) {
                    holder.tv_targe_use_state.setText("已生效");
                    holder.tv_targe_use_state.setBackgroundResource(R.drawable.bg_corner_text_view_purple4);

                    //已生效-显示过期时间，隐藏修改时间、退票按钮
                    holder.tv_use_time_title.setText("过期时间：");
                    holder.tv_use_time.setText(TimeUtils.getTime19(entity.expireTime));

                    holder.tv_modify_time.setVisibility(View.INVISIBLE);
                    holder.tv_refund.setVisibility(View.INVISIBLE);

                    //剩余次数
                    holder.tv_remaining_days.setVisibility(View.VISIBLE);

                    // The remaining text appears only for a day ticket (ticketType 1) with a
                    // positive daily limit or a count ticket (ticketType 2) with a positive total
                    // limit. Each is formatted with remainingTimes through its own string
                    // resource, and any other ticket hides it.
                    if (entity.ticketType == 1 && entity.timesDayLimit > 0) { //天
                        holder.tv_remaining_days.setText(mContext.getString(R.string.txt_remaining_days, entity.remainingTimes));
                    } else if (entity.ticketType == 2 && entity.timesLimit > 0) { //次
                        holder.tv_remaining_days.setText(mContext.getString(R.string.txt_remaining_days1, entity.remainingTimes));
                    } else { //不限制次
                        holder.tv_remaining_days.setVisibility(View.GONE);
                    }

                } else {
                    holder.tv_targe_use_state.setText("未生效");
                    holder.tv_targe_use_state.setBackgroundResource(R.drawable.bg_corner_text_view_purple3);

                    //生效日期
                    holder.tv_use_time_title.setText("生效日期：");
                    holder.tv_use_time.setText(TimeUtils.getTime10(entity.validTime));

                    // Only tickets not yet in effect show the modify-time and refund buttons.
                    holder.tv_modify_time.setVisibility(View.VISIBLE);
                    holder.tv_refund.setVisibility(View.VISIBLE);

                    //剩余次数
                    holder.tv_remaining_days.setVisibility(View.GONE);
                }

                // Listeners and position tags are set whatever the buttons' visibility, so the
                // shared mOnClickListener can map a tap back to its row.
                holder.tv_modify_time.setOnClickListener(mOnClickListener);
                holder.tv_modify_time.setTag(holder.getAdapterPosition());

                holder.tv_refund.setOnClickListener(mOnClickListener);
                holder.tv_refund.setTag(holder.getAdapterPosition());

                //限制条件
                holder.tv_ticket_remark.setText(entity.limitRemark);

                break;
            case 2: //历史
                //剩余次数
                holder.tv_remaining_days.setVisibility(View.GONE);

                //生效状态
                holder.tv_targe_use_state.setVisibility(View.INVISIBLE);

                //限制条件
                holder.ll_ticket_remark.setVisibility(View.GONE);

                //显示有效日期
                holder.tv_use_time_title.setText("有效日期：");

                holder.tv_modify_time.setVisibility(View.INVISIBLE);

                String time10ExpireTime = TimeUtils.getTime10(entity.expireTime);
                String time10ValidTime = TimeUtils.getTime10(entity.validTime);

                // The two dates are compared as getTime10 text. If validTime and expireTime format
                // to the same string S, the row shows just S; otherwise it shows "S1 - S2" with
                // the valid text first.
                if (time10ValidTime.equals(time10ExpireTime)) {
                    holder.tv_use_time.setText(time10ValidTime);
                } else {
                    holder.tv_use_time.setText(time10ValidTime + " - " + time10ExpireTime);
                }

                break;
            case 3: //退款
                //剩余次数
                holder.tv_remaining_days.setVisibility(View.GONE);

                //生效状态
                holder.tv_targe_use_state.setVisibility(View.INVISIBLE);

                //限制条件
                holder.ll_ticket_remark.setVisibility(View.GONE);

                holder.iv_refunded.setVisibility(View.VISIBLE);

                holder.tv_modify_time.setVisibility(View.INVISIBLE);

                // refundState 0 hides the use-time row and shows the refunding icon. Any other
                // value shows the refunded icon and puts the ticketRefundTime text in that row.
                if (entity.refundState == 0) { //退款中
                    holder.ll_ticket_use_time.setVisibility(View.GONE);
                    holder.iv_refunded.setImageResource(R.drawable.ic_mkt_refunding);
                } else {
                    holder.iv_refunded.setImageResource(R.drawable.ic_mkt_refunded);
                    holder.ll_ticket_use_time.setVisibility(View.VISIBLE);
                    holder.tv_use_time_title.setText("退票时间：");
                    holder.tv_use_time.setText(TimeUtils.getTime19(entity.ticketRefundTime));
                }

                break;
        }

        //购买时间
        holder.tv_buy_time.setText(TimeUtils.getTime19(entity.payTime));

        //立即购买
        holder.tv_ticket_buy.setVisibility(View.GONE);

        //票名称
        holder.tv_ticket_name.setText(entity.ticketName);

        //票价
        holder.tv_fee.setText("票价:" + MoneyUtils.getMoneyStringInChinese(entity.amount));

        //支付方式
        holder.tv_pay_method.setText(PayMethodEnum.getPayWayTextByType(entity.payChannel));
    }

    /**
     * Changes the mode for rows bound afterwards; rows already on screen keep their old layout
     * until they are rebound.
     */
    public void setType(int type) {
        this.type = type;
    }
}
