/*
 * Renders transit segments as rows, built the same way as the plain transfer adapter but styled
 * fully per mode. Besides the background, each row gets a visible mode icon and a fixed label
 * colour, all chosen from the first line's type. The label is built from at most two line names
 * trimmed at '(' and '/', with "..." when more exist. listAmount from the two-argument constructor
 * decides which row hides its divider. Both adapters inflate items_transfer_bus, so that layout
 * must hold all four bound ids.
 */
package com.zalroria.smbus.core.bussearch.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class TransferBusSimpleAdapter extends BaseRecyclerAdapter<AmapTransitSegment, TransferBusSimpleAdapter.ViewHolder> {
    /**
     * List size captured by the two-argument constructor; it stays 0 otherwise, which hides every
     * divider.
     */
    private int listAmount;

    public TransferBusSimpleAdapter(Context context) {
        super(context);
    }

    public TransferBusSimpleAdapter(Context context, List<AmapTransitSegment> list) {
        super(context);
        listAmount = list.size();
        setItems(list);
    }

    @Override
    public TransferBusSimpleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TransferBusSimpleAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_transfer_bus, parent, false));
    }

    @Override
    protected void bindItemData(TransferBusSimpleAdapter.ViewHolder holder, AmapTransitSegment segment) {
        List<AmapTransitBusLineVo> busLineVoList = segment.bus.buslines;
        // Rows for segments without lines return here and keep the styling of whatever was bound
        // before.
        if (busLineVoList == null || busLineVoList.size() <= 0) {
            return;
        }
        int i = 0;
        String result = "";
        // A single line "B5(Loop)" makes i 1 and trims the name to "B5". Since 1 is not below size
        // 1, no slash is added and the label is "B5".
        for (AmapTransitBusLineVo vo : busLineVoList) {
            if (i >= 2) {
                result += "...";
                break;
            }
            i++;
            String busName = vo.name;
            // 去括号及里面的内容
            int startIndex = vo.name.indexOf("(");
            // The check is > 0, so a leading '(' is kept rather than giving an empty name.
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
        // getPosition is compared with listAmount - 1, so only the last row of the list passed at
        // construction hides its divider.
        if (holder.getPosition() < (listAmount - 1)) {
            holder.ivDivider.setVisibility(View.VISIBLE);
        } else {
            holder.ivDivider.setVisibility(View.GONE);
        }
        // Set on every bind so a recycled row always shows the icon.
        holder.ivTransferIcon.setVisibility(View.VISIBLE);
        // Each branch sets the icon, colour and background together, so a recycled row that
        // switches between metro and bus is fully restyled.
        if (busLineVoList.get(0).type.contains("地铁线路")) {
            holder.tvTransfer.setText(result);
            holder.ivTransferIcon.setImageResource(R.drawable.ic_transfer_metro);
            holder.tvTransfer.setTextColor(Color.parseColor("#ed7100"));
            holder.relTransferContent.setBackgroundResource(R.drawable.bg_transfer_metro_2);
        } else {
            holder.tvTransfer.setText(result);
            holder.ivTransferIcon.setImageResource(R.drawable.ic_transfer_bus);
            holder.tvTransfer.setTextColor(Color.parseColor("#2462fb"));
            holder.relTransferContent.setBackgroundResource(R.drawable.bg_transfer_bus_2);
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
