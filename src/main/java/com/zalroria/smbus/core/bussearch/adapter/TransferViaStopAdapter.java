/*
 * Recycler adapter listing the stops along one ride, with one text row per AmapStationVo.
 * onCreateViewHolder inflates items_via_stop_info without attaching it to the parent. The base
 * class passes each item to bindItemData.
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
import com.zalroria.smbus.core.bussearch.entity.AmapStationVo;

public class TransferViaStopAdapter extends BaseRecyclerAdapter<AmapStationVo, TransferViaStopAdapter.ViewHolder> {

    public TransferViaStopAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void bindItemData(ViewHolder holder, AmapStationVo data) {
        // Only the stop name is shown; the stop's id and location are not used here.
        holder.tvContent.setText(data.name);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater
                .from(mContext).inflate(R.layout.items_via_stop_info, parent, false));
    }

    /**
     * tvContent is assigned by TransferViaStopAdapter$ViewHolder_ViewBinding, which looks up
     * R.id.tv_content in the item view.
     */
    class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
