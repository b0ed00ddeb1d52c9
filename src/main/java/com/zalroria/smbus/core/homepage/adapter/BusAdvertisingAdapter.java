/*
 * Feeds the home page banner of an IndicatorViewPager, giving one indicator view and one image
 * page per BusAdvertising. setAdvertising replaces the list and always leaves at least one entry,
 * adding a placeholder entry when the input is null or empty. getViewForPage loads each page's
 * picture with Picasso, using a local default drawable for the placeholder or an empty URL. It
 * stores the item's toUrl as the page's tag. The click listener must be set before pages are
 * inflated, because it is attached only when a page is first created.
 */
package com.zalroria.smbus.core.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.base.constant.IntentParam;
import com.zalroria.smbus.core.homepage.entity.BusAdvertising;
import com.zalroria.smbus.utils.RoundedCornersTransformation;
import com.zalroria.smbus.utils.widget.RoundCornerEnum;
import com.zalroria.utilsmodule.util.StringUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 - 广告适配器
 */
@SuppressWarnings("ALL")
public class BusAdvertisingAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter implements IntentParam, BusinessProperty {

    /**
     * Holds the pages shown; its size is what getCount reports, and it is empty until
     * setAdvertising is first called.
     */
    List<BusAdvertising> advertisingList = new ArrayList<>();
    Context mContext;

    public BusAdvertisingAdapter(Context context) {
        mContext = context;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Indicator views carry no data, so a recycled view is returned unchanged.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_indicator, container, false);
        }
        return convertView;
    }


    /**
     * Holds the image view of the page currently being bound, whether newly inflated or a
     * reused convertView.
     */
    private ImageView imageView;

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_banner_ads, null);
            imageView = convertView.findViewById(R.id.iv);
            // The listener is read only here, so pages inflated before setOnClickListener keep a
            // null listener.
            convertView.setOnClickListener(onClickListener);
        }
        imageView = convertView.findViewById(R.id.iv);

        // Guards against a position past the current list, returning the view without binding an
        // image.
        if (position >= advertisingList.size()) {
            return convertView;
        }
        BusAdvertising item = advertisingList.get(position);
        if (item == null) {
            return convertView;
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The marker "busAdsDefault" is the value setAdvertising gives its placeholder entry, and
        // it maps to the bundled default image, as an empty URL does.
        if (StringUtils.isEmpty(item.picUrl) || "busAdsDefault".equals(item.picUrl)) {
            Picasso.with(mContext)
                    .load(R.drawable.ic_ads_default)
                    .fit()
                    .transform(new RoundedCornersTransformation(10, 0, RoundCornerEnum.All))
                    .into(imageView);
        } else {
            Picasso.with(mContext)
                    .load(item.picUrl)
                    .error(R.drawable.ic_ads_default)
                    .placeholder(R.drawable.ic_ads_default)
                    .transform(new RoundedCornersTransformation(10, 0, RoundCornerEnum.All))
                    .into(imageView);
        }

        // The click listener receives this page view, and the tag is where it can read the target
        // URL.
        convertView.setTag(item.toUrl);

        return convertView;
    }

    @Override
    public int getCount() {
        return advertisingList.size();
    }

    public void setAdvertising(List<BusAdvertising> advertising) {
        advertisingList.clear();
        // Null or empty input becomes one placeholder entry, so after this call getCount is at
        // least 1.
        if (advertising != null && advertising.size() > 0) {
            advertisingList.addAll(advertising);
        } else {
            BusAdvertising advertisingTemp = new BusAdvertising();
            advertisingTemp.picUrl = "busAdsDefault";
            advertisingList.add(advertisingTemp);
        }
        notifyDataSetChanged();
    }

    View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.onClickListener = mOnClickListener;
    }
}
