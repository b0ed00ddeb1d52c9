/*
 * Pager adapter for the notice banner. Each page is a recycled TextView showing one notice title,
 * and all pages share one click listener. Each page's position is stored as its tag so that
 * listener can find the notice. setNoticeList copies a new list in and refreshes the pager.
 */
package com.zalroria.smbus.core.notice.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.IntentParam;
import com.zalroria.smbus.core.notice.entity.BusNotice;
import com.shizhefei.view.viewpager.RecyclingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NoticeBannerAdapter extends RecyclingPagerAdapter implements IntentParam {
    static String TAG = "NoticeBannerAdapter";

    Context mContext;
    List<BusNotice> noticeList;
    List<View> viewList = new ArrayList<>();
    View.OnClickListener onClickListener;

    public NoticeBannerAdapter(Context context) {
        this.mContext = context;
        // The list starts empty rather than null, so getCount is 0 until setNoticeList is called.
        this.noticeList = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.e(TAG, "getView: position=" + position);

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_notice, parent, false);
        }

        // A position past the current list size skips the text update, leaving a recycled view's
        // previous title in place.
        if (position < getCount()) {
            // The cast requires the root of item_home_notice to be a TextView.
            TextView tvNotice = (TextView) convertView;
            tvNotice.setText(noticeList.get(position).title);
        }

        if (onClickListener != null) {
            convertView.setOnClickListener(onClickListener);

        }

        // The stored position lets a click handler pass it to getItem to find the tapped notice.
        convertView.setTag(position);

        if (!viewList.contains(parent)) viewList.add(parent);

        return convertView;
    }

    @Override
    public int getCount() {
        return noticeList == null ? 0 : noticeList.size();
    }

    public void setNoticeList(List<BusNotice> noticeList) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list are not seen until the next call.
        this.noticeList.clear();
        this.noticeList.addAll(noticeList);

        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Returns null for an index at or beyond the count instead of throwing.
     */
    public BusNotice getItem(int currentPosition) {
        if (currentPosition < getCount()) {
            return noticeList.get(currentPosition);
        } else {
            return null;

        }
    }
}
