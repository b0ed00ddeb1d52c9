/*
 * Shows search history entries as rows holding only the place name. onCreateViewHolder inflates
 * the history row and bindItemData writes the name. removeItem deletes a matching entry from the
 * base itemList and tells the list which row went away.
 */
package com.zalroria.smbus.core.microbus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.interfaces.IBaseSearchHistoryAdapter;
import com.zalroria.smbus.core.microbus.entity.PlaceInfoVo;
import com.zalroria.smbus.core.search.entity.SearchInfoSummary;

/**
 * <p>
 * Description:<br>
 * 搜索地址历史
 */
public class MbsSearchHistoryAdapter extends BaseRecyclerAdapter<PlaceInfoVo, MbsSearchHistoryHolder> implements IBaseSearchHistoryAdapter<PlaceInfoVo> {


    public MbsSearchHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public MbsSearchHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_mbs_search_history, parent, false);
        return new MbsSearchHistoryHolder(view);
    }

    @Override
    protected void bindItemData(MbsSearchHistoryHolder holder, PlaceInfoVo item) {
        String name = item.name;
        holder.tvName.setText(name);
    }

    public void removeItem(SearchInfoSummary item) {
        if (itemList.contains(item)) {
            // The index must be read before removal, since afterwards the entry is gone; only the
            // first equal entry is removed.
            int index = itemList.indexOf(item);
            itemList.remove(item);
            notifyItemRemoved(index);
        }
    }
}
