/*
 * Supplies a ViewPager with one page per station photo. setData builds every page at once: for
 * each list entry, newView inflates a view and starts its Picasso load, and the holders are kept
 * by position. instantiateItem only attaches the prebuilt RelativeLayout, and destroyItem detaches
 * it. Counting mChildCount down makes the pager rebuild its pages after a data change.
 */
package com.zalroria.smbus.core.microbus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.smbus.R;
import com.zalroria.smbus.core.microbus.entity.MbsStationInfo;
import com.zalroria.smbus.utils.RoundedCornersTransformation;
import com.zalroria.smbus.utils.widget.RoundCornerEnum;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 微公交站点详情的 viewpager adapter
 *
 */
public class StationDetailViewPagerAdapter extends PagerAdapter {

    ArrayList<ViewHolder> mHolders = new ArrayList<>();
    /**
     * Pages still to report as POSITION_NONE after the last notifyDataSetChanged. It is set to the
     * item count there and counted down in getItemPosition.
     */
    private int mChildCount;
    private List<MbsStationInfo> mList;
    private Context mContext;
    private int width;
    private String imgUrl;

    public StationDetailViewPagerAdapter(Context context, List<MbsStationInfo> data) {

        mContext = context;

        width = (int) ScreenUtils.getWindowWidth(context);

        setData(data);
    }

    /**
     * mList must be assigned before the loop, because newView reads each item from it. Example:
     * three stations give three holders, and the notifyDataSetChanged call then sets mChildCount
     * to 3.
     */
    public void setData(List<MbsStationInfo> list) {
        mList = list;

        mHolders.clear();

        for (int i = 0; i < mList.size(); i++) {

            // 逐个逐个的生成
            mHolders.add(newView(i));
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same rel view is returned as the page key. This lets isViewFromObject match by
        // identity and lets destroyItem cast the key back to View.
        container.addView(mHolders.get(position).rel);

        return mHolders.get(position).rel;
    }


    // 刷新 viewpager 数据
    @Override
    public int getItemPosition(Object object) {

        // Example: with 3 pages after a change, the first three calls return POSITION_NONE so the
        // pager rebuilds them. Later calls fall back to the default answer, which keeps pages in
        // place.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }

        return super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }


    public ViewHolder newView(int position) {
        View view = View.inflate(mContext, R.layout.items_station_photo, null);
        ViewHolder holder = new ViewHolder(view);


        // A null or empty imgUrl leaves the inflated image as it is. Otherwise a placeholder shows
        // while the uncached picture loads with rounded corners.
        MbsStationInfo item = mList.get(position);
        if (!TextUtils.isEmpty(item.imgUrl)) {
            Picasso.with(mContext)
                    .load(item.imgUrl)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .placeholder(R.drawable.ic_station_detail_pic)
                    .transform(new RoundedCornersTransformation((int) ScreenUtils.dpToPx(mContext, 8), (int) ScreenUtils.dpToPx(mContext, 4), RoundCornerEnum.All))
                    .into(holder.iv);

        }


        return holder;
    }

    static class ViewHolder {
        @BindView(R.id.iv_mbs_station_pic)
        ImageView iv;
        @BindView(R.id.rel_mbs_station_pic)
        RelativeLayout rel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
