/*
 * A single-choice list of account-cancellation reasons in which each row shows a title and a
 * selectable state icon. setIndex records the picked position and item, redraws every row and
 * notifies the listener. When a row is bound, only the one at index is marked selected, and only
 * while current is non-null. getCurrent returns the chosen item, or null.
 */
package com.zalroria.smbus.core.logoutAccount.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.logoutAccount.entity.AppAccountCancelCheckVo;

public class ReasonAdapter extends BaseRecyclerAdapter<AppAccountCancelCheckVo, ReasonAdapter.ReasonViewHolder> {

    public ReasonAdapter(Context context) {
        super(context);
    }
    protected OnDataChangeListener onDataChangeListener;

    /**
     * -1 means nothing has been picked. current is the item at index, or null after a repeat pick
     * or a negative index.
     */
    private int index = -1;
    private AppAccountCancelCheckVo current;

    @Override
    protected void bindItemData(ReasonViewHolder holder, AppAccountCancelCheckVo data) {
        holder.tvTitle.setText(data.title);
    }

    @Override
    public void onBindViewHolder(ReasonViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Rows only show the choice made in setIndex, so rebinding a row never changes it.
        if (index == position){
            // Picking row 2 twice first sets current to item 2 and then to null, while index stays
            // 2, so row 2 is drawn unselected.
            holder.iv_state.setSelected(current != null);
        }else {
            holder.iv_state.setSelected(false);
        }

    }

    @Override
    public ReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.items_reasons, parent, false);
        return new ReasonViewHolder(view);
    }

    public void setIndex(int index) {
        // Re-picking the chosen row sets current back to null.
        if (index == this.index && current != null){
            setCurrent(null);
        }else {
            // A negative index clears the choice without calling getItem.
            setCurrent(index >= 0 ? getItem(index) : null);
        }
        this.index = index;
        // Every row is rebound, so the previously selected row is redrawn unselected.
        notifyDataSetChanged();
        // A deselecting repeat pick still notifies the listener, and getCurrent then returns null.
        // setIndex(-1) clears the choice without notifying.
        if (index >= 0){
            // A listener must be set before setIndex is given a position, or this call fails on null.
            onDataChangeListener.onDataChange();
        }
    }


    private void setCurrent(AppAccountCancelCheckVo bean) {
        current = bean;
    }

    public AppAccountCancelCheckVo getCurrent() {
        return current;
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    public static class ReasonViewHolder extends BaseRecyclerHolder {
        ReasonViewHolder(View itemView) {
            super(itemView);
        }

        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.iv_state) ImageView iv_state;

    }

    public interface OnDataChangeListener {
        void onDataChange();
    }
}
