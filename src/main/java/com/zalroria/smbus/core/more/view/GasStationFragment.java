/*
 * Shows a list of nearby gas stations, loaded through GasUpPresenter whenever the swipe layout
 * refreshes, using the latest known coordinates. initViews must run first: it registers for
 * EventBus messages, seeds the coordinates from LocationInstance, and creates the presenter and
 * adapter that the other methods use. EventBus messages of type 2001 replace the coordinates, and
 * types 2004 and 2005 switch distance display on or off in the adapter. The map icon posts type
 * 2002. Tapping an item's submit button opens GasPayActivity with that station when the user is
 * logged in.
 */
package com.zalroria.smbus.core.more.view;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseFragment;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.more.adapter.GasStationAdapter;
import com.zalroria.smbus.core.more.entity.GasStationVo;
import com.zalroria.smbus.core.more.interfaces.IGasUpContrast;
import com.zalroria.smbus.core.more.presenter.GasUpPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GasStationFragment extends BusBaseFragment<IGasUpContrast.Presenter> implements IGasUpContrast.View {

    @BindView(R.id.layout_swipe_to_load)
    SwipeToLoadLayout layoutSwipeToLoad;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    /**
     * Starts from LocationInstance in initViews and is replaced by each type 2001 message; the
     * refresh listener reads it for the query.
     */
    private LatLng currentLatLng;
    private GasStationAdapter adapter;
    /**
     * Mirrors the flag last pushed to the adapter by onMsg.
     */
    private boolean canShowDistance = false;


    @Override
    protected int setContentResource() {
        return R.layout.fragment_gas_station;
    }

    @Override
    protected void initOnlyOnce() {

    }

    public static GasStationFragment newInstance() {
        return new GasStationFragment();
    }

    @Override
    protected void initViews() {
        // EventBus throws if the same subscriber registers twice, so this check lets initViews run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        LocationInstance instance = LocationInstance.getInstance(mContext);
        currentLatLng = new LatLng(instance.getLatitude(), instance.getLongitude());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter is created here, so it stays null until initViews runs; the refresh
        // listener below depends on it.
        presenter = new GasUpPresenter(this);
        adapter = new GasStationAdapter(activity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position, View view) {
                // Only clicks on the item's submit button act; other child views passed to the
                // listener are ignored. When isLogined() returns false, this listener starts
                // nothing itself.
                if (view.getId() == R.id.btn_submit){
                    GasStationVo gasStationVo = (GasStationVo) item;
                    if (isLogined()){
                        Intent intent = new Intent(mContext, GasPayActivity.class);
                        intent.putExtra("gasStationVo", gasStationVo);
                        mContext.startActivity(intent);
                    }
                }
            }
        });

        layoutSwipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This is the only station request in this file; with no coordinates, no request
                // is made.
                if (currentLatLng != null){
                    presenter.getNearbyGasStations(currentLatLng.latitude, currentLatLng.longitude);
                }
            }
        });
    }

    @Override
    public void loaded() {
        super.loaded();
        // Closes the swipe indicator after the base class's handling.
        layoutSwipeToLoad.setRefreshing(false);
    }

    @Override
    public void showGasStation(List<GasStationVo> data) {
        adapter.setItems(data);
    }

    @OnClick(R.id.iv_show_map)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_show_map){
            EventBus.getDefault().post(new EventBusMessage(2002));
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The null check covers onVisible running before the views are bound; isVisible comes from
        // the base class.
        if (layoutSwipeToLoad != null){
            if (isVisible){
                layoutSwipeToLoad.setRefreshing(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationMsg(EventBusMessage<AMapLocation> event) {
        // Because generic types are erased, EventBus delivers every EventBusMessage here as well
        // as to onMsg; the type check is what makes reading msg as an AMapLocation valid.
        if (event.type == 2001){
            currentLatLng = new LatLng(event.msg.getLatitude(), event.msg.getLongitude());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(EventBusMessage eventBusMessage) {
        // Other types, including 2001 and 2002, fall through to default and leave the adapter
        // unchanged.
        switch (eventBusMessage.type) {
            case 2004:
                canShowDistance = true;
                adapter.setCanShowDistance(canShowDistance);
                break;
            case 2005:
                canShowDistance = false;
                adapter.setCanShowDistance(canShowDistance);
                break;
            default:
                break;
        }
    }
}
