/*
 * Binds BusAdvertising items to a row of banner images whose size follows the screen width. The
 * constructor computes one image width from the window width, and every bind applies that width
 * and a height scaled from it. The left margin depends on the row's Integer tag. Each bind loads
 * the picture with Picasso and sets a click listener that opens WebViewActivity on the item's
 * toUrl.
 */
package com.zalroria.smbus.core.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.base.constant.IntentParam;
import com.zalroria.smbus.core.homepage.entity.BusAdvertising;
import com.zalroria.smbus.core.web.view.WebViewActivity;
import com.zalroria.smbus.utils.RoundedCornersTransformation;
import com.zalroria.smbus.utils.widget.RoundCornerEnum;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.squareup.picasso.Picasso;

/**
 * 首页 - 底部广告列表适配器
 */
public class HomeBottomRecycleAdapter extends BaseRecyclerAdapter<BusAdvertising, HomeBottomRecycleAdapter.ViewHolder> implements IntentParam, BusinessProperty {

    public HomeBottomRecycleAdapter(Context context) {
        super(context);
        // Example with a 1080 px window and 3 px per dp: dasWidth is 45, so tempWidth is 1080 * 2
        // / 5 - 45 = 387.
        width = (int) ScreenUtils.getWindowWidth(context);
        dasWidth = ScreenUtils.dpToPxInt(context, 15);
        tempWidth = width * 2 / 5 - dasWidth;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(mInflater.inflate(R.layout.items_home_bottom_banner, parent, false));
    }

    private int width;
    private int dasWidth;
    private int tempWidth;

    @Override
    protected void bindItemData(ViewHolder holder, final BusAdvertising adv) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.iv.getLayoutParams();
        params.width = tempWidth;
        // Keeps a 498:250 ratio with integer division; for 387 this gives 96750 / 498 = 194.
        params.height = tempWidth * 250 / 498;
        // The item view's tag must hold an Integer, because a null tag throws NullPointerException
        // when unboxed; tag 0 gets an 8 dp left margin.
        if ((int) holder.itemView.getTag() == 0) {
            params.leftMargin = ScreenUtils.dpToPxInt(mContext, 8);
        } else {
            // Restores the layout's own margin, so a recycled holder that once had tag 0 does not
            // keep the 8 dp value.
            params.leftMargin = holder.defaultLeftMargin;
        }
        params.rightMargin = dasWidth;
        holder.iv.setLayoutParams(params);

        if (StringUtils.isEmpty(adv.picUrl)||"busAdsDefault".equals(adv.picUrl)) {
            Picasso.with(mContext)
                    .load(R.drawable.ic_ads_default)
                    .fit()
                    .transform(new RoundedCornersTransformation(20, 0, RoundCornerEnum.All))
                    .into(holder.iv);
        } else {
            Picasso.with(mContext)
                    .load(adv.picUrl)
                    .error(R.drawable.ic_ads_default)
                    .placeholder(R.drawable.ic_ads_default)
                    .fit()
                    .transform(new RoundedCornersTransformation(20, 0, RoundCornerEnum.All))
                    .into(holder.iv);
        }

        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items without a target URL ignore the click; otherwise the URL and the type
                // "advertising" go to WebViewActivity in the extras.
                if (!StringUtils.isEmpty(adv.toUrl)) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("urlType", "advertising");
                    bundle.putString("url", adv.toUrl);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    public static class ViewHolder extends BaseRecyclerHolder {

        @BindView(R.id.iv)
        ImageView iv;

        int defaultLeftMargin;

        ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
            // Read once when the holder is built, before any bind changes the params, so it keeps
            // the margin given in the item layout.
            defaultLeftMargin = ((RelativeLayout.LayoutParams) iv.getLayoutParams()).leftMargin;
        }
    }
}
