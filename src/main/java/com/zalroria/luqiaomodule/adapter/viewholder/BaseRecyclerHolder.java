/*
 * RecyclerView holder base whose constructor binds ButterKnife-annotated view fields of subclasses
 * to views inside itemView.
 */
package com.zalroria.luqiaomodule.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class BaseRecyclerHolder extends RecyclerView.ViewHolder {
    public BaseRecyclerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
