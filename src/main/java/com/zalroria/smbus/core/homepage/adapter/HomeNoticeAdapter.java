/*
 * Feeds the home notice carousel, showing two notice titles per page and opening a notice's detail
 * screen when its title is tapped. setNoticeList copies the notices and refreshes the pager.
 * getCount turns the list size into half the size rounded up, and getViewForPage maps a page to
 * its pair of list positions.
 */
package com.zalroria.smbus.core.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.base.constant.IntentParam;
import com.zalroria.smbus.core.notice.entity.BusNotice;
import com.zalroria.smbus.core.notice.view.BusNoticeDetailActivity;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeNoticeAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter implements IntentParam, BusinessProperty {

    /**
     * Owned copy; later changes to the caller's list do not reach the pages until setNoticeList
     * runs again.
     */
    List<BusNotice> noticeList = new ArrayList<>();
    Context mContext;
    private TextView tvNoticeNo;
    private TextView tvNoticeOne;
    private TextView tvNoticeTwo;

    /**
     * Whole-page click handler, attached only when a page view is first inflated, so it must be
     * set before pages are created.
     */
    View.OnClickListener onClickListener;

    public HomeNoticeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.view_indicator, container, false);
        }
        return view;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_notice, container, false);
            // Recycled page views keep the listener they were created with; a later
            // setOnClickListener does not reach them.
            convertView.setOnClickListener(onClickListener);
        }
        tvNoticeOne = convertView.findViewById(R.id.tv_notice_one);
        tvNoticeNo = convertView.findViewById(R.id.tv_notice_view);
        tvNoticeTwo = convertView.findViewById(R.id.tv_notice_two);
        BusNotice busNoticeOne = null;
        BusNotice busNoticeTwo = null;
        // Page p uses positions 2p and 2p+1. With 5 notices, pages 0 and 1 show 0–1 and 2–3; page
        // 2 fails this test because 5 < 5 is false, so its first line shows position 3 and its
        // second line position 4.
        if (position * 2 + 1 < noticeList.size()) {
            busNoticeOne = noticeList.get(position * 2);
            tvNoticeOne.setVisibility(View.VISIBLE);
            tvNoticeOne.setText(busNoticeOne.title);
        } else {
            // 最后一页不足两条时，第一行显示上一条
            busNoticeOne = noticeList.get(Math.max(position * 2 - 1, 0));
            tvNoticeOne.setVisibility(View.VISIBLE);
            tvNoticeOne.setText(busNoticeOne.title);
        }
        // When 2(p+1) exceeds the size, the second line repeats position 2p; with one notice, page
        // 0 shows notice 0 on both lines, the first through max(-1, 0).
        if ((position + 1) * 2 <= noticeList.size()) {
            tvNoticeTwo.setVisibility(View.VISIBLE);
            busNoticeTwo = noticeList.get(position * 2 + 1);
            tvNoticeTwo.setText(busNoticeTwo.title);
        } else {
            tvNoticeTwo.setVisibility(View.VISIBLE);
            busNoticeTwo = noticeList.get(position * 2);
            tvNoticeTwo.setText(busNoticeTwo.title);
        }
        // Effectively final copies let the click listeners capture this page's notices.
        BusNotice finalBusNoticeOne = busNoticeOne;
        tvNoticeOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalBusNoticeOne != null) {
                    Intent intent = new Intent(mContext, BusNoticeDetailActivity.class);
                    intent.putExtra("busNotice", finalBusNoticeOne);
                    mContext.startActivity(intent);
                }
            }
        });
        BusNotice finalBusNoticeTwo = busNoticeTwo;
        tvNoticeTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalBusNoticeTwo != null) {
                    Intent intent = new Intent(mContext, BusNoticeDetailActivity.class);
                    intent.putExtra("busNotice", finalBusNoticeTwo);
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        if (noticeList == null) {
            return 0;
        } else {
            int count = 0;
            // Together the branches give half the size rounded up: 5 notices → 2 + 1 = 3 pages, 2
            // → 1, 1 → 1, 0 → 0.
            if (noticeList.size() > 2) {
                count = noticeList.size() / 2 + noticeList.size() % 2;
            } else if (noticeList.size() == 2) {
                count = 1;
            } else if (noticeList.size() == 1) {
                count = 1;
            } else {
                count = 0;
            }
            return count;
        }
    }

    public void setNoticeList(List<BusNotice> noticeList) {
        // The argument must be non-null; notifyDataSetChanged makes the pager rebuild its pages
        // from the new copy.
        this.noticeList.clear();
        this.noticeList.addAll(noticeList);
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
