/*
 * Renders notices as list rows grouped under sticky date headers. A row shows the title, summary,
 * formatted publish time and a pinned marker. The header callbacks share one rule: pinned notices
 * get header id 0 and a hidden header. Every other notice gets the start of its publish day as its
 * id. For example, a notice from 09:10 and one from 15:30 on the same day map to the same 00:00
 * value and sit under one header labelled with that date.
 */
package com.zalroria.smbus.core.notice.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.notice.entity.BusNotice;
import com.zalroria.smbus.utils.DateHeaderViewHolder;
import com.zalroria.utilsmodule.util.TimeUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.Date;

public class BusNoticeAdapter extends BaseRecyclerAdapter<BusNotice, BusNoticeAdapter.NoticeHolder> implements StickyRecyclerHeadersAdapter<DateHeaderViewHolder> {


    public BusNoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public NoticeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new NoticeHolder(mInflater.inflate(R.layout.item_bus_notice, parent, false));
    }

    @Override
    protected void bindItemData(NoticeHolder holder, BusNotice data) {
        holder.tvNoticeTime.setText(TimeUtils.getTime19(data.publishTime));
        holder.tvNoticeContent.setText(data.remarks);
        holder.tvNOticeTitle.setText(data.title);
        // Both branches set visibility because holders are recycled between pinned and unpinned
        // notices. GONE makes the marker take no space.
        if (data.topFlag) {
            holder.ivIsTop.setVisibility(android.view.View.VISIBLE);
        } else {
            holder.ivIsTop.setVisibility(android.view.View.GONE);
        }
    }


    static class NoticeHolder extends BaseRecyclerHolder {
        @BindView(R.id.iv_is_top)
        ImageView ivIsTop;
        @BindView(R.id.tv_notice_content)
        TextView tvNoticeContent;
        @BindView(R.id.tv_notice_time)
        TextView tvNoticeTime;
        @BindView(R.id.tv_notice_title)
        TextView tvNOticeTitle;

        NoticeHolder(android.view.View itemView) {
            super(itemView);
        }
    }

    @Override
    public long getHeaderId(int position) {
        //置顶的不统计进分组
        BusNotice data = getItem(position);
        // All pinned notices share id 0, so they form one group whose header is hidden.
        if (data.topFlag) {
            return 0l;
        } else {

            // An id of 0 means not yet computed. The day start is worked out once and cached on
            // the notice, so later scrolls reuse it.
            if (data.headerId == 0l) {
                data.headerId = TimeUtils.getZeroHourInLong(new Date(data.publishTime));
            }
            return data.headerId;
        }
    }

    @Override
    public DateHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new DateHeaderViewHolder(mInflater.inflate(R.layout.item_date_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(DateHeaderViewHolder holder, int position) {
        // Both branches set visibility and text because header holders are reused across groups.
        BusNotice data = getItem(position);
        if (data.topFlag) {
            holder.tvHeaderName.setText("");
            holder.itemView.setVisibility(android.view.View.GONE);
            holder.fl.setVisibility(android.view.View.GONE);
        } else {
            holder.fl.setVisibility(android.view.View.VISIBLE);
            holder.itemView.setVisibility(android.view.View.VISIBLE);
            holder.tvHeaderName.setText(TimeUtils.getTime10(data.publishTime));
        }
    }

}
