/*
 * Fills rows of special cards the user can apply for, one row per CommodityWrapperVo. bindItemData
 * first chooses a CardCommonEnum. For special-population tickets it derives an identity type from
 * the targetUserTypes text and maps that to a card style. For other tickets it looks the style up
 * directly from ticketType. That style supplies the fallback background, the logo and the button
 * background for the row inflated in onCreateViewHolder.
 */
package com.zalroria.smbus.core.virtualcard.adapter;

import android.content.Context;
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
import com.zalroria.smbus.core.virtualcard.constant.CardCommonEnum;
import com.zalroria.smbus.core.virtualcard.constant.IdentifyTypeEnum;
import com.zalroria.smbus.core.virtualcard.constant.VirtualCardTicketTypeEnum;
import com.zalroria.smbus.core.virtualcard.entity.CommodityWrapperVo;
import com.zalroria.utilsmodule.util.StringUtils;

/**
 * 可买的特殊卡
 */
public class BuyableSpecialCardAdapter extends BaseRecyclerAdapter<CommodityWrapperVo, BuyableSpecialCardAdapter.ViewHolder> {

    /**
     * mContext and mInflater, used below, are not declared here and come from the base adapter.
     */
    public BuyableSpecialCardAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemData(ViewHolder holder, CommodityWrapperVo vo) {
        // Every branch below assigns this before the image loading uses it.
        CardCommonEnum cardCommonEnum;
        if (vo.ticketType==VirtualCardTicketTypeEnum.SPECIAL_POPULATION_CARD.type){
            int typeAsInt;
            // The digits are tested in order 3, 4, 5 by substring, so "3,4" gives OLD_LEADER_CARD
            // and "13" also matches "3".
            if (!StringUtils.isEmpty(vo.targetUserTypes)){
                if (vo.targetUserTypes.contains("3")){
                    typeAsInt=IdentifyTypeEnum.OLD_LEADER_CARD.type;
                }else if (vo.targetUserTypes.contains("4")){
                    typeAsInt=IdentifyTypeEnum.OLD_PEOPLE_CARD.type;
                }else if (vo.targetUserTypes.contains("5")){
                    typeAsInt=IdentifyTypeEnum.DISABLE_PEOPLE_CARD.type;
                }else{
                    // Without a 3, 4 or 5, the whole string is read as one integer. Anything else,
                    // for example "1,2", falls back to identity type 1.
                    try {
                        typeAsInt = Integer.parseInt(vo.targetUserTypes);
                    } catch (NumberFormatException e) {
                        typeAsInt=IdentifyTypeEnum.NORMAL_CARD.type;
                    }
                }
            }else{
                // An empty targetUserTypes also falls back to NORMAL_CARD.type.
                typeAsInt=IdentifyTypeEnum.NORMAL_CARD.type;
            }
            IdentifyTypeEnum identifyTypeEnum = IdentifyTypeEnum.fromType(typeAsInt);
            // Each listed identity maps to the CardCommonEnum constant of the same name.
            // NORMAL_CARD and any identity not listed get DEFAULT.
            switch (identifyTypeEnum) {
                case STUDENT_CARD:
                    cardCommonEnum = CardCommonEnum.STUDENT_CARD;
                    break;
                case EMPLOYEE_CARD:
                    cardCommonEnum = CardCommonEnum.EMPLOYEE_CARD;
                    break;
                case EMPLOYEE_FAMILY_CARD:
                    cardCommonEnum = CardCommonEnum.EMPLOYEE_FAMILY_CARD;
                    break;
                case OLD_LEADER_CARD:
                    cardCommonEnum = CardCommonEnum.OLD_LEADER_CARD;
                    break;
                case OLD_PEOPLE_CARD:
                    cardCommonEnum = CardCommonEnum.OLD_PEOPLE_CARD;
                    break;
                case DISABLE_PEOPLE_CARD:
                    cardCommonEnum = CardCommonEnum.DISABLE_PEOPLE_CARD;
                    break;
                case GIFTED_PERSON_CARD:
                    cardCommonEnum = CardCommonEnum.GIFTED_PERSON_CARD;
                    break;
                default:
                    cardCommonEnum = CardCommonEnum.DEFAULT;
                    break;
            }
        }else{
            // Non-special tickets take their style straight from the ticket type.
            cardCommonEnum = CardCommonEnum.fromType(vo.ticketType);
        }
        // The item's own imageUrl wins. The style's background resource is only the fallback.
        if (!StringUtils.isEmpty(vo.imageUrl)){
            Glide.with(mContext).load(vo.imageUrl).into(holder.ivCardBg);
        }else{
            Glide.with(mContext).load(cardCommonEnum.getSelectedBgResource()).into(holder.ivCardBg);
        }
        // The logo always comes from the style, even when a custom background is shown.
        Glide.with(mContext).load(cardCommonEnum.getSelectedIconResource()).into(holder.ivCardLogo);
        holder.tvCardName.setText(vo.name);
        holder.tvOperate.setText("点击申请");
        // The button background follows the chosen style, so each card kind keeps its own button
        // colour.
        holder.relOperate.setBackgroundResource(cardCommonEnum.getBtnBgResource());
        // A timesLimit of -1 shows the "approved by staff after applying" notice. Otherwise the
        // count is shown, e.g. 10 gives "享受10次乘车优惠".
        if (vo.timesLimit==-1){
            holder.tvCardDesc.setText("申领成功由管理人员审核通过后生效");
        }else{
            holder.tvCardDesc.setText("享受"+vo.timesLimit+"次乘车优惠");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the RecyclerView attaches the row itself, while parent still
        // supplies layout params.
        View view = mInflater.inflate(R.layout.items_buyable_special_card,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Fields are package-visible because the generated _ViewBinding class in this package assigns
     * them directly.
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
        @BindView(R.id.tv_deadline)
        TextView tvCardDesc;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_use_card)
        TextView tvOperate;
        @BindView(R.id.rel_use_card)
        RelativeLayout relOperate;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
