/*
 * Lists purchasable ticket commodities grouped under sticky type headers. bindItemData fills one
 * row from a CommodityVo, shows only the buy button among the row's action views, and shows the
 * first price rule when one exists. getHeaderId and onBindHeaderViewHolder group and label rows by
 * the commodity's ticket type. Taps on the buy button go to the adapter's shared mOnClickListener,
 * which can read the row position from the button's tag.
 */
package com.zalroria.smbus.core.marketingticket.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.PropertyValues;
import com.zalroria.smbus.core.marketingticket.adapter.viewholder.MktTicketHeaderHolder;
import com.zalroria.smbus.core.marketingticket.adapter.viewholder.MktTicketListHolder;
import com.zalroria.smbus.core.marketingticket.entity.CommodityVo;
import com.zalroria.smbus.core.marketingticket.entity.PriceRulesVo;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

public class MktTickteAdapter extends BaseRecyclerAdapter<CommodityVo, MktTicketListHolder>
        implements StickyRecyclerHeadersAdapter<MktTicketHeaderHolder>, PropertyValues {

    @Override
    public void addItems(List<CommodityVo> entities) {
        super.addItems(entities);
    }

    public MktTickteAdapter(Context context) {
        super(context);
    }

    @Override
    public MktTicketListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_marketint_ticket, parent, false);
        return new MktTicketListHolder(view);
    }

    @Override
    protected void bindItemData(MktTicketListHolder holder, CommodityVo entity) {
        // Visibilities are reset on every bind because the holder may be recycled from another
        // row.
        holder.ll_ticket_buy_time.setVisibility(View.GONE);
        holder.ll_ticket_use_time.setVisibility(View.GONE);
        holder.tv_refund.setVisibility(View.INVISIBLE);
        holder.tv_pay_method.setVisibility(View.GONE);
        holder.tv_ticket_buy.setVisibility(View.VISIBLE);
        holder.iv_refunded.setVisibility(View.GONE);

        holder.tv_ticket_buy.setOnClickListener(mOnClickListener);
        // The tag is the position at bind time, which lets the one shared listener find the
        // commodity that was tapped.
        holder.tv_ticket_buy.setTag(holder.getAdapterPosition());

        //商品信息
        holder.tv_ticket_name.setText(entity.ticketInfo.name);

        //票价
        holder.tv_fee.setText("票价:" + MoneyUtils.getMoneyStringInChinese(entity.price));

        //限制条件
        holder.tv_ticket_remark.setText(entity.ticketInfo.limitRemark);

        // A null or empty priceRules list hides the discount badge and the deadline row; otherwise
        // only the first rule's discount text and end time are shown.
        if (entity.priceRules != null && entity.priceRules.size() > 0) {
            holder.ll_ticket_buy_deadline.setVisibility(View.VISIBLE);

            PriceRulesVo priceRulesVo = entity.priceRules.get(0);

            //优惠
            holder.tv_targe_use_state.setVisibility(View.VISIBLE);
            holder.tv_targe_use_state.setBackgroundResource(R.drawable.bg_corner_text_view_purple5);
            holder.tv_targe_use_state.setText(priceRulesVo.discountMsg);

            //截止时间
            holder.tv_deadline.setText(priceRulesVo.endTime);

        } else {
            holder.tv_targe_use_state.setVisibility(View.INVISIBLE);
            holder.ll_ticket_buy_deadline.setVisibility(View.GONE);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Adjacent rows with the same ticket type share one header; rows of a type that are not
        // next to each other start a new header at each run.
        return getItem(position).ticketInfo.type;
    }

    @Override
    public MktTicketHeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_header_mkt_ticket, parent, false);

        return new MktTicketHeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(MktTicketHeaderHolder holder, int position) {
        holder.tvHeaderName.setText(getItem(position).ticketInfo.typeName);
    }
}
