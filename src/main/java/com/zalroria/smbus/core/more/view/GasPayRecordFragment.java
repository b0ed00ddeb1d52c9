/*
 * Lists gas payment records filtered by an order status and a year-month, with a total paid amount
 * shown above them. The pull-to-refresh layout is the single trigger for queries. Choosing a
 * status, confirming a month, or the fragment becoming visible all set the layout refreshing, and
 * its listener calls queryGasPaymentRecords with the current status and yearMonth fields. The
 * presenter answers through showData, noMessage, networkNoConnection and showTotalAmount, and
 * loaded stops the spinner. Tapping a record opens GasQRActivity for that order.
 */
package com.zalroria.smbus.core.more.view;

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
import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.base.view.BusBaseFragment;
import com.zalroria.smbus.core.busrecord.entity.BusRecord;
import com.zalroria.smbus.core.more.adapter.GasPayRecordAdapter;
import com.zalroria.smbus.core.more.constant.OrderStatusEnum;
import com.zalroria.smbus.core.more.entity.BusinessRecordVo;
import com.zalroria.smbus.core.more.entity.BusnessRecordDialogStatusVo;
import com.zalroria.smbus.core.more.interfaces.IGasPayRecordContrast;
import com.zalroria.smbus.core.more.presenter.GasPayRecordPresenter;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 加油记录
 */

public class GasPayRecordFragment extends BusBaseFragment<IGasPayRecordContrast.Presenter> implements IGasPayRecordContrast.View, BusinessProperty {

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_amount_total)
    TextView tvAmountTotal;
    @BindView(R.id.layout_swipe_to_load)
    SwipeToLoadLayout layoutRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView rvRecord;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_date)
    TextView tvDate;
    private GasPayRecordAdapter adapter;

    private TimePickerView pvTime;

    /**
     * Current order-status filter; it starts at DEFAULT, matching the entry that initStatusDialog
     * marks selected.
     */
    private int status = OrderStatusEnum.DEFAULT.status;
    /**
     * Month filter in yyyy-MM form sent to the query, starting at the current month; the picker
     * overwrites it, and tvDate shows the same month as yyyy年MM月.
     */
    private String yearMonth = TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM"));


    public static GasPayRecordFragment newInstance() {
        return new GasPayRecordFragment();
    }

    @Override
    protected void initOnlyOnce() {

    }

    @Override
    protected void initViews() {
        // Runs first so the refresh listener and onVisible find a presenter.
        presenter();
        initOptionDate();
        initStatusDialog();
        rvRecord.setLayoutManager(new LinearLayoutManager(activity()));
        adapter = new GasPayRecordAdapter(activity());
        rvRecord.setAdapter(adapter);
        //下拉刷新属性设置

        layoutRefresh.setLoadMoreEnabled(false);
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This is the only place records are queried, so every filter change re-queries by
                // setting the layout refreshing; status and yearMonth are read at that moment.
                if (presenter != null) {
                    presenter.queryGasPaymentRecords(status,yearMonth);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position, View view) {
                // The tapped record's id is passed as the orderNo extra.
                Intent intent = new Intent(activity(), GasQRActivity.class);
                intent.putExtra("orderNo", ((BusinessRecordVo) data).id);
                startActivity(intent);
            }
        });
        tvDate.setText(TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy年MM月")));
    }

    /**
     * Options for the status dialog. Selection flags live in these objects, so the dialog reopens
     * with the last chosen entry marked.
     */
    List<BusnessRecordDialogStatusVo> listStatus = new ArrayList<>();

    private void initStatusDialog() {

        // Six entries in display order; only the first, DEFAULT, starts selected, to match the
        // initial status.
        BusnessRecordDialogStatusVo item = new BusnessRecordDialogStatusVo();
        item.title = OrderStatusEnum.DEFAULT.desc;
        item.isSelected = true;
        item.status = OrderStatusEnum.DEFAULT.status;
        listStatus.add(item);

        BusnessRecordDialogStatusVo item1 = new BusnessRecordDialogStatusVo();
        item1.title = OrderStatusEnum.PAY_SUCCESS.desc;
        item1.status = OrderStatusEnum.PAY_SUCCESS.status;
        item1.isSelected = false;
        listStatus.add(item1);

        BusnessRecordDialogStatusVo item2 = new BusnessRecordDialogStatusVo();
        item2.title = OrderStatusEnum.WAITING_PAY.desc;
        item2.status = OrderStatusEnum.WAITING_PAY.status;
        item2.isSelected = false;
        listStatus.add(item2);

        BusnessRecordDialogStatusVo item3 = new BusnessRecordDialogStatusVo();
        item3.title = OrderStatusEnum.PAY_FAIL.desc;
        item3.status = OrderStatusEnum.PAY_FAIL.status;
        item3.isSelected = false;
        listStatus.add(item3);

        BusnessRecordDialogStatusVo item4 = new BusnessRecordDialogStatusVo();
        item4.title = OrderStatusEnum.CANCEL.desc;
        item4.status = 9;
        item4.isSelected = false;
        listStatus.add(item4);

        BusnessRecordDialogStatusVo item5 = new BusnessRecordDialogStatusVo();
        item5.title = OrderStatusEnum.REFUND_SUCCESS.desc;
        item5.status = OrderStatusEnum.REFUND_SUCCESS.status;
        item5.isSelected = false;
        listStatus.add(item5);

    }

    /**
     * 年月选择dialog
     */
    private void initOptionDate() {

        Calendar selectedDate = Calendar.getInstance();//系统当前时间

        final int year = selectedDate.get(Calendar.YEAR); // 获取当前年份
        final int month = selectedDate.get(Calendar.MONTH);// 获取当前月份
        // Calendar months are zero-based and month is passed back unchanged; pinning the day to 1
        // makes the picker open on the current month.
        selectedDate.set(year, month, 1);

        Calendar startDate = Calendar.getInstance();
        // The earliest month the picker allows is January 2018.
        startDate.set(2018, Calendar.JANUARY, 1);

        Calendar endDate = Calendar.getInstance();
        // The range ends at the first of the current month, so future months cannot be chosen.
        endDate.set(year, month, 1);


        // On confirm, the chosen date is written both as the yyyy-MM query value and as the
        // yyyy年MM月 label, then refreshing starts so the query uses it.
        pvTime = new TimePickerBuilder(activity(), (date, v) -> {
            yearMonth = TimeUtils.getTime(date.getTime(), new SimpleDateFormat("yyyy-MM"));
            tvDate.setText(TimeUtils.getTime(date.getTime(), new SimpleDateFormat("yyyy年MM月")));
            layoutRefresh.setRefreshing(true);
        }).setDate(selectedDate).setTitleText("选择日期").setTitleSize(18).setRangDate(startDate, endDate).setContentTextSize(18)
                .setType(new boolean[]{true, true, false, false, false, false})//分别对应年月日时分秒，默认全部显示
                .setLabel("年", "月", null, null, null, null)
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .build();
    }


    @Override
    public IBasePresenter presenter() {
        // Creates a new presenter on every call and stores it in the shared field, so any later
        // call replaces the one in use.
        presenter = new GasPayRecordPresenter(this);
        return presenter;

    }

    @Override
    public void loaded() {
        super.loaded();
        // Stops the spinner once the presenter reports the request finished, whatever the result.
        layoutRefresh.setRefreshing(false);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // layoutRefresh is null until views are bound, so the check covers a show before
        // initViews; when visible, starting the refresh re-queries with the current filters.
        if (layoutRefresh != null && isVisible) {
            layoutRefresh.setRefreshing(true);
        }
    }

    @Override
    protected int setContentResource() {
        return R.layout.fragment_business_record;
    }


    @OnClick({R.id.rel_status, R.id.tv_date})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rel_status:
                // The dialog writes its choice into tvStatus and lists the listStatus entries; the
                // callback below receives the chosen entry.
                BusDialogUtils.ListDialog(this, tvStatus, listStatus, new DialogUtils.ButtonClickListener() {

                    @Override
                    public void onClick(Object data) {
                        BusnessRecordDialogStatusVo item = (BusnessRecordDialogStatusVo) data;
                        // Marks every entry whose status equals the chosen one as selected and all
                        // others as not, so exactly one stays marked while the status values are
                        // distinct.
                        for (BusnessRecordDialogStatusVo temp : listStatus) {
                            if (temp.status == item.status) {
                                temp.isSelected = true;
                            } else {
                                temp.isSelected = false;
                            }
                        }
                        tvStatus.setText(item.title);
                        status = item.status;
                        layoutRefresh.setRefreshing(true);
                    }
                });
                break;
            case R.id.tv_date:
                // pvTime is built in initViews; a tap before that does nothing.
                if (pvTime != null)
                    pvTime.show();
                break;
        }
    }


    @Override
    public void showTotalAmount(long amount) {
        // The amount is formatted by MoneyUtils and placed after the 总实付 prefix.
        tvAmountTotal.setText("总实付" + MoneyUtils.getMoneyStringInChinese(amount));
    }

    @Override
    public void showData(List<BusinessRecordVo> list) {
        // Shows the list and hides the empty view that noMessage and networkNoConnection reveal.
        layoutEmpty.setVisibility(View.GONE);
        rvRecord.setVisibility(View.VISIBLE);
        adapter.setItems(list);
    }

    @Override
    public void noMessage() {
        // Swaps the list for the empty view with the no-record text and icon.
        layoutEmpty.setVisibility(View.VISIBLE);
        rvRecord.setVisibility(View.GONE);
        tvEmpty.setText(R.string.no_record);
        ivEmpty.setImageResource(R.drawable.ic_empty);
    }

    @Override
    public void networkNoConnection() {
        // Shows the empty view with the network timeout message and the empty icon.
        layoutEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.ic_empty);
        tvEmpty.setText(R.string.network_timeout);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushMsgReceived(EventBusMessage<BusRecord> busRecordEventBusMessage) {

    }
}
