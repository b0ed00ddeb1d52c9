/*
 * Shows the user's trip calendar: a month or week calendar marks booked days, and a list below
 * shows the orders for one chosen day. initViews wires the toolbar, list adapter, calendar
 * callbacks and pager listeners, and initData asks the presenter for month summaries. The
 * presenter answers through getOrderMonthListSuc, which caches the months, marks booked days,
 * picks the booked day nearest today and requests that day's orders, which arrive in
 * getOrderDayListSuc. Every date tap is intercepted, and only days carrying a scheme trigger a day
 * request. The chosen day is kept in nearCalendar and selected again whenever either pager changes
 * page or an arrow is pressed.
 */
package com.zalroria.smbus.core.custombus.view;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.IEventBus;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.custombus.adapter.CustomBusDayInfoAdapter;
import com.zalroria.smbus.core.custombus.entity.CustomDayInfo;
import com.zalroria.smbus.core.custombus.entity.CustomMonthInfo;
import com.zalroria.smbus.core.custombus.interfaces.ICustomCalendarContrast;
import com.zalroria.smbus.core.custombus.presenter.CustomCalendarPresenter;
import com.zalroria.smbus.core.microbus.constant.LineTypeEnum;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 行程日历页面
 */
public class CustomCalendarActivity extends BusBaseActivity<ICustomCalendarContrast.Presenter> implements CalendarView.OnCalendarMultiSelectListener, CalendarView.OnCalendarInterceptListener, CalendarView.OnYearChangeListener,
        CalendarView.OnMonthChangeListener, CalendarView.OnCalendarSelectListener, ICustomCalendarContrast.View {


    /**
     * These view fields are filled by CustomCalendarActivity_ViewBinding and set back to null when
     * it unbinds, so they are only usable while bound.
     */
    @BindView(R.id.rv_custom_bus_schedule)
    RecyclerView rvCBSchedule;
    @BindView(R.id.tv_year_month)
    TextView tv_year_month;
    @BindView(R.id.tv_calendar_info)
    TextView tv_calendar_info;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.btn_use_qr_code)
    ImageView btnUseQrCode;

    /**
     * Built in initViews rather than bound, since it wraps this activity.
     */
    BusBaseToolbar mToolbar;
    private CustomBusDayInfoAdapter adapter;
    /**
     * Line direction read from the custom_bus_direct extra; it is sent with every presenter
     * request and forwarded to every page this screen opens.
     */
    private int index;
    /**
     * Used only by the QR-code branch of onViewClick; the other launches build local intents.
     */
    private Intent intent;

    /**
     * Copy of the last month summaries from getOrderMonthListSuc, cleared and refilled on each
     * response, so onMonthChange can show stats for any month the user pages to.
     */
    private List<CustomMonthInfo> customInfos = new ArrayList<>();
    /**
     * Last month reported by onMonthChange; onYearChange only receives the year, so it reuses this
     * value for the header.
     */
    private int currentMonth;


    private boolean intercept = true;
    /**
     * One listener instance shared by the week pager and the month pager.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_custom_calendar);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Paired with the unregister in onDestroy; without it EventMsg would never receive
        // messages.
        EventBus.getDefault().register(CustomCalendarActivity.this);
        presenter = new CustomCalendarPresenter(this);
        // Falls back to the municipal line type when the launching intent carries no direction.
        index = getIntent().getIntExtra("custom_bus_direct", LineTypeEnum.MUNICIPAL_LINE.type);
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("我的行程日历");
        mToolbar.setRightIcon(R.drawable.icon_order_right);
        mToolbar.setRightText("乘车订单");
        mToolbar.setClickListener(new BusBaseToolbar.OnToolbarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(CustomCalendarActivity.this, CustomBusOrderActivity.class);
                intent.putExtra("custom_bus_direct", index);
                startActivity(intent);
            }
        });
        initTestData();
        initCustomBus();

        // The activity itself handles all five calendar callbacks.
        mCalendarView.setOnCalendarMultiSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnCalendarInterceptListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        //翻页后重新选中最近的日期
        onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // After a page change in either pager the remembered day is selected again and the
                // calendar redrawn; until a day has been chosen nearCalendar is null and nothing
                // happens.
                if (nearCalendar != null) {
                    mCalendarView.setIndex(nearCalendar);
                    mCalendarView.update();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        mCalendarView.getWeekViewPager().addOnPageChangeListener(onPageChangeListener);
        mCalendarView.getMonthViewPager().addOnPageChangeListener(onPageChangeListener);

        //默认加载当月
        int currentItem = mCalendarView.getMonthViewPager().getCurrentItem();
        // Stepping one page back and then forward makes the month pager change page, so its
        // page-change handling runs and the pager ends back on the page it started from.
        mCalendarView.getMonthViewPager().setCurrentItem(currentItem - 1);
        mCalendarView.getMonthViewPager().setCurrentItem(currentItem);
    }

    @Override
    protected void initData() {
        // The result comes back through getOrderMonthListSuc.
        presenter.orderListByMonth(index);
    }

    @OnClick({R.id.iv_calendarView_left, R.id.iv_calendarView_right, R.id.btn_use_qr_code})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_calendarView_left:
                // When the calendar layout is expanded the month pager is shown, otherwise the
                // week pager, so the arrow pages whichever one is visible.
                if (calendarLayout.isExpand()) {
                    int currentItem = mCalendarView.getMonthViewPager().getCurrentItem();
                    mCalendarView.getMonthViewPager().setCurrentItem(currentItem - 1);
                } else {
                    int currentItem = mCalendarView.getWeekViewPager().getCurrentItem();
                    mCalendarView.getWeekViewPager().setCurrentItem(currentItem - 1);
                }
                // Selects the remembered day again, as the shared page listener does.
                if (nearCalendar != null) {
                    mCalendarView.setIndex(nearCalendar);
                    mCalendarView.update();
                }
                break;
            case R.id.iv_calendarView_right:
                if (calendarLayout.isExpand()) {
                    int currentItem = mCalendarView.getMonthViewPager().getCurrentItem();
                    mCalendarView.getMonthViewPager().setCurrentItem(currentItem + 1);
                } else {
                    int currentItem = mCalendarView.getWeekViewPager().getCurrentItem();
                    mCalendarView.getWeekViewPager().setCurrentItem(currentItem + 1);
                }
                if (nearCalendar != null) {
                    mCalendarView.setIndex(nearCalendar);
                    mCalendarView.update();
                }
                break;
            case R.id.btn_use_qr_code:
                // The QR page slides in from the bottom while this page fades out.
                intent = new Intent(activity(), CBQrCodeActivity.class);
                intent.putExtra("custom_bus_direct", index);
                startActivity(intent);
                activity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
                break;
            default:
                break;
        }
    }


    private void initCustomBus() {
        rvCBSchedule.setLayoutManager(new LinearLayoutManager(activity()));
        adapter = new CustomBusDayInfoAdapter(activity());
        rvCBSchedule.setAdapter(adapter);
        // Tapping an order row opens its detail page by order number, with the same line
        // direction.
        adapter.setOnItemClickListener((item, position, view) -> {
            CustomDayInfo customDayInfo = (CustomDayInfo) item;
            Intent intent = new Intent(this, CustomBusOrderDetailActivity.class);
            intent.putExtra("orderNo", customDayInfo.getOrderNo());
            intent.putExtra("custom_bus_direct", index);
            startActivity(intent);
        });

    }


    @Override
    public void onYearChange(int year) {
        // Uses currentMonth from the last onMonthChange, so before any month change it shows 0 as
        // the month.
        tv_year_month.setText(year + "年" + currentMonth + "月");
    }

    @Override
    public void onMonthChange(int year, int month) {
        currentMonth = month;
        tv_year_month.setText(year + "年" + month + "月");
        Log.e("test", "onMonthChange");
        boolean iscurrentMonth = false;
        for (CustomMonthInfo customMonthInfo : customInfos) {
            String monthStr = customMonthInfo.getDate();
            // Pads single-digit months so the key can match getDate; month 3 gives the year
            // followed by -03.
            String toMonthStr = year + "-" + (month < 10 ? "0" + month : month);
            if (monthStr.equals(toMonthStr)) {
                iscurrentMonth = true;
                // Travelled trips are total schedules minus those still to take: 10 scheduled with
                // 4 pending shows 6 travelled and 4 pending; the day count is the number of
                // schedule entries.
                tv_calendar_info.setText("本月已出行" + (customMonthInfo.getScheduleNum() - customMonthInfo.getToTakeUpNum()) + "次，待出行" + customMonthInfo.getToTakeUpNum() + "次，共预订" + customMonthInfo.getScheduleList().size() + "天");
                break;
            }
        }
        // A month with no cached summary shows zero counts.
        if (!iscurrentMonth) {
            tv_calendar_info.setText("本月已出行0 次，待出行0次，共预订0天");
        }
    }

    @Override
    public void onCalendarMultiSelectOutOfRange(com.haibin.calendarview.Calendar calendar) {
        Log.e("test", "onCalendarMultiSelectOutOfRange");
    }

    @Override
    public void onMultiSelectOutOfSize(com.haibin.calendarview.Calendar calendar, int maxSize) {
        Log.e("test", "onMultiSelectOutOfSize");
    }

    @Override
    public void onCalendarMultiSelect(com.haibin.calendarview.Calendar calendar, int curSize, int maxSize) {
        Log.e("test", "onCalendarMultiSelect");
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
        Log.e("test", "onCalendarOutOfRange");
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        Log.e("test", "onCalendarSelect");
    }

    /**
     * Returning true for every date makes the calendar treat each tap as intercepted, so taps are
     * handled in onCalendarInterceptClick.
     */
    @Override
    public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
        calendar.getWeek();
        Log.e("test", "onCalendarIntercept");
        return true;
    }

    /**
     * Day last chosen by a tap or by the nearest-day search; applied again after paging so the
     * selection follows the user across pages.
     */
    com.haibin.calendarview.Calendar nearCalendar = null;

    @Override
    public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Only days marked with a scheme, which getOrderMonthListSuc adds for each booked day,
        // load orders; taps on other days only log.
        if (calendar.hasScheme()) {
            nearCalendar = calendar;
            mCalendarView.setIndex(calendar);
            Log.e("test", "hasScheme" + isClick);
            // Zero-pads month and day, so month 3 day 7 becomes the year followed by -03-07.
            String orderDate = calendar.getYear() + "-" + (calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth()) + "-" + (calendar.getDay() < 10 ? "0" + calendar.getDay() : calendar.getDay());
            presenter.orderListByDay(orderDate, index);
            mCalendarView.update();
        } else {
            Log.e("test", "hasScheme1" + isClick);
        }
    }

    /**
     * Builds a marker calendar for one day with the given color and flag text plus three extra
     * schemes; getOrderMonthListSuc uses its string form as the scheme map key.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String flag) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(flag);
        calendar.addScheme(new com.haibin.calendarview.Calendar.Scheme());
        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");
        return calendar;
    }

    private void initTestData() {
    }

    //显示快速乘车按钮
    @Override
    public void showQrCodeBtn() {
        btnUseQrCode.setVisibility(View.VISIBLE);
    }

    //隐藏快速乘车按钮
    @Override
    public void hideQrCodeBtn() {
        btnUseQrCode.setVisibility(View.GONE);
    }

    /**
     * Set by getOrderMonthListSuc to the booked day closest to today and the month summary holding
     * it; not cleared between responses.
     */
    CustomMonthInfo.Schedule nearSchedule = null; //最近日期
    CustomMonthInfo nearCustomMonthInfo = null;//最近日期

    @Override
    public void getOrderMonthListSuc(List<CustomMonthInfo> monthInfos) {
        // The cache is rebuilt even for a null response, leaving it empty so every month then
        // shows zero counts.
        customInfos.clear();
        if (monthInfos != null) {
            customInfos.addAll(monthInfos);
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            // curDay is midnight of the calendar's current day; diffDay starts at its epoch
            // milliseconds, a bound that any booked day nearer than that beats, so the loop below
            // ends with the smallest distance found.
            curDay = formatter.parse(mCalendarView.getCurYear() + "-" + (mCalendarView.getCurMonth() < 10 ? "0" + mCalendarView.getCurMonth() : mCalendarView.getCurMonth()) + "-" + (mCalendarView.getCurDay() < 10 ? "0" + mCalendarView.getCurDay() : mCalendarView.getCurDay()) + " 00:00:00");
            diffDay = curDay.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (monthInfos != null && monthInfos.size() != 0) {
            Map<String, com.haibin.calendarview.Calendar> schemeMap = new HashMap<>();
            for (CustomMonthInfo customMonthInfo : monthInfos) {
                String dateStr = customMonthInfo.getDate();
                // Month strings are split on '-' and the first two parts read as year and month.
                String[] dates = dateStr.split("-");
                int year = Integer.valueOf(dates[0].trim());
                int month = Integer.valueOf(dates[1].trim());

                // The stats line is set here only for the month containing today; other months get
                // theirs from onMonthChange.
                if (year == mCalendarView.getCurYear() && month == mCalendarView.getCurMonth()) {
                    tv_calendar_info.setText("本月已出行" + (customMonthInfo.getScheduleNum() - customMonthInfo.getToTakeUpNum()) + "次，待出行" + customMonthInfo.getToTakeUpNum() + "次，共预订" + customMonthInfo.getScheduleList().size() + "天");
                }
                List<CustomMonthInfo.Schedule> scheduleList = customMonthInfo.getScheduleList();
                // A fresh calendar instance is built for each putMultiSelect of a schedule in
                // state 1.
                com.haibin.calendarview.Calendar calendar1 = new com.haibin.calendarview.Calendar();
                calendar1.setYear(year);
                calendar1.setMonth(month);
                for (CustomMonthInfo.Schedule schedule : scheduleList) {
                    // Each schedule's day is used twice: as an int for the calendar, and joined to
                    // the month string as a date for the distance check.
                    int otherDay = Integer.valueOf(schedule.getDay().trim());

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    Date date = null;
                    try {
                        date = simpleDateFormat.parse(customMonthInfo.getDate() + "-" + schedule.getDay() + " 00:00:00");
                        // Keeps the schedule with the smallest absolute distance from today, past
                        // or future; on a tie the first one found stays because the test is
                        // strict.
                        if (Math.abs(date.getTime() - curDay.getTime()) < diffDay) {
                            nearCustomMonthInfo = customMonthInfo;
                            nearSchedule = schedule;
                            diffDay = Math.abs(date.getTime() - curDay.getTime());
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Every booked day gets a green marker keyed by the marker's string form; two
                    // equal markers are built, one for the key and one for the value.
                    schemeMap.put(getSchemeCalendar(year, month, otherDay, 0xFF40db25, "假").toString(), getSchemeCalendar(year, month, otherDay, 0xFF40db25, "假"));
                    // Schedules in state 1 are also added to the calendar's multi-select set.
                    if (schedule.getState() == 1) {
                        calendar1 = new com.haibin.calendarview.Calendar();
                        calendar1.setYear(year);
                        calendar1.setMonth(month);
                        calendar1.setDay(otherDay);
                        mCalendarView.putMultiSelect(calendar1);
                    }
                }
            }
            // Markers are applied once, after all months are processed.
            mCalendarView.setSchemeDate(schemeMap);
            if (nearCustomMonthInfo != null && nearSchedule != null) {
                // Loads the nearest day's orders right away and selects that day, so the list and
                // highlight match on first load.
                String orderDate = nearCustomMonthInfo.getDate() + "-" + nearSchedule.getDay();
                presenter.orderListByDay(orderDate, index);
                //设置该天
                String[] dates = nearCustomMonthInfo.getDate().split("-");
                int year = Integer.valueOf(dates[0].trim());
                int month = Integer.valueOf(dates[1].trim());
                int otherDay = Integer.valueOf(nearSchedule.getDay());

                com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
                calendar.setYear(year);
                calendar.setMonth(month);
                calendar.setDay(otherDay);

                mCalendarView.setIndex(calendar);
                // Remembered so paging restores this selection.
                nearCalendar = calendar;
                mCalendarView.update();
            }
        }


    }

    @Override
    public void getOrderDayListSuc(List<CustomDayInfo> customDayInfos) {
        // A null or empty result clears the list instead of keeping the previous day's orders.
        if (customDayInfos != null && customDayInfos.size() > 0) {
            adapter.setItems(customDayInfos);
        } else {
            adapter.clearItems();
        }
    }

    /**
     * Working values for the nearest-day search in getOrderMonthListSuc.
     */
    Date curDay;
    long diffDay;

    /**
     * Runs on the main thread, so it can finish the activity directly; other message types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMsg(EventBusMessage<IEventBus> message) {
        switch (message.type) {
            case 60000:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters so the event bus stops delivering to this finished activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
