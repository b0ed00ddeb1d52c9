/*
 * Shows search-type options as labels of equal width. The selected option is drawn bold in
 * #2c6eff, and the others regular in #545b6b. The available width is computed once in the
 * constructor and reused by every bind, which also resets the label style because holders are
 * recycled.
 */
package com.zalroria.smbus.core.bussearch.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.bussearch.entity.SearchTypeVo;
import com.zalroria.utilsmodule.util.ScreenUtils;

public class BusSearchTypeAdapter extends BaseRecyclerAdapter<SearchTypeVo, BusSearchTypeAdapter.ViewHolder> {

    /**
     * Window width minus 40dp, computed in the constructor. For example, a 1080px window at
     * density 3 leaves 1080 - 120 = 960px.
     */
    private float width;

    public BusSearchTypeAdapter(Context context) {
        super(context);
        this.width = ScreenUtils.getWindowWidth(context) - ScreenUtils.dpToPx(context, 40);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_saerch_type, parent, false));
    }

    @Override
    protected void bindItemData(ViewHolder holder, SearchTypeVo value) {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvSearchType.getLayoutParams();
        // Each label takes a third of the width, so three options fill the row; 960px gives 320px
        // each. The int cast truncates any fraction. The label's layout params must be
        // RelativeLayout.LayoutParams, or the cast throws.
        layoutParams.width = (int) (width / 3f);
        holder.tvSearchType.setLayoutParams(layoutParams);
        holder.tvSearchType.setText(value.typeName);

        // Both branches hide the icon and set the typeface and colour on every bind, so a recycled
        // row never keeps the selected style.
        if(value.isSelected){
            holder.ivSearchType.setVisibility(View.GONE);
            holder.tvSearchType.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tvSearchType.setTextColor(Color.parseColor("#2c6eff"));
        }else{
            holder.tvSearchType.setTypeface(Typeface.DEFAULT);
            holder.tvSearchType.setTextColor(Color.parseColor("#545b6b"));
            holder.ivSearchType.setVisibility(View.GONE);
        }
    }

    /**
     * Its fields are filled by BusSearchTypeAdapter$ViewHolder_ViewBinding from the
     * items_saerch_type layout.
     */
    static class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.rel_search_type)
        RelativeLayout relSearchType;
        @BindView(R.id.tv_search_type)
        TextView tvSearchType;
        @BindView(R.id.iv_search_type)
        ImageView ivSearchType;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
