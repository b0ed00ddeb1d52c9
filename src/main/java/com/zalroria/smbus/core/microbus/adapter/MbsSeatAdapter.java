/*
 * Shows bus seats as rows where a click leaves only the clicked seat selected. bindItemData styles
 * each seat by its isSelected flag and attaches a click listener. That listener moves the
 * selection to its seat, redraws every row and then reports the position to the SeatCallBack
 * passed to the constructor.
 */
package com.zalroria.smbus.core.microbus.adapter;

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
import com.zalroria.smbus.core.microbus.entity.TicketSeatVo;
import com.zalroria.utilsmodule.util.ScreenUtils;

public class MbsSeatAdapter extends
        BaseRecyclerAdapter<TicketSeatVo, MbsSeatAdapter.ViewHolder> {

    private SeatCallBack mSeatCallBack;
    public MbsSeatAdapter(Context context, SeatCallBack seatCallBack) {
        super(context);
        mSeatCallBack = seatCallBack;
    }

    @Override
    protected void bindItemData(ViewHolder holder, TicketSeatVo item) {
        holder.tv.setText(item.seat);
        // Selected seats get the plate background and a 25 dp minimum size, others the vehicle
        // background and 20 dp, so the chosen seat stands out larger.
        if (item.isSelected){
            holder.tv.setBackgroundResource(R.drawable.bg_fl_seat_info_plate);
            holder.tv.setMinWidth(ScreenUtils.dpToPxInt(mContext,25.0F));
            holder.tv.setMinHeight(ScreenUtils.dpToPxInt(mContext,25.0F));
        }else {
            holder.tv.setBackgroundResource(R.drawable.bg_fl_vehicle_info);
            holder.tv.setMinWidth(ScreenUtils.dpToPxInt(mContext,20.0F));
            holder.tv.setMinHeight(ScreenUtils.dpToPxInt(mContext,20.0F));
        }

        // The listener is replaced on each bind and captures this row's item and holder, so a
        // recycled row acts on the item it was last bound to.
        holder.relSeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 单选：先清除所有座位的选中状态
                for (TicketSeatVo vo : itemList) {
                    vo.isSelected = false;
                }
                item.isSelected = true;
                // All rows are rebound because the previously selected seat may sit anywhere in
                // the list. The callback runs after the flags change, and a null SeatCallBack
                // throws on click.
                notifyDataSetChanged();
                mSeatCallBack.seatCallBack(holder.getPosition());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.items_seat, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_fl_vehicle_info)
        TextView tv;
        @BindView(R.id.rel_seat)
        RelativeLayout relSeat;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface SeatCallBack {
        void seatCallBack(int position);
    }
}
