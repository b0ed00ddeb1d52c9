/*
 * RecyclerView adapter base that keeps the items in a synchronized list and leaves view binding to
 * bindItemData. A single click listener is shared by all item views. It reads the position that
 * onBindViewHolder stored in the view's tag and passes the item, that position and the view to the
 * registered OnItemClickListener.
 */
package com.zalroria.luqiaomodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseRecyclerAdapter<E, VH extends BaseRecyclerHolder> extends RecyclerView.Adapter<VH> {
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Single calls are synchronized, but iterating the list still needs external locking.
     */
    protected List<E> itemList = Collections.synchronizedList(new ArrayList<>());
    protected OnItemClickListener mItemClickListener;
    protected View.OnClickListener mOnClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position, View view);
    }

    protected abstract void bindItemData(VH vh, E e);

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        // Clicks on views without a tag, or with no listener registered, are ignored.
        this.mOnClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (view != null && view.getTag() != null) {
                    int position = (Integer) view.getTag();
                    if (BaseRecyclerAdapter.this.mItemClickListener != null) {
                        BaseRecyclerAdapter.this.mItemClickListener.onItemClick(BaseRecyclerAdapter.this.getItem(position), position, view);
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    public E getItem(int position) {
        // Returns null only when the list is empty. Any other out-of-range position throws
        // IndexOutOfBoundsException from List.get.
        if (getItemCount() == 0) {
            return null;
        }
        return this.itemList.get(position);
    }

    @Override
    public void onBindViewHolder(VH vh, int position) {
        // Each bind overwrites the tag, so a recycled view always reports its latest bound
        // position.
        vh.itemView.setOnClickListener(this.mOnClickListener);
        vh.itemView.setTag(position);
        bindItemData(vh, getItem(position));
    }

    public void addItems(List<E> list) {
        if (list != null && !list.isEmpty()) {
            int size = this.itemList.size();
            this.itemList.addAll(list);
            // Example: with 3 items and 2 added, this receives (3, 5), and notifyDataSetChanged
            // then redraws every item.
            notifyItemRangeChanged(size, this.itemList.size());
            notifyDataSetChanged();
        }
    }

    public void addItem(E e) {
        int size = this.itemList.size();
        this.itemList.add(e);
        notifyItemRangeChanged(size, this.itemList.size());
        notifyDataSetChanged();
    }

    /**
     * A null or empty list leaves the adapter empty.
     */
    public void setItems(List<E> list) {
        this.itemList.clear();
        if (list != null && !list.isEmpty()) {
            this.itemList.addAll(list);
        }
        notifyItemRangeChanged(0, this.itemList.size());
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.itemList.clear();
        // The list is already cleared, so the count passed here is 0 and notifyDataSetChanged does
        // the refresh.
        notifyItemRangeRemoved(0, this.itemList.size());
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }
}
