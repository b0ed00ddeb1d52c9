/*
 * Shows place search results and highlights the current keyword inside each place name. setKeyword
 * stores the keyword used on the next bind, and bindItemData picks plain or colored text per row.
 * removeItem drops one entry and animates its row away.
 */
package com.zalroria.smbus.core.microbus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.IBaseAdapter;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.microbus.entity.PlaceInfoVo;
import com.zalroria.smbus.core.search.entity.SearchInfoSummary;
import com.zalroria.utilsmodule.util.StringUtils;

/**
 * <p>
 * Description:<br>
 * 搜索地址
 */
public class MbsSearchAdapter extends BaseRecyclerAdapter<PlaceInfoVo, MbsSearchItemHolder> implements
        BusinessProperty, IBaseAdapter<PlaceInfoVo> {

    private String keyword;
    /**
     * A color resource ID handed to StringUtils.changeColor, not a resolved color value.
     */
    private static final int colorHighlight = R.color.text_search_highlight;

    public MbsSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public MbsSearchItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_mbs_search, parent, false);
        return new MbsSearchItemHolder(view);
    }

    @Override
    protected void bindItemData(MbsSearchItemHolder holder, PlaceInfoVo item) {
        String name = item.name;
        // Plain text is used when the name or keyword is empty or the name lacks the keyword.
        // contains is case-sensitive, so the name Central Park with keyword park stays plain,
        // while keyword Park takes the highlight branch.
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(keyword) || !name.contains(keyword)) {
            holder.tvName.setText(name);
        } else {
            holder.tvName.setText(StringUtils.changeColor(mContext,
                    name, keyword, colorHighlight));
        }
    }

    public void removeItem(SearchInfoSummary item) {
        if (itemList.contains(item)) {
            int index = itemList.indexOf(item);
            itemList.remove(item);
            notifyItemRemoved(index);
        }
    }

    public MbsSearchAdapter setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

}
