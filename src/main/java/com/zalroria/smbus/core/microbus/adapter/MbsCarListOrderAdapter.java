/*
 * Lists tickets like MbsCarListAdapter, writing seatNo and carInfo into two text views, but
 * inflates the order-success row layout instead. Each row is inflated in onCreateViewHolder, bound
 * with ButterKnife, then filled by bindItemData.
 */
package com.zalroria.smbus.core.microbus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.microbus.entity.MbsTicketVo;

public class MbsCarListOrderAdapter extends
    BaseRecyclerAdapter<MbsTicketVo, MbsCarListOrderAdapter.ViewHolder> {

  public MbsCarListOrderAdapter(Context context) {
    super(context);
  }

  @Override
  protected void bindItemData(ViewHolder holder, MbsTicketVo item) {
    // Both fields go straight to setText, so a null seatNo or carInfo shows an empty view rather
    // than failing.
    holder.tvBusNo.setText(item.seatNo);
    holder.tvPlateNo.setText(item.carInfo);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext)
        .inflate(R.layout.items_mbs_all_group_order_success, parent, false);
    return new ViewHolder(view);
  }

  /**
   * The fields stay non-private so the binding class can assign them.
   */
  static class ViewHolder extends BaseRecyclerHolder {

    @BindView(R.id.tv_mbs_bus_no)
    TextView tvBusNo;
    @BindView(R.id.tv_mbs_bus_plate_no)
    TextView tvPlateNo;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
