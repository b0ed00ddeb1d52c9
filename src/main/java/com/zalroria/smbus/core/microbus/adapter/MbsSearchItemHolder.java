/*
 * Holds the result name text view of a search result row. tvName stays null until ButterKnife
 * binds this holder through MbsSearchItemHolder_ViewBinding.
 */
package com.zalroria.smbus.core.microbus.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;

public class MbsSearchItemHolder extends BaseRecyclerHolder {

    @BindView(R.id.tv_search_result_name)
    public TextView tvName;

    public MbsSearchItemHolder(View itemView) {
        super(itemView);
    }
}
