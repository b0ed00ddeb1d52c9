/*
 * Lists station names, one text row per CustomStationVo, binding from the base adapter's list.
 * setItems also keeps its own reference to the given list, and getItemId uses the row position as
 * the id.
 */
package com.zalroria.smbus.core.custombus.adapter;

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
import com.zalroria.smbus.core.custombus.entity.CustomStationVo;

import java.util.List;

/**
 * @Description: 途经站点列表
 */
public class ThroughStopListDialogAdapter extends BaseRecyclerAdapter<CustomStationVo, ThroughStopListDialogAdapter.ViewHolder> {

    private List<CustomStationVo> mList;

    public ThroughStopListDialogAdapter(Context context) {
        super(context);
    }

    @Override
    public void setItems(List<CustomStationVo> items) {
        super.setItems(items);
        mList = items;
    }

    @Override
    protected void bindItemData(ViewHolder holder, CustomStationVo item) {
        holder.tvTitle.setText(item.stationName);
        // Marks the title selected on every bind; a TextView runs its marquee only while selected,
        // so long names can scroll when the layout enables marquee.
        holder.tvTitle.setSelected(true);
    }

    @Override
    public long getItemId(int position) {
        // A station's id changes whenever rows before it are added or removed.
        return position;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.items_through_stop_name, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
