package com.zalroria.smbus.utils.colorfulbanner;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;
import com.zalroria.smbus.R;

import java.util.List;

/**
 * Image loader of the home page's top banner. It is built with the banner's page list (one
 * ColorInfo per page, including the wrap-around first and last pages) and loads each page's
 * image URL with Picasso, showing the default banner image until it arrives.
 */
public class BannerImageLoader extends ImageLoader {

    private final List<ColorInfo> colorList;

    public BannerImageLoader(List<ColorInfo> colorList) {
        this.colorList = colorList;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Picasso.with(context).load((String) path).placeholder(R.drawable.bg_banner_default_top).fit().into(imageView);
    }
}
