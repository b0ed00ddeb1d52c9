/*
 * Binds Feedback items to rows of a RecyclerView that show send time and content, plus a reply
 * block for handled items. Which rows show the separator stub depends on the handle state and on
 * index, which remembers one row position across binds. setItems and clearItems reset index so
 * that the next bind can pick a new row, while addItems keeps it. The delete view of every row
 * shares mOnClickListener, and its tag carries a position number for that listener.
 */
package com.zalroria.smbus.core.feedback.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.PropertyValues;
import com.zalroria.smbus.core.feedback.entity.Feedback;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 反馈列表适配器
 */
public class FeedbackListAdapter extends BaseRecyclerAdapter<Feedback, FeedbackListAdapter.ViewHolder> implements PropertyValues {

    /**
     * Adapter position of the one row chosen to show the separator, or -1 when no row is chosen
     * yet.
     */
    int index = -1;

    public FeedbackListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_feedback, parent, false));
    }

    @Override
    protected void bindItemData(ViewHolder holder, Feedback item) {

        // A new formatter is built on each bind; feedbackTime is formatted to minutes, e.g.
        // "2020.01.05 14:30".
        holder.tvOpinionsSendTime.setText(TimeUtils.getTime(item.feedbackTime, new SimpleDateFormat("yyyy.MM.dd HH:mm")));
        holder.tvOpinionsSendContent.setText(item.content);
        holder.itemView.setOnClickListener(null);
        holder.tvFeedbackDelete.setOnClickListener(mOnClickListener);
        // The tag is the adapter position minus one, so the row at position 3 carries 2 and the
        // row at position 0 carries -1.
        holder.tvFeedbackDelete.setTag(holder.getAdapterPosition() - 1);

        // States 1 and 2 show the reply block with its time and text and never show the separator.
        if (item.handleState == 1 || item.handleState == 2) {
            holder.layoutFeedbackReply.setVisibility(View.VISIBLE);
            holder.tvOpinionsReplyTime.setText(TimeUtils.getTime16(item.replyTime));
            if (!StringUtils.isEmpty(item.reply)) {
                // Replaces each literal backslash-n pair in the reply with a real line break, so
                // "a\nb" as stored text is shown on two lines.
                holder.tvOpinionsReplyContent.setText(item.reply.replaceAll("\\\\n", "\n"));
            } else {
                holder.tvOpinionsReplyContent.setText("");
            }
            holder.stubSeparator.setVisibility(View.GONE);
        } else if (item.handleState == 4) {
            holder.layoutFeedbackReply.setVisibility(View.GONE);
            holder.stubSeparator.setVisibility(View.GONE);
        } else {
            // The first row in any other state to be bound after a reset claims the separator; it
            // is the first one bound, not necessarily the first in the list.
            if (index == -1) {
                index = holder.getAdapterPosition();
                holder.stubSeparator.setVisibility(View.VISIBLE);
            } else {
                // Later binds show the separator only at the remembered position, so a recycled
                // holder moved to another position hides it again.
                if (holder.getAdapterPosition() == index) {
                    holder.stubSeparator.setVisibility(View.VISIBLE);
                } else {
                    holder.stubSeparator.setVisibility(View.GONE);
                }
            }
            holder.layoutFeedbackReply.setVisibility(View.GONE);
        }
    }

    @Override
    public void setItems(List<Feedback> items) {
        // Clearing index before the new list is bound lets the first unhandled row of the new data
        // claim the separator.
        index = -1;
        super.setItems(items);
    }

    @Override
    public void addItems(List<Feedback> items) {
        // No reset here: appended rows come after any row that already holds the separator.
        super.addItems(items);
    }

    @Override
    public void clearItems() {
        // Page 1 and every refresh start from clearItems, so the separator is chosen again.
        index = -1;
        super.clearItems();
    }


    static
    class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.iv_feedback)
        ImageView ivFeedback;
        @BindView(R.id.tv_feedback_user_name)
        TextView tvOpinionsUserName;
        @BindView(R.id.tv_feedback_send_time)
        TextView tvOpinionsSendTime;
        @BindView(R.id.tv_feedback_send_content)
        TextView tvOpinionsSendContent;
        @BindView(R.id.tv_feedback_reply_time)
        TextView tvOpinionsReplyTime;
        @BindView(R.id.tv_feedback_reply_content)
        TextView tvOpinionsReplyContent;
        @BindView(R.id.layout_feedback_reply)
        RelativeLayout layoutFeedbackReply;
        @BindView(R.id.tv_feedback_delete)
        TextView tvFeedbackDelete;
        @BindView(R.id.layout_feedback)
        RelativeLayout layoutFeedback;
        @BindView(R.id.stub_feedback_separator)
        ViewStub stubSeparator;

        /**
         * The views are filled in by FeedbackListAdapter$ViewHolder_ViewBinding; this constructor
         * only passes the row view to the base holder.
         */
        ViewHolder(View convertView) {
            super(convertView);
        }
    }
}
