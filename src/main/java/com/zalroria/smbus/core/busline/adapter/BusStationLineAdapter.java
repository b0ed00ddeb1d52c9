/*
 * Shows a station's line names as cells in a horizontal strip, capped at six cells. When there are
 * more than six lines, the sixth cell turns into a narrow "..." on a white background. Holders are
 * recycled between normal cells and the ellipsis cell. Each holder therefore saves its original
 * min width, padding, background and layout params on its first bind, and restores them for every
 * normal cell.
 */
package com.zalroria.smbus.core.busline.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.busline.entity.BusStationVo;

public class BusStationLineAdapter extends
        BaseRecyclerAdapter<BusStationVo,BusStationLineAdapter.BusLineViewHolder> {

    public BusStationLineAdapter(Context context) {
        super(context);
    }

    /**
     * Shows at most six items. With six or more, the sixth becomes an ellipsis, e.g. nine lines
     * give five names plus "...", while exactly six show all six names.
     */
    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        if (count < 7){
            return count;
        }else{
            return 6;
        }
    }

    @Override
    protected void bindItemData(BusLineViewHolder holder, BusStationVo item) {
        holder.tv_Title.setText(item.lineName);
        // The snapshot is taken once per holder, before any ellipsis styling in the same bind, so
        // it always records the layout's original look.
        if (holder.defaultParams == null){
            // The params are copied because the ellipsis branch changes the live params object in
            // place, which would otherwise alter the saved defaults.
            holder.defaultParams = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) holder.tv_Title.getLayoutParams());
            holder.defaultBackground = holder.tv_Title.getBackground();
            holder.defaultPadding = new int[]{holder.tv_Title.getPaddingLeft(), holder.tv_Title.getPaddingTop(),
                    holder.tv_Title.getPaddingRight(), holder.tv_Title.getPaddingBottom()};
            holder.defaultMinWidth = holder.tv_Title.getMinWidth();
        }
        // The sixth slot becomes an ellipsis marking further lines
        if (holder.getPosition() == 5 && super.getItemCount() > 6){
            holder.tv_Title.setText("...");
            holder.tv_Title.setMinWidth(0);
            holder.tv_Title.setPadding(0,0,0,0);
            holder.tv_Title.setBackgroundColor(Color.parseColor("#ffffff"));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.tv_Title.getLayoutParams();
            layoutParams.rightMargin = 0;
            // LayoutParams widths are in pixels, so the ellipsis cell is 30 px wide whatever the
            // screen density.
            layoutParams.width = 30;
            holder.tv_Title.setLayoutParams(layoutParams);
        } else {
            holder.tv_Title.setMinWidth(holder.defaultMinWidth);
            holder.tv_Title.setPadding(holder.defaultPadding[0], holder.defaultPadding[1],
                    holder.defaultPadding[2], holder.defaultPadding[3]);
            // Restoring the saved drawable undoes the white color set for the ellipsis cell.
            holder.tv_Title.setBackgroundDrawable(holder.defaultBackground);
            // A fresh copy is applied each time, so the saved snapshot is never the object that a
            // later ellipsis bind changes in place.
            holder.tv_Title.setLayoutParams(new LinearLayout.LayoutParams(holder.defaultParams));
        }
    }

    @Override
    public BusLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = mInflater.inflate(R.layout.items_station_line,parent,false);
        return new BusLineViewHolder(root);
    }

    public class BusLineViewHolder extends BaseRecyclerHolder{
        @BindView(R.id.tv_bus_line)
        TextView tv_Title;
        /**
         * These saved defaults stay null or 0 until the holder's first bind fills them.
         */
        LinearLayout.LayoutParams defaultParams;
        Drawable defaultBackground;
        int[] defaultPadding;
        int defaultMinWidth;

        public BusLineViewHolder(View itemView) {
            super(itemView);
        }
    }
}
