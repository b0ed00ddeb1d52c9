/*
 * Pages through bus notices, one inflated item per notice showing its title. Tapping a page opens
 * BusNoticeDetailActivity with that notice. setNoticeList swaps the list, and because
 * getItemPosition reports every page as gone, the pager rebuilds all pages from the new data.
 */
package com.zalroria.smbus.core.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zalroria.smbus.R;
import com.zalroria.smbus.core.notice.entity.BusNotice;
import com.zalroria.smbus.core.notice.view.BusNoticeDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class NoticePagerAdapter extends PagerAdapter {

    private List<BusNotice> mList = new ArrayList<>();
    private Context mContext;

    public NoticePagerAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * The list is stored as given, not copied. A null list yields a count of zero.
     */
    public void setNoticeList(List<BusNotice> list) {
        mList = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Each call inflates a fresh view, adds it to the container and returns the view itself as the
     * page key, which is why isViewFromObject compares by identity.
     */
    @NonNull
    @Override
    public View instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_notice, container, false);
        TextView tvNoticeOne = view.findViewById(R.id.tv_notice_one);
        TextView tvNoticeView = view.findViewById(R.id.tv_notice_view);
        RelativeLayout rel = view.findViewById(R.id.rel);
        final BusNotice finalNoticeOneTemp = mList.get(position);
        tvNoticeOne.setVisibility(View.VISIBLE);
        tvNoticeOne.setText(finalNoticeOneTemp.title);
        rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalNoticeOneTemp != null) {
                    Intent intent = new Intent(mContext, BusNoticeDetailActivity.class);
                    // The notice captured for this position travels as the "busNotice" extra.
                    intent.putExtra("busNotice", finalNoticeOneTemp);
                    mContext.startActivity(intent);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the page view, so it can be removed directly.
        container.removeView((View) object);
    }
}
