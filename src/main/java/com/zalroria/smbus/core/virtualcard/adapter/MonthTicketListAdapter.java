/*
 * Shows month-ticket choices by name, each with a selection mark. Each row's enabled and selected
 * state comes from two flags on the item, buyable and isSelected, so tapping and redrawing depends
 * on the caller updating those flags and rebinding. setItems hands the list to the base adapter
 * and also keeps the same reference in mList.
 */
package com.zalroria.smbus.core.virtualcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.virtualcard.entity.CommodityItemVo;

import java.util.List;

public class MonthTicketListAdapter extends BaseRecyclerAdapter<CommodityItemVo, MonthTicketListAdapter.ViewHolder> {
    private List<CommodityItemVo> mList;

    /**
     * Unlike the other holders here, this one calls ButterKnife.bind itself, which runs the
     * generated binding to fill the three fields.
     */
    class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.iv_select_status)
        ImageView ivStatus;

        @BindView(R.id.rel)
        RelativeLayout rel;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public MonthTicketListAdapter(Context context) {
        super(context);
    }

    @Override
    public void setItems(List<CommodityItemVo> data) {
        // The base adapter gets the list first; mList then refers to the same list object.
        super.setItems(data);
        mList = data;
    }

    @Override
    protected void bindItemData(ViewHolder holder, CommodityItemVo vo) {
        holder.tvName.setText(vo.name);

        // Non-buyable rows are always disabled and unselected, even if isSelected is true.
        if (vo.buyable){ //需要根据用户已经选择的状态，以及可购买的状态 两个条件判断用户是否已选择当前的月票
            holder.rel.setEnabled(true);
            if (vo.isSelected){
                // The selection icon is shown only together with the row's selected state.
                holder.ivStatus.setVisibility(View.VISIBLE);
                holder.rel.setSelected(true);
            }else{
                holder.ivStatus.setVisibility(View.GONE);
                holder.rel.setSelected(false);
            }
        }else{
            holder.ivStatus.setVisibility(View.GONE);
            holder.rel.setSelected(false);
            holder.rel.setEnabled(false);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id only names the same item while the list order does not
        // change.
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_month_ticket, parent, false));
    }
}
