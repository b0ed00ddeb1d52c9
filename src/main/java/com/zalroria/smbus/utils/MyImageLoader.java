/*
 * Gives the banner library an image loader that fetches each picture through Picasso.
 */
package com.zalroria.smbus.utils;

import android.content.Context;
import android.widget.ImageView;

import com.zalroria.smbus.R;
import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

public class MyImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //使用Picasso加载图片
        Picasso.with(context).load((String) path).placeholder(R.drawable.bg_banner_default_top).fit().into(imageView);
    }
}
