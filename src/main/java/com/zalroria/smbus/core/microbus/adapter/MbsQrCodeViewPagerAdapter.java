/*
 * Feeds a ViewPager one QR code page per ticket, building every page up front rather than on
 * demand. setData inflates a holder and an MbsQRCodeNewWidget per ticket into mHolders, in the
 * same order as mList, and instantiateItem only attaches the already built layoutQrCode. The show,
 * hide, pause and restart methods forward to the widget at a page index. notifyDataSetChanged
 * together with getItemPosition forces the pager to rebuild its pages after new data.
 */
package com.zalroria.smbus.core.microbus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.core.microbus.entity.MbsTicketVo;
import com.zalroria.smbus.core.microbus.view.MbsQRCodeNewWidget;

import java.util.ArrayList;
import java.util.List;

public class MbsQrCodeViewPagerAdapter extends PagerAdapter {

  private int mChildCount = 0;
  private List<MbsTicketVo> mList;
  private Context mContext;
  ArrayList<ViewHolder> mHolders = new ArrayList<>();


  public MbsQrCodeViewPagerAdapter(Context context, List<MbsTicketVo> list) {
    this.mContext = context;
    setData(list);
  }

  private int ticketCount = 0;

  public void setData(List<MbsTicketVo> list) {
    mList = list;
    // Clearing first keeps mHolders index for index with mList; a null list throws on size().
    mHolders.clear();
    ticketCount = mList.size();
    for (int i = 0; i < mList.size(); i++) {
      mHolders.add(newView(i));
    }
    notifyDataSetChanged();
  }


  @Override
  public int getCount() {
    return mList.size();
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // The returned view is also the page key, which isViewFromObject matches by identity.
    container.addView(mHolders.get(position).layoutQrCode);
    return mHolders.get(position).layoutQrCode;
  }

  /**
   * 刷新数据后让已有页面全部重建
   */
  @Override
  public int getItemPosition(Object object) {
    // notifyDataSetChanged sets mChildCount to the page count. For 3 tickets the next 3 calls
    // return POSITION_NONE, so the pager drops and re-adds those pages; later calls fall back to
    // the default.
    if (mChildCount > 0) {
      mChildCount--;
      return POSITION_NONE;
    }
    return super.getItemPosition(object);
  }

  @Override
  public void notifyDataSetChanged() {
    mChildCount = getCount();
    super.notifyDataSetChanged();
  }

  public ViewHolder newView(int position) {
    View view = View.inflate(mContext, R.layout.items_qr_code, null);
    ViewHolder holder = new ViewHolder(view);
    // The cast requires mContext to be a BusBaseActivity; otherwise creating any page throws
    // ClassCastException.
    holder.mbsQRCodeWidget = new MbsQRCodeNewWidget((BusBaseActivity) mContext,
        holder.ivQRCode, holder.tvActualCost, holder.layoutQrCodeExtContainer);
    return holder;
  }

  public void showQrCode(int position) {
    // Positions outside 0 to size minus one throw from List.get; the same holds for the other
    // per-page methods.
    MbsTicketVo busTicket = mList.get(position);
    mHolders.get(position).mbsQRCodeWidget.showQRCode(busTicket);
  }

  public void setCurrentTicketVo(int position, MbsTicketVo currentTicketVo) {
    mHolders.get(position).mbsQRCodeWidget.showQRCode(currentTicketVo);
  }

  public void hideQrCode(int position) {
    mHolders.get(position).mbsQRCodeWidget.dispose();
  }

  public void pauseQrCode(int position) {
    mHolders.get(position).mbsQRCodeWidget.hideQRCode();
  }

  public void restartQrCode(int position) {
    mHolders.get(position).mbsQRCodeWidget.restartQRCode();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }


  static class ViewHolder {

    @BindView(R.id.iv_qr_code)
    public ImageView ivQRCode;
    @BindView(R.id.tv_actual_cost)
    public TextView tvActualCost;

    @BindView(R.id.layout_qr_code_ext_container)
    public RelativeLayout layoutQrCodeExtContainer;

    @BindView(R.id.layout_qr_code)
    public RelativeLayout layoutQrCode;

    MbsQRCodeNewWidget mbsQRCodeWidget;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
