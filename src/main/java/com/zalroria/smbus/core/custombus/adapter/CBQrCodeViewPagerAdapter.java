/*
 * Pages a ViewPager through QR-code tickets, one page per MbsTicketVo. setData builds a holder and
 * its MbsQRCodeNewWidget for every ticket up front, so instantiateItem only attaches an existing
 * view and destroyItem only detaches it. The position-based methods let the host show, pause,
 * restart or dispose the widget of a page. notifyDataSetChanged and getItemPosition share
 * mChildCount so the ViewPager drops and re-adds every page after a data change.
 */
package com.zalroria.smbus.core.custombus.adapter;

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

public class CBQrCodeViewPagerAdapter extends PagerAdapter {

    /**
     * Holds one holder per list index and is rebuilt whole by setData. Every position method
     * indexes it directly, so an index outside 0..size-1 throws.
     */
    ArrayList<ViewHolder> mHolders = new ArrayList<>();

    private List<MbsTicketVo> mList;
    private Context mContext;
    private int mChildCount;
    private int recommendCount = 0;

    public CBQrCodeViewPagerAdapter(Context context, List<MbsTicketVo> list) {
        mContext = context;
        setData(list);
    }

    public void setData(List<MbsTicketVo> list) {
        mList = list;
        // The old holders are dropped, and one new holder is built per item before the pager is
        // notified.
        mHolders.clear();
        recommendCount = mList.size();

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
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int positions, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, final int positions) {

        // The holder's layoutQrCode view is returned as the page key, which is why
        // isViewFromObject can compare by identity.
        viewGroup.addView(mHolders.get(positions).layoutQrCode);
        return mHolders.get(positions).layoutQrCode;

    }

    @Override
    public int getItemPosition(Object object) {
        // notifyDataSetChanged sets mChildCount to the page count, and that many calls then answer
        // POSITION_NONE. For example, with 3 pages the next 3 calls make the pager destroy and
        // re-instantiate all 3 pages, after which the default answer applies.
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
        ViewHolder viewHolder = new ViewHolder(view);
        // The context is cast to BusBaseActivity, so the adapter must be built with such an
        // activity or this line throws ClassCastException.
        viewHolder.mbsQRCodeWidget = new MbsQRCodeNewWidget((BusBaseActivity) mContext, R.drawable.bg_custom_bus_qr_code_d,
                viewHolder.ivQRCode, viewHolder.tvActualCost, viewHolder.layoutQrCodeExtContainer);
        return viewHolder;
    }

    public void showQrCode(int position) {
        mHolders.get(position).mbsQRCodeWidget.showQRCode(mList.get(position));
    }

    public void setCurrentTicketVo(int position, MbsTicketVo tickVo) {
        mHolders.get(position).mbsQRCodeWidget.showQRCode(tickVo);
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
