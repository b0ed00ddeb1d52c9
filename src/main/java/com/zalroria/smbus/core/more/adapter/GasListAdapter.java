/*
 * Shows fuel prices as rows, each one a third of the screen width minus a fixed margin. Each row
 * shows the fuel type and the price after reduction, with a "no fuel" text when the listed price
 * is not positive. A reduction label appears when a reduction exists. A divider is drawn under
 * every row except the last.
 */
package com.zalroria.smbus.core.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.more.entity.GasPriceVo;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;

/**
 * describe : 加油 列表
 */
public class GasListAdapter extends BaseRecyclerAdapter<GasPriceVo, GasListAdapter.MyViewHolder> {

    /**
     * Window width in pixels, read once when the adapter is built. Later rotation or resizing does
     * not change it.
     */
    private float width;

    public GasListAdapter(Context context) {
        super(context);
        width = ScreenUtils.getWindowWidth(context);
    }

    @Override
    protected void bindItemData(MyViewHolder holder, GasPriceVo data) {

        // A row gets a divider only if another row follows it, so the last row has none.
        if(holder.getAdapterPosition()<itemList.size() - 1){
            holder.vLine.setVisibility(View.VISIBLE);
        }else {
            holder.vLine.setVisibility(View.GONE);
        }
        if(data != null){
            // The cast works only while rel is the row's root view held directly by the
            // RecyclerView.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.rel.getLayoutParams();
            // The cast applies before the division, so the result is whole pixels. For example, a
            // width of 1080 with 23dp equal to 69px gives (1080 - 69) / 3 = 337.
            params.width = (int) (width - ScreenUtils.dpToPx(mContext,23.0f))/3;
            holder.rel.setLayoutParams(params);
            holder.tvGasStationType.setText(data.itemName);
            // The price shown is perPrice minus priPrice, so a listed 7.50 with a 0.30 reduction
            // displays 7.20 after MoneyUtils formats it.
            holder.tvGasPrice.setText(MoneyUtils.getMoneyStringRoundingMode(data.perPrice - data.priPrice));
            if(data.perPrice > 0){
                // INVISIBLE, not GONE, keeps each hidden view's space, so the row keeps its size
                // whichever branch runs.
                holder.tvNoGas.setVisibility(View.INVISIBLE);
                holder.lin.setVisibility(View.VISIBLE);
            }else {
                holder.tvNoGas.setVisibility(View.VISIBLE);
                holder.lin.setVisibility(View.INVISIBLE);
            }

            if(data.priPrice > 0){
                holder.tvGasPriceReduced.setVisibility(View.VISIBLE);
                // The label reads "已降：¥" + reduction + "/升 ".
                holder.tvGasPriceReduced.setText("已降："+ "¥"+MoneyUtils.getMoneyStringRoundingMode(data.priPrice)+"/升 ");
            }else {
                holder.tvGasPriceReduced.setVisibility(View.INVISIBLE);
            }
        }else {
            // A null item only hides the reduction label. The other views keep whatever an earlier
            // bind left on the recycled row.
            holder.tvGasPriceReduced.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_gas_list, parent, false));
    }

    static class MyViewHolder  extends BaseRecyclerHolder {
        @BindView(R.id.lin)
        LinearLayout lin;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.tv_no_gas)
        TextView tvNoGas;
        @BindView(R.id.tv_gas_station_type)
        TextView tvGasStationType;
        @BindView(R.id.tv_gas_price)
        TextView tvGasPrice;
        @BindView(R.id.tv_gas_price_reduced)
        TextView tvGasPriceReduced;
        @BindView(R.id.rel_layout)
        RelativeLayout rel;
        public MyViewHolder(View view) {
            super(view);
        }
    }
}
