/*
 * Shows the user's bus orders in a paged list with sticky headers. Line and station data is synced
 * before the base class loads the first page. onResume shows a loading dialog and reloads each
 * time the screen returns to the foreground. A tapped order is routed by its state. Waiting,
 * succeeded, aboard and on-the-way orders open a trip screen with IDs and the business type.
 * Voided, canceled and failed orders open OrderSuccessActivity. Any other state does nothing.
 */
package com.zalroria.smbus.core.microbus.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBasePageListActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.constant.MbsBizTypeEnum;
import com.zalroria.smbus.core.constant.MbsCallTypeEnum;
import com.zalroria.smbus.core.constant.OrderStateEnum;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.interfaces.IMbsOrderListContrast;
import com.zalroria.smbus.core.microbus.presenter.MbsOrderListPresenter;
import com.zalroria.smbus.core.microbus.repository.MicroBusRepository;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

public class MbsOrderListActivity extends BusBasePageListActivity<MbsOrderInfoVo,MbsOrderListPresenter,MbsOrderListAdapter>
 implements IMbsOrderListContrast.View{

  @Override public void initViews() {
    super.initViews();
    mToolbar = new BusBaseToolbar(this);
    mToolbar.initToolbarWithBackAndTitle("约巴订单");
    // The cast needs the adapter to implement StickyRecyclerHeadersAdapter.
    rvRecord.addItemDecoration(new StickyRecyclerHeadersDecoration((StickyRecyclerHeadersAdapter) mAdapter));
    MicroBusRepository.getInstance().syncLineStation();
  }

  @Override protected void initData() {
    // The presenter sync runs before super.initData, so it starts before the base class begins
    // loading.
    presenter.syncLineStation();
    super.initData();
  }

  @Override protected void setContentResource() {
    setContentView(R.layout.activity_recycler_view);
  }

  @Override protected MbsOrderListAdapter getAdapter(Context context) {
    return new MbsOrderListAdapter(context);
  }

  @Override protected MbsOrderListPresenter getPresenter(
      IBasePageListContrast.View<MbsOrderInfoVo> view) {
    return new MbsOrderListPresenter(this);
  }

  @Override public void onItemClick(MbsOrderInfoVo orderInfoVo, int type, View v) {
    OrderStateEnum ose = OrderStateEnum.fromStatus(orderInfoVo.status);
    if (ose == OrderStateEnum.WAITING || ose == OrderStateEnum.SUCCEED
        || ose == OrderStateEnum.ABOARD || ose == OrderStateEnum.ON_ONES_WAY) {
      Intent intent;
      // Only SCHEDULE_BUS service opens CompanyBusOrderActivity. Every other service type opens
      // ScheduleBusOrderActivity.
      if (MbsBizTypeEnum.fromInt(orderInfoVo.serviceType) == MbsBizTypeEnum.SCHEDULE_BUS) {
        intent = new Intent(activity(), CompanyBusOrderActivity.class);
      } else {
        intent = new Intent(activity(), ScheduleBusOrderActivity.class);
      }
      // Waiting orders pass their place IDs, and the other active states pass their station IDs,
      // under the same extra names.
      if (OrderStateEnum.fromStatus(orderInfoVo.status) == OrderStateEnum.WAITING) {
        intent.putExtra("startId", String.valueOf(orderInfoVo.startPlaceId));
        intent.putExtra("endId", String.valueOf(orderInfoVo.endPlaceId));
      } else {
        intent.putExtra("startId", String.valueOf(orderInfoVo.startStationId));
        intent.putExtra("endId", String.valueOf(orderInfoVo.endStationId));
      }
      // A REAL_TIME service with the booking call type is sent as REAL_TIME_BOOK. Any other call
      // type is sent through fromInt as its service type, so a REAL_TIME service ends up as
      // REAL_TIME in both remaining branches.
      if (MbsBizTypeEnum.fromInt(orderInfoVo.serviceType) == MbsBizTypeEnum.REAL_TIME
          && orderInfoVo.callType == MbsCallTypeEnum.REAL_TIME_BOOK.type()) {
        intent.putExtra("businessType", MbsBizTypeEnum.REAL_TIME_BOOK);
      } else if (MbsBizTypeEnum.fromInt(orderInfoVo.serviceType) == MbsBizTypeEnum.REAL_TIME
          && orderInfoVo.callType == MbsCallTypeEnum.REAL_TIME.type()) {
        intent.putExtra("businessType", MbsBizTypeEnum.REAL_TIME);
      } else {
        intent.putExtra("businessType", MbsBizTypeEnum.fromInt(orderInfoVo.serviceType));
      }
      intent.putExtra("orderId", orderInfoVo.orderId);
      intent.putExtra("orderStatus", orderInfoVo.status);
      intent.putExtra("lineId", orderInfoVo.lineId);
      // The departure time is sent as the string form of startDatetime, not as a number.
      intent.putExtra("departureTime", String.valueOf(orderInfoVo.startDatetime));
      startActivity(intent);
    } else if (ose == OrderStateEnum.VOIDED) {
      Intent intent = new Intent(this,OrderSuccessActivity.class);
      // Voided orders pass only the order, with no index extra.
      intent.putExtra("MbsOrderInfoVo",orderInfoVo);
      startActivity(intent);
    } else if (ose == OrderStateEnum.CANCELED || ose == OrderStateEnum.FAIL) {
      Intent intent = new Intent(this, OrderSuccessActivity.class);
      intent.putExtra("MbsOrderInfoVo", orderInfoVo);
      // Canceled and failed orders add index 1 for OrderSuccessActivity. This extra is what sets
      // them apart from voided orders.
      intent.putExtra("index", 1);
      startActivity(intent);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloads on every resume, so the list reflects changes made on the screens opened from it.
    showLoadingDialog("努力加载中...");
    loading();
  }
}
