/*
 * Fills a list of sub-company rows with name, address and phone, plus a label that shows the
 * straight-line distance or the text "导航". A tap on the phone asks for confirmation and then the
 * CALL_PHONE permission before placing the call. A tap on the label opens a dialog for picking a
 * map app, and the chosen app is started with navigation from the current position to the row's
 * GCJ-02 point. The setCanShowDistance flag, shared by every row, decides whether distances are
 * worked out at all. Both LocationInstance fields hold the result of the same getInstance call
 * with the same context.
 */
package com.zalroria.smbus.core.more.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.luqiaomodule.util.ToastUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.marketingticket.constant.ViewRequestCode;
import com.zalroria.smbus.core.more.entity.AppUnitAddressInfoVo;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.smbus.utils.MapUtils;
import com.zalroria.smbus.utils.TempUtils;

import java.text.DecimalFormat;

/**
 * <p> 分子公司 Adapter
 */
public class BizSubCompanyAdapter extends BaseRecyclerAdapter<AppUnitAddressInfoVo, BizSubCompanyAdapter.ViewHolder> {

    /**
     * Source of the current position for the distance and for the navigation start point.
     */
    LocationInstance locationInstance;

    private boolean mCanShow;
    private final DecimalFormat format;
    /**
     * Read only for the position check before a distance is worked out.
     */
    private final LocationInstance location;

    public BizSubCompanyAdapter(Context context) {
        super(context);
        locationInstance = LocationInstance.getInstance(context);
        // At most two fraction digits and one forced integer digit, e.g. 3.456 formats as "3.46"
        // and 0.5 as "0.5".
        format = new DecimalFormat("0.##");
        location = LocationInstance.getInstance(context);
    }

    /**
     * Every visible row is rebound, so turning the flag on or off updates each label at once.
     */
    public void setCanShowDistance(boolean canShow) {
        mCanShow = canShow;
        notifyDataSetChanged();
    }

    /**
     * Clicks on phone and distance cast mContext to DialogUtils.ZalroriaDialogInterface and
     * Activity, so the adapter must be built with an activity implementing that interface, or
     * clicks throw ClassCastException.
     */
    @Override
    protected void bindItemData(ViewHolder holder, AppUnitAddressInfoVo item) {
        holder.tvSubCompanyName.setText(item.addressName);
        holder.tvSubCompanyAddress.setText(item.address);
        // Rebinding a recycled row always makes the label visible again.
        holder.tvSubCompanyDistance.setVisibility(View.VISIBLE);

        // With the flag off, the label shows "导航" whatever positions are known.
        if (!mCanShow) {
            holder.tvSubCompanyDistance.setText("导航");
        } else {
            // Zero or negative coordinates, on either side, count as no position. In that case the
            // label shows the "导航" text.
            holder.tvSubCompanyDistance.setText("导航");
            if (location.getLatitude() > 0 && location.getLongitude() > 0) {
                if (item.gcjLat > 0 && item.gcjLng > 0) {
                    LatLng myLatLng = new LatLng(locationInstance.getLatitude(), locationInstance.getLongitude());
                    LatLng targetLatLng = new LatLng(item.gcjLat, item.gcjLng);
                    // AMapUtils returns the distance in meters, so the next line turns it into
                    // kilometers. For example, 2345.6 m becomes 2.3456 km and is shown as
                    // "2.35km".
                    double distance = AMapUtils.calculateLineDistance(myLatLng, targetLatLng);
                    distance = distance * 0.001;
                    holder.tvSubCompanyDistance.setText(format.format(distance) + "km");
                }
            }
        }
        // The row's adapter position is stored on the label as its tag.
        holder.tvSubCompanyDistance.setTag(holder.getAdapterPosition());

        holder.tvSubCompanyPhone.setText(item.contactTelno);
        //拨打电话
        holder.tvSubCompanyPhone.setOnClickListener(v -> showDialog(item.contactTelno));
        //导航
        holder.tvSubCompanyDistance.setOnClickListener(v -> BusDialogUtils.createSelectMapAppDialog((DialogUtils.ZalroriaDialogInterface) mContext, new BusDialogUtils.OnMapAppSelectedListener<AppUnitAddressInfoVo>() {
            @Override
            public void onAmapSelect(AppUnitAddressInfoVo data) {
                // AMap takes GCJ-02 coordinates as they are, so the current position and the
                // item's gcjLat and gcjLng go through unchanged.
                MapUtils.callAMapNavigation(mContext, locationInstance.getLatitude(), locationInstance.getLongitude(), data.gcjLat, data.gcjLng, data.addressName);
            }

            @Override
            public void onBaiduMapSelect(AppUnitAddressInfoVo data) {
                // The Baidu app is given BD-09 coordinates, so both the start and the target are
                // converted first. Each result's two elements are passed in index order.
                double[] mLocation = MapUtils.gcj02_To_Bd09(locationInstance.getLatitude(), locationInstance.getLongitude());
                double[] targetLocation = MapUtils.gcj02_To_Bd09(data.gcjLat, data.gcjLng);
                MapUtils.callBaiduMapNavigation(mContext, mLocation[0], mLocation[1], targetLocation[0], targetLocation[1], data.addressName);
            }

            @Override
            public void onTencentMapSelect(AppUnitAddressInfoVo data) {
                MapUtils.callTencentMapNavigation(mContext, locationInstance.getLatitude(), locationInstance.getLongitude(), data.gcjLat, data.gcjLng, data.addressName);
            }

            @Override
            public void noAvailableMapApp(String errorMsg) {
                // When no map app is found, only the error text is shown and nothing is started.
                ToastUtils.showText((Activity) mContext, errorMsg);
            }
        }, item));
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new ViewHolder(mInflater.inflate(R.layout.items_subcompany, parent, false));
    }

    /**
     * The four fields are filled by the matching ViewBinding class, and the layout must contain
     * all four ids.
     */
    public static class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_sub_company_name)
        public TextView tvSubCompanyName;

        @BindView(R.id.tv_sub_company_phone)
        public TextView tvSubCompanyPhone;

        @BindView(R.id.tv_sub_company_address)
        public TextView tvSubCompanyAddress;

        @BindView(R.id.tv_sub_company_distance)
        public TextView tvSubCompanyDistance;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The confirm text puts the number into the question. After the user confirms, the call is
     * placed only if CALL_PHONE is already granted. Otherwise that tap only sends the permission
     * request with REQ_CODE_PERMISSION_PHONE, and no call is placed.
     */
    private void showDialog(final String phone) {
        BusDialogUtils.createConfirmDialog((DialogUtils.ZalroriaDialogInterface) mContext, "是否拨打" + phone + "？", dialog -> {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CALL_PHONE}, ViewRequestCode.REQ_CODE_PERMISSION_PHONE);
            } else {
                TempUtils.callPhone((DialogUtils.ZalroriaDialogInterface) mContext, phone);
            }
        });
    }
}
