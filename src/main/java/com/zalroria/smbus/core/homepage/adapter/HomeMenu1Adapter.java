/*
 * Binds AppMenuVo entries to menu tiles of a RecyclerView, each tile a quarter of the window width
 * less 32 dp. Each bind sets that width, loads the item's icon with Picasso, picks the tile
 * background by adapter position, and hides the text view while still styling it.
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

public class HomeMenu1Adapter extends BaseRecyclerAdapter<AppMenuVo, HomeMenu1Adapter.ViewHolder> implements PropertyKeys, IntentParam {

    private int width;
    private int margin;
    private int radius;

    public HomeMenu1Adapter(Context context) {
        super(context);
        // The cast applies to the difference before dividing by 4; with 1080 px and 3 px per dp
        // this is (1080 - 96) / 4 = 246.
        width = (int) (ScreenUtils.getWindowWidth(context) - ScreenUtils.dpToPx(context, 32)) / 4;
        margin = ScreenUtils.dpToPxInt(context, 2);
        radius = (int) ScreenUtils.dpToPx(context, 10);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.items_home_menu_type, parent, false);
        return new ViewHolder(view);
    }

    private int mCount;

    @Override
    protected void bindItemData(ViewHolder holder, final AppMenuVo vo) {

        // The cast holds only while rel is the row's root view, so that its params belong to the
        // RecyclerView.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.rel.getLayoutParams();
        params.width = width;
        holder.rel.setLayoutParams(params);
        Picasso.with(mContext)
                .load(vo.bizIcon != null && vo.bizIcon.trim().length() > 0 ? vo.bizIcon : null)
                .placeholder(R.drawable.ic_default_logo)
                .error(R.drawable.ic_default_logo)
                .into(holder.iv);
        mCount = getItemCount();
        if (mCount >= 1) {
            // 按位置选择菜单项背景
            switch (holder.getAdapterPosition()) {
                case 0:
                    holder.rel.setBackgroundResource(R.drawable.bg_home_menu_top_1);
                    break;
                case 7:
                    holder.rel.setBackgroundResource(R.drawable.bg_home_menu_top_6);
                    break;
                case 3:
                    holder.rel.setBackgroundResource(R.drawable.bg_home_menu_top_3);
                    break;
                case 4:
                    holder.rel.setBackgroundResource(R.drawable.bg_home_menu_top_4);
                    break;
                default:
                    holder.rel.setBackgroundResource(R.drawable.bg_home_menu_top_2);
                    break;
            }
        }


        // The text is hidden on every bind, so its color and size set here only matter if it is
        // shown elsewhere.
        holder.tv.setVisibility(View.GONE);
        holder.tv.setTextColor(Color.parseColor("#333333"));
        holder.tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

    }

    public static class ViewHolder extends BaseRecyclerHolder {

        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.rel)
        RelativeLayout rel;

        ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }

    }
}
