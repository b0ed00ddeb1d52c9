/*
 * Lets a rider pre-book custom bus tickets for one line on several days, then waits for the
 * booking result before handing off to payment. The line data comes from the "lineStationInfoVo"
 * intent extra. The presenter is asked for the line's schedule, the fare for the chosen head count
 * and the support hotline, and its results come back through the ICustomPreOrderContrast.View
 * callbacks. The schedule fills scheduleTable, which the calendar's intercept check uses so that
 * only scheduled days can be picked. Picked days are joined into the date string and priced.
 * Booking returns an order number, which is polled every two seconds until it settles.
 */
package com.zalroria.smbus.core.custombus.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.api.RetrofitException;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.luqiaomodule.util.ToastUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.api.BusServerError;
import com.zalroria.smbus.base.constant.IEventBus;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.custombus.constant.CBTimePeriodTypeEnum;
import com.zalroria.smbus.core.custombus.entity.CustomStationVo;
import com.zalroria.smbus.core.custombus.entity.FeeByLineVo;
import com.zalroria.smbus.core.custombus.entity.LineStationInfoVo;
import com.zalroria.smbus.core.custombus.entity.ScheduleTable;
import com.zalroria.smbus.core.custombus.interfaces.ICustomPreOrderContrast;
import com.zalroria.smbus.core.custombus.presenter.CustomPreOrderPresenter;
import com.zalroria.smbus.core.microbus.constant.LineTypeEnum;
import com.zalroria.smbus.core.microbus.entity.MbsPickerEntity;
import com.zalroria.smbus.core.recharge.entity.WaitingPaymentVo;
import com.zalroria.smbus.core.usercenter.entity.AboutUs;
import com.zalroria.smbus.core.web.view.WebViewActivity;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.smbus.utils.MbsDialogUtils;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as every listener the CalendarView offers and as the presenter's view, so all
 * calendar events and server results arrive in this one object.
 */
public class CustomPreOrderActivity extends BusBaseActivity<ICustomPreOrderContrast.Presenter> implements CalendarView.OnCalendarMultiSelectListener,
        CalendarView.OnCalendarInterceptListener, CalendarView.OnYearChangeListener,
        CalendarView.OnMonthChangeListener, CalendarView.OnCalendarSelectListener, ICustomPreOrderContrast.View  {

    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.iv_prompt)
    ImageView iv_prompt;
    @BindView(R.id.rl_prompt)
    RelativeLayout rl_prompt;
    @BindView(R.id.tv_year_month)
    TextView tv_year_month;
    @BindView(R.id.tv_order_start_s)
    TextView tv_order_start_s;
    @BindView(R.id.tv_order_start_d)
    TextView tv_order_start_d;
    @BindView(R.id.tv_order_end_s)
    TextView tv_order_end_s;
    @BindView(R.id.tv_order_end_d)
    TextView tv_order_end_d;
    @BindView(R.id.tv_preson_num)
    TextView tv_preson_num;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_schedule)
    TextView tv_schedule;
    @BindView(R.id.tv_buy_ticket_actual_pay)
    TextView tv_buy_ticket_actual_pay;
    @BindView(R.id.tv_buy_ticket_total_amount)
    TextView tv_buy_ticket_total_amount;
    @BindView(R.id.iv_preson_right)
    ImageView iv_preson_right;

    /**
     * Built in code in initViews rather than bound, because BusBaseToolbar is created with this
     * activity.
     */
    BusBaseToolbar mToolbar;

    /**
     * Month pager page shown at start-up; week and month quick-select jump back to it before
     * selecting.
     */
    private int curItem;
    /**
     * Picked days joined with commas, rebuilt on each selection change; an empty value blocks
     * booking.
     */
    private String date;
    private PopupWindow dialog;

    /**
     * Order-state polling subscription; a live one is reused, and it is disposed on pause, back
     * key or a final order state.
     */
    private Disposable orderInterval;

    private String orderNo;

    /**
     * Both station IDs start from the line's defaults and are replaced when the rider picks a
     * stop.
     */
    private String startStationId;
    private String endStationId;
    private String lineId;
    private int timePeriodType;
    private String timeTag;
    /**
     * Support dialog, built on the first toolbar right-icon tap and reused after that.
     */
    private MbsDialogUtils transferBusDialog;
    private String phoneNum;

    /**
     * -1 means the rider has not picked that stop yet, which turns off the order check against it.
     */
    private int startStationPosition = -1;
    private int endStationPosition = -1;

    OptionsPickerView<MbsPickerEntity> passengerNumPicker;
    /**
     * Passengers per day; starts at 1 until the picker changes it.
     */
    private int personNum = 1;

    private int orderStateNum = 0;

    private LineStationInfoVo stationInfoVo;
    private FeeByLineVo feeByLineVo;

    /**
     * Used as a set of bookable days: key and value are both the yyyyMMdd text of a scheduled
     * service time.
     */
    HashMap<String,String> scheduleTable = new HashMap<>();

    /**
     * Line direction type from the intent, passed on to the payment and through-stop screens.
     */
    private int index;

    /**
     * Created on the main thread, so the delayed total refreshes it posts run on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_custom_pre_order);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to a
        // finished activity.
        EventBus.getDefault().register(this);
        // Created here, before initData uses presenter to start the first queries.
        presenter = new CustomPreOrderPresenter(this);

        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("预购车票");
        mToolbar.setRightIcon(R.drawable.icon_kefu);
        mToolbar.setClickListener(new BusBaseToolbar.OnToolbarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The hotline number may arrive later through showAboutUs, so show() resets the
                // content text each time instead of relying on the text set at build time.
                if (transferBusDialog == null) {
                    transferBusDialog = MbsDialogUtils.getInstance(CustomPreOrderActivity.this)
                            .builder().setContentText("客服热线：" + phoneNum).setBtnSubmitText("知道了")
                            .setBtnCancelText("联系客服")
                            .onNegativeClickListener(new DialogUtils.NegativeClickListener() {
                                @Override
                                public void negativeClick() {
                                    // Opens the dialer with the number filled in rather than
                                    // placing the call.
                                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNum));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            })

                            .onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                                @Override
                                public void positiveClick() {

                                }
                            });
                }
                transferBusDialog.setContentText("客服电话：" + phoneNum).show();
            }
        });

        // Defaults to the municipal line type when the caller passes no direction.
        index = getIntent().getIntExtra("custom_bus_direct", LineTypeEnum.MUNICIPAL_LINE.type);

        calendarView.setOnCalendarMultiSelectListener(this);
        calendarView.setOnYearChangeListener(this);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnCalendarInterceptListener(this);
        calendarView.setOnMonthChangeListener(this);

        // Moves one page back and then forward to the same page, so the pager goes through page
        // changes before settling on the current month.
        curItem = calendarView.getMonthViewPager().getCurrentItem();
        calendarView.getMonthViewPager().setCurrentItem(curItem - 1);
        calendarView.getMonthViewPager().setCurrentItem(curItem);
    }

    /**
     * Reads stationInfoVo.personNum, so it must run after initData has loaded the line; the null
     * check builds the picker only once.
     */
    private void initPickers() {
        if (passengerNumPicker == null) {
            // 乘坐人数选择
            OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3, View v) {
                    // options1 is a zero-based row index: picking the third row gives 2, so
                    // personNum becomes 3.
                    int num = options1 + 1;
                    personNum = num;
                    tv_preson_num.setText(String.valueOf(num) + "人");
                    // Each new head count asks for the fare again; queryFeeByLineSuc then
                    // refreshes the totals.
                    presenter.queryFeeByLine(lineId, personNum);
                }
            });
            optionsPickerBuilder.setTitleText("选择乘坐人数")
                    .setCancelText("取消")
                    .setSubmitText("确定");
            passengerNumPicker = optionsPickerBuilder.build();

            List<MbsPickerEntity> mbsPickerEntities = new ArrayList<>();
            // Rows run from 1 to the line's personNum, for example 1 to 4 when personNum is 4;
            // when personNum is 0 the picker has no rows.
            for (int i = 0; i < stationInfoVo.personNum; i++) {
                MbsPickerEntity entity = new MbsPickerEntity();
                entity.timestamp = i + 1;
                entity.text = String.valueOf(entity.timestamp);
                mbsPickerEntities.add(entity);
            }
            passengerNumPicker.setPicker(mbsPickerEntities);
        }
    }

    /**
     * Order matters: the line must be read before fields and labels are filled, and before the
     * queries and the picker that use it.
     */
    @Override
    protected void initData() {
        stationInfoVo = (LineStationInfoVo) getIntent().getSerializableExtra("lineStationInfoVo");
        lineId = stationInfoVo.lineId;
        timePeriodType = stationInfoVo.timePeriodType;

        startStationId = stationInfoVo.startStationId;
        endStationId = stationInfoVo.endStationId;

        tv_schedule.setText(stationInfoVo.lineName);
        tv_order_end_d.setText(stationInfoVo.endStationName);
        tv_order_start_d.setText(stationInfoVo.startStationName);
        // serviceTime is used as epoch milliseconds and shown as hour:minute, the same text later
        // sent as timeTag.
        tv_order_time.setText(TimeUtils.getTime(stationInfoVo.serviceTime, new SimpleDateFormat("HH:mm")));
        tv_amount.setText("票价" + MoneyUtils.getMoneyRoundingModeString(stationInfoVo.basPrice.longValue()));

        presenter.queryScheduleTable(lineId, timePeriodType, TimeUtils.getTime(stationInfoVo.serviceTime, new SimpleDateFormat("HH:mm")));

        // The arrow only shows when more than one passenger is allowed, which matches the check on
        // the head-count tap.
        if (stationInfoVo.personNum > 1){
            iv_preson_right.setVisibility(View.VISIBLE);
        }else {
            iv_preson_right.setVisibility(View.INVISIBLE);
        }

        // The first fare request uses the default head count of 1.
        presenter.queryFeeByLine(lineId, personNum);

        initPickers();

        presenter.getAboutUsInfo();
    }

    /**
     * Stops polling whenever the screen leaves the foreground; it does not restart on resume, so a
     * pending order is not checked again here.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideLoadingDialog();
        if (orderInterval != null && !orderInterval.isDisposed()){
            orderInterval.dispose();
        }
    }

    /**
     * If polling is already running, only orderNo is replaced: the consumer reads the field on
     * each tick, so it moves on to the new order without a second subscription.
     */
    @Override
    public void getOrderNoSuc(String orderNo) {
        this.orderNo = orderNo;
        orderStateNum = 0;
        if (orderInterval == null || orderInterval.isDisposed()) {
            // Zero initial delay makes the first state check immediate, then one follows every 2
            // seconds on the main thread.
            orderInterval = Observable.interval(0, 2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (presenter != null) {
                                presenter.getOrderState(CustomPreOrderActivity.this.orderNo);
                            }
                        }
                    });
        }
    }

    @Override
    public void getOrderStateSuc(WaitingPaymentVo data) {
        if (data.orderState == 1) {
            hideLoadingDialog();
            Intent intent = new Intent(CustomPreOrderActivity.this, CustomBusOrderPayActivity.class);
            intent.putExtra("orderNo", orderNo);
            // Passes the direction on so the payment screen keeps the same line type.
            intent.putExtra("custom_bus_direct", index);
            startActivity(intent);
            // Closes this screen first; polling is then stopped so no further checks fire after it
            // is gone.
            finish();
            if (orderInterval != null && !orderInterval.isDisposed()){
                orderInterval.dispose();
            }
        }else if (data.orderState == -1){
            hideLoadingDialog();
            toast(data.remarks);
            if (orderInterval != null && !orderInterval.isDisposed()){
                orderInterval.dispose();
            }
        }
    }

    /**
     * Back is handled on key-up: polling and the loading dialog are stopped before finishing, and
     * returning true consumes the key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideLoadingDialog();
            if (orderInterval != null && !orderInterval.isDisposed()){
                orderInterval.dispose();
            }
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void queryScheduleTableSuc(List<ScheduleTable> scheduleTables) {
        scheduleTable.clear();
        Calendar selectCalendar = new Calendar();
        for (ScheduleTable table : scheduleTables){
            Date date = new Date(table.serviceTime);
            selectCalendar.setYear(date.getYear());
            selectCalendar.setMonth(date.getMonth());
            selectCalendar.setDay(date.getDay());
            // Keys use the yyyyMMdd pattern so they can be compared with each calendar cell's
            // toString().
            String time = TimeUtils.getTime(table.serviceTime, new SimpleDateFormat("yyyyMMdd"));
            scheduleTable.put(time, time);
        }
        // Redraws the calendar so cells are checked again against the new set.
        calendarView.update();
    }

    @Override
    public void queryScheduleTableFailed(Throwable e) {
        if (e instanceof RetrofitException) {
            RetrofitException exception = (RetrofitException) e;
            BusServerError error = BusServerError.getValue(exception.errorCode);
            if (error != null) {
                switch (error) {
                    case TEMPORARILY_NO_OPENED:
                        BusDialogUtils.createMessageDialog(CustomPreOrderActivity.this, "",
                                exception.errorMsg, "知道了", new DialogUtils.ButtonClickListener() {
                                    @Override
                                    public void onClick(Object object) {
                                        // The dialog is not cancelable (last argument false), so
                                        // this button is the way to close it.
                                        dismissAllWindow();
                                    }
                                }, false);
                        break;
                }
            }
        }
    }

    /**
     * Keeps the fare for later selection changes and refreshes the totals at once, on the calling
     * thread.
     */
    @Override
    public void queryFeeByLineSuc(FeeByLineVo feeByLineVo) {
        this.feeByLineVo = feeByLineVo;
        runnable.run();
    }

    @Override
    public void cancelOrderSuc() {
        toast("订单已取消");
    }

    /**
     * Supplies the hotline used by the toolbar support dialog.
     */
    @Override
    public void showAboutUs(AboutUs aboutUs) {
        phoneNum = aboutUs.csHotline;
    }

    /**
     * Recomputes the date string and totals from the calendar's current multi-selection. Example:
     * 3 days and 2 passengers give "共6张票". With a fare loaded the amount is 3 × amountPayable;
     * without one it is 6 × the base price.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            List<Calendar> calendars = calendarView.getMultiSelectCalendars();
            date = "";
            for (int i =0; i < calendars.size(); i++){
                if (i == 0){
                    date += calendars.get(i).toString();
                }else {
                    date += ","+calendars.get(i).toString();
                }
            }
            int ticketNum = calendars.size() * personNum;
            tv_buy_ticket_total_amount.setText("共"+ ticketNum +"张票");
            if (feeByLineVo != null) {
                // amountPayable comes from the query made with the current personNum, so here it
                // is multiplied by the day count only.
                tv_buy_ticket_actual_pay.setText("实付" + MoneyUtils.getMoneyStringInChinese(calendars.size() * feeByLineVo.amountPayable));
            }else {
                tv_buy_ticket_actual_pay.setText("实付" + MoneyUtils.getMoneyStringInChinese(ticketNum * stationInfoVo.basPrice.longValue()));
            }
        }
    };

    @OnClick({R.id.iv_calendarView_left, R.id.iv_calendarView_right, R.id.tv_select_week, R.id.tv_select_month,
            R.id.tv_select_clear, R.id.tv_order_start_s, R.id.tv_order_end_s, R.id.iv_prompt, R.id.rl_prompt,
            R.id.tv_preson_num, R.id.tv_through_stop, R.id.btn_buy_ticket})
    public void OnViewClicked(View view) {
        switch (view.getId()){
            // The arrows page the month view one step either way, without changing the selection.
            case R.id.iv_calendarView_left:
                int leftCurItem = calendarView.getMonthViewPager().getCurrentItem();
                calendarView.getMonthViewPager().setCurrentItem(leftCurItem -1);
                break;
            case R.id.iv_calendarView_right:
                int rightCurItem = calendarView.getMonthViewPager().getCurrentItem();
                calendarView.getMonthViewPager().setCurrentItem(rightCurItem + 1);
                break;
            case R.id.tv_select_week:
                // Jumps back to the start-up month and clears the old picks, so the quick select
                // starts from an empty selection.
                calendarView.getMonthViewPager().setCurrentItem(curItem);
                calendarView.clearMultiSelect();
                calendarView.setIndex();

                // Only days of the current week that are in the schedule get selected.
                for (Calendar calendar : calendarView.getCurrentWeekCalendars()) {
                    if (scheduleTable.containsKey(calendar.toString())){
                        calendarView.putMultiSelect(calendar);
                    }
                }

                // Totals are refreshed by a delayed post, 200 ms here, rather than straight away.
                handler.postDelayed(runnable, 200);
                break;
            case R.id.tv_select_month:
                calendarView.getMonthViewPager().setCurrentItem(curItem);
                calendarView.clearMultiSelect();
                calendarView.setIndex();

                List<Calendar> currentMonthCalendars = calendarView.getCurrentMonthCalendars();
                // Each schedule key is tested against the month's cells; the year and month check
                // drops cells from other months, and break stops after the first match for each
                // key.
                for (String key : scheduleTable.keySet()){
                    for (Calendar calendar : currentMonthCalendars) {
                        if (calendar.getYear() == calendarView.getCurYear() && calendar.getMonth() == calendarView.getCurMonth() && key.equals(calendar.toString())) {
                            calendarView.putMultiSelect(calendar);
                            break;
                        }
                    }
                }

                handler.postDelayed(runnable, 300);
                break;
            case R.id.tv_select_clear:
                calendarView.clearMultiSelect();
                handler.postDelayed(runnable, 200);
                break;
            case R.id.tv_order_start_s:
                //上车点下车点选择
                dialog = BusDialogUtils.ListViaStopDialog(CustomPreOrderActivity.this,
                        R.drawable.ic_custom_bus_order_start, "选择上车站", stationInfoVo.stationList, new BaseRecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object object, int position, View view) {
                                if (endStationPosition >= 0 && position > endStationPosition){
                                    Toast.makeText(CustomPreOrderActivity.this,"下车点不能在上车点之前",Toast.LENGTH_SHORT).show();
                                }else if (endStationPosition >= 0 && position == endStationPosition){
                                    Toast.makeText(CustomPreOrderActivity.this,"下车点不能和上车点相同",Toast.LENGTH_SHORT).show();
                                }else{
                                    startStationPosition = position;
                                    CustomStationVo customStationVo = (CustomStationVo)object;
                                    startStationId = customStationVo.stationId;
                                    tv_order_start_s.setText(customStationVo.stationName);
                                    // The dialog closes only on a valid pick, so a refused choice
                                    // leaves the list open to try again.
                                    dialog.dismiss();
                                }
                            }
                        });
                break;
            case R.id.tv_order_end_s:
                //上车点下车点选择
                dialog = BusDialogUtils.ListViaStopDialog(CustomPreOrderActivity.this,
                        R.drawable.ic_custom_bus_order_end, "选择下车站", stationInfoVo.stationList, new BaseRecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object object, int position, View view) {
                                // Mirror of the boarding check: the drop-off must come after any
                                // boarding stop already chosen.
                                if (startStationPosition >= 0 && startStationPosition > position){
                                    Toast.makeText(CustomPreOrderActivity.this,"下车点不能在上车点之前",Toast.LENGTH_SHORT).show();
                                }else if (startStationPosition >= 0 && startStationPosition == position){
                                    Toast.makeText(CustomPreOrderActivity.this,"下车点不能和上车点相同",Toast.LENGTH_SHORT).show();
                                }else{
                                    endStationPosition = position;
                                    CustomStationVo customStationVo = (CustomStationVo)object;
                                    endStationId = customStationVo.stationId;
                                    tv_order_end_s.setText(customStationVo.stationName);
                                    dialog.dismiss();
                                }
                            }
                        });
                break;
            case R.id.iv_prompt:
                // Hides both the notice icon and its banner; nothing here shows them again.
                rl_prompt.setVisibility(View.INVISIBLE);
                iv_prompt.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_prompt:
                Intent intent = new Intent(this, WebViewActivity.class);
                // The web screen is told which page to show by the "orderNotice" urlType.
                intent.putExtra("urlType", "orderNotice");
                startActivity(intent);
                break;
            case R.id.tv_preson_num:
                // With a limit of one passenger the picker is never opened.
                if (stationInfoVo.personNum > 1) {
                    passengerNumPicker.show();
                }
                break;
            case R.id.tv_through_stop:
                Intent intent1 = new Intent(this, CustomBusThroughStopActivity.class);
                intent1.putExtra("lineStationInfoVo", stationInfoVo);
                intent1.putExtra("custom_bus_direct", index);
                startActivity(intent1);
                break;
            case R.id.btn_buy_ticket:
                // The time period is always sent as MORNING here, replacing the value read from
                // the line in initData.
                timePeriodType = CBTimePeriodTypeEnum.MORNING.state;
                timeTag = TimeUtils.getTime(stationInfoVo.serviceTime, new SimpleDateFormat("HH:mm"));
                // Checks run in order: boarding stop, drop-off stop, then dates; the first missing
                // one stops the booking with a toast.
                if (StringUtils.isEmpty(startStationId)){
                    ToastUtils.showText(this, "请选择上车站点");
                    return;
                }
                if (StringUtils.isEmpty(endStationId)){
                    ToastUtils.showText(this, "请选择下车站点");
                    return;
                }
                if (StringUtils.isEmpty(date)){
                    ToastUtils.showText(this, "请选择乘车日期");
                    return;
                }
                // The loading dialog stays up until a final order state, onPause, or the back key
                // hides it.
                showLoadingDialog("预订中...");
                presenter.book(lineId, timePeriodType, timeTag, startStationId, endStationId, personNum, date);
                break;
            default:
                break;
        }
    }

    @Override
    public void onYearChange(int year) {
        Log.e("test", "onYearChange");
    }

    /**
     * Keeps the year-month header in step with the page shown, including page changes made by the
     * arrows and quick-select buttons.
     */
    @Override
    public void onMonthChange(int year, int month) {
        Log.e("test", "onMonthChange");
        tv_year_month.setText(year + "年" + month + "月");
    }

    @Override
    public void onCalendarMultiSelectOutOfRange(Calendar calendar) {
        Log.e("test", "onCalendarMultiSelectOutOfRange");
    }

    @Override
    public void onMultiSelectOutOfSize(Calendar calendar, int maxSize) {
        Log.e("test", "onMultiSelectOutOfSize");
    }

    /**
     * Runs on each tap that picks or unpicks a day and recomputes the totals at once. It uses the
     * same steps as runnable, so a pricing change must be made in both places.
     */
    @Override
    public void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize) {
        Log.e("test", "onCalendarMultiSelect");
        List<Calendar> calendars = calendarView.getMultiSelectCalendars();
        date = "";
        for (int i =0; i < calendars.size(); i++){
            if (i == 0){
                date += calendars.get(i).toString();
            }else {
                date += ","+calendars.get(i).toString();
            }
        }
        int ticketNum = calendars.size() * personNum;
        tv_buy_ticket_total_amount.setText("共"+ ticketNum +"张票");
        if (feeByLineVo != null) {
            tv_buy_ticket_actual_pay.setText("实付" + MoneyUtils.getMoneyStringInChinese(calendars.size() * feeByLineVo.amountPayable));
        }else {
            tv_buy_ticket_actual_pay.setText("实付" + MoneyUtils.getMoneyStringInChinese(ticketNum * stationInfoVo.basPrice.longValue()));
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
        Log.e("test", "onCalendarOutOfRange");
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {

    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }

    /**
     * Returning true blocks the day: any day not in scheduleTable cannot be selected.
     */
    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        return !scheduleTable.containsKey(calendar.toString());
    }

    /**
     * Delivered on the main thread; event type 60000 closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMsg(EventBusMessage<IEventBus> message) {
        if (message.type == 60000){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters after the parent's teardown, matching the register call in initViews.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
