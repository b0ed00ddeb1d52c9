/*
 * Shows a list of timetable sections, one row per BusLineTimeTableVo. Each row has a heading
 * chosen by the row's type, a collapsible four-column grid of that row's upPlan entries, and a
 * direction arrow. bindItemData sets the heading and fills the inner grid through setData. It then
 * restores the expanded or collapsed state from vo.isShow. Tapping the heading flips the flag and
 * the layout together, so the state survives row recycling. The deadline text is visible only on
 * the last row.
 */
package com.zalroria.smbus.core.busline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.busline.constant.BusTimeTableEnum;
import com.zalroria.smbus.core.busline.entity.BusLineTimeTableVo;
import com.zalroria.smbus.core.busline.entity.UpPlanBean;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class BusTimeTableAdapter extends BaseRecyclerAdapter<BusLineTimeTableVo, BusTimeTableAdapter.ViewHolder> {

    /**
     * Holds the inner adapter created by the most recent setData call; each bind with entries
     * replaces it, so it does not stay tied to any one row's grid.
     */
    private BusTimeListAdapter adapter;

    public BusTimeTableAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemData(final ViewHolder holder, final BusLineTimeTableVo vo) {

        // With 5 items only position 4 shows the deadline text; setting GONE on the others matters
        // because a recycled holder keeps whatever visibility it had before.
        if (holder.getPosition() == getItemCount() - 1) {
            holder.tvDeadline.setVisibility(View.VISIBLE);
        } else {
            holder.tvDeadline.setVisibility(View.GONE);
        }

        // Any constant not matched by the listed cases falls to default and shows the FIRST
        // description.
        switch (BusTimeTableEnum.fromType(vo.type)) {
            case FIRST:
                holder.tvTimeTable.setText(BusTimeTableEnum.FIRST.desc());
                break;
            case SECOND:
                holder.tvTimeTable.setText(BusTimeTableEnum.SECOND.desc());
                break;
            case THIRD:
                holder.tvTimeTable.setText(BusTimeTableEnum.THIRD.desc());
                break;
            case FOURTH:
                holder.tvTimeTable.setText(BusTimeTableEnum.FOURTH.desc());
                break;
            case FIFTH:
                holder.tvTimeTable.setText(BusTimeTableEnum.FIFTH.desc());
                break;
            default:
                holder.tvTimeTable.setText(BusTimeTableEnum.FIRST.desc());
        }
        // A fresh inner adapter is built on each bind, since a recycled holder's grid may have
        // been showing another row's entries.
        setData(vo.upPlan, holder.lin, holder.rv);

        // The saved state is replayed on every bind, so the arrow rotation animation also runs
        // each time the row is bound.
        if (vo.isShow) {
            setTimeTableExpand(holder.elTable, holder.ivDirection);
        } else {
            setTimeTableCollapse(holder.elTable, holder.ivDirection);
        }
        // A new listener is set on each bind so it captures this row's vo and holder. The check
        // reads the layout's current state, not vo.isShow. The flag is written before animating so
        // that a later rebind restores the same state.
        holder.tvTimeTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (holder.elTable.isExpanded()) {
                    vo.isShow = false;
                    setTimeTableCollapse(holder.elTable, holder.ivDirection);
                } else {
                    vo.isShow = true;
                    setTimeTableExpand(holder.elTable, holder.ivDirection);
                }

            }
        });
    }

    /**
     * When the list has entries, shows the wrapper and binds a new adapter with a four-column
     * GridLayoutManager. For a null or empty list it only hides the wrapper and leaves rv's
     * earlier adapter in place.
     */
    private void setData(List<UpPlanBean> listItts, LinearLayout linearLayout, RecyclerView rv) {

        if (listItts != null && listItts.size() > 0) {
            linearLayout.setVisibility(View.VISIBLE);
            adapter = new BusTimeListAdapter(mContext);
            rv.setLayoutManager(new GridLayoutManager(mContext, 4));
            rv.setAdapter(adapter);
            adapter.setItems(listItts);
        } else {
            linearLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the view itself while the parent's layout
        // params still apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.items_time_table, parent, false);
        return new ViewHolder(view);
    }


    /**
     * The fields are package-private so the binding class in the same package can assign and clear
     * them.
     */
    public static class ViewHolder extends BaseRecyclerHolder {

        @BindView(R.id.tv_deadline)
        TextView tvDeadline;

        @BindView(R.id.tv_time_table)
        TextView tvTimeTable;

        @BindView(R.id.el_time_table)
        ExpandableLayout elTable;

        @BindView(R.id.rv_time_table)
        RecyclerView rv;

        @BindView(R.id.lin)
        LinearLayout lin;

        @BindView(R.id.iv_direction)
        ImageView ivDirection;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * 展开
     */
    void setTimeTableExpand(final ExpandableLayout elTable, final ImageView ivDirection) {

        // Expands the section, then turns the arrow from 0 to 180 degrees about its centre over
        // 300 ms. Fill-after holds it at 180, since a view animation does not change the view's
        // real rotation.
        elTable.expand();

        Animation animation = new RotateAnimation(0, 180,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setFillAfter(true);
        ivDirection.startAnimation(animation);
    }

    /**
     * 收起
     */
    void setTimeTableCollapse(final ExpandableLayout elTable, final ImageView ivDirection) {

        // Mirrors the expand path: collapses the section and rotates the arrow back from 180 to 0
        // degrees, held there by fill-after.
        elTable.collapse();

        Animation animation = new RotateAnimation(180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setFillAfter(true);
        ivDirection.startAnimation(animation);
    }

}
