/*
 * Binds VoucherVo items into expandable voucher rows for a RecyclerView. onCreateViewHolder
 * inflates a row, and bindItemData fills in the title, amount, scope, validity range and rule
 * text, colouring them by item.state. Each row has a rule section that the user folds or unfolds
 * by tapping, and the arrow icon rotates to match. The expanded state is stored in item.isShow, so
 * a recycled holder restores it on the next bind. Expanding and collapsing both go through
 * setTimeTableExpand and setTimeTableCollapse, which pair the layout change with the arrow
 * animation.
 */
package com.zalroria.smbus.core.recharge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.recharge.entity.VoucherVo;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import java.text.SimpleDateFormat;

import net.cachapa.expandablelayout.ExpandableLayout;

public class VoucherAdapter extends BaseRecyclerAdapter<VoucherVo,VoucherAdapter.ViewHolder>{
    /**
     * Formats the begin and end times as year.month.day for the validity text; one instance is
     * shared by all rows.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");

    public VoucherAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemData(final VoucherAdapter.ViewHolder holder, final VoucherVo item) {
        holder.tv_socpe.setText(item.couponScope);
        // The amount is passed through MoneyUtils before display, not shown raw.
        holder.tvAmount.setText(MoneyUtils.getMoneyRoundingModeString(item.amount));
        // State 0 gets normal dark text and states 2, 4, 8 and 9 get light grey. Any other state
        // leaves the colours that this recycled holder had from its previous item.
        switch (item.state) {
            case 0:
                holder.tvTitle.setTextColor(Color.parseColor("#333333"));
                holder.tvAmount.setTextColor(Color.parseColor("#333333"));
                holder.tvDeadline.setTextColor(Color.parseColor("#666666"));
                break;
            case 2: case 4: case 8: case 9:     // greyed out
                holder.tvTitle.setTextColor(Color.parseColor("#cccccc"));
                holder.tvDeadline.setTextColor(Color.parseColor("#cccccc"));
                holder.tvAmount.setTextColor(Color.parseColor("#cccccc"));
                break;
        }
        holder.tvTitle.setText(item.couponName);
        String beginTime = TimeUtils.getTime(item.beginTime, sdf);
        String endTime = TimeUtils.getTime(item.endTime, sdf);
        // The validity text is shown as "begin至end", using the sdf pattern for both dates.
        holder.tvDeadline.setText(beginTime + "至" + endTime);
        holder.tvRuleDesc.setText(item.couponDescription);
        // The fold state is re-applied on every bind because holders are reused; this also replays
        // the arrow animation each time a row is bound.
        if (item.isShow) {
            setTimeTableExpand(holder.el, holder.ivDirection);
        } else {
            setTimeTableCollapse(holder.el, holder.ivDirection);
        }
        // A new listener is made on each bind so that it captures this row's item and holder
        // rather than those of an earlier binding.
        holder.lin_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShow is set to the state the layout is about to enter, before the toggle runs,
                // so a later rebind shows the row as the user left it.
                item.isShow = !holder.el.isExpanded();
                if (holder.el.isExpanded()) {
                    setTimeTableCollapse(holder.el, holder.ivDirection);
                } else {
                    setTimeTableExpand(holder.el, holder.ivDirection);
                }
            }
        });
    }

    @Override
    public VoucherAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View itemView = mInflater.inflate(R.layout.items_voucher, parent, false);
        return new VoucherAdapter.ViewHolder(itemView);
    }

    /**
     * The annotated fields are filled by VoucherAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_voucher_title)
        TextView tvTitle;
        @BindView(R.id.tv_voucher_limit)
        TextView tvLimit;
        @BindView(R.id.tv_voucher_deadline)
        TextView tvDeadline;
        @BindView(R.id.tv_rule_desc)
        TextView tvRuleDesc;
        @BindView(R.id.el_rule_desc)
        ExpandableLayout el;
        @BindView(R.id.lin_rule)
        LinearLayout lin_rule;
        @BindView(R.id.iv_rule)
        ImageView ivDirection;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_socpe)
        TextView tv_socpe;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    // Expands the rule description and turns the arrow up
    void setTimeTableExpand(ExpandableLayout el, ImageView ivDirection){
        el.expand();
        // Rotates the arrow from 0 to 180 degrees about its own centre; the 0.5 values are
        // fractions of the view's width and height.
        Animation rotate = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setInterpolator(new DecelerateInterpolator());
        // Keeps the arrow at 180 degrees after the 300 ms animation ends; without this it would
        // snap back to 0.
        rotate.setFillAfter(true);
        ivDirection.startAnimation(rotate);
    }

    // Collapses the rule description and turns the arrow back down
    void setTimeTableCollapse(ExpandableLayout el,ImageView ivDirection){
        el.collapse();
        // Runs the reverse rotation, from 180 back to 0, so the arrow returns to the pose it had
        // before expanding.
        Animation rotate = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setInterpolator(new DecelerateInterpolator());
        rotate.setFillAfter(true);
        ivDirection.startAnimation(rotate);
    }
}
