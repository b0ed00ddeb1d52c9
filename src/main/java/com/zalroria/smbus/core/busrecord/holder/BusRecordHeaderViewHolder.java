/*
 * RecyclerView holder for a header row that shows a month label and an amount. Its two @BindView
 * fields are assigned by BusRecordHeaderViewHolder_ViewBinding; the constructor only passes
 * itemView up.
 */
package com.zalroria.smbus.core.busrecord.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;

public class BusRecordHeaderViewHolder extends BaseRecyclerHolder {

    @BindView(R.id.tv_year_month)
    public TextView tvYearMonth;

    @BindView(R.id.tv_amount_payable)
    public TextView tvAmountPayable;

    public BusRecordHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
