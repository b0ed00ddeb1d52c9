package com.zalroria.smbus.utils;

import android.view.View;
import android.widget.TextView;

import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;

/**
 * Sticky date header of the record, message and order lists (layout item_date_header).
 */
public class DateHeaderViewHolder extends BaseRecyclerHolder {

    public TextView tvHeaderName;

    /**
     * The header's container, hidden together with the item view for rows without a header.
     */
    public View fl;

    public DateHeaderViewHolder(View itemView) {
        super(itemView);
        tvHeaderName = itemView.findViewById(R.id.tv_header_name);
        fl = itemView.findViewById(R.id.fl_header);
    }
}
