/*
 * Shows favourite entries as list rows, each with the entry's name and a delete icon, inflated
 * from one item layout in onCreateViewHolder and filled in bindItemData. The delete icon and the
 * name text both carry the row position as their tag and share the base adapter's
 * mOnClickListener. That listener can therefore tell the two actions apart by view and find the
 * item by tag. A separator line is shown under every row except the last.
 */
package com.zalroria.smbus.core.bussearch.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;

public class CollectionHistoryAdapter extends BaseRecyclerAdapter<BusFavoriteVo, CollectionHistoryAdapter.ViewHolder> {

    private Intent intent;

    public CollectionHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_place_collection_history, parent, false));
    }

    @Override
    protected void bindItemData(ViewHolder holder, BusFavoriteVo busFavoriteVo) {
        // With 3 items, positions 0 and 1 pass position < 2 and show the line, and position 2
        // hides it. Both branches set visibility because holders are recycled.
        if (holder.getAdapterPosition() < itemList.size() - 1) {
            holder.viewLine.setVisibility(View.VISIBLE);
        } else {
            holder.viewLine.setVisibility(View.GONE);
        }
        holder.tvContent.setText(busFavoriteVo.name);
        // The tag keeps the position from the last bind, and the shared click listener reads it to
        // find the entry.
        holder.ivDelete.setTag(holder.getPosition());
        holder.tvContent.setTag(holder.getPosition());
        holder.ivDelete.setOnClickListener(mOnClickListener);
        holder.tvContent.setOnClickListener(mOnClickListener);
    }

    static class ViewHolder extends BaseRecyclerHolder {

        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        @BindView(R.id.view_line)
        View viewLine;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
