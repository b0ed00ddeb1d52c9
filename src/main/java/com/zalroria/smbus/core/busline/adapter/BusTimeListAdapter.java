/*
 * Shows one departure per row from a list of UpPlanBean items. Each row has the time, the schedule
 * description or empty text, and a marker image that appears only on items whose isShow flag is
 * set.
 */
package com.zalroria.smbus.core.busline.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.busline.entity.UpPlanBean;
import com.zalroria.utilsmodule.util.StringUtils;

public class BusTimeListAdapter extends BaseRecyclerAdapter<UpPlanBean, BusTimeListAdapter.ViewHolder> {

    public BusTimeListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemData(ViewHolder holder, UpPlanBean item) {
        // INVISIBLE rather than GONE keeps the marker's space, so the times stay aligned whether
        // or not a row is marked.
        if (item.isShow){
            holder.ivLogo.setVisibility(View.VISIBLE);
        }else{
            holder.ivLogo.setVisibility(View.INVISIBLE);
        }
        holder.tvTime.setText(item.time);
        if(!StringUtils.isEmpty(item.scheduleDescText)){
            holder.tvBusType.setText(item.scheduleDescText);
        }else{
            // The text is cleared explicitly so that a recycled row does not keep the previous
            // item's description.
            holder.tvBusType.setText("");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it lets the row's layout_* attributes
        // apply, while RecyclerView does the attaching itself.
        View root = mInflater.inflate(R.layout.items_time_list,parent,false);
        return new ViewHolder(root);
    }

    public class ViewHolder extends BaseRecyclerHolder{
        @BindView(R.id.iv_time_current)
        ImageView ivLogo;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_bus_type)
        TextView tvBusType;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
