/*
 * Shows the QR codes of a custom-bus order's tickets in a ViewPager, with one page per ticket and
 * the schedule's line, stations and time shown above them. initViews sets up the status bar tint,
 * the presenter, the wake lock, maximum brightness and the EventBus registration. initData then
 * asks the presenter for the order, and the presenter answers through setOrderInfo, showLeft,
 * showRight and finishActivity. lastQrCodePosition is the state that paging, lifecycle callbacks
 * and closing all share: the code hides the QR code at the old position before showing the new
 * one, pauses it in onPause and restarts it in onResume. The whole screen sits in a
 * SwipeBackLayout that is dragged from the top, and a shadow behind it fades as it is dragged.
 */
package com.zalroria.smbus.core.custombus.view;

import android.content.Intent;
import android.os.PowerManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.liuguangqiang.swipeback.SwipeBackLayout;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.IntentParam;
import com.zalroria.smbus.base.constant.PropertyValues;
import com.zalroria.smbus.base.constant.SystemConstant;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.core.custombus.adapter.CBQrCodeViewPagerAdapter;
import com.zalroria.smbus.core.custombus.entity.CBQrCodeVo;
import com.zalroria.smbus.core.custombus.interfaces.ICBQRCodeContrast;
import com.zalroria.smbus.core.custombus.presenter.CBQrCodePresenter;
import com.zalroria.smbus.core.microbus.constant.LineTypeEnum;
import com.zalroria.smbus.core.microbus.entity.MbsTicketVo;
import com.zalroria.smbus.core.microbus.repository.MicroBusRepository;
import com.zalroria.smbus.core.push.entity.MbsTransferBusNoticeVo;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.TimeUtils;
import com.zalroria.utilsmodule.util.ViewUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CBQrCodeActivity extends BusBaseActivity<ICBQRCodeContrast.Presenter> implements SwipeBackLayout.SwipeBackListener,
        ICBQRCodeContrast.View, SystemConstant, IntentParam, PropertyValues {
    @BindView(R.id.tv_bus_no)
    TextView tvBusNo;
    @BindView(R.id.tv_seat_no)
    TextView tvSeatNo;
    @BindView(R.id.vp_qr_code)
    ViewPager vpQrCode;
    @BindView(R.id.iv_turn_left)
    ImageView ivTurnLeft;
    @BindView(R.id.iv_turn_right)
    ImageView ivTurnRight;
    @BindView(R.id.tv_mbs_qr_code_notice)
    TextView tvNotice;
    @BindView(R.id.tv_schedule_name)
    TextView tvScheduleName;
    @BindView(R.id.tv_order_line)
    TextView tvLine;
    @BindView(R.id.tv_order_start_s)
    TextView tvStartStation;
    @BindView(R.id.tv_order_end_s)
    TextView tvEndStation;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_no_ticket)
    ImageView ivNoTicket;
    @BindView(R.id.tv_turn_right)
    TextView tvTurnRight;
    @BindView(R.id.tv_turn_left)
    TextView tvTurnLeft;
    private CBQrCodeViewPagerAdapter qrCodePagerAdapter;
    private SwipeBackLayout swipeBackLayout;
    private ImageView ivShadow;
    /**
     * Tickets behind the pager pages; replaced by setOrderInfo with the presenter's list, or by
     * event 1003 with the repository's list.
     */
    private List<MbsTicketVo> mTicketList = new ArrayList<>();
    /**
     * Value of the "custom_bus_direct" extra, defaulting to LineTypeEnum.MUNICIPAL_LINE.type; sent
     * to the presenter query and forwarded to the activities opened from this screen.
     */
    private int index;
    /**
     * Page whose QR code is currently shown; it is the key for every hide, show, pause and restart
     * call on the adapter.
     */
    private int lastQrCodePosition = 0;
    private PowerManager pManager;
    private PowerManager.WakeLock mWakeLock;
    private SystemBarTintManager tintManager;
    private Intent intent;
    /**
     * Window brightness read before it is raised; onDestroy hands it back to
     * ScreenUtils.changeAppBrightness.
     */
    private float normalBrightness;
    /**
     * Schedule index last reported by the presenter; the text turn buttons request currentSchedule
     * + 1 or currentSchedule - 1.
     */
    private int currentSchedule = 0;
    /**
     * Taken from the order and passed to CustomBusRealTimeBusActivity.
     */
    private String itemId;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_cb_qr_code);

    }

    @Override
    protected void initViews() {
        super.initViews();
        ViewUtils.setDarkStatusIcon(this, false);
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setNavigationBarTintResource(R.drawable.bg_toolbar_transparent);
        tintManager.setStatusBarTintResource(R.drawable.bg_toolbar_status);
        presenter = new CBQrCodePresenter(this);
        index = getIntent().getIntExtra("custom_bus_direct", LineTypeEnum.MUNICIPAL_LINE.type);
        // initScreenSetting runs before ScreenUtils.changeAppBrightnessMax so that
        // normalBrightness holds the value from before the change.
        initScreenSetting();
        enableScreenLock();
        ScreenUtils.changeAppBrightnessMax(this);
        // Unregistered in onDestroy; events arrive at EventBusMsg.
        EventBus.getDefault().register(this);
        // Both arrows stay hidden until initPagerList knows how many tickets there are.
        ivTurnLeft.setVisibility(View.INVISIBLE);
        ivTurnRight.setVisibility(View.INVISIBLE);
        vpQrCode.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the arrows in step with swipes, hiding left on the first page and right on the
            // last; with 3 tickets, position 0 hides left, position 2 hides right, and position 1
            // shows both.
            @Override
            public void onPageSelected(int position) {
                ivTurnLeft.setVisibility(View.VISIBLE);
                ivTurnRight.setVisibility(View.VISIBLE);
                if (position == 0) {
                    ivTurnLeft.setVisibility(View.INVISIBLE);
                }
                if (mTicketList != null && position == mTicketList.size() - 1) {
                    ivTurnRight.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Moves the single visible QR code from lastQrCodePosition to position and updates the seat
     * and bus text from that ticket. It does nothing when there is no adapter yet or the position
     * is unchanged, which also stops a repeat call for the same page from hiding and reshowing it.
     */
    private void showQrCodeView(int position) {
        if (qrCodePagerAdapter != null && lastQrCodePosition != position) {
            qrCodePagerAdapter.hideQrCode(lastQrCodePosition);
            qrCodePagerAdapter.showQrCode(position);
            vpQrCode.setCurrentItem(position);
            lastQrCodePosition = position;
            tvSeatNo.setText(mTicketList.get(position).seatNo);
            tvBusNo.setText(mTicketList.get(position).carInfo);
        }
    }


    /**
     * The wake lock is only created here; enableScreenLock acquires it and onPause or onDestroy
     * releases it.
     */
    private void initScreenSetting() {
        normalBrightness = getWindow().getAttributes().screenBrightness;
        pManager = ((PowerManager) getSystemService(POWER_SERVICE));
        mWakeLock = pManager.newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE), TAG);
    }

    @Override
    protected void initData() {
        // The loading indicator goes up before the query; results come back through setOrderInfo.
        loading();
        presenter.queryQrCode(index);
    }

    /**
     * Ignores a null or empty list. The first call creates the adapter; later calls hide the
     * current QR code before swapping in the new data, so no old page stays visible. Either way
     * the pager resets to the first ticket.
     */
    private void initPagerList(List<MbsTicketVo> list) {
        if (list != null && list.size() > 0) {
            if (qrCodePagerAdapter == null) {
                qrCodePagerAdapter = new CBQrCodeViewPagerAdapter(this, list);
                vpQrCode.setAdapter(qrCodePagerAdapter);
            } else {
                qrCodePagerAdapter.hideQrCode(lastQrCodePosition);
                qrCodePagerAdapter.setData(list);
            }
            qrCodePagerAdapter.showQrCode(0);
            lastQrCodePosition = 0;
            // false jumps straight to page 0 without a scroll animation.
            vpQrCode.setCurrentItem(0, false);
            ivTurnLeft.setVisibility(View.INVISIBLE);
            // One ticket hides both arrows; more than one shows only the right arrow, because the
            // pager starts on page 0.
            if (list.size() == 1) {
                ivTurnLeft.setVisibility(View.INVISIBLE);
                ivTurnRight.setVisibility(View.INVISIBLE);
            } else {
                ivTurnLeft.setVisibility(View.INVISIBLE);
                ivTurnRight.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Sends swipes to showQrCodeView, so a swiped-to page gets its QR code shown and the old one
     * hidden.
     */
    private void initPagerListener() {
        vpQrCode.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showQrCodeView(position);
            }
        });
    }


    /**
     * Undoes what initViews set up: hides the QR code, releases the wake lock, restores the
     * brightness and unregisters from EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (qrCodePagerAdapter != null) {
            qrCodePagerAdapter.hideQrCode(lastQrCodePosition);
        }
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        ScreenUtils.changeAppBrightness(this, normalBrightness);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause pauses the QR code and releases the wake lock; both are taken up again here.
        enableScreenLock();
        Log.e("checkTicketState", "onResume");
        // The adapter is null until the first non-empty ticket list arrives.
        if (qrCodePagerAdapter != null) {
            qrCodePagerAdapter.restartQrCode(lastQrCodePosition);
        }
    }

    /**
     * Both initViews and onResume call this during the first start. The isHeld check stops a
     * second acquire, which a reference-counted wake lock would otherwise need a second release to
     * undo.
     */
    private void enableScreenLock() {
        if (mWakeLock != null && !mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (qrCodePagerAdapter != null) {
            qrCodePagerAdapter.pauseQrCode(lastQrCodePosition);
        }
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    /**
     * The text turn buttons move between schedules through the presenter, and the image arrows
     * move between tickets of the current order within the pager's bounds; for example, with 3
     * pages and position 0, the right arrow moves to 1. The location and order-record buttons open
     * their screen only when logged in, but close this one in every case.
     */
    @OnClick({R.id.tv_qr_code_location, R.id.tv_order_record, R.id.iv_turn_left, R.id.iv_turn_right, R.id.tv_qr_code_close, R.id.tv_turn_right, R.id.tv_turn_left})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_turn_right:
                // The presenter replies through setOrderInfo, which stores the new
                // currentSchedule.
                presenter.getCurrentQrCodeVo(currentSchedule + 1);
                break;
            case R.id.tv_turn_left:
                presenter.getCurrentQrCodeVo(currentSchedule - 1);
                break;
            case R.id.iv_turn_left:
                if (lastQrCodePosition > 0) {
                    int position = lastQrCodePosition - 1;
                    showQrCodeView(position);
                }
                break;
            case R.id.iv_turn_right:
                if (lastQrCodePosition < qrCodePagerAdapter.getCount() - 1) {
                    showQrCodeView(lastQrCodePosition + 1);
                }
                break;
            case R.id.tv_qr_code_close:
                finish();
                break;
            case R.id.tv_qr_code_location:
                if (isLogined()) {
                    Intent intent = new Intent(activity(), CustomBusRealTimeBusActivity.class);
                    intent.putExtra("itemId", itemId);
                    intent.putExtra("custom_bus_direct", index);
                    startActivity(intent);
                    activity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                finish();
                break;
            case R.id.tv_order_record:
                if (isLogined()) {
                    intent = new Intent(activity(), CustomCalendarActivity.class);
                    intent.putExtra("custom_bus_direct", index);
                    startActivity(intent);
                    activity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                finish();
                break;
        }
    }

    /**
     * The fade-in and slide-out-bottom transition matches the downward drag dismissal; the shown
     * QR code is hidden as the screen closes.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in_center, R.anim.slide_out_bottom);
        if (qrCodePagerAdapter != null) {
            qrCodePagerAdapter.hideQrCode(lastQrCodePosition);
        }
    }

    /**
     * Every layout set on this activity ends up inside the swipe-back container. getContainer must
     * run first because it creates swipeBackLayout, which the inflated view is added to.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(getContainer());
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        swipeBackLayout.addView(view);
        swipeBackLayout.setDragEdge(SwipeBackLayout.DragEdge.TOP);
    }

    /**
     * The shadow is added before swipeBackLayout, so the RelativeLayout draws it underneath the
     * content it shows through while dragging.
     */
    private View getContainer() {
        RelativeLayout container = new RelativeLayout(this);
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.setOnSwipeBackListener(this);
        ivShadow = new ImageView(this);
        ivShadow.setBackgroundColor(getResources().getColor(R.color.black_p50));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        container.addView(ivShadow, params);
        container.addView(swipeBackLayout);
        return container;
    }

    @Override
    public void onViewPositionChanged(float fractionAnchor, float fractionScreen) {
        // Fades the shadow as the content is dragged away; at 30% of the screen dragged, alpha is
        // 1 - 0.3 = 0.7.
        ivShadow.setAlpha(1 - fractionScreen);
    }


    @Override
    public IBasePresenter presenter() {
        // Builds a new CBQrCodePresenter on each call, separate from the instance initViews stores
        // in presenter.
        return new CBQrCodePresenter(this);
    }

    @Override
    public void dispose() {

    }

    /**
     * Delivered on the main thread, so the views and adapter can be touched directly. Type 1001
     * closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusMsg(EventBusMessage message) {
        switch (message.type) {
            // bus transfer notice
            case 1001:
                MbsTransferBusNoticeVo transferBusNoticeVo = (MbsTransferBusNoticeVo) message.msg;
                finish();
                break;
            // ticket state changed
            case 1003:
                // Stores the changed ticket in the repository, then reloads the order's ticket
                // list from it. The state and enterTime of the matching ticketId are copied onto
                // that ticket and handed to the adapter at the same index, so that page can
                // redraw.
                MicroBusRepository microBusRepository = MicroBusRepository.getInstance();
                MbsTicketVo orderTicket = (MbsTicketVo) message.msg;
                microBusRepository.setMbsTicketVo(orderTicket);
                // mTicketList now points at the repository's list, which the page listener and
                // showQrCodeView then index into.
                mTicketList = microBusRepository.getMbsOrderInfoVo(false).ticketList;
                for (int i = 0; i < mTicketList.size(); i++) {
                    MbsTicketVo ticketVo = mTicketList.get(i);
                    if (orderTicket.ticketId.equals(ticketVo.ticketId)) {
                        ticketVo.state = orderTicket.state;
                        ticketVo.enterTime = orderTicket.enterTime;
                        if (qrCodePagerAdapter != null) {
                            qrCodePagerAdapter.setCurrentTicketVo(i, ticketVo);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void finishActivity() {
        if (qrCodePagerAdapter != null) {
            qrCodePagerAdapter.hideQrCode(lastQrCodePosition);
        }
        finish();
    }

    @Override
    public void showLeft(boolean isShow) {
        // GONE takes the button out of the layout, unlike the image arrows, which use INVISIBLE
        // and keep their space.
        if (isShow) {
            tvTurnLeft.setVisibility(View.VISIBLE);
        } else {
            tvTurnLeft.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRight(boolean isShow) {
        if (isShow) {
            tvTurnRight.setVisibility(View.VISIBLE);
        } else {
            tvTurnRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOrderInfo(CBQrCodeVo qrCodeVo, int currentSchedule) {
        this.currentSchedule = currentSchedule;
        tvScheduleName.setText(qrCodeVo.lineName);
        tvLine.setText(qrCodeVo.lineFirstStationName + "-" + qrCodeVo.lineLastStationName);
        tvStartStation.setText(qrCodeVo.startStationName);
        tvEndStation.setText(qrCodeVo.endStationName);
        // Html.fromHtml is given the date in one pattern followed by the time in a second pattern
        // wrapped in a red font tag, so only the time part shows in red.
        String time = TimeUtils.getTime(qrCodeVo.serviceTime, new SimpleDateFormat("yyyy年MM月dd日"))
                + "<font color = '#FF0000'>" + TimeUtils.getTime(qrCodeVo.serviceTime, new SimpleDateFormat("HH:mm班")) + "</font>";
        tvTime.setText(Html.fromHtml(time));
        // These show the order's seat and plate; once paging starts, showQrCodeView overwrites
        // them with each ticket's seatNo and carInfo.
        tvSeatNo.setText(qrCodeVo.seatNo);
        tvBusNo.setText(qrCodeVo.plateNo);
        itemId = qrCodeVo.itemId;
        if (qrCodeVo.ticketList == null || qrCodeVo.ticketList.size() <= 0) {
            ivNoTicket.setVisibility(View.VISIBLE);
        } else {
            mTicketList = qrCodeVo.ticketList;
            initPagerList(mTicketList);
            initPagerListener();
            ivNoTicket.setVisibility(View.GONE);
        }
    }

}
