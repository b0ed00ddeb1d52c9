/*
 * Draws each message row with its type title, content and time, and groups rows under sticky
 * headers through StickyRecyclerHeadersAdapter. A row takes the read style (grey border and text)
 * when either its own readFlag or the adapter-wide localAllRead flag is set, so a mark-all result
 * can restyle every row without changing the items. Header ids are computed from notifyTime on the
 * first request and cached on the item, and the header text comes from getTime10.
 */
package com.zalroria.smbus.core.message.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.message.entity.MessageTypeEnum;
import com.zalroria.smbus.core.message.entity.UserMessageBox;
import com.zalroria.smbus.utils.DateHeaderViewHolder;
import com.zalroria.utilsmodule.util.TimeUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.Date;

public class MessageAdapter extends BaseRecyclerAdapter<UserMessageBox, MessageAdapter.MessageHolder> implements StickyRecyclerHeadersAdapter<DateHeaderViewHolder> {

    /**
     * Set by MessageBoxActivity after a successful mark-all; while true, every bound row uses the
     * read style whatever its readFlag is.
     */
    boolean localAllRead = false;

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(mInflater.inflate(R.layout.item_message_box, parent, false));
    }

    @Override
    protected void bindItemData(MessageHolder holder, UserMessageBox item) {
        if (item != null) {
            holder.tvMsgContent.setText(item.content);
            holder.tvMsgTitle.setText(MessageTypeEnum.getValue(item.msgType).name);
            holder.tvMsgTime.setText(TimeUtils.getTime16(item.notifyTime));
            // Both branches set the border and both text colors, so a recycled holder never keeps
            // the style of the row it showed before.
            if (localAllRead || item.readFlag) {//全部已读或者单独已读
                holder.ivMsgBorder.setBackgroundResource(R.drawable.ic_item_border_grey);
                holder.tvMsgContent.setTextColor(Color.parseColor("#999999"));
                holder.tvMsgTitle.setTextColor(Color.parseColor("#999999"));
            } else {
                holder.ivMsgBorder.setBackgroundResource(R.drawable.ic_item_border_blue);
                holder.tvMsgContent.setTextColor(Color.parseColor("#666666"));
                holder.tvMsgTitle.setTextColor(Color.parseColor("#222222"));
            }
        }
    }

    /**
     * 本地一键已读标志
     *
     * @param localAllRead true 一键已读成功
     */
    public void setLocalAllRead(boolean localAllRead) {
        this.localAllRead = localAllRead;
    }

    @Override
    public long getHeaderId(int position) {
        UserMessageBox item = getItem(position);
        // A headerId of 0 means it has not been computed yet; the result is stored on the item, so
        // later calls for the same item skip the date conversion. Items whose notify times give
        // the same value share one sticky header.
        if (item.headerId == 0) {
            item.headerId = TimeUtils.getZeroHourInLong(new Date(item.notifyTime));
        }
        return item.headerId;
    }

    @Override
    public DateHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new DateHeaderViewHolder(mInflater.inflate(R.layout.item_date_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(DateHeaderViewHolder holder, int position) {
        holder.tvHeaderName.setText(TimeUtils.getTime10(getItem(position).notifyTime));
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through
     * MessageAdapter$MessageHolder_ViewBinding, and each id must exist in item_message_box.
     */
    static class MessageHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_msg_title)
        TextView tvMsgTitle;
        @BindView(R.id.tv_msg_content)
        TextView tvMsgContent;
        @BindView(R.id.iv_msg_border)
        ImageView ivMsgBorder;
        @BindView(R.id.tv_msg_time)
        TextView tvMsgTime;

        public MessageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
