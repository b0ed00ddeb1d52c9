/*
 * Shows a paged list of bus payment records, filtered by month and order status, and opens a
 * record's detail screen on tap. The month picker and the status dialog each write one field
 * (yearMonth or status) and switch on the refresh indicator. onRefresh and onLoadMore both read
 * those two fields into the same request map for the presenter, so first and later pages use the
 * same filters. Event-bus pushes of type 81 add a single record to the adapter without reloading
 * the list. initViews must run before the click handlers, since it builds the picker and the
 * option list they use.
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
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.base.view.BusBasePageListFragment;
import com.zalroria.smbus.core.busrecord.entity.BusRecord;
import com.zalroria.smbus.core.busrecord.presenter.BusRecordPresenter;
import com.zalroria.smbus.core.busrecord.view.BusRecordAdapter;
import com.zalroria.smbus.core.busrecord.view.BusRecordDetailActivity;
import com.zalroria.smbus.core.more.constant.OrderStatusEnum;
import com.zalroria.smbus.core.more.entity.BusnessRecordDialogStatusVo;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusRecordFragment extends BusBasePageListFragment<BusRecord, BusRecordPresenter, BusRecordAdapter>
        implements BusinessProperty {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    private TimePickerView pvTime;
    /**
     * Options for the status dialog, filled by initViews through initStatusDialog; each entry's
     * selected flag is rewritten on every pick.
     */
    List<BusnessRecordDialogStatusVo> listStatus = new ArrayList<>();
    /**
     * Status value sent as "state"; replaced by the status of the entry picked in the dialog.
     */
    private int status = 0;
    /**
     * Month filter sent as "yearMonth", formatted as the year, a dash and a two-digit month; it
     * starts at the current month.
     */
    private String yearMonth = TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM"));

    @Override
    protected void initViews() {
        super.initViews();
        initOptionDate();
        initStatusDialog();
        // The label uses a different pattern from yearMonth, so the picker callback has to update
        // both.
        tvDate.setText(TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy年MM月")));
    }

    private void initOptionDate() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // Day pinned to 1 so the picker opens on the current month.
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), 1);
        Calendar startDate = Calendar.getInstance();
        // Month argument 0 is January, because Calendar months count from zero.
        startDate.set(2018, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // The range ends at the current month, so later months cannot be chosen.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), 1);
        // On confirm, the chosen date is formatted twice, once for the request field and once for
        // the on-screen label.
        pvTime = new TimePickerBuilder(activity(), (date, v) -> {
            yearMonth = TimeUtils.getTime(date.getTime(), new SimpleDateFormat("yyyy-MM"));
            tvDate.setText(TimeUtils.getTime(date.getTime(), new SimpleDateFormat("yyyy年MM月")));
            layoutRefresh.setRefreshing(true);
        })
                .setDate(selectedDate)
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
     * Builds five entries in fixed display order; the default entry is the only one marked
     * selected at first.
     */
    private void initStatusDialog() {
        BusnessRecordDialogStatusVo statusDefault = new BusnessRecordDialogStatusVo();
        statusDefault.title = OrderStatusEnum.DEFAULT.desc;
        statusDefault.isSelected = true;
        statusDefault.status = OrderStatusEnum.DEFAULT.status;
        listStatus.add(statusDefault);
        BusnessRecordDialogStatusVo statusSuccess = new BusnessRecordDialogStatusVo();
        statusSuccess.title = OrderStatusEnum.PAY_SUCCESS.desc;
        statusSuccess.status = OrderStatusEnum.PAY_SUCCESS.status;
        statusSuccess.isSelected = false;
        listStatus.add(statusSuccess);
        BusnessRecordDialogStatusVo statusWaitting = new BusnessRecordDialogStatusVo();
        statusWaitting.title = OrderStatusEnum.WAITING_PAY.desc;
        statusWaitting.status = OrderStatusEnum.WAITING_PAY.status;
        statusWaitting.isSelected = false;
        listStatus.add(statusWaitting);
        BusnessRecordDialogStatusVo statusFail = new BusnessRecordDialogStatusVo();
        statusFail.title = OrderStatusEnum.PAY_FAIL.desc;
        statusFail.status = OrderStatusEnum.PAY_FAIL.status;
        statusFail.isSelected = false;
        listStatus.add(statusFail);
        BusnessRecordDialogStatusVo statusRefund = new BusnessRecordDialogStatusVo();
        statusRefund.title = OrderStatusEnum.REFUND_SUCCESS.desc;
        statusRefund.status = OrderStatusEnum.REFUND_SUCCESS.status;
        statusRefund.isSelected = false;
        listStatus.add(statusRefund);
    }

    public static BusRecordFragment newInstance() {
        return new BusRecordFragment();
    }

    @Override
    protected BusRecordAdapter getAdapter(Context context) {
        return new BusRecordAdapter(activity());
    }

    @Override
    protected BusRecordPresenter getPresenter(IBasePageListContrast.View<BusRecord> view) {
        return new BusRecordPresenter(this);
    }

    @Override
    protected int setContentResource() {
        return R.layout.fragment_business_record;
    }

    @OnClick({R.id.tv_date, R.id.rel_status})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                // The picker is null only if initViews has not run yet.
                if (pvTime != null)
                    pvTime.show();
                break;
            case R.id.rel_status:
                //弹出菜单
                BusDialogUtils.ListDialog(BusRecordFragment.this, tvStatus, listStatus, new DialogUtils.ButtonClickListener() {
                            @Override
                            public void onClick(Object item) {
                                BusnessRecordDialogStatusVo record = (BusnessRecordDialogStatusVo) item;
                                for (BusnessRecordDialogStatusVo vo : listStatus) {
                                    // Entries are matched by status value rather than by object,
                                    // so every entry with the picked status is marked and all
                                    // others are cleared.
                                    if (vo.status == record.status)
                                        vo.isSelected = true;
                                    else
                                        vo.isSelected = false;
                                }
                                tvStatus.setText(record.title);
                                // Read by the next onRefresh or onLoadMore request.
                                status = record.status;
                                layoutRefresh.setRefreshing(true);
                            }
                        });
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushMsgReceived(EventBusMessage<BusRecord> message) {
        // Only pushes of type 81 are handled; a type-81 message that carries no record is ignored
        // as well.
        if (message.type == 81) {
            if (message.msg == null)
                return;
            // The last row is removed first if the adapter reports a full page, then the pushed
            // record is added and the list scrolls to position 0.
            mAdapter.removeLastIfFullPage();
            mAdapter.addItem(message.msg);
            rvRecord.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        Map<String, String> param = new HashMap();
        // The status is sent as its decimal string, so 0 becomes "0".
        param.put("state", status + "");
        param.put("yearMonth", yearMonth);
        presenter.listFirstPage(param);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        Map<String, String> param = new HashMap();
        // Same parameters as onRefresh, so later pages keep the current filters.
        param.put("state", status + "");
        param.put("yearMonth", yearMonth);
        presenter.listNextPage(param);
    }

    @Override
    public void onItemClick(BusRecord busRecord, int position, View view) {
        Intent intent = new Intent(activity(), BusRecordDetailActivity.class);
        // The detail screen receives only the order number, under the key "orderNo".
        intent.putExtra("orderNo", busRecord.orderNo);
        startActivity(intent);
    }


}
