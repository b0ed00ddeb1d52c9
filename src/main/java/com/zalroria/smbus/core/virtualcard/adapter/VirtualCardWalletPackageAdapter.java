/*
 * Shows each marketing ticket in the wallet as a card row. bindItemData first picks a
 * CardCommonEnum style: tickets of the special population type derive it from targetUserType
 * through IdentifyTypeEnum, and all others take it from ticketType directly. That style supplies
 * the fallback background, the logo and the button background. The ticket itself supplies the
 * name, expiry and remaining ride count. Taps on the operate button go to the base adapter's
 * mOnClickListener, with the row position as the view's tag.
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
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;
import com.zalroria.smbus.core.virtualcard.constant.CardCommonEnum;
import com.zalroria.smbus.core.virtualcard.constant.IdentifyTypeEnum;
import com.zalroria.smbus.core.virtualcard.constant.VirtualCardTicketTypeEnum;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import java.text.SimpleDateFormat;

/**
 * 电子钱包--卡券包Adapter
 */
public class VirtualCardWalletPackageAdapter extends BaseRecyclerAdapter<MktTicketVo, VirtualCardWalletPackageAdapter.ViewHolder> {

    public VirtualCardWalletPackageAdapter(Context context) {
        super(context);
    }


    @Override
    protected void bindItemData(VirtualCardWalletPackageAdapter.ViewHolder holder, MktTicketVo vo) {
        CardCommonEnum cardCommonEnum;
        if (vo.ticketType == VirtualCardTicketTypeEnum.SPECIAL_POPULATION_CARD.type) {
            // 福利卡不是根据ticketType判断，而是targetUserType
            int target = IdentifyTypeEnum.NORMAL_CARD.type;
            // An empty or null targetUserType keeps NORMAL_CARD. Otherwise the checks are
            // substring tests in a fixed order, so 3 beats 4 and 4 beats 5: "4,5" gives
            // OLD_PEOPLE_CARD and "1,3" gives OLD_LEADER_CARD. A value such as "13" also counts as
            // containing 3.
            if (!StringUtils.isEmpty(vo.targetUserType)) {
                // "1,2,3"--->3
                if (vo.targetUserType.contains("3")) {
                    target = IdentifyTypeEnum.OLD_LEADER_CARD.type;
                } else if (vo.targetUserType.contains("4")) {
                    target = IdentifyTypeEnum.OLD_PEOPLE_CARD.type;
                } else if (vo.targetUserType.contains("5")) {
                    target = IdentifyTypeEnum.DISABLE_PEOPLE_CARD.type;
                } else {
                    // Without 3, 4 or 5 a single integer such as "2" is used; a list
                    // like "1,2" keeps the default card type.
                    try {
                        target = Integer.parseInt(vo.targetUserType);
                    } catch (NumberFormatException e) {
                        target = IdentifyTypeEnum.NORMAL_CARD.type;
                    }
                }
            }
            // Any identity type not listed here, NORMAL_CARD included, maps to the DEFAULT style.
            switch (IdentifyTypeEnum.fromType(target)) {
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
                default:
                    cardCommonEnum = CardCommonEnum.DEFAULT;
                    break;
            }

        } else {
            cardCommonEnum = CardCommonEnum.fromType(vo.ticketType);
        }
        // A ticket's own imageUrl takes priority over the style's built-in background.
        if (!StringUtils.isEmpty(vo.imageUrl)) {
            Glide.with(mContext)
                    .load(vo.imageUrl)
                    .into(holder.ivCardBg);
        }else {
            Glide.with(mContext)
                    .load(cardCommonEnum.getSelectedBgResource())
                    .into(holder.ivCardBg);
        }

        // The logo always comes from the style, whatever image the ticket has.
        Glide.with(mContext)
                .load(cardCommonEnum.getSelectedIconResource())
                .into(holder.ivCardLogo);

        holder.tvCardName.setText(vo.ticketName);
        holder.tvOperate.setText("去乘车");

        holder.tvOperate.setOnClickListener(mOnClickListener);
        // The position is stored on the same view that gets the shared listener, so a single
        // listener can tell rows apart by reading the tag.
        holder.tvOperate.setTag(holder.getAdapterPosition());

        holder.relOperate.setBackgroundResource(cardCommonEnum.getBtnBgResource());
        // The expiry line is shown only for expireType 0, but its text is set for every row,
        // formatted as yyyy-MM-dd HH:mm.
        holder.tvCardDesc.setVisibility(vo.expireType == 0 ? View.VISIBLE : View.GONE);
        holder.tvCardDesc.setText("有效期至：" + TimeUtils.getTime(vo.expireTime, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        // When remainingTimes is above zero the count line is shown. Day cards always show today's
        // remaining count. Other cards show the current remaining count unless timesLimit is -1,
        // in which case the line stays visible but empty. For example, remainingTimes 3 with
        // timesLimit -1 on a non-day card gives a blank visible line, while remainingTimes 0 hides
        // the line.
        if (vo.remainingTimes > 0) {
            if (cardCommonEnum == CardCommonEnum.DAY_CARD) {
                holder.tvTime.setText("本日剩余：" + vo.remainingTimes + "次");
            } else {
                if (vo.timesLimit == -1) {
                    holder.tvTime.setText("");
                } else {
                    holder.tvTime.setText("当前剩余：" + vo.remainingTimes + "次");
                }
            }
            holder.tvTime.setVisibility(View.VISIBLE);
        } else {
            holder.tvTime.setVisibility(View.GONE);
        }
    }

    @Override
    public VirtualCardWalletPackageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the base adapter's mInflater without attaching to parent, since
        // RecyclerView adds the view itself.
        View view = mInflater.inflate(R.layout.items_virtual_card, parent, false);
        return new VirtualCardWalletPackageAdapter.ViewHolder(view);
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
        @BindView(R.id.tv_deadline)
        TextView tvCardDesc;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_use_card)
        TextView tvOperate;
        @BindView(R.id.rel_use_card)
        RelativeLayout relOperate;

        /**
         * Unlike PayMethodAdapter's holder, this constructor does not bind. The fields stay null
         * until a VirtualCardWalletPackageAdapter$ViewHolder_ViewBinding is built for it.
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
