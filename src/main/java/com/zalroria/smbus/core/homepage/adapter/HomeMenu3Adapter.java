/*
 * Shows menu items as white rounded image tiles in a RecyclerView, sized so four fit across the
 * screen. The constructor works out the sizes once. onCreateViewHolder inflates the item layout,
 * and bindItemData sizes the tile, sets its background, loads the icon with Picasso and hides and
 * styles the text.
 */
package com.zalroria.smbus.core.homepage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.IntentParam;
import com.zalroria.smbus.base.constant.PropertyKeys;
import com.zalroria.smbus.core.homepage.entity.AppMenuVo;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.squareup.picasso.Picasso;

public class HomeMenu3Adapter extends BaseRecyclerAdapter<AppMenuVo, HomeMenu3Adapter.ViewHolder> implements PropertyKeys, IntentParam {

    private int width;
    private int margin;
    private int radius;

    public HomeMenu3Adapter(Context context) {
        super(context);
        // Subtracts 57dp from the window width, casts, then divides by 4 in integer math; a 1080px
        // window at density 3 gives (1080 - 171) / 4 = 227px.
        width = (int) (ScreenUtils.getWindowWidth(context) - ScreenUtils.dpToPx(context, 57)) / 4;
        margin = ScreenUtils.dpToPxInt(context, 11f);
        radius = (int) ScreenUtils.dpToPx(context, 10f);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View v = inflater.inflate(R.layout.items_home_menu_type, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    protected void bindItemData(final ViewHolder holder, AppMenuVo item) {
        // The cast requires rel to be the item root, placed directly in the RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.rel.getLayoutParams();
        layoutParams.rightMargin = margin;
        layoutParams.width = width;
        // Keeps a 160:150 width-to-height ratio with integer math, so a 227px width gives 34050 /
        // 160 = 212px of height.
        layoutParams.height = width * 150 / 160;
        holder.rel.setLayoutParams(layoutParams);
        holder.rel.setBackgroundResource(R.drawable.bg_mbs_white_color_corner_10);
        // A null or blank bizIcon is passed as null, which Picasso answers with the placeholder
        // instead of throwing on an empty path; failed loads show the same logo.
        Picasso.with(mContext).load(item.bizIcon != null && item.bizIcon.trim().length() > 0 ? item.bizIcon : null).placeholder(R.drawable.ic_default_logo)
                .error(R.drawable.ic_default_logo).into(holder.iv);
        holder.tv.setVisibility(View.GONE);
        // The colour and the dp text size are set on every bind while the text stays hidden.
        holder.tv.setTextColor(Color.parseColor("#333333"));
        holder.tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    }

    public static class ViewHolder extends BaseRecyclerHolder {


        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.rel)
        RelativeLayout rel;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
