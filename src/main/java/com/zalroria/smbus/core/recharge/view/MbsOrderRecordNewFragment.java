/*
 * Shows the user's micro-bus orders for one month, filtered by order status, and opens a detail
 * screen when an order is tapped. The month (yearMonth) and status code (status) are fields set by
 * the date picker and the status dialog. Each change, and each time the fragment becomes visible,
 * calls setRefreshing(true) on the swipe layout. The refresh listener is the only place that asks
 * the presenter for the list, and it passes those two fields. The presenter answers through
 * showData, noMessage, networkNoConnection and showTotalAmount, and loaded() stops the spinner.
 * initViews must run first, since it creates the presenter, the adapter and the picker.
 */
package com.zalroria.smbus.core.recharge.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.base.view.BusBaseFragment;
import com.zalroria.smbus.core.busrecord.entity.BusRecord;
import com.zalroria.smbus.core.constant.MbsBizTypeEnum;
import com.zalroria.smbus.core.constant.OrderStateEnum;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.interfaces.IMbsBusinessRecordContrast;
import com.zalroria.smbus.core.microbus.presenter.MbsBusinessRecordPresenter;
import com.zalroria.smbus.core.microbus.repository.MicroBusRepository;
import com.zalroria.smbus.core.microbus.view.CompanyBusOrderActivity;
import com.zalroria.smbus.core.microbus.view.MbsOrderListAdapter;
import com.zalroria.smbus.core.microbus.view.OrderSuccessActivity;
import com.zalroria.smbus.core.microbus.view.ScheduleBusOrderActivity;
import com.zalroria.smbus.core.more.entity.BusnessRecordDialogStatusVo;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MbsOrderRecordNewFragment extends BusBaseFragment<IMbsBusinessRecordContrast.Presenter>
        implements IMbsBusinessRecordContrast.View , BusinessProperty, BaseRecyclerAdapter.OnItemClickListener{
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView  tvEmpty;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.layout_swipe_to_load)
    SwipeToLoadLayout layoutRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView      rvRecord;
    private MbsOrderListAdapter mAdapter;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_amount_total)
    TextView tvAmountTotal;
    /**
     * Options for the status dialog, filled once by initStatusDialog; the selected entry's code is
     * kept equal to the status field.
     */
    List<BusnessRecordDialogStatusVo> listStatus = new ArrayList<>();
    /**
     * Status code sent to the presenter; 0 belongs to the 全部 option, so the first query uses that
     * option's code.
     */
    private int status = 0;
    /**
     * Month sent to the presenter in yyyy-MM form; it starts at the current month and is replaced
     * by the picker callback.
     */
    private String yearMonth = TimeUtils.getCurrentTimeInString( new SimpleDateFormat("yyyy-MM"));
    /**
     * Built in initOptionDate and null until then, which is why onClickView checks it before
     * showing it.
     */
    private TimePickerView pvTime;


    public static MbsOrderRecordNewFragment newInstance() {
        return new MbsOrderRecordNewFragment();
    }

    @Override
    protected void initViews() {
        // The presenter must exist before the refresh listener fires, because that listener is the
        // only caller of queryMbsOrderList.
        presenter = new MbsBusinessRecordPresenter(this);
        MicroBusRepository.getInstance().syncLineStation();
        initOptionDate();//日期选择器初始化
        // Must run only once: it appends to listStatus, so a second call would add all six options
        // again.
        initStatusDialog();//交易类型默认初始化
        tvDate.setText(TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy年MM月")));
        layoutEmpty.setVisibility(View.VISIBLE);//默认先显示空布局
        tvEmpty.setText(R.string.no_record);

        mAdapter = new MbsOrderListAdapter(activity());
        rvRecord.setLayoutManager(new LinearLayoutManager(activity()));
        rvRecord.setAdapter(mAdapter);
        // Load-more is off, so the list is only fetched as a whole, by pull-to-refresh or by
        // setRefreshing(true).
        layoutRefresh.setLoadMoreEnabled(false);
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reads status and yearMonth when the refresh fires, so the last values stored by
                // the picker or the dialog are the ones queried.
                if (presenter != null)
                    presenter.queryMbsOrderList(status, yearMonth);
            }
        });
        mAdapter.setOnItemClickListener(this);
        tvDate.setText(TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy年MM月")));
    }

    /**
     * The range runs from the first day of the fixed start year to the first day of the current
     * month, and the current month is preselected. Calendar months are zero-based, so 0 is the
     * first month. The day is pinned to 1 at both ends, so only year and month decide the choice.
     */
    private void initOptionDate() {
        Calendar selectDate = Calendar.getInstance();
        selectDate.set(selectDate.get(Calendar.YEAR), selectDate.get(Calendar.MONTH), 1);
        Calendar startDate = Calendar.getInstance();
        startDate.set(2018, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), 1);
        //时间选择器
        pvTime = new TimePickerBuilder(activity(), (date, v) -> {
            // The picked date is stored in two formats: yyyy-MM for the query (a seventh month
            // gives a value ending in -07) and yyyy年MM月 for the label. The refresh started next
            // runs the query with the new month.
            yearMonth = TimeUtils.getTime(date.getTime(), new SimpleDateFormat("yyyy-MM"));//设置查询的月份
            tvDate.setText(TimeUtils.getTime(date.getTime(),new SimpleDateFormat("yyyy年MM月")));
            layoutRefresh.setRefreshing(true);

        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setDate(selectDate)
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
     * Maps each label to the status code the presenter receives: 0, 2, 3, 4, 5 and 6. Only the
     * first option, code 0, starts selected, matching the initial value of the status field.
     */
    private void initStatusDialog() {
        BusnessRecordDialogStatusVo busnessRecordDialogStatusVo = new BusnessRecordDialogStatusVo();
        busnessRecordDialogStatusVo.title = "全部";
        busnessRecordDialogStatusVo.isSelected = true;
        busnessRecordDialogStatusVo.status = 0;
        listStatus.add(busnessRecordDialogStatusVo);

        BusnessRecordDialogStatusVo busnessRecordDialogStatusVo1 = new BusnessRecordDialogStatusVo();
        busnessRecordDialogStatusVo1.title = "待出行";
        busnessRecordDialogStatusVo1.status = 2;
        busnessRecordDialogStatusVo1.isSelected = false;
        listStatus.add(busnessRecordDialogStatusVo1);

        BusnessRecordDialogStatusVo busnessRecordDialogStatusVo2 = new BusnessRecordDialogStatusVo();
        busnessRecordDialogStatusVo2.title = "乘车中";
        busnessRecordDialogStatusVo2.status = 3;
        busnessRecordDialogStatusVo2.isSelected = false;
        listStatus.add(busnessRecordDialogStatusVo2);

        BusnessRecordDialogStatusVo busnessRecordDialogStatusVo3 = new BusnessRecordDialogStatusVo();
        busnessRecordDialogStatusVo3.title = "已完成";
        busnessRecordDialogStatusVo3.status = 4;
        busnessRecordDialogStatusVo3.isSelected = false;
        listStatus.add(busnessRecordDialogStatusVo3);

        BusnessRecordDialogStatusVo busnessRecordDialogStatusVo4 = new BusnessRecordDialogStatusVo();
        busnessRecordDialogStatusVo4.title = "已退款";
        busnessRecordDialogStatusVo4.status = 5;
        busnessRecordDialogStatusVo4.isSelected = false;
        listStatus.add(busnessRecordDialogStatusVo4);

        BusnessRecordDialogStatusVo busnessRecordDialogStatusVo5 = new BusnessRecordDialogStatusVo();
        busnessRecordDialogStatusVo5.title = "已关闭";
        busnessRecordDialogStatusVo5.status = 6;
        busnessRecordDialogStatusVo5.isSelected = false;
        listStatus.add(busnessRecordDialogStatusVo5);
    }

    @OnClick({R.id.tv_date, R.id.rel_status})
    public void onClickView(View view) {
        // Both ids are wired to this method by the binding class, which debounces the clicks.
        switch (view.getId()) {
            case R.id.tv_date:
                // Skips the click if initOptionDate has not built the picker yet.
                if (null != pvTime)
                    pvTime.show();
                break;
            case R.id.rel_status:
                BusDialogUtils.ListDialog(this, tvStatus, listStatus, new DialogUtils.ButtonClickListener() {
                    @Override
                    public void onClick(Object o) {
                        BusnessRecordDialogStatusVo uiData = (BusnessRecordDialogStatusVo) o;
                        // Selects only the entry whose code equals the chosen one, so the dialog
                        // reopens with the new choice highlighted. The six codes are distinct, so
                        // exactly one entry ends up selected.
                        for (BusnessRecordDialogStatusVo busnessRecordDialogStatusVo : listStatus) {
                            if (busnessRecordDialogStatusVo.status == uiData.status)
                                busnessRecordDialogStatusVo.isSelected = true;
                            else
                                busnessRecordDialogStatusVo.isSelected = false;

                        }
                        tvStatus.setText(uiData.title);
                        // Stored before setRefreshing so that the refresh listener queries with
                        // the new code.
                        status = uiData.status;
                        layoutRefresh.setRefreshing(true);//显示刷新
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void initOnlyOnce() {

    }



    @Override
    protected void lazyLoad() {

    }

    @Override
    public void loaded() {
        // Stops the spinner that the pull gesture, the picker, the status dialog or onVisible
        // started.
        super.loaded();
        layoutRefresh.setRefreshing(false);
    }

    @Override
    protected int setContentResource() {
        return R.layout.fragment_business_record;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // layoutRefresh is null until views are bound, so the check avoids a crash. Because
        // isVisible must also be true, the reload only runs when the fragment is shown, and each
        // return to the page re-queries the current filters.
        if (this.layoutRefresh != null && isVisible) {
            layoutRefresh.setRefreshing(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushMsgReceived(EventBusMessage<BusRecord> message) {

    }

    @Override
    public void showTotalAmount(long amount) {
        // The long amount is formatted by MoneyUtils and shown after the 总实付 prefix.
        tvAmountTotal.setText("总实付" + MoneyUtils.getMoneyStringInChinese(amount));
    }

    @Override
    public void showData(List<MbsOrderInfoVo> orderInfoVoList) {

        // Hides the placeholder and replaces the adapter's items with the new list.
        layoutEmpty.setVisibility(View.GONE);
        rvRecord.setVisibility(View.VISIBLE);
        mAdapter.setItems(orderInfoVoList);
    }

    @Override
    public void noMessage() {
        // Both visibility calls are needed because an earlier showData may have hidden the
        // placeholder and shown the list.
        layoutEmpty.setVisibility(View.VISIBLE);
        rvRecord.setVisibility(View.GONE);
        tvEmpty.setText(R.string.no_record);
        ivEmpty.setImageResource(R.drawable.ic_empty);
    }

    @Override
    public void networkNoConnection() {
        // Uses the same placeholder as noMessage, but with the timeout text instead of the
        // no-record text.
        layoutEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.ic_empty);
        tvEmpty.setText(R.string.network_timeout);
    }

    @Override
    public void onItemClick(Object item, int position, View view) {
        // Items come from the adapter filled by showData, so each one is an MbsOrderInfoVo.
        MbsOrderInfoVo orderInfoVo = (MbsOrderInfoVo) item;
        OrderStateEnum orderStateEnum = OrderStateEnum.fromStatus(orderInfoVo.status);
        // Waiting, succeeded, aboard and on-the-way orders open an order screen; voided, canceled
        // and failed ones open OrderSuccessActivity; any other state does nothing.
        if (orderStateEnum == OrderStateEnum.WAITING  || orderStateEnum == OrderStateEnum.SUCCEED || orderStateEnum == OrderStateEnum.ABOARD || orderStateEnum == OrderStateEnum.ON_ONES_WAY) {
            Intent intent;
            // The target activity depends only on the service type.
            if (MbsBizTypeEnum.fromInt(orderInfoVo.serviceType) == MbsBizTypeEnum.SCHEDULE_BUS)
                intent = new Intent(activity(), CompanyBusOrderActivity.class);
            else
                intent = new Intent(activity(), ScheduleBusOrderActivity.class);
            // A waiting order passes its place ids as startId and endId, and every other state
            // here passes its station ids; both are sent as strings.
            if (OrderStateEnum.fromStatus(orderInfoVo.status) == OrderStateEnum.WAITING) {
                intent.putExtra("startId", String.valueOf(orderInfoVo.startPlaceId));
                intent.putExtra("endId", String.valueOf(orderInfoVo.endPlaceId));
            } else {
                intent.putExtra("startId", String.valueOf(orderInfoVo.startStationId));
                intent.putExtra("endId", String.valueOf(orderInfoVo.endStationId));
            }
            // For real-time service, the call type picks REAL_TIME_BOOK or REAL_TIME. Any other
            // case sends the enum for the service type. For a real-time order whose call type
            // matches neither, that enum is REAL_TIME as well.
            if (MbsBizTypeEnum.fromInt(orderInfoVo.serviceType) == MbsBizTypeEnum.REAL_TIME && orderInfoVo.callType == MbsBizTypeEnum.REAL_TIME_BOOK.type()) {

                intent.putExtra("businessType", MbsBizTypeEnum.REAL_TIME_BOOK);
            } else if (MbsBizTypeEnum.fromInt(orderInfoVo.serviceType) == MbsBizTypeEnum.REAL_TIME && orderInfoVo.callType == MbsBizTypeEnum.REAL_TIME.type()) {

                intent.putExtra("businessType", MbsBizTypeEnum.REAL_TIME);
            } else {
                intent.putExtra("businessType", MbsBizTypeEnum.fromInt(orderInfoVo.serviceType));
            }
            intent.putExtra("orderId", orderInfoVo.orderId);
            intent.putExtra("orderStatus", orderInfoVo.status);
            intent.putExtra("lineId", orderInfoVo.lineId);
            // Sent as the string form of startDatetime, like the id extras.
            intent.putExtra("departureTime", String.valueOf(orderInfoVo.startDatetime));
            startActivity(intent);
        } else if (orderStateEnum == OrderStateEnum.VOIDED) {
            Intent intent = new Intent(activity(), OrderSuccessActivity.class);
            // The whole order travels as one extra, so MbsOrderInfoVo must be a type putExtra
            // accepts, Serializable or Parcelable.
            intent.putExtra("MbsOrderInfoVo", orderInfoVo);
            startActivity(intent);

        } else if (orderStateEnum == OrderStateEnum.CANCELED || orderStateEnum == OrderStateEnum.FAIL) {
            Intent intent = new Intent(activity(), OrderSuccessActivity.class);
            intent.putExtra("MbsOrderInfoVo", orderInfoVo);
            // The index value of 1 is the only extra that separates this case from the voided one.
            intent.putExtra("index", 1);
            startActivity(intent);
        }

    }

}
