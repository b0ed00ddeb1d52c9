/*
 * Holds the views of one search-result row, found by view id through ButterKnife's @BindView so
 * the adapter can set them directly. GlobalSearchAdapter reads and writes the public fields, while
 * package-private surfaceView is never touched by the adapter.
 */
package com.zalroria.smbus.core.search.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daimajia.swipe.SwipeLayout;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;

public class GlobalSearchItemHolder extends BaseRecyclerHolder {
    @BindView(R.id.tv_to_here)
    public TextView tvToHere;
    @BindView(R.id.tv_search_result_name)
    public TextView tvName;
    @BindView(R.id.tv_search_result_summary)
    public TextView tvSummary;
    @BindView(R.id.tv_distance)
    public TextView tvDistance;
    @BindView(R.id.iv_search_result)
    public ImageView ivSearchResult;
    @BindView(R.id.btn_delete)
    public Button btnDelete;
    @BindView(R.id.surface_view)
    LinearLayout surfaceView;
    /**
     * The row's swipe container, which the adapter closes, enables or disables, and listens on for
     * taps.
     */
    @BindView(R.id.swipe)
    public SwipeLayout swipe;
    @BindView(R.id.rv_line_list)
    public RecyclerView rv;

    public GlobalSearchItemHolder(View itemView) {
        super(itemView);
    }
}
