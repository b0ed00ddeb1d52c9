/*
 * Lists the bus stations near the user, sorted by straight-line distance, with pull-to-refresh and
 * a QR code shortcut. initViews reads the last known position from LocationInstance, creates the
 * presenter and adapter, and wires the refresh listener, so it must run before onVisible or onMsg
 * use them. Each time the fragment becomes visible it shows the refresh spinner and reads whether
 * GPS is on, and that flag controls both the distance display and a toast. The presenter answers
 * through showData or showEmptyView, and loaded stops the spinner. EventBus messages either bring
 * a new position, which starts a query, or switch distance display on or off.
 */
package com.zalroria.smbus.core.busline.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseFragment;
import com.zalroria.smbus.core.busline.adapter.BusNearStationAdapter;
import com.zalroria.smbus.core.busline.interfaces.IBusLineNearStationContrast;
import com.zalroria.smbus.core.busline.presenter.BusLineNearStationPresenter;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;
import com.zalroria.smbus.core.homepage.view.QrCodeActivity;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.view.UserLoginActivity;
import com.zalroria.utilsmodule.util.GPSUtils;

import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusLineNearbyFragment
        extends BusBaseFragment<IBusLineNearStationContrast.Presenter>
        implements IBusLineNearStationContrast.View,
                   BaseRecyclerAdapter.OnItemClickListener {
  @BindView(R.id.layout_swipe_to_load)
  SwipeToLoadLayout layoutSwipeToLoad;

  @BindView(R.id.swipe_target)
  RecyclerView rv;

  @BindView(R.id.iv_qr_code_small)
  ImageView ivQrCodeSmall;

  @BindView(R.id.tv_empty)
  TextView tvEmpty;

  @BindView(R.id.iv_empty)
  ImageView ivEmpty;

  @BindView(R.id.layout_empty)
  LinearLayout layoutEmpty;

  /**
   * Static, so the value from the latest newInstance call is the one every instance reads when
   * initViews runs.
   */
  private static boolean mIsHome;

  private BusNearStationAdapter adapter;

  private LocationInstance location;
  /**
   * Gates pull-to-refresh; seeded from LocationInstance in initViews and replaced whenever a
   * location message arrives.
   */
  private LatLng           currentLatLng;

  /**
   * Mirrors the adapter's distance flag; while it is false, each showData call shows a toast about
   * missing location permission.
   */
  private boolean canShowDistance = false;

  @Override
  protected int setContentResource() {
    return R.layout.fragment_near_station;
  }

  public static BusLineNearbyFragment newInstance(boolean isHome) {
    BusLineNearbyFragment fragment = new BusLineNearbyFragment();
    mIsHome = isHome;
    return fragment;
  }

  @Override
  protected void initOnlyOnce() {
  }

  @Override
  protected void lazyLoad() {
  }

  @Override
  protected void initViews() {
    // 初始化经纬度
    location = LocationInstance.getInstance(mContext);
    currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());

    presenter = new BusLineNearStationPresenter(this);

    rv.setLayoutManager(new LinearLayoutManager(getActivity()));

    // The empty view shows until showData receives a non-empty list and hides it.
    showEmptyView();

    adapter = new BusNearStationAdapter(activity());
    rv.setAdapter(adapter);
    adapter.setOnItemClickListener(this);

    // Only pull-down refresh is used, and the whole station list comes from one query.
    layoutSwipeToLoad.setLoadMoreEnabled(false);
    layoutSwipeToLoad.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh() {
        // A negative coordinate counts as no usable position: a latitude of -1, for example, shows
        // the empty view and sends no query.
        if (currentLatLng == null || currentLatLng.latitude < 0 || currentLatLng.longitude < 0) {
          showEmptyView();
          return;
        }

        // The check above reads currentLatLng, but the query reads LocationInstance again.
        presenter.queryNearBusStation(location.getLatitude(), location.getLongitude());
      }
    });

    if (mIsHome) {
      ivQrCodeSmall.setVisibility(View.GONE);
    }
    else {
      ivQrCodeSmall.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void loaded() {
    super.loaded();
    // Stops the spinner started by onVisible or by the user's pull.
    layoutSwipeToLoad.setRefreshing(false);
  }

  @Override
  public void showEmptyView() {
    layoutEmpty.setVisibility(View.VISIBLE);
    layoutEmpty.setBackgroundColor(Color.parseColor("#ffffff"));
    tvEmpty.setText(R.string.no_record);
    ivEmpty.setImageResource(R.drawable.ic_empty);
  }

  @Override
  public void showData(List<LQBusStationVo> listBusStations) {
    // The toast comes before the empty check, so it also appears when no stations are returned.
    if (!canShowDistance) {
      toast(getString(R.string.toast_no_location_permission_tip));
    }

    if (listBusStations == null || listBusStations.size() < 1) {
      showEmptyView();
      return;
    }
    layoutEmpty.setVisibility(View.GONE);

    for (LQBusStationVo vo : listBusStations) {
      // Distance is set only when the device position and the station's GCJ coordinates are all
      // positive; for a station with gcjLat 0 the loop leaves vo.distance as it was.
      if (location.getLatitude() > 0
              && location.getLongitude() > 0
              && vo.gcjLat > 0
              && vo.gcjLng > 0) {
        // calculateLineDistance gives the straight-line distance between the two points in meters.
        vo.distance =
                AMapUtils.calculateLineDistance(new LatLng(vo.gcjLat, vo.gcjLng),
                        new LatLng(location.getLatitude(), location.getLongitude()));
      }
    }

    // List.sort exists only from API 24, so on older devices the stations stay in the order the
    // presenter gave them.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      listBusStations.sort(new Comparator<LQBusStationVo>() {
        @Override
        public int compare(LQBusStationVo o1, LQBusStationVo o2) {
          // Nearest station first.
          return Double.compare(o1.distance, o2.distance);
        }
      });
    }

    adapter.setItems(listBusStations);
  }

  @Override
  protected void onVisible() {
    super.onVisible();

    // The views may not be bound yet when visibility changes, which the null check covers; showing
    // the spinner here relies on loaded to hide it again.
    if (layoutSwipeToLoad != null && isVisible) {
      layoutSwipeToLoad.setRefreshing(true);

      // GPS state is read again on each visibility, so the distance display follows the current
      // setting.
      boolean isOpen = GPSUtils.isGpsOpen(activity());
      canShowDistance = isOpen;

      adapter.setCanShowDistance(isOpen);
    }
  }

  @OnClick({ R.id.iv_qr_code_small })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_qr_code_small: {
        // A user who is not logged in is sent to the login screen instead of the QR code screen;
        // both screens open with the same slide-in animation.
        if (!UserInfo.getInstance().isLogIn()) {
          startActivity(new Intent(activity(), UserLoginActivity.class));
          activity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
        }
        else {
          startActivity(new Intent(activity(), QrCodeActivity.class));
          activity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
        }
        break;
      }
    }
  }

  @Override
  public void onItemClick(Object item, int position, View view) {
    LQBusStationVo result = (LQBusStationVo)item;
    LQBusStationVo vo = new LQBusStationVo();

    Intent intent = new Intent(mContext, BusStationHomeMapActivity.class);
    // The whole clicked station goes into the intent under the key LQBusStationVo, for the map
    // screen to read back.
    intent.putExtra("LQBusStationVo", result);
    mContext.startActivity(intent);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMsg(EventBusMessage msg) {
    switch (msg.type) {
      // location obtained
      case 2001: {
        // The payload of this message type must be an AMapLocation, or the cast throws.
        AMapLocation location = (AMapLocation) msg.msg;
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());

        // This query uses the new position directly and skips the negative-coordinate check that
        // the refresh listener applies.
        presenter.queryNearBusStation(currentLatLng.latitude, currentLatLng.longitude);
        break;
      }
      case 2005: {
        // Clears both the flag and the adapter's setting, so later showData calls also show the
        // permission toast.
        canShowDistance = false;
        adapter.setCanShowDistance(false);
        break;
      }
      case 2004: {
        // Turns distance display back on, which also stops the toast in showData.
        canShowDistance = true;
        adapter.setCanShowDistance(true);
        break;
      }
      default: {
        break;
      }
    }
  }
}
