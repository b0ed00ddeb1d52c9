/*
 * Shows refuelling stations. Each row has the name, address, phone, a distance or 导航 label, a
 * horizontal list of fuel prices and a pay button. Tapping the phone asks for confirmation, then
 * either requests CALL_PHONE or dials. Tapping the distance label offers map apps and starts
 * navigation from the position held by LocationInstance to the station's GCJ-02 point; for Baidu
 * both points are converted to BD-09 first. setCanShowDistance switches distance display for all
 * rows, and the pay button's clicks go to the base class's mOnClickListener with the row position
 * as its tag.
 */
package com.zalroria.smbus.core.more.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.luqiaomodule.util.ToastUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.marketingticket.constant.ViewRequestCode;
import com.zalroria.smbus.core.more.entity.GasPriceVo;
import com.zalroria.smbus.core.more.entity.GasStationVo;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.smbus.utils.MapUtils;
import com.zalroria.smbus.utils.TempUtils;

import java.util.List;

/**
 * 加油站列表适配器，展示加油站信息、油价、拨打电话及地图导航
 *
 */
public class GasStationAdapter extends BaseRecyclerAdapter<GasStationVo, GasStationAdapter.MyViewHolder> {

    /**
     * Shadows the base class's context with the same constructor argument. The click handlers cast
     * it to Activity and to DialogUtils.ZalroriaDialogInterface.
     */
    private Context mContext;
    /**
     * Supplies the user's latitude and longitude. These are read when a map app is chosen, not
     * when the row is bound.
     */
    private LocationInstance location;
    /**
     * Stays false until setCanShowDistance(true). While false, every row shows 导航 instead of a
     * distance.
     */
    private boolean mCanShow = false;
    /**
     * The context must be an Activity that implements DialogUtils.ZalroriaDialogInterface; the click
     * handlers cast it to both and throw ClassCastException otherwise.
     */
    public GasStationAdapter(Context context) {
        super(context);
        mContext = context;
        location = LocationInstance.getInstance(context);
    }

    public void setCanShowDistance(boolean show){
        mCanShow = show;
        // notifyDataSetChanged rebinds all rows, so the new setting reaches rows already on
        // screen.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {

        return new MyViewHolder(mInflater.inflate(R.layout.items_gas_station, parent, false));
    }

    @Override
    protected void bindItemData(MyViewHolder holder, GasStationVo item) {
        holder.tvGasStationName.setText(item.addressName);
        holder.tvGasStationLocation.setText(item.address);
        holder.tvGasStationPhone.setText(item.contactTelno);

        //是否展示距离信息
        if(!mCanShow){
            //展示导航按钮
            holder.tvGasStationDistance.setText("导航");
        }else {
            //展示加油站[距离]信息
            if(item.distance > 0.0) {
                // The distance is truncated to long before formatting, so 1234.9 becomes 1234.
                // Zero or negative distances fall back to 导航 even when showing is on.
                holder.tvGasStationDistance.setText(MapUtils.getDistances((long) item.distance));
            } else {
                holder.tvGasStationDistance.setText("导航");
            }
        }

        //油价列表
        List<GasPriceVo> unitItem = item.unitItem;
        // A null or empty price list hides the nested list. Otherwise a new horizontal layout
        // manager and GasListAdapter are made on every bind, replacing whatever the recycled
        // holder had.
        if (unitItem != null && unitItem.size() > 0){
            holder.rvGas.setVisibility(View.VISIBLE);
            LinearLayoutManager mManager = new LinearLayoutManager(mContext);
            //确定排列方向
            mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.rvGas.setLayoutManager(mManager);
            GasListAdapter adapter=new GasListAdapter(mContext);
            holder.rvGas.setAdapter(adapter);
            // The items are set after the adapter is attached to the nested RecyclerView.
            adapter.setItems(unitItem);
        }else {
            holder.rvGas.setVisibility(View.GONE);
        }

        //拨打电话
        holder.tvGasStationPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is set on each bind and captures this row's item, so the dialog
                // and the call use this station's contactTelno.
                BusDialogUtils.createConfirmDialog((DialogUtils.ZalroriaDialogInterface) mContext,
                        "是否拨打" + item.contactTelno + "？",
                        dialog -> {
                            // Without CALL_PHONE, confirming only requests the permission with
                            // REQ_CODE_PERMISSION_PHONE and does not dial. The result goes to the
                            // Activity's onRequestPermissionsResult.
                            if (ContextCompat.checkSelfPermission(mContext,
                                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest
                                        .permission.CALL_PHONE}, ViewRequestCode.REQ_CODE_PERMISSION_PHONE);
                            } else {
                                TempUtils.callPhone((DialogUtils.ZalroriaDialogInterface) mContext, item.contactTelno);
                            }
                        });
            }
        });
        //选择地图导航
        holder.tvGasStationDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item is passed last and comes back as station in whichever callback fires.
                BusDialogUtils.createSelectMapAppDialog(
                        (DialogUtils.ZalroriaDialogInterface)mContext,
                        new BusDialogUtils.OnMapAppSelectedListener<GasStationVo>() {
                            @Override
                            public void onAmapSelect(GasStationVo station) {
                                // AMap, and Tencent below, get the current location and
                                // gcjLat/gcjLng unchanged, in the GCJ-02 form that the Baidu
                                // branch converts from.
                                MapUtils.callAMapNavigation(mContext,
                                        location.getLatitude(),
                                        location.getLongitude(),
                                        station.gcjLat,
                                        station.gcjLng,
                                        station.addressName);
                            }

                            @Override
                            public void onBaiduMapSelect(GasStationVo station) {
                                // Baidu gets converted coordinates for both points. Each array is
                                // passed as [0] then [1], in the same latitude-then-longitude
                                // order as the other calls.
                                double[] locatoinSrc = MapUtils.gcj02_To_Bd09(
                                        location.getLatitude(),
                                        location.getLongitude());
                                double[] locatoinDes = MapUtils.gcj02_To_Bd09(
                                        station.gcjLat,
                                        station.gcjLng);
                                MapUtils.callBaiduMapNavigation(mContext,
                                        locatoinSrc[0],
                                        locatoinSrc[1],
                                        locatoinDes[0],
                                        locatoinDes[1],
                                        station.addressName);
                            }

                            @Override
                            public void onTencentMapSelect(GasStationVo station) {
                                MapUtils.callTencentMapNavigation(mContext,
                                        location.getLatitude(),
                                        location.getLongitude(),
                                        station.gcjLat,
                                        station.gcjLng,
                                        station.addressName);
                            }

                            @Override
                            public void noAvailableMapApp(String text) {
                                // Runs when the dialog finds no usable map app, showing the text
                                // it supplies.
                                ToastUtils.showText((Activity) mContext, text);
                            }
                        },
                        item);
            }
        });

        // onlinePayFlag decides the button state: enabled with 我要加油, or disabled with 敬请期待. Both
        // branches set it because the holder is reused.
        if (item.onlinePayFlag){
            holder.btn.setEnabled(true);
            holder.btn.setText("我要加油");
        }else {
            holder.btn.setEnabled(false);
            holder.btn.setText("敬请期待");
        }

        // The position tag lets the shared mOnClickListener tell which station was tapped. It
        // holds the position at bind time.
        holder.btn.setTag(holder.getAdapterPosition());
        holder.btn.setOnClickListener(mOnClickListener);
    }


    /**
     * This holder calls ButterKnife.bind itself in its constructor.
     */
    static class MyViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_gas_station_name)
        TextView tvGasStationName;
        @BindView(R.id.tv_gas_station_location)
        TextView tvGasStationLocation;
        @BindView(R.id.tv_gas_station_phone)
        TextView tvGasStationPhone;
        @BindView(R.id.tv_gas_station_distance)
        TextView tvGasStationDistance;
        @BindView(R.id.rv_gas)
        RecyclerView rvGas;
        @BindView(R.id.btn_submit)
        Button btn;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
