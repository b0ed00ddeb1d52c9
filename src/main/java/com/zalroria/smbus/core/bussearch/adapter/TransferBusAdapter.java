/*
 * Renders each transit segment of a plan as one row whose label lists its bus line names. A metro
 * or bus background is chosen from the first line's type. bindItemData builds the label from at
 * most two names, each cut at its first '(' and then at its first '/', joined with '/' and ending
 * in "..." when more lines exist. The divider after a row is hidden only at the last position,
 * judged against listAmount.
 */
package com.zalroria.smbus.core.bussearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.bussearch.entity.AmapTransitBusLineVo;
import com.zalroria.smbus.core.bussearch.entity.AmapTransitSegment;

import java.util.List;

public class TransferBusAdapter extends BaseRecyclerAdapter<AmapTransitSegment, TransferBusAdapter.ViewHolder> {

    /**
     * Size of the list given to the two-argument constructor. It stays 0 with the one-argument
     * constructor, and then position < -1 never holds, so every row hides its divider.
     */
    private int listAmount;

    public TransferBusAdapter(Context context) {
        super(context);
    }

    public TransferBusAdapter(Context context, List<AmapTransitSegment> list) {
        super(context);
        listAmount = list.size();
        setItems(list);
    }

    @Override
    public TransferBusAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TransferBusAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_transfer_bus, parent, false));
    }

    @Override
    protected void bindItemData(TransferBusAdapter.ViewHolder holder, AmapTransitSegment segment) {
        List<AmapTransitBusLineVo> busLineVoList = segment.bus.buslines;
        // A segment without lines returns before any view is touched, so the row keeps whatever it
        // showed before.
        if (busLineVoList == null || busLineVoList.size() <= 0) {
            return;
        }
        int i = 0;
        String result = "";
        // Lines "K1(A-B)", "K2/K3" and "K4" give "K1/K2/...", because the third pass sees i == 2
        // and appends "...". With exactly two lines, the second has i == size and gets no trailing
        // slash, giving "K1/K2".
        for (AmapTransitBusLineVo vo : busLineVoList) {
            if (i >= 2) {
                result += "...";
                break;
            }
            i++;
            String busName = vo.name;
            // 去括号及里面的内容
            int startIndex = vo.name.indexOf("(");
            // The check is > 0 rather than >= 0, so a name that starts with '(' keeps its bracket
            // text.
            if (startIndex > 0) {
                busName = vo.name.subSequence(0, startIndex).toString();
            }
            busName = busName.split("/")[0];
            if (i < busLineVoList.size()) {
                result += (busName + "/");
            } else {
                result += busName;
            }
        }
        if (holder.getPosition() < (listAmount - 1)) {
            holder.ivDivider.setVisibility(View.VISIBLE);
        } else {
            holder.ivDivider.setVisibility(View.GONE);
        }
        // Only the first line's type decides the style, and type must be non-null for contains.
        // The text is the same in both branches; only the background differs.
        if (busLineVoList.get(0).type.contains("地铁线路")) {
            holder.tvTransfer.setText(result);
            holder.relTransferContent.setBackgroundResource(R.drawable.bg_transfer_metro_1);
        } else {
            holder.tvTransfer.setText(result);
            holder.relTransferContent.setBackgroundResource(R.drawable.bg_transfer_bus_1);
        }
    }

    class ViewHolder extends BaseRecyclerHolder {

        @BindView(R.id.iv_transfer)
        ImageView ivTransferIcon;

        @BindView(R.id.iv_divider)
        ImageView ivDivider;

        @BindView(R.id.tv_transfer)
        TextView tvTransfer;

        @BindView(R.id.rel_transfer_content)
        RelativeLayout relTransferContent;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
