/*
 * Shows a paged list of microbus orders filtered by month and by order state. The two filter
 * values, status and yearMonth, are set by a status list dialog and a year-month picker. onRefresh
 * and onLoadMore both send them to MbsOrderListPresenter as the state and yearMonth parameters.
 * Tapping an order opens a screen chosen from its state and service type, passing order and route
 * ids as intent extras. The date label and the status row are wired to onClickView by
 * MbsOrderRecordFragment_ViewBinding.
 */
package com.zalroria.smbus.core.recharge.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.base.view.BusBasePageListFragment;
import com.zalroria.smbus.core.constant.MbsBizTypeEnum;
import com.zalroria.smbus.core.constant.OrderStateEnum;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.interfaces.IMbsOrderListContrast;
import com.zalroria.smbus.core.microbus.presenter.MbsOrderListPresenter;
import com.zalroria.smbus.core.microbus.repository.MicroBusRepository;
import com.zalroria.smbus.core.microbus.view.CompanyBusOrderActivity;
import com.zalroria.smbus.core.microbus.view.MbsOrderListAdapter;
import com.zalroria.smbus.core.microbus.view.OrderSuccessActivity;
import com.zalroria.smbus.core.microbus.view.ScheduleBusOrderActivity;
import com.zalroria.smbus.core.more.entity.BusnessRecordDialogStatusVo;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.utilsmodule.util.TimeUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class MbsOrderRecordFragment extends BusBasePageListFragment<MbsOrderInfoVo, MbsOrderListPresenter, MbsOrderListAdapter> implements IMbsOrderListContrast.View, BusinessProperty {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    /**
     * Options for the status dialog, filled by initStatusDialog. The dialog callback leaves
     * isSelected set only on entries whose status matches the chosen one.
     */
    List<BusnessRecordDialogStatusVo> listStatus = new ArrayList<>();
    private TimePickerView pvTime;
    /**
     * State filter sent as the state parameter. It starts at 0, which matches the preselected
     * first dialog entry, and the dialog can change it to 2 through 6.
     */
    private int status = 0;
    /**
     * Month filter in yyyy-MM form. It is taken from the current time when the fragment is created
     * and replaced whenever a month is picked.
     */
    private String yearMonth = TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM"));

    @Override
    protected void initViews() {
        super.initViews();
        // rvRecord and mAdapter are inherited, and mAdapter is cast here, so the adapter from
        // getAdapter must implement StickyRecyclerHeadersAdapter or this line throws
        // ClassCastException.
        rvRecord.addItemDecoration(new StickyRecyclerHeadersDecoration((StickyRecyclerHeadersAdapter) mAdapter));
        MicroBusRepository.getInstance().syncLineStation();
        initOptionDate();
        initStatusDialog();
        // The label starts at the current month, the same month held in the initial yearMonth,
        // shown with the year and month unit characters.
        tvDate.setText(TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy年MM月")));
    }

    public static MbsOrderRecordFragment newInstance() {
        return new MbsOrderRecordFragment();
    }

    private void initOptionDate() {
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 so the initial selection is the first of the current month; the
        // picker shows only the year and month columns.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January and the earliest selectable month
        // is the first month of 2018.
        startDate.set(2018, 0, 1);
        Calendar endDate = Calendar.getInstance();

        // The range ends at the current month, so no later month can be chosen.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), 1);

        // On confirm, the month is stored in yyyy-MM form for requests and the label is updated;
        // then layoutRefresh is set refreshing. onRefresh and onLoadMore read the new value when
        // they build their params.
        pvTime = new TimePickerBuilder(activity(), (date, v) -> {
            yearMonth = TimeUtils.getTime(date.getTime(), new SimpleDateFormat("yyyy-MM"));

            tvDate.setText(TimeUtils.getTime(date.getTime(), new SimpleDateFormat("yyyy年MM月")));
            layoutRefresh.setRefreshing(true);
        }).setDate(calendar)
                .setTitleText("选择日期")
                .setTitleSize(18)
                .setRangDate(startDate, endDate)
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", null, null, null, null)
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .build();
    }

    /**
     * Builds the six dialog options in display order. Status 0 covers all states and is
     * preselected, and no option uses status 1. Each call appends entries, so calling it again
     * would duplicate the list.
     */
    private void initStatusDialog() {
        BusnessRecordDialogStatusVo vo = new BusnessRecordDialogStatusVo();
        vo.title = "全部";
        vo.isSelected = true;
        vo.status = 0;
        listStatus.add(vo);

        BusnessRecordDialogStatusVo vo1 = new BusnessRecordDialogStatusVo();
        vo1.title = "待出行";
        vo1.status = 2;
        vo1.isSelected = false;
        listStatus.add(vo1);

        BusnessRecordDialogStatusVo vo2 = new BusnessRecordDialogStatusVo();
        vo2.title = "乘车中";
        vo2.status = 3;
        vo2.isSelected = false;
        listStatus.add(vo2);

        BusnessRecordDialogStatusVo vo3 = new BusnessRecordDialogStatusVo();
        vo3.title = "已完成";
        vo3.status = 4;
        vo3.isSelected = false;
        listStatus.add(vo3);

        BusnessRecordDialogStatusVo vo4 = new BusnessRecordDialogStatusVo();
        vo4.title = "已退款";
        vo4.status = 5;
        vo4.isSelected = false;
        listStatus.add(vo4);

        BusnessRecordDialogStatusVo vo5 = new BusnessRecordDialogStatusVo();
        vo5.title = "已关闭";
        vo5.status = 6;
        vo5.isSelected = false;
        listStatus.add(vo5);
    }

    @Override
    protected int setContentResource() {
        return R.layout.fragment_business_record;
    }

    @Override
    protected MbsOrderListAdapter getAdapter(Context context) {
        return new MbsOrderListAdapter(context);
    }

    @Override
    protected MbsOrderListPresenter getPresenter(IBasePageListContrast.View<MbsOrderInfoVo> view) {
        // Passes this fragment, which implements IMbsOrderListContrast.View, to the presenter.
        return new MbsOrderListPresenter(this);
    }

    /**
     * Handles both the status row and the date label; the picker is shown only if initOptionDate
     * has already built it.
     */
    @OnClick({R.id.rel_status, R.id.tv_date})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rel_status:
                BusDialogUtils.ListDialog(this, tvStatus, listStatus, new DialogUtils.ButtonClickListener() {
                    @Override
                    public void onClick(Object o) {
                        BusnessRecordDialogStatusVo vo = (BusnessRecordDialogStatusVo) o;
                        // Resets isSelected on every entry so that only the chosen status stays
                        // selected the next time listStatus is handed to the dialog.
                        for (BusnessRecordDialogStatusVo vo1 : listStatus) {
                            if (vo1.status == vo.status) {
                                vo1.isSelected = true;
                            } else {
                                vo1.isSelected = false;
                            }
                        }

                        tvStatus.setText(vo.title);
                        // The new status takes effect in the params built by onRefresh and
                        // onLoadMore.
                        status = vo.status;

                        layoutRefresh.setRefreshing(true);
                    }
                });
                break;
            case R.id.tv_date:
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
        }
    }

    @Override
    public void onItemClick(final MbsOrderInfoVo item, int position, View view) {
        // Orders in WAITING, SUCCEED, ABOARD or ON_ONES_WAY fall through to a trip page. Orders in
        // any other state either open OrderSuccessActivity or do nothing.
        OrderStateEnum orderState = OrderStateEnum.fromStatus(item.status);
        if (orderState != OrderStateEnum.WAITING && orderState != OrderStateEnum.SUCCEED && orderState != OrderStateEnum.ABOARD && orderState != OrderStateEnum.ON_ONES_WAY) {
            if (orderState == OrderStateEnum.VOIDED) {
                Intent intent = new Intent(activity(), OrderSuccessActivity.class);
                intent.putExtra("MbsOrderInfoVo", item);
                startActivity(intent);
            } else if (orderState == OrderStateEnum.CANCELED || orderState == OrderStateEnum.FAIL) {
                Intent intent = new Intent(activity(), OrderSuccessActivity.class);
                intent.putExtra("MbsOrderInfoVo", item);
                intent.putExtra("index", 1);
                startActivity(intent);
            }
            return;
        }

        Intent intent = null;
        // A SCHEDULE_BUS order opens CompanyBusOrderActivity, and every other service type opens
        // ScheduleBusOrderActivity.
        if (MbsBizTypeEnum.fromInt(item.serviceType) == MbsBizTypeEnum.SCHEDULE_BUS) {
            intent = new Intent(activity(), CompanyBusOrderActivity.class);
        } else {
            intent = new Intent(activity(), ScheduleBusOrderActivity.class);
        }
        // A WAITING order sends its place ids as startId and endId. The other three states that
        // reach this point send station ids instead, both as strings.
        if (OrderStateEnum.fromStatus(item.status) == OrderStateEnum.WAITING) {
            intent.putExtra("startId", String.valueOf(item.startPlaceId));
            intent.putExtra("endId", String.valueOf(item.endPlaceId));
        } else {
            intent.putExtra("startId", String.valueOf(item.startStationId));
            intent.putExtra("endId", String.valueOf(item.endStationId));
        }

        // A REAL_TIME order is split by callType: REAL_TIME_BOOK.type() sends REAL_TIME_BOOK and
        // REAL_TIME.type() sends REAL_TIME. Any other callType, like every other service type,
        // sends the enum mapped from serviceType.
        if (MbsBizTypeEnum.fromInt(item.serviceType) == MbsBizTypeEnum.REAL_TIME && item.callType == MbsBizTypeEnum.REAL_TIME_BOOK.type()) {
            intent.putExtra("businessType", MbsBizTypeEnum.REAL_TIME_BOOK);
        } else if (MbsBizTypeEnum.fromInt(item.serviceType) == MbsBizTypeEnum.REAL_TIME && item.callType == MbsBizTypeEnum.REAL_TIME.type()) {
            intent.putExtra("businessType", MbsBizTypeEnum.REAL_TIME);
        } else {
            intent.putExtra("businessType", MbsBizTypeEnum.fromInt(item.serviceType));
        }
        intent.putExtra("orderId", item.orderId);
        intent.putExtra("orderStatus", item.status);
        intent.putExtra("lineId", item.lineId);
        // departureTime is sent as the string form of startDatetime.
        intent.putExtra("departureTime", String.valueOf(item.startDatetime));

        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The params are rebuilt on each request from the current filters. For example, status 3
        // with a picked month gives state "3" and a yearMonth in yyyy-MM form.
        HashMap<String, String> params = new HashMap<>();
        params.put("state", "" + status);
        params.put("yearMonth", yearMonth);
        // onLoadMore sends the same keys to listNextPage, so the two param blocks must change
        // together to page through the same filtered results.
        presenter.listFirstPage(params);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        HashMap<String, String> params = new HashMap<>();
        params.put("state", "" + status);
        params.put("yearMonth", yearMonth);
        presenter.listNextPage(params);
    }
}
