/*
 * Binds MbsLineInfo rows for the line list and supplies sticky headers. Each row is styled either
 * as the heritage special line or as an ordinary line. Its order button returns the line to the
 * host Activity, as the list's own item click does. The header is always hidden.
 */
package com.zalroria.smbus.core.microbus.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.microbus.constant.LineTypeEnum;
import com.zalroria.smbus.core.microbus.entity.MbsLineInfo;
import com.zalroria.smbus.utils.DateHeaderViewHolder;
import com.zalroria.utilsmodule.util.TimeUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public class MbsLineAdapter extends BaseRecyclerAdapter<MbsLineInfo, MbsLineAdapter.MbsLineHolder>
    implements StickyRecyclerHeadersAdapter<DateHeaderViewHolder> {

  private int mPageType ;

  public MbsLineAdapter(Context context,int mPageType) {
    super(context);
    this.mPageType = mPageType;
  }

  @Override protected void bindItemData(MbsLineHolder holder, MbsLineInfo item) {
    // line type 6: heritage special line
    if (item.lineType == LineTypeEnum.SYZX_LINE.type){
      // Heritage rows put the line number before the route. Ordinary rows show only the start and
      // end places.
      setTextContent(holder.tvScheduleBuses,item.lineNo+" "+item.startPlaceName + "⇀" + item.endPlaceName);
      holder.tvBusIcon.setText("世遗专线");
      holder.btnOrder.setText("立即预约");
      holder.tvBusIcon.setSelected(true);
      holder.btnOrder.setSelected(true);
      // Both branches set the text, the selected state and the visibility of every view, because
      // holders are reused across rows of either type. INVISIBLE hides the image but keeps its
      // layout space.
      holder.ivBgSyzx.setVisibility(View.VISIBLE);
    } else {
      setTextContent(holder.tvScheduleBuses,item.startPlaceName + "⇀" + item.endPlaceName);
      holder.tvBusIcon.setText("线路");
      holder.btnOrder.setText("立即拼车");
      holder.tvBusIcon.setSelected(false);
      holder.btnOrder.setSelected(false);
      holder.ivBgSyzx.setVisibility(View.INVISIBLE);
    }
    // Null or empty remarks show the placeholder text.
    setTextContent(holder.tvCoverZoom,item.remarks);
    // Casts mContext to Activity, so this adapter must be created with an Activity as its context.
    holder.btnOrder.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("lineInfo",item);
        ((Activity) mContext).setResult(Activity.RESULT_OK,intent);
        ((Activity) mContext).finish();
      }
    });
  }

  @Override public long getHeaderId(int position) {
    // The id comes from the clock, not from the position or the item, so it depends on when the
    // list asks for it.
    return TimeUtils.getCurrentTimeInLong();
  }

  @Override public DateHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
    return new DateHeaderViewHolder(mInflater.inflate(R.layout.item_date_header, parent, false));
  }

  @Override public void onBindHeaderViewHolder(DateHeaderViewHolder holder, int position) {
    MbsLineInfo item = getItem(position);
    holder.tvHeaderName.setText(TimeUtils.getCurrentTimeInString());
    // The header gets text but is then hidden with GONE, so no header is shown.
    holder.tvHeaderName.setVisibility(View.GONE);

  }

  @Override public MbsLineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new MbsLineHolder(mInflater.inflate(R.layout.item_mbs_line, parent, false));
  }

  public void setTextContent(TextView textView, String info){
    // TextUtils.isEmpty treats null and "" the same, so both get the placeholder.
    textView.setText(TextUtils.isEmpty(info) ? "暂无数据" : info);
  }

  static class MbsLineHolder extends BaseRecyclerHolder {
    @BindView(R.id.tv_bus_icon)
    TextView tvBusIcon;
    @BindView(R.id.tv_schedule_buses)
    TextView tvScheduleBuses;
    @BindView(R.id.tv_cover_zoom)
    TextView tvCoverZoom;
    @BindView(R.id.iv_bg_syzx)
    ImageView ivBgSyzx;
    @BindView(R.id.btn_order)
    Button btnOrder;

    public MbsLineHolder(View itemView) {
      super(itemView);

      // Fills the @BindView fields through the matching MbsLineHolder binding class.
      ButterKnife.bind(this,itemView);
    }
  }

}
