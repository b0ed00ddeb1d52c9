/*
 * ViewPager adapter that builds each page once through newView and caches it by position.
 * destroyItem only detaches the cached view, so instantiateItem re-adds the same instance later.
 * The page count follows the size of the list passed in, which is stored by reference.
 */
package com.zalroria.luqiaomodule.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter {
    protected Context mContext;
    protected List<T> mData;
    private SparseArray<View> mViews;

    public BasePagerAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mData = list;
        // The list must not be null. Its size only sets the cache's initial capacity.
        this.mViews = new SparseArray<>(list.size());
    }

    @Override
    public int getCount() {
        return this.mData.size();
    }

    public T getItem(int position) {
        return this.mData.get(position);
    }

    public abstract View newView(int position);

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // The key object for each page is the page View itself, as returned by instantiateItem.
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = this.mViews.get(position);
        if (view == null) {
            view = newView(position);
            this.mViews.put(position, view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.mViews.get(position));
    }
}
