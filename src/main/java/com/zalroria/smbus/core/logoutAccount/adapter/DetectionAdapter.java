/*
 * Shows the rows of an account-cancellation check, each with a title and a state shown as a
 * spinner, an icon or nothing, chosen from the item's type. Rows are inflated from
 * items_detection, and their views are bound through the annotated holder fields.
 */
package com.zalroria.smbus.core.logoutAccount.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.logoutAccount.entity.AppAccountCancelCheckVo;

public class DetectionAdapter  extends BaseRecyclerAdapter<AppAccountCancelCheckVo, DetectionAdapter.DetectionViewHolder> {

    public DetectionAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemData(DetectionViewHolder holder, AppAccountCancelCheckVo data) {
        holder.tvTitle.setText(data.title);
        // Type -2 shows no state and a black title. Other negative types show the spinner. 0 shows
        // the success icon with black text, 1 the failed icon with red text, and 2 the
        // ic_logout_state_p icon with red text.
        if (data.type == -2){
            holder.ivState.setVisibility(View.GONE);
            // INVISIBLE keeps the spinner's layout space, unlike the GONE used for the icon.
            holder.pbWait.setVisibility(View.INVISIBLE);
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
        }else if (data.type < 0){
            holder.ivState.setVisibility(View.GONE);
            holder.pbWait.setVisibility(View.VISIBLE);
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
        }else if (data.type == 0){
            holder.ivState.setVisibility(View.VISIBLE);
            holder.pbWait.setVisibility(View.GONE);
            holder.ivState.setImageResource(R.drawable.ic_logout_state_success);
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
        }else if (data.type == 1){
            holder.ivState.setVisibility(View.VISIBLE);
            holder.pbWait.setVisibility(View.GONE);
            holder.ivState.setImageResource(R.drawable.ic_logout_state_failed);
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.text_red));
        }else if (data.type == 2){

            holder.ivState.setVisibility(View.VISIBLE);
            holder.pbWait.setVisibility(View.GONE);
            holder.ivState.setImageResource(R.drawable.ic_logout_state_p);
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.text_red));
        }

    }

    @Override
    public DetectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.items_detection, parent, false);
        return new DetectionViewHolder(view);
    }

    public static class DetectionViewHolder extends BaseRecyclerHolder {
        /**
         * The annotated fields are filled by the matching binding class from this item view.
         */
        DetectionViewHolder(View itemView) {
            super(itemView);
        }

        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.pb_wait) ProgressBar pbWait;
        @BindView(R.id.iv_state) ImageView ivState;

    }


}
