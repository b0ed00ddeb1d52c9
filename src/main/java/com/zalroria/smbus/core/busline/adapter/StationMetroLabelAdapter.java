/*
 * Shows metro label images, one per URL string, loaded with Picasso and scaled to their views.
 * Each bind either loads the URL or, when StringUtils.isEmpty reports it empty, cancels any
 * pending load and clears the image, so a recycled view never keeps another row's picture.
 */
package com.zalroria.smbus.core.busline.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.base.constant.IntentParam;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.squareup.picasso.Picasso;

public class StationMetroLabelAdapter extends BaseRecyclerAdapter<String,StationMetroLabelAdapter.ViewHolder> implements IntentParam, BusinessProperty {

    /**
     * Window width from ScreenUtils, read once when the adapter is created.
     */
    private int width;

    public StationMetroLabelAdapter(Context context) {
        super(context);
        this.width = (int) ScreenUtils.getWindowWidth(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       return new ViewHolder(mInflater.inflate(R.layout.items_metro_label,parent,false));
    }

    @Override
    protected void bindItemData(ViewHolder holder, String url) {
        if (!StringUtils.isEmpty(url)){
            // fit() delays the load until the ImageView has been measured, then scales the image
            // to that size.
            Picasso.with(mContext).load(url).fit().into(holder.iv);
        } else {
            // Cancelling first stops an earlier request for this recycled view from filling it
            // after the image has been cleared.
            Picasso.with(mContext).cancelRequest(holder.iv);
            holder.iv.setImageDrawable(null);
        }
    }


    public static class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.iv)
        ImageView iv;
        ViewHolder(View view) {
            super(view);
            // Binding in the constructor means iv is set before any bindItemData call reaches it.
            ButterKnife.bind(this, view);
        }
    }
}
