/*
 * Shows a list of tickets as rows, writing each MbsTicketVo's seatNo and carInfo into two text
 * views of an inflated row layout. onCreateViewHolder inflates the row and binds it through
 * ButterKnife, and bindItemData then fills the fields for the item at that position.
 */
package com.zalroria.smbus.core.microbus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.microbus.entity.MbsTicketVo;

public class MbsCarListAdapter extends BaseRecyclerAdapter<MbsTicketVo,MbsCarListAdapter.ViewHolder> {

    public MbsCarListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemData(ViewHolder holder, MbsTicketVo item) {
        holder.tvBusNo.setText(item.seatNo);
        holder.tvPlateNo.setText(item.carInfo);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false keeps the parent's layout params and
        // leaves attachment to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.items_mbs_all_group_bus, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_mbs_bus_no)
        TextView tvBusNo;
        @BindView(R.id.tv_mbs_bus_plate_no)
        TextView tvPlateNo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
