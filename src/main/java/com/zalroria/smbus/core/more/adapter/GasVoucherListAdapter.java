/*
 * Shows fuel voucher items in a recycler list. onCreateViewHolder inflates a row, and bindItemData
 * fills it from a VoucherVo, greying it out and disabling it when the voucher cannot be used. Each
 * row has a rule section whose open state comes from vo.isShow at bind time. Taps on lin_rule
 * toggle it through setTimeTableExpand and setTimeTableCollapse, which pair the layout change with
 * a half turn of the arrow icon. getCheckedList reads the recommended vouchers back out of the
 * base adapter's itemList.
 */
package com.zalroria.smbus.core.more.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.recharge.entity.VoucherVo;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * GasVoucherListAdapter
 *
 * @Description 加油券列表适配器
 */
public class GasVoucherListAdapter extends BaseRecyclerAdapter<VoucherVo, GasVoucherListAdapter.ViewHolder> {

    List<RadioButton> rbList = new ArrayList<>();
    /**
     * Date-only pattern shared by both ends of the validity range, so times of day are dropped
     * from the deadline text.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public GasVoucherListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemData(final ViewHolder holder, final VoucherVo vo) {
        // The tag holds the holder position at bind time. relLayout gets the shared
        // mOnClickListener below, so the position travels with the clicked view.
        holder.relLayout.setTag(holder.getPosition());
        // A disabled row does not deliver clicks, so unusable vouchers cannot be picked through
        // the shared listener set at the end.
        holder.relLayout.setEnabled(vo.canUse);
        // Both branches set all three colors because holders are recycled. Setting them in only
        // one branch would leave an unusable row's grey on a usable row.
        if (vo.canUse){
            holder.tvTitle.setTextColor(Color.parseColor("#333333"));
            holder.tvAmount.setTextColor(Color.parseColor("#333333"));
            holder.tvDeadline.setTextColor(Color.parseColor("#666666"));
        } else {
            holder.tvTitle.setTextColor(Color.parseColor("#999999"));
            holder.tvAmount.setTextColor(Color.parseColor("#999999"));
            holder.tvDeadline.setTextColor(Color.parseColor("#999999"));
        }
        // The recommended flag alone drives this indicator, independent of canUse.
        holder.rbPayMethod.setSelected(vo.isRecommended); //设置选中状态
        holder.tvTitle.setText(vo.couponName);
        // The deadline reads begin date, then 至, then end date, each formatted with sdf.
        holder.tvDeadline.setText(TimeUtils.getTime(vo.beginTime, sdf) + "至" + TimeUtils.getTime(vo.endTime, sdf));
        holder.tvRuleDesc.setText(vo.couponDescription);
        holder.tv_socpe.setText(vo.couponScope);
        holder.tvAmount.setText(MoneyUtils.getMoneyString(vo.amount));
        // Rows bound with isShow expand with animation. Other rows collapse without animation, and
        // clearAnimation drops the filled-after rotation so the arrow returns to its resting
        // angle.
        if (vo.isShow){
            setTimeTableExpand(holder.el, holder.ivDirection);
        } else {
            holder.el.setExpanded(false, false);
            holder.ivDirection.clearAnimation();
        }
        holder.lin_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decides by the layout's current state rather than vo.isShow, so each tap
                // reverses whatever is shown. The tap never writes back to vo.isShow, so a rebind
                // resets the section to the flag's value.
                if (holder.el.isExpanded()) {
                    setTimeTableCollapse(holder.el,holder.ivDirection);
                }else {
                    setTimeTableExpand(holder.el,holder.ivDirection);
                }
            }
        });
        holder.relLayout.setOnClickListener(mOnClickListener);
    }


    /**
     * 获取推荐选中的券
     */
    public List<VoucherVo> getCheckedList() {
        // Keeps item order and returns an empty list when no voucher is recommended. The result is
        // a new list, so changing it does not change itemList.
        List<VoucherVo> list = new ArrayList<>();
        for (VoucherVo vo : itemList){
            if (vo.isRecommended){
                list.add(vo);
            }
        }
        return list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.items_gas_voucher_list, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseRecyclerHolder {

        @BindView(R.id.rel_voucher)
        RelativeLayout relLayout;

        @BindView(R.id.tv_voucher_title)
        TextView tvTitle;

        @BindView(R.id.tv_voucher_limit)
        TextView tvLimit;

        @BindView(R.id.tv_voucher_deadline)
        TextView tvDeadline;

        @BindView(R.id.tv_amount)
        TextView tvAmount;

        @BindView(R.id.tv_socpe)
        TextView tv_socpe;

        @BindView(R.id.tv_rule_desc)
        TextView tvRuleDesc;

        @BindView(R.id.el_rule_desc)
        ExpandableLayout el;

        @BindView(R.id.lin_rule)
        LinearLayout lin_rule;

        @BindView(R.id.iv_rule)
        ImageView ivDirection;

        @BindView(R.id.rb_pay_method)
        ImageView rbPayMethod;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Expands the section and turns the arrow from 0 to 180 degrees about its center over 300 ms.
     * setFillAfter keeps the arrow at 180, which is the angle the collapse animation starts from.
     */
    void setTimeTableExpand(ExpandableLayout expandableLayout, ImageView ivDirection) {
        expandableLayout.expand();
        Animation aa = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        aa.setDuration(300);
        aa.setInterpolator(new DecelerateInterpolator());
        aa.setFillAfter(true);
        ivDirection.startAnimation(aa);
    }

    /**
     * Mirror of the expand: turns the arrow back from 180 to 0, so it ends at rest.
     */
    void setTimeTableCollapse(ExpandableLayout expandableLayout, ImageView ivDirection) {
        expandableLayout.collapse();
        Animation aa = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        aa.setDuration(300);
        aa.setInterpolator(new DecelerateInterpolator());
        aa.setFillAfter(true);
        ivDirection.startAnimation(aa);
    }

}
