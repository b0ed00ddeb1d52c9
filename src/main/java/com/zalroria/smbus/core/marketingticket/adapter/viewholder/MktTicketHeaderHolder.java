/*
 * A row holder that exposes a single TextView, tv_header_name, which
 * MktTicketHeaderHolder_ViewBinding assigns from the item view and clears again.
 */
package com.zalroria.smbus.core.marketingticket.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;

public class MktTicketHeaderHolder extends BaseRecyclerHolder {
	@BindView(R.id.tv_header_name)
	public TextView tvHeaderName;

	public MktTicketHeaderHolder(View itemView) {
		super(itemView);
	}
}
