/*
 * Renders each ticket record of the user's electronic ticket list into one row. bindItemData first
 * picks a card type. Special-population tickets derive it from targetUserType and show remaining
 * uses; other tickets map ticketType directly and show a price and usage limit. It then reads
 * ticketState to choose the background, icon, action button, refund or expiry line and stamp, and
 * finally loads images with Glide and fills in the name and validity. setSpannableStr and
 * setSpannableSize style one substring of the built text.
 */
package com.zalroria.smbus.core.virtualcard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;
import com.zalroria.smbus.core.virtualcard.constant.AnnualReviewStateEnum;
import com.zalroria.smbus.core.virtualcard.constant.CardCommonEnum;
import com.zalroria.smbus.core.virtualcard.constant.IdentifyTypeEnum;
import com.zalroria.smbus.core.virtualcard.constant.TicketStatusEnum;
import com.zalroria.smbus.core.virtualcard.constant.VirtualCardTicketTypeEnum;
import com.zalroria.smbus.utils.SpannableStringUtils;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import java.text.SimpleDateFormat;

/**
 * 我的电子车票适配器
 */
public class MyVirtualTicketAdapter extends BaseRecyclerAdapter<MktTicketVo, MyVirtualTicketAdapter.ViewHolder> {

    /**
     * Single formatter shared by every time shown in a row, giving year-month-day plus hours and
     * minutes.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Scratch strings set on each bind just before setSpannableStr: content is the full
     * description and target the part to embolden. They are overwritten by every bind and keep
     * only the last row's values.
     */
    private String target, content;

    public MyVirtualTicketAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemData(MyVirtualTicketAdapter.ViewHolder holder, MktTicketVo bean) {
        // 票卡类型
        CardCommonEnum cardType;

        // Captured here so it can be stored as the tag of the action button further down.
        int position = holder.getAdapterPosition();

        // 如果为重点人群卡，根据 targetUserType 判断具体的类型
        if (bean.ticketType == VirtualCardTicketTypeEnum.SPECIAL_POPULATION_CARD.type) {
            IdentifyTypeEnum type;
            int identifyType;
            // targetUserType 可能为空，此时默认为 1
            if (!StringUtils.isEmpty(bean.targetUserType)) {
                // The substring checks run in this order, so a value holding several codes takes
                // the first match: "3,4" gives the old-leader type and "45" the old-people type.
                if (bean.targetUserType.contains("3")) {
                    identifyType = IdentifyTypeEnum.OLD_LEADER_CARD.type;
                } else if (bean.targetUserType.contains("4")) {
                    identifyType = IdentifyTypeEnum.OLD_PEOPLE_CARD.type;
                } else if (bean.targetUserType.contains("5")) {
                    identifyType = IdentifyTypeEnum.DISABLE_PEOPLE_CARD.type;
                } else {
                    // Any other non-empty value is read as a plain integer string. For example, "2"
                    // gives 2, while "1,2" keeps the default of 1.
                    try {
                        identifyType = Integer.parseInt(bean.targetUserType);
                    } catch (NumberFormatException e) {
                        identifyType = IdentifyTypeEnum.NORMAL_CARD.type;
                    }
                }
            } else {
                identifyType = IdentifyTypeEnum.NORMAL_CARD.type;
            }
            // The resulting code is turned into an identity type. The switch then sets the
            // matching card type, and every branch, default included, builds the same description
            // and claim-time line.
            type = IdentifyTypeEnum.fromType(identifyType);
            switch (type) {
                // 爱心卡
                case DISABLE_PEOPLE_CARD:
                    cardType = CardCommonEnum.DISABLE_PEOPLE_CARD;

                    // 如果限制条件是-1，则不显示
                    if (bean.timesLimit == -1) {
                        holder.tvDesc.setText("");
                    } else {
                        // With timesLimit 30 and remainingTimes 12 this builds 最多可用:30次，当前剩余12次
                        // and bolds the 12. The same text is built in each branch below.
                        target = bean.remainingTimes + "";
                        content = "最多可用:" + bean.timesLimit + "次，当前剩余" + target + "次";
                        setSpannableStr(holder.tvDesc, content, target);
                    }
                    // These tickets show receiveTime as the claim time, while purchased tickets in
                    // the else branch show payTime.
                    holder.tvApplyTime.setText("申领时间：" + TimeUtils.getTime(bean.receiveTime, sdf));
                    break;
                // 学生卡
                case STUDENT_CARD:
                    cardType = CardCommonEnum.STUDENT_CARD;

                    // 如果限制条件是-1，则不显示
                    if (bean.timesLimit == -1) {
                        holder.tvDesc.setText("");
                    } else {
                        target = bean.remainingTimes + "";
                        content = "最多可用:" + bean.timesLimit + "次，当前剩余" + target + "次";
                        setSpannableStr(holder.tvDesc, content, target);
                    }
                    holder.tvApplyTime.setText("申领时间：" + TimeUtils.getTime(bean.receiveTime, sdf));
                    break;
                // 老年卡
                case OLD_PEOPLE_CARD:
                    cardType = CardCommonEnum.OLD_PEOPLE_CARD;

                    // 如果限制条件是-1，则不显示
                    if (bean.timesLimit == -1) {
                        holder.tvDesc.setText("");
                    } else {
                        target = bean.remainingTimes + "";
                        content = "最多可用:" + bean.timesLimit + "次，当前剩余" + target + "次";
                        setSpannableStr(holder.tvDesc, content, target);
                    }
                    holder.tvApplyTime.setText("申领时间：" + TimeUtils.getTime(bean.receiveTime, sdf));
                    break;
                case EMPLOYEE_CARD:
                    cardType = CardCommonEnum.EMPLOYEE_CARD;

                    // 如果限制条件是-1，则不显示
                    if (bean.timesLimit == -1) {
                        holder.tvDesc.setText("");
                    } else {
                        target = bean.remainingTimes + "";
                        content = "最多可用:" + bean.timesLimit + "次，当前剩余" + target + "次";
                        setSpannableStr(holder.tvDesc, content, target);
                    }
                    holder.tvApplyTime.setText("申领时间：" + TimeUtils.getTime(bean.receiveTime, sdf));
                    break;
                case EMPLOYEE_FAMILY_CARD:
                    cardType = CardCommonEnum.EMPLOYEE_FAMILY_CARD;

                    // 如果限制条件是-1，则不显示
                    if (bean.timesLimit == -1) {
                        holder.tvDesc.setText("");
                    } else {
                        target = bean.remainingTimes + "";
                        content = "最多可用:" + bean.timesLimit + "次，当前剩余" + target + "次";
                        setSpannableStr(holder.tvDesc, content, target);
                    }
                    holder.tvApplyTime.setText("申领时间：" + TimeUtils.getTime(bean.receiveTime, sdf));
                    break;
                case OLD_LEADER_CARD:
                    cardType = CardCommonEnum.OLD_LEADER_CARD;

                    // 如果限制条件是-1，则不显示
                    if (bean.timesLimit == -1) {
                        holder.tvDesc.setText("");
                    } else {
                        target = bean.remainingTimes + "";
                        content = "最多可用:" + bean.timesLimit + "次，当前剩余" + target + "次";
                        setSpannableStr(holder.tvDesc, content, target);
                    }
                    holder.tvApplyTime.setText("申领时间：" + TimeUtils.getTime(bean.receiveTime, sdf));
                    break;
                // 赠送人员卡
                case GIFTED_PERSON_CARD:
                    cardType = CardCommonEnum.GIFTED_PERSON_CARD;

                    // 如果限制条件是-1，则不显示
                    if (bean.timesLimit == -1) {
                        holder.tvDesc.setText("");
                    } else {
                        target = bean.remainingTimes + "";
                        content = "最多可用:" + bean.timesLimit + "次，当前剩余" + target + "次";
                        setSpannableStr(holder.tvDesc, content, target);
                    }
                    holder.tvApplyTime.setText("申领时间：" + TimeUtils.getTime(bean.receiveTime, sdf));
                    break;
                case SOLDIER_CARD:
                    cardType = CardCommonEnum.SOLDIER_CARD;

                    // 如果限制条件是-1，则不显示
                    if (bean.timesLimit == -1) {
                        holder.tvDesc.setText("");
                    } else {
                        target = bean.remainingTimes + "";
                        content = "最多可用:" + bean.timesLimit + "次，当前剩余" + target + "次";
                        setSpannableStr(holder.tvDesc, content, target);
                    }
                    holder.tvApplyTime.setText("申领时间：" + TimeUtils.getTime(bean.receiveTime, sdf));
                    break;
                default:
                    // 默认按赠送人员卡处理
                    cardType = CardCommonEnum.GIFTED_PERSON_CARD;

                    // 如果限制条件是-1，则不显示
                    if (bean.timesLimit == -1) {
                        holder.tvDesc.setText("");
                    } else {
                        target = bean.remainingTimes + "";
                        content = "最多可用:" + bean.timesLimit + "次，当前剩余" + target + "次";
                        setSpannableStr(holder.tvDesc, content, target);
                    }
                    holder.tvApplyTime.setText("申领时间：" + TimeUtils.getTime(bean.receiveTime, sdf));
                    break;
            }
        } else {
            // Only DAY_CARD, MONTH_CARD and TIME_CARD are handled below; for any other type the
            // amount and description views are not written in this bind.
            cardType = CardCommonEnum.fromType(bean.ticketType);
            // 展示额度
            switch (cardType) {
                case DAY_CARD:
                    // The formatted amount is passed both inside the full text and as the target,
                    // so setSpannableSize styles the number and leaves the unit plain. For an
                    // amount formatted as 5 the text is 5元, with 5 bold at 18dp.
                    setSpannableSize(holder.tvAmount, MoneyUtils.getMoneyStringInSimple(bean.amount) + "元", MoneyUtils.getMoneyStringInSimple(bean.amount), ScreenUtils.dpToPxInt(mContext, 18));
                    // Day cards use the per-day limit timesDayLimit; month and time cards use
                    // timesLimit.
                    target = bean.timesDayLimit + "次";
                    content = "最多可用:" + target + "/日";
                    setSpannableStr(holder.tvDesc, content, target);
                    break;
                case MONTH_CARD:
                    setSpannableSize(holder.tvAmount, MoneyUtils.getMoneyStringInSimple(bean.amount) + "元/月", MoneyUtils.getMoneyStringInSimple(bean.amount), ScreenUtils.dpToPxInt(mContext, 18));
                    target = bean.timesLimit + "次";
                    content = "最多可用:" + target + "/月";
                    setSpannableStr(holder.tvDesc, content, target);
                    break;
                case TIME_CARD:
                    setSpannableSize(holder.tvAmount, MoneyUtils.getMoneyStringInSimple(bean.amount) + "元", MoneyUtils.getMoneyStringInSimple(bean.amount), ScreenUtils.dpToPxInt(mContext, 18));
                    target = bean.timesLimit + "次";
                    content = "最多可用:" + target;
                    setSpannableStr(holder.tvDesc, content, target);
                    break;
            }
            // This branch always shows the description, while the special-population branch only
            // changes its text.
            holder.tvDesc.setVisibility(View.VISIBLE);
            // Purchased tickets show the payment time rather than the claim time.
            holder.tvApplyTime.setText("购买时间：" + TimeUtils.getTime(bean.payTime, sdf));
        }
        // 判断电子车票的状态，而后确定 ui 样式
        TicketStatusEnum statusEnum = TicketStatusEnum.fromState(bean.ticketState);
        // Both stay 0 if the status matches none of the cases below.
        int resId = 0;
        int resIcon = 0;
        switch (statusEnum) {
            case BE_EFFECTIVE_CARD:
                resId = cardType.getSelectedBgResource();
                resIcon = cardType.getSelectedIconResource();

                // 首先判断：是否可以退卡
                if (bean.refundable) {
                    holder.tvOperate.setText("退卡");
                    holder.tvOperate.setVisibility(View.VISIBLE);
                } else {
                    holder.tvOperate.setVisibility(View.GONE);
                }

                // The blue background is applied whether or not the button is shown, which
                // replaces any red style the view kept from an annual-review row.
                holder.tvOperate.setBackgroundResource(R.drawable.bg_color_blue_corner_17);
                holder.linRefund.setVisibility(View.GONE);
                holder.ivStatus.setVisibility(View.GONE);
                break;
            case EFFECTIVE_CARD:
                resId = cardType.getSelectedBgResource();
                resIcon = cardType.getSelectedIconResource();
                // The annual-review button appears only when the review state maps to
                // WAIT_ANNUAL_VERIFY. Effective tickets never show the refund button.
                if (AnnualReviewStateEnum.fromState(bean.annualReviewState) == AnnualReviewStateEnum.WAIT_ANNUAL_VERIFY) {
                    holder.tvOperate.setText("年审");
                    holder.tvOperate.setBackgroundResource(R.drawable.bg_color_red_corner_17);
                    holder.tvOperate.setVisibility(View.VISIBLE);
                } else {
                    holder.tvOperate.setVisibility(View.GONE);
                }
                holder.linRefund.setVisibility(View.GONE);
                holder.ivStatus.setVisibility(View.GONE);
                break;
            case REFUNDING:
                // Refunding and refunded tickets both show the refund time in the deadline line;
                // only the refunded status adds a stamp.
                resId = cardType.getRefundBgResource();
                resIcon = cardType.getRefundIconResource();
                holder.tvOperate.setVisibility(View.GONE);
                holder.linRefund.setVisibility(View.VISIBLE);
                holder.tvDeadLine.setText("退款时间：" + TimeUtils.getTime(bean.ticketRefundTime, sdf));
                holder.ivStatus.setVisibility(View.GONE);
                break;
            case REFUND:
                resId = cardType.getRefundBgResource();
                resIcon = cardType.getRefundIconResource();
                holder.tvOperate.setVisibility(View.GONE);
                holder.linRefund.setVisibility(View.VISIBLE);
                holder.tvDeadLine.setText("退款时间：" + TimeUtils.getTime(bean.ticketRefundTime, sdf));
                holder.ivStatus.setVisibility(View.VISIBLE);
                holder.ivStatus.setImageResource(R.drawable.ic_virtual_card_refund);
                break;
            case USED:
                // Used and expired tickets show the expiry time instead, and only USED adds a
                // stamp.
                resId = cardType.getRefundBgResource();
                resIcon = cardType.getRefundIconResource();
                holder.tvOperate.setVisibility(View.GONE);
                holder.linRefund.setVisibility(View.VISIBLE);
                holder.tvDeadLine.setText("失效时间：" + TimeUtils.getTime(bean.expireTime, sdf));
                holder.ivStatus.setVisibility(View.VISIBLE);
                holder.ivStatus.setImageResource(R.drawable.ic_virtual_card_used);
                break;
            case LOST_EFFECTIVE_CARD:
                resId = cardType.getRefundBgResource();
                resIcon = cardType.getRefundIconResource();
                holder.tvOperate.setVisibility(View.GONE);
                holder.linRefund.setVisibility(View.VISIBLE);
                holder.tvDeadLine.setText("失效时间：" + TimeUtils.getTime(bean.expireTime, sdf));
                holder.ivStatus.setVisibility(View.GONE);
                break;
        }
        // 如果请求返回图片url，则使用接口返回的背景，否则使用本地写死的背景
        if (!StringUtils.isEmpty(bean.imageUrl)) {
            Glide.with(mContext).load(bean.imageUrl).into(holder.ivCardBg);
        } else {
            Glide.with(mContext).load(resId).into(holder.ivCardBg);
        }
        Glide.with(mContext).load(resIcon).into(holder.ivCardLogo);
        holder.tvCardName.setText(bean.ticketName);

        // The row position travels with the view as its tag, next to the shared click listener set
        // on the next line.
        holder.tvOperate.setTag(position);
        holder.tvOperate.setOnClickListener(mOnClickListener);

        // 自定义有效期的显示
        if (bean.expireType != 0) {
            holder.linValidity.setVisibility(View.GONE);
        } else {
            holder.linValidity.setVisibility(View.VISIBLE);
        }
        holder.tvValidity.setText("有效期：" + TimeUtils.getTime(bean.validTime, sdf) + "－" + TimeUtils.getTime(bean.expireTime, sdf));
    }

    @Override
    public MyVirtualTicketAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View view = mInflater.inflate(R.layout.items_my_virtual_ticket, parent, false);
        return new MyVirtualTicketAdapter.ViewHolder(view);
    }


    public class ViewHolder extends BaseRecyclerHolder {

        @BindView(R.id.rel_card_item)
        RelativeLayout relCardItem;
        @BindView(R.id.iv_card_bg)
        ImageView ivCardBg;
        @BindView(R.id.iv_logo)
        ImageView ivCardLogo;
        @BindView(R.id.tv_card_name)
        TextView tvCardName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_deadline)
        TextView tvDeadLine;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_apply_time)
        TextView tvApplyTime;
        @BindView(R.id.tv_operate)
        TextView tvOperate;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_validity)
        TextView tvValidity;
        @BindView(R.id.lin_validity)
        LinearLayout linValidity;
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;
        @BindView(R.id.lin_refund)
        LinearLayout linRefund;
        @BindView(R.id.iv_status)
        ImageView ivStatus;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 将目标文字加粗显示
     */
    private void setSpannableStr(TextView textView, String sourceStr, String targetStr) {
        // lastIndexOf picks the final occurrence. When the limit and the remaining count are
        // equal, as in 最多可用:5次，当前剩余5次, the remaining count is bolded rather than the limit. As the
        // callers build them, targetStr always occurs in sourceStr.
        int startIndex = sourceStr.lastIndexOf(targetStr);
        int endIndex = startIndex + targetStr.length();

        SpannableStringUtils.getInstance(sourceStr)
                .setTextStyle(startIndex, endIndex, Typeface.BOLD)
                .setText(textView);
    }

    /**
     * 设置局部特殊样式
     */
    private void setSpannableSize(TextView textView, String sourceStr, String targetStr, int textSize) {
        // indexOf takes the first occurrence, which is the leading amount. For 5元/月 the span is
        // [0, 1), drawn in #333333, bold, at the pixel size the caller converted from 18dp.
        int startIndex = sourceStr.indexOf(targetStr);
        int endIndex = startIndex + targetStr.length();
        SpannableStringUtils.getInstance(sourceStr)
                .setForegroundColor(startIndex, endIndex, Color.parseColor("#333333"))
                .setTextSize(startIndex, endIndex, textSize)
                .setTextStyle(startIndex, endIndex, Typeface.BOLD)
                .setText(textView);
    }
}
