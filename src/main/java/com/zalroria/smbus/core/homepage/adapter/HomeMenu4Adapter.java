/*
 * Shows menu items as wide, short image tiles in a RecyclerView, sized so three fit across the
 * screen. The constructor works out the sizes once. onCreateViewHolder inflates the item layout,
 * and bindItemData sizes the tile, loads the icon with Picasso and hides the text, leaving the
 * background to the inflated layout.
 */
package com.zalroria.smbus.core.homepage.adapter;

import android.content.Context;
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

public class HomeMenu4Adapter extends BaseRecyclerAdapter<AppMenuVo, HomeMenu4Adapter.ViewHolder> implements PropertyKeys, IntentParam {

    private int width;
    private int margin;

    public HomeMenu4Adapter(Context context) {
        super(context);
        // The cast applies only to the difference, and the division by 3 is integer division; a
        // 1080px window at density 3 gives (1080 - 120) / 3 = 320px.
        width = (int) (ScreenUtils.getWindowWidth(context) - ScreenUtils.dpToPx(context, 40)) / 3;
        margin = ScreenUtils.dpToPxInt(context, 8f);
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
        // Keeps a 224:120 width-to-height ratio with integer math, so a 320px width gives 38400 /
        // 224 = 171px of height.
        layoutParams.height = width * 120 / 224;
        holder.rel.setLayoutParams(layoutParams);
        // A null or blank bizIcon is passed as null, which Picasso answers with the placeholder
        // instead of throwing on an empty path; failed loads show the same logo.
        Picasso.with(mContext).load(item.bizIcon != null && item.bizIcon.trim().length() > 0 ? item.bizIcon : null).placeholder(R.drawable.ic_default_logo)
                .error(R.drawable.ic_default_logo).into(holder.iv);
        holder.tv.setVisibility(View.GONE);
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
