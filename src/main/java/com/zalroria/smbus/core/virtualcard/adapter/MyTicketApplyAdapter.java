/*
 * A RecyclerView adapter that lists a user's authentication or card applications.
 * onCreateViewHolder inflates items_my_virtual_ticket and wraps it in ViewHolder, whose fields are
 * filled by the generated binding class. bindItemData fills a holder from one entity in several
 * steps: it maps identifyType to card artwork, chooses failed or normal images from state, and
 * shows the amount and payment channel only when something is payable. It then sets the status
 * icon and the failure-reason row according to state. Two private helpers style one substring of a
 * text as bold, or as bold with a colour and a size.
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
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.virtualcard.constant.CardCommonEnum;
import com.zalroria.smbus.core.virtualcard.constant.IdentifyTypeEnum;
import com.zalroria.smbus.core.virtualcard.entity.UserAuthenticationApplyVo;
import com.zalroria.smbus.utils.SpannableStringUtils;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import java.text.SimpleDateFormat;

public class MyTicketApplyAdapter extends BaseRecyclerAdapter<UserAuthenticationApplyVo, MyTicketApplyAdapter.ViewHolder> {
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public MyTicketApplyAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemData(ViewHolder holder, UserAuthenticationApplyVo entity) {
        // cce decides which background and icon resources are used. Any IdentifyTypeEnum value not
        // listed below falls back to the DEFAULT artwork.
        CardCommonEnum cce;
        switch (IdentifyTypeEnum.fromType(entity.identifyType)) {
            case STUDENT_CARD:
                cce = CardCommonEnum.STUDENT_CARD;
                break;
            case EMPLOYEE_CARD:
                cce = CardCommonEnum.EMPLOYEE_CARD;
                break;
            case EMPLOYEE_FAMILY_CARD:
                cce = CardCommonEnum.EMPLOYEE_FAMILY_CARD;
                break;
            case OLD_LEADER_CARD:
                cce = CardCommonEnum.OLD_LEADER_CARD;
                break;
            case OLD_PEOPLE_CARD:
                cce = CardCommonEnum.OLD_PEOPLE_CARD;
                break;
            case DISABLE_PEOPLE_CARD:
                cce = CardCommonEnum.DISABLE_PEOPLE_CARD;
                break;
            case GIFTED_PERSON_CARD:
                cce = CardCommonEnum.GIFTED_PERSON_CARD;
                break;
            default:
                cce = CardCommonEnum.DEFAULT;
                break;
        }

        // state -1: the application failed
        if(entity.state == -1){
            // Failed applications (state -1) get the refund-style background and icon; every other
            // state gets the selected-style artwork.
            Glide.with(mContext).load(cce.getRefundBgResource()).into(holder.ivCardBg);
            Glide.with(mContext).load(cce.getRefundIconResource()).into(holder.ivCardLogo);
        }else {
            Glide.with(mContext).load(cce.getSelectedBgResource()).into(holder.ivCardBg);
            Glide.with(mContext).load(cce.getSelectedIconResource()).into(holder.ivCardLogo);
        }
        holder.tvCardName.setText(entity.authTypeDesc);
        holder.tvDesc.setText(entity.applyContentDesc);
        // Only a positive amountPayable shows the money text and the payment channel title. Zero
        // or a negative value clears both texts, so a recycled holder does not keep the previous
        // item's values.
        if(entity.amountPayable > 0){
            holder.tvAmount.setText(MoneyUtils.getMoneyStringInChinese(entity.amountPayable));
            holder.tvPayType.setText(PaymentTypeEnum.getValue(entity.payChannel).getPaymentTitle());
        }else {
            holder.tvAmount.setText("");
            holder.tvPayType.setText("");
        }

        // Visibility is reset on every bind because an earlier item may have left this recycled
        // view INVISIBLE.
        holder.ivStatus.setVisibility(View.VISIBLE);
        // Only state 1 gets the check icon and -1 the fail icon; any other value hides the icon.
        if(entity.state == 1){
            holder.ivStatus.setImageResource(R.drawable.ic_virtual_card_check);
        }else if(entity.state == -1){
            holder.ivStatus.setImageResource(R.drawable.ic_virtual_card_fail);
        }else {
            holder.ivStatus.setVisibility(View.INVISIBLE);
        }
        // The label means "purchase time:", followed by applyTime as formatted by
        // TimeUtils.getTime.
        holder.tvValidity.setText("购买时间：" + TimeUtils.getTime(entity.applyTime));
        // The reason row ("failure reason:" plus remarks) appears only when state is -1 and
        // remarks is not empty. For example, state -1 with empty remarks keeps the row INVISIBLE,
        // and it still takes up its space in the layout.
        if (entity.state == -1 && !StringUtils.isEmpty(entity.remarks)) {
            holder.tvApplyTime.setText("失败原因：" + entity.remarks);
            holder.linPayTime.setVisibility(View.VISIBLE);
        }else {
            holder.linPayTime.setVisibility(View.INVISIBLE);
        }

        // For every item the validity row is shown and the refund row is set to GONE, so the
        // refund row takes no space at all.
        holder.linValidity.setVisibility(View.VISIBLE);
        holder.linRefund.setVisibility(View.GONE);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the item gets the right layout params, but attachToRoot is false
        // because RecyclerView attaches the item view itself.
        View view = mInflater.inflate(R.layout.items_my_virtual_ticket, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The fields are package-private so that the generated binding class in the same package can
     * assign them directly.
     */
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
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;
        @BindView(R.id.lin_validity)
        LinearLayout linValidity;
        @BindView(R.id.lin_pay_time)
        LinearLayout linPayTime;
        @BindView(R.id.lin_refund)
        LinearLayout linRefund;
        @BindView(R.id.iv_status)
        ImageView ivStatus;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private void setSpannableStr(TextView textView, String totalStr, String spannableStr) {
        // Bolds the first occurrence of spannableStr. For example, totalStr "Total 12.00" and
        // spannableStr "12.00" give start 6 and end 11.
        int start = totalStr.indexOf(spannableStr);
        int end = start + spannableStr.length();
        SpannableStringUtils.getInstance(totalStr).setTextStyle(start, end, Typeface.BOLD).setText(textView);
    }

    private void setSpannableSize(TextView textView, String totalStr, String sizeStr, int size) {
        // The range is found the same way as in setSpannableStr, from the first occurrence of
        // sizeStr.
        int start = totalStr.indexOf(sizeStr);
        int end = start + sizeStr.length();
        // Colour #333333, the given size and bold are all applied to the same range, and setText
        // then writes the styled text into textView.
        SpannableStringUtils.getInstance(totalStr)
                .setForegroundColor(start, end, Color.parseColor("#333333"))
                .setTextSize(start, end, size)
                .setTextStyle(start, end, Typeface.BOLD)
                .setText(textView);
    }

}
