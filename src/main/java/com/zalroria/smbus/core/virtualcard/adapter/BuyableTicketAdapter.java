/*
 * Lists purchasable day, month and times tickets under sticky headers grouped by ticket type.
 * bindItemData chooses a VirtualCardTicketTypeEnum for styling. Special-population items derive it
 * from targetUserTypes; other items take it from ticketType. Day, month and times cards also get a
 * styled price and usage limit through the two span helpers. The buy button stores its adapter
 * position as tag and shares the base adapter's mOnClickListener, which can read the tag to find
 * the item. getHeaderId groups items by ticketType, and onBindHeaderViewHolder writes one title
 * per type.
 */
package com.zalroria.smbus.core.virtualcard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.virtualcard.constant.IdentifyTypeEnum;
import com.zalroria.smbus.core.virtualcard.constant.VirtualCardTicketTypeEnum;
import com.zalroria.smbus.core.virtualcard.entity.CommodityWrapperVo;
import com.zalroria.smbus.utils.SpannableStringUtils;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

/**
 * 可购买的卡：次票、月票、日票
 */
public class BuyableTicketAdapter extends BaseRecyclerAdapter<CommodityWrapperVo, BuyableTicketAdapter.ViewHolder> implements StickyRecyclerHeadersAdapter<VirtualCardHeaderViewHolder> {

    public BuyableTicketAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemData(ViewHolder holder, CommodityWrapperVo vo) {
        // Assigned on every branch before the image loading reads it.
        VirtualCardTicketTypeEnum virtualCardTicketTypeEnum;
        // Captured for the buy button's tag below.
        int position = holder.getAdapterPosition();
        // Cleared first because special-population items and ticket types outside the three cases
        // never write these views, so a recycled row would otherwise keep another item's price and
        // limit.
        holder.tvAmount.setText("");
        holder.tvDesc.setText("");
        if (vo.ticketType==VirtualCardTicketTypeEnum.SPECIAL_POPULATION_CARD.type){
            int typeAsInt;
            if (!StringUtils.isEmpty(vo.targetUserTypes)){
                if (vo.targetUserTypes.contains("3")||vo.targetUserTypes.contains("4")||vo.targetUserTypes.contains("5")){//只要有3、4、5其中一个则按3处理
                    typeAsInt=IdentifyTypeEnum.OLD_LEADER_CARD.type;
                }else{
                    // Otherwise the whole string should be one integer. A value such as "1,2"
                    // is treated like an empty list.
                    try {
                        typeAsInt = Integer.parseInt(vo.targetUserTypes);
                    } catch (NumberFormatException e) {
                        typeAsInt = IdentifyTypeEnum.NORMAL_CARD.type;
                    }
                }
            }else{
                // An empty targetUserTypes falls back to NORMAL_CARD.type.
                typeAsInt=IdentifyTypeEnum.NORMAL_CARD.type;
            }
            IdentifyTypeEnum identifyTypeEnum = IdentifyTypeEnum.fromType(typeAsInt);
            // Only student, employee and employee-family identities change the style. All others,
            // including NORMAL_CARD and OLD_LEADER_CARD (e.g. "4"), keep SPECIAL_POPULATION_CARD.
            switch (identifyTypeEnum) {
                case STUDENT_CARD:
                    virtualCardTicketTypeEnum = VirtualCardTicketTypeEnum.SPECIAL_DISCOUNT_CARD;
                    break;
                case EMPLOYEE_CARD:
                    virtualCardTicketTypeEnum = VirtualCardTicketTypeEnum.EMPLOYEE_CARD;
                    break;
                case EMPLOYEE_FAMILY_CARD:
                    virtualCardTicketTypeEnum = VirtualCardTicketTypeEnum.EMPLOYEE_FAMILY_CARD;
                    break;
                default:
                    virtualCardTicketTypeEnum = VirtualCardTicketTypeEnum.SPECIAL_POPULATION_CARD;
                    break;
            }

        }else{
            // Only the three cases below write price and limit; any other type leaves both views
            // blank.
            virtualCardTicketTypeEnum = VirtualCardTicketTypeEnum.fromType(vo.ticketType);
            String priceStr;
            String ticketCount;
            switch (virtualCardTicketTypeEnum) {
                case DAY_CARD:
                    // The numeric part from MoneyUtils.getMoneyStringInSimple is located inside
                    // priceStr and styled at 18dp converted to pixels, while the unit suffix keeps
                    // the view's style.
                    priceStr = MoneyUtils.getMoneyStringInSimple(vo.price)+"元";
                    setSpannableSize(holder.tvAmount, priceStr,MoneyUtils.getMoneyStringInSimple(vo.price) ,ScreenUtils.dpToPxInt(mContext, 18));

                    ticketCount = vo.timesDayLimit + "次";
                    // With timesDayLimit 5 this gives "最多可用:5次/日", and "5次" is bolded.
                    //设置高亮显示
                    setSpannableStr(holder.tvDesc, "最多可用:"+ticketCount+"/日",ticketCount);
                    break;
                case MONTH_CARD://月票
                    // Month tickets add a per-month suffix to the price.
                    priceStr = MoneyUtils.getMoneyStringInSimple(vo.price)+"元/月";
                    setSpannableSize(holder.tvAmount, priceStr,MoneyUtils.getMoneyStringInSimple(vo.price) ,ScreenUtils.dpToPxInt(mContext, 18));

                    // Month and times tickets use timesLimit, while day tickets use timesDayLimit.
                    ticketCount = vo.timesLimit + "次";
                    //设置高亮显示
                    setSpannableStr(holder.tvDesc, "最多可用:"+ticketCount+"/月", ticketCount);
                    break;
                case TIME_CARD: //次票
                    // Times tickets show price and count without a period suffix.
                    priceStr = MoneyUtils.getMoneyStringInSimple(vo.price)+"元";
                    setSpannableSize(holder.tvAmount, priceStr,MoneyUtils.getMoneyStringInSimple(vo.price) ,ScreenUtils.dpToPxInt(mContext, 18));

                    ticketCount = vo.timesLimit + "次";
                    //设置高亮显示
                    setSpannableStr(holder.tvDesc, "最多可用:"+ticketCount,ticketCount);
                    break;

            }
        }

        // A custom imageUrl replaces the type's default background.
        if (!StringUtils.isEmpty(vo.imageUrl)){
            Glide.with(mContext).load(vo.imageUrl).into(holder.ivCardBg);
        }else{
            Glide.with(mContext).load(virtualCardTicketTypeEnum.getSelectedBgResource()).into(holder.ivCardBg);
        }
        Glide.with(mContext).load(virtualCardTicketTypeEnum.getSelectedIconResource()).into(holder.ivCardLogo);

        holder.tvCardName.setText(vo.name);
        holder.tvOperate.setText("立即购买");

        // A disabled TextView does not fire its click listener, so non-buyable items cannot start
        // a purchase.
        holder.tvOperate.setEnabled(vo.buyable);
        // The listener is shared by all rows, so the position tag is how it tells which item was
        // tapped.
        holder.tvOperate.setTag(Integer.valueOf(position));
        holder.tvOperate.setOnClickListener(mOnClickListener);

        // Prefixes the item's validity description with "有效期：".
        holder.tvDeadLine.setText("有效期："+vo.availTimeDesc);
    }

    /**
     * 设置文字高亮显示
     */
    private void setSpannableStr(TextView tv, String text, String text2) {
        //设置高亮显示
        int index = text.indexOf(text2);
        // Bolds the first occurrence of text2 in text, so callers pass a text2 taken from text.
        // Example: "最多可用:5次/日" with "5次" gives index 5 and bolds characters 5 to 7.
        SpannableStringUtils.getInstance(text)
                .setTextStyle(index, index +text2.length(), Typeface.BOLD)
                .setText(tv);
    }

    /**
     * 设置文字高亮显示
     */
    private void setSpannableSize(TextView tv, String text, String text2, int textSize) {
        //设置高亮显示
        int index = text.indexOf(text2);
        // Colours text2 #333333, sets it to textSize pixels and bolds it. Example: the header
        // "日票（每日出行更划算）" with "日票" styles characters 0 to 2 at 20dp.
        SpannableStringUtils.getInstance(text)
                .setForegroundColor(index, index+text2.length(), Color.parseColor("#333333"))
                .setTextSize(index, index+text2.length(), textSize)
                .setTextStyle(index, index+text2.length(), Typeface.BOLD)
                .setText(tv);
    }

    @Override
    public long getHeaderId(int position) {
        // Items with equal ticketType share a header; sticky headers group adjacent items with the
        // same id, so the list should be ordered by type.
        return getItem(position).ticketType;
    }

    @Override
    public VirtualCardHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Header rows are inflated without attaching to the parent; the sticky-header decoration
        // draws them.
        return new VirtualCardHeaderViewHolder(mInflater.inflate(R.layout.header_virtual_card, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(VirtualCardHeaderViewHolder holder, int position) {
        // Only day, month and times types get a title; other types leave tvTitle as it was.
        VirtualCardTicketTypeEnum virtualCardTicketTypeEnum = VirtualCardTicketTypeEnum.fromType(getItem(position).ticketType);
        switch (virtualCardTicketTypeEnum) {
            case DAY_CARD:
                setSpannableSize(holder.tvTitle, "日票（每日出行更划算）", "日票",ScreenUtils.dpToPxInt(mContext, 20));
                break;
            case MONTH_CARD:
                setSpannableSize(holder.tvTitle, "月票（月票乘车更优惠）", "月票",ScreenUtils.dpToPxInt(mContext, 20));
                break;
            case TIME_CARD:
                setSpannableSize(holder.tvTitle, "次票（出行单单省）", "次票",ScreenUtils.dpToPxInt(mContext, 20));
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.items_buyable_ticket,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Package-visible fields so the generated binding class can assign them.
     */
    public class ViewHolder extends BaseRecyclerHolder{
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
        @BindView(R.id.tv_operate)
        TextView tvOperate;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
