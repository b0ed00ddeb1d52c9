/*
 * Shows station photos in a RecyclerView list, with one MbsStationInfo per row. The constructor
 * reads the window width once. bindItemData then sizes each row's image from that width and loads
 * the item's picture with Picasso into the holder's ImageView, which ButterKnife binds when the
 * holder is built.
 */
package com.zalroria.smbus.core.microbus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.microbus.entity.MbsStationInfo;
import com.zalroria.smbus.utils.RoundedCornersTransformation;
import com.zalroria.smbus.utils.widget.RoundCornerEnum;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

/**
 * 微公交站点照片页面的 adapter
 *
 */
public class MbsStationPhotoAdapter extends BaseRecyclerAdapter<MbsStationInfo, MbsStationPhotoAdapter.ViewHolder> {

    /**
     * Window width in pixels. It is set only in the constructor, so later size changes are not
     * seen here.
     */
    private int width;

    public MbsStationPhotoAdapter(Context context) {
        super(context);

        width = (int) ScreenUtils.getWindowWidth(context);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.items_station_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemData(ViewHolder holder, MbsStationInfo item) {
        // 设置图片的 RelativeLayout 参数,让其宽度为屏幕宽度 - 两侧边距之和
        float imageWidth = (width) - ScreenUtils.dpToPx(mContext, 15 + 15 + 15 + 15);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.iv.getLayoutParams();
        // Example: on a 1080 px wide window at 3 px per dp, the four 15 dp margins take 180 px.
        // The image is then 900 px wide and 900*216/312 ≈ 623 px high after the int cast.
        layoutParams.width = (int) imageWidth;
        // 图片宽高比为 312 : 216
        layoutParams.height = (int) (imageWidth * 216 / 312);
        holder.iv.setLayoutParams(layoutParams);

        // A null or empty imgUrl skips the load, so the view keeps what it last showed. Otherwise
        // the picture is read without the memory cache, given rounded corners and fit to the
        // view's size.
        if (!TextUtils.isEmpty(item.imgUrl)) {
            Picasso.with(mContext)
                    .load(item.imgUrl)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .transform(new RoundedCornersTransformation((int) ScreenUtils.dpToPx(mContext, 8), (int) ScreenUtils.dpToPx(mContext, 4), RoundCornerEnum.All))
                    .fit()
                    .into(holder.iv);
        }
    }


    static class ViewHolder extends BaseRecyclerHolder {

        @BindView(R.id.iv_mbs_station_pic)
        ImageView iv;
        @BindView(R.id.rel_mbs_station_pic)
        RelativeLayout rel;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
