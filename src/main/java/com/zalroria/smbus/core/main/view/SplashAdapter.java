/*
 * Supplies the pages and tab indicators for a four-page splash pager driven by IndicatorViewPager.
 * getCount sizes the pager from the layout array. getViewForTab inflates one shared indicator view
 * per tab. getViewForPage inflates a page layout, attaches the stored click listener and decodes
 * that page's raw background image into its iv_bg ImageView. The listener field is read only when
 * a page is first inflated, so setOnClickListener must be called before the pager builds its
 * pages.
 */
package com.zalroria.smbus.core.main.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.IntentParam;
import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * 引导页
 */
public class SplashAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter implements IntentParam {

    Context mContext;

    /**
     * The page count comes from this array's length, and drawableResIdArray is indexed by the same
     * position, so it needs at least as many entries.
     */
    int[] layoutResIdArray = {R.layout.view_splash_1, R.layout.view_splash_1, R.layout.view_splash_1, R.layout.view_splash_1};

    int[] drawableResIdArray = {R.raw.bg_splash_1, R.raw.bg_splash_2, R.raw.bg_splash_3, R.raw.bg_splash_4};

    View.OnClickListener onClickListener;

    public SplashAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return layoutResIdArray.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_splash_indicator, container, false);
        }

        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutResIdArray[position], null);
            // The listener is attached only on first inflation, so a reused convertView keeps
            // whatever listener it got then.
            convertView.setOnClickListener(onClickListener);
        }

        int drawableResId = drawableResIdArray[position];
        ImageView ivBg = convertView.findViewById(R.id.iv_bg);
        InputStream inputStream = mContext.getResources().openRawResource(drawableResId);
        Bitmap bitmap;
        try {
            // decodeStream returns null if the image cannot be decoded, which leaves iv_bg empty;
            // the finally block closes the stream either way.
            bitmap = BitmapFactory.decodeStream(inputStream);
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        ivBg.setImageBitmap(bitmap);

        return convertView;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
