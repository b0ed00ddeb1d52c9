/*
 * Renders a popup list of status options, showing each title in a row whose background shape
 * depends on where the row sits in the list. The first row takes the top drawable, the last row
 * the bottom drawable and all others the center drawable. Each item's isSelected flag sets the
 * row's selected state, so the drawable can show the choice.
 */
package com.zalroria.smbus.core.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.more.entity.BusnessRecordDialogStatusVo;

public class BusinessRecordsListPopDialogAdapter extends BaseRecyclerAdapter<BusnessRecordDialogStatusVo,BusinessRecordsListPopDialogAdapter.ViewHolder> {
    public BusinessRecordsListPopDialogAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the stable id, so ids follow positions and change when items are
        // inserted or removed.
        return position;
    }
    @Override
    protected void bindItemData(ViewHolder holder, BusnessRecordDialogStatusVo data) {
        holder.tvStatus.setText(data.title);

        // The position check comes first, so in a one-item list the single row gets the top
        // drawable, not the bottom one.
        if(holder.getPosition() == 0){//第一个
            holder.layout.setBackgroundResource(R.drawable.bg_business_record_status_top);
            // The selected state is set after the background in every branch, so the new drawable
            // is shown in the item's state.
            holder.layout.setSelected(data.isSelected);
        }else if(holder.getPosition() == itemList.size()-1){//最后一个
            holder.layout.setBackgroundResource(R.drawable.bg_business_record_status_bottom);
            holder.layout.setSelected(data.isSelected);
        }else {
            holder.layout.setBackgroundResource(R.drawable.bg_business_record_status_center);
            holder.layout.setSelected(data.isSelected);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_list_pop, parent, false));
    }

    class ViewHolder extends BaseRecyclerHolder{

        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.layout)
        RelativeLayout layout;

        public ViewHolder(View view) {
            super(view);
            // Binding in the constructor fills tvStatus and layout before bindItemData runs. A
            // missing id throws here.
            ButterKnife.bind(this, view);
        }
    }
}
