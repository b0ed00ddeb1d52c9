/*
 * Lists pending orders for one zone and opens an order screen when one is tapped. initViews reads
 * the zone from the launching intent. showData filters each page from the presenter down to that
 * zone before the base list class renders it. onResume reloads behind a loading dialog each time
 * the screen comes to the front, and onItemClick turns the tapped order into intent extras whose
 * ids, business type and departure time depend on the order's status and type.
 */
package com.zalroria.smbus.core.microbus.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBasePageListActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.constant.MbsBizTypeEnum;
import com.zalroria.smbus.core.constant.MbsCallTypeEnum;
import com.zalroria.smbus.core.constant.OrderStateEnum;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.interfaces.IMbsPendingOrderContrast;
import com.zalroria.smbus.core.microbus.presenter.MbsPendingOrderPresenter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

public class MbsPendingOrderListActivity extends BusBasePageListActivity<MbsOrderInfoVo, MbsPendingOrderPresenter,MbsPendingOrderAdapter> implements IMbsPendingOrderContrast.View {

    /**
     * Zone taken from the "zoneId" intent extra, or 1 when the extra is absent; every page shown
     * is filtered against it.
     */
    private int zoneId;

    @Override
    public void initViews() {
        super.initViews();
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("约巴订单");
        zoneId =  getIntent().getIntExtra("zoneId" ,1);
        // rvRecord and mAdapter belong to the base class; the cast requires the adapter to
        // implement StickyRecyclerHeadersAdapter, or it throws ClassCastException here.
        rvRecord.addItemDecoration(new StickyRecyclerHeadersDecoration((StickyRecyclerHeadersAdapter) mAdapter));
    }

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_recycler_view);
    }

    @Override
    protected MbsPendingOrderAdapter getAdapter(Context context) {
        mAdapter = new MbsPendingOrderAdapter(context);
        return mAdapter;
    }

    @Override
    protected MbsPendingOrderPresenter getPresenter(IBasePageListContrast.View<MbsOrderInfoVo> iView) {
        // The view argument is ignored; this activity itself is handed to the presenter as its
        // view.
        return new MbsPendingOrderPresenter(this);
    }

    @Override
    public void showData(PageData<MbsOrderInfoVo> data) {
        // 按区域筛选订单
        List<MbsOrderInfoVo> allOrders = data.list;
        // Keeps only orders whose zoneId equals this screen's zone: with zoneId 1, an order from
        // zone 6 is dropped and one from zone 1 is kept. Filtering is per page, so a page can
        // render fewer rows than it arrived with.
        List<MbsOrderInfoVo> zoneOrders = new ArrayList<>();
         if(zoneId==6){
            for (MbsOrderInfoVo vo :allOrders){
                if(zoneId==vo.zoneId){
                    zoneOrders.add(vo);
                }
            }
        } else {
            for (MbsOrderInfoVo vo :allOrders){
                if(zoneId==vo.zoneId){
                    zoneOrders.add(vo);
                }
            }
        }
        // Clearing has to follow the loops because allOrders is the same list object; the filtered
        // list then replaces it before the base class displays the page.
        data.list.clear();
        data.list = zoneOrders;

        super.showData(data);
    }

    @Override
    public void onItemClick(MbsOrderInfoVo vo, int pos, View vTemp) {
        Intent intent;
        // SCHEDULE_BUS orders open CompanyBusOrderActivity; every other business type opens
        // ScheduleBusOrderActivity.
        if (MbsBizTypeEnum.fromInt(vo.serviceType) == MbsBizTypeEnum.SCHEDULE_BUS) {                 // 班次巴士
            intent = new Intent(activity(), CompanyBusOrderActivity.class);
        } else {
            intent = new Intent(activity(), ScheduleBusOrderActivity.class);
        }
        // Orders still WAITING send their place ids as endpoints; any other status sends station
        // ids, both as strings.
        if (OrderStateEnum.fromStatus(vo.status) == OrderStateEnum.WAITING){
            intent.putExtra("startId" ,String.valueOf(vo.startPlaceId));
            intent.putExtra("endId" ,String.valueOf(vo.endPlaceId));
        } else {
            intent.putExtra("startId" ,String.valueOf(vo.startStationId));
            intent.putExtra("endId" ,String.valueOf(vo.endStationId));
        }
        // 即时业务   已预约类型
        if (MbsBizTypeEnum.fromInt(vo.serviceType) == MbsBizTypeEnum.REAL_TIME
                && vo.callType== MbsCallTypeEnum.REAL_TIME_BOOK.type() ){
            // Real-time orders are split by call type: a booked call passes REAL_TIME_BOOK and a
            // direct call REAL_TIME. Any other combination passes the type decoded from
            // serviceType.
            intent.putExtra("businessType" ,MbsBizTypeEnum.REAL_TIME_BOOK);
        } else if (MbsBizTypeEnum.fromInt(vo.serviceType) == MbsBizTypeEnum.REAL_TIME
                && vo.callType== MbsCallTypeEnum.REAL_TIME.type() ){ // 即时叫车
            intent.putExtra("businessType" ,MbsBizTypeEnum.REAL_TIME);
        } else {
            intent.putExtra("businessType" ,MbsBizTypeEnum.fromInt(vo.serviceType));
        }
        intent.putExtra("orderId" ,vo.orderId);
        intent.putExtra("orderStatus" ,vo.status);
        intent.putExtra("lineId" ,vo.lineId);
        // A startDatetime of zero or below counts as unset, so 0 sends planStartTime while any
        // positive value sends startDatetime itself.
        if(vo.startDatetime< 1){
            intent.putExtra("departureTime" ,String.valueOf(vo.planStartTime));
        }else{
            intent.putExtra("departureTime" ,String.valueOf(vo.startDatetime));
        }

        intent.putExtra("orderId" ,vo.orderId);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including coming back from an order screen, so
        // the list is reloaded after each visit.
        showLoadingDialog("努力加载中...");
        loading();
    }
}
