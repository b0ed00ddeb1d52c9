/*
 * Lists past transfer searches, one row per favourite entry, each showing its origin and
 * destination joined by an arrow. Rows are inflated from one item layout in onCreateViewHolder and
 * filled in bindItemData, which also hides the separator line on the last row. No click listeners
 * are attached here.
 */
package com.zalroria.smbus.core.bussearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;

public class SearchTransferHistoryAdapter extends BaseRecyclerAdapter<BusFavoriteVo, SearchTransferHistoryAdapter.ViewHolder> {

    public SearchTransferHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public SearchTransferHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchTransferHistoryAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_search_transfer_history, parent, false));
    }

    @Override
    protected void bindItemData(SearchTransferHistoryAdapter.ViewHolder holder, BusFavoriteVo busFavoriteVo) {
        // For a list of 2, only position 0 shows the line. Visibility is set in both branches so a
        // recycled holder never keeps a stale state.
        if (holder.getAdapterPosition() < itemList.size() - 1) {
            holder.viewLine.setVisibility(View.VISIBLE);
        } else {
            holder.viewLine.setVisibility(View.GONE);
        }
        // Origin "A" and destination "B" give "A→B". A null name prints as "null" through string
        // concatenation.
        holder.tvContent.setText(busFavoriteVo.originName + "→" + busFavoriteVo.destinationName);
    }

    static class ViewHolder extends BaseRecyclerHolder {

        @BindView(R.id.tv_search_history)
        TextView tvContent;

        @BindView(R.id.view_line)
        View viewLine;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
