/*
 * Holds a virtual card header row's title area, title text, description text and icon.
 */
package com.zalroria.smbus.core.virtualcard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;

public class VirtualCardHeaderViewHolder extends BaseRecyclerHolder {
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_card_desc)
    TextView tvCardDesc;
    @BindView(R.id.iv_card_desc)
    ImageView ivCardDesc;

    /**
     * The constructor does not bind, so the fields stay null until a
     * VirtualCardHeaderViewHolder_ViewBinding is built for this holder.
     */
    public VirtualCardHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
