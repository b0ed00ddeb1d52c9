/*
 * Shows the boarding QR codes of one microbus order, one ticket per ViewPager page, with a
 * horizontal seat strip in a RecyclerView that mirrors the selected page. initViews reads the
 * cached order from MicroBusRepository, asks the presenter to load it by orderId and builds the
 * seat adapter and pager listeners; initData and the later setMbsOrderInfoVo callback both run
 * setData, which rebuilds the seat list and the pager adapter. lastQrCodePosition is the shared
 * index that arrow clicks, seat taps, swipes and lifecycle callbacks use to hide, show, pause or
 * restart the code on the matching page. EventBus messages update one ticket's state or close the
 * screen, and the whole layout sits inside a top-edge swipe-to-dismiss container.
 */
package com.zalroria.smbus.core.microbus.view;

import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.liuguangqiang.swipeback.SwipeBackLayout;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.IntentParam;
import com.zalroria.smbus.base.constant.PropertyValues;
import com.zalroria.smbus.base.constant.SystemConstant;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.core.constant.MbsBizTypeEnum;
import com.zalroria.smbus.core.microbus.adapter.MbsQrCodeViewPagerAdapter;
import com.zalroria.smbus.core.microbus.adapter.MbsSeatAdapter;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.entity.MbsTicketVo;
import com.zalroria.smbus.core.microbus.entity.TicketSeatVo;
import com.zalroria.smbus.core.microbus.interfaces.IMbsQRCodeContrast;
import com.zalroria.smbus.core.microbus.presenter.MbsQrCodePresenter;
import com.zalroria.smbus.core.microbus.repository.MicroBusRepository;
import com.zalroria.smbus.core.push.entity.MbsTransferBusNoticeVo;
import com.zalroria.smbus.utils.MbsDialogUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.ViewUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MbsQrCodeActivity extends BusBaseActivity<IMbsQRCodeContrast.Presenter> implements SwipeBackLayout.SwipeBackListener, IMbsQRCodeContrast.View, SystemConstant, IntentParam, PropertyValues {

    @BindView(R.id.tv_seat_no)
    TextView tvSeatNo;
    @BindView(R.id.tv_bus_no)
    TextView tvBusNo;
    @BindView(R.id.tv_bus_plate_no)
    TextView tvBusPlateNo;
    @BindView(R.id.tv_ticket_no)
    TextView tvTicketNo;
    @BindView(R.id.rv_seat)
    RecyclerView rvSeat;
    @BindView(R.id.vp_qr_code)
    ViewPager vpQrCode;
    @BindView(R.id.iv_turn_left)
    ImageView ivTurnLeft;
    @BindView(R.id.iv_turn_right)
    ImageView ivTurnRight;
    @BindView(R.id.tv_mbs_qr_code_notice)
    TextView tvNotice;

    private MbsSeatAdapter seatAdapter;
    /**
     * Parallel to mTicketList: entry i describes ticket i, and showQrCodeView and setSeatData
     * index it by pager position, so both lists must keep the same length and order.
     */
    private ArrayList<TicketSeatVo> ticketSeatList;
    /**
     * Created in initScreenSetting; every acquire and release is guarded by isHeld, so repeated
     * onResume and onPause calls never acquire it twice or release it when it is not held.
     */
    private PowerManager.WakeLock mWakeLock;
    private MbsOrderInfoVo mbsOrderInfoVo;
    private PowerManager pManager;
    private SystemBarTintManager tintManager;
    /**
     * 正常条件下的亮度
     */
    private float normalBrightness;
    private MbsDialogUtils transferBusDialog;
    /**
     * Replaced by setData and by the ticket-update event; onPageSelected uses its size to decide
     * when to hide the right arrow.
     */
    private List<MbsTicketVo> mTicketList = new ArrayList<>();
    private MbsQrCodeViewPagerAdapter qrCodePagerAdapter;
    /**
     * Index of the page whose code is currently shown. showQrCodeView returns early when asked for
     * this same index, and the pager listener skips a page equal to it.
     */
    private int lastQrCodePosition = 0;
    /**
     * setData can run twice, once from initData and once from setMbsOrderInfoVo, so this flag
     * keeps the syncing page listener from being added more than once.
     */
    private boolean pagerListenerAdded = false;
    private MbsBizTypeEnum currentBizType = MbsBizTypeEnum.REAL_TIME;//默认显示实时订单的二维码界面
    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_mbs_qr_code);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ViewUtils.setDarkStatusIcon(this, false);
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setNavigationBarTintResource(R.drawable.bg_toolbar_transparent);//设置上下状态栏颜色
        tintManager.setStatusBarTintResource(R.drawable.bg_toolbar_status);
        presenter = new MbsQrCodePresenter(this);
        initScreenSetting();
        // Keeps the screen on and at maximum brightness while codes are shown. onPause releases
        // the lock, onResume takes it again, and onDestroy restores normalBrightness.
        enableScreenLock();
        // Must come after initScreenSetting, which records normalBrightness before the brightness
        // is raised; onDestroy restores that recorded value.
        ScreenUtils.changeAppBrightnessMax(MbsQrCodeActivity.this);
        // Registers EventBusMsg for messages; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        ivTurnLeft.setVisibility(View.INVISIBLE);
        ivTurnRight.setVisibility(View.INVISIBLE);

        // Assumes a cached order exists. initData shows it at once, while the presenter loads a
        // fresh copy by orderId that can come back through setMbsOrderInfoVo.
        mbsOrderInfoVo = MicroBusRepository.getInstance().getMbsOrderInfoVo(false);
        presenter.getOrderInfoById(mbsOrderInfoVo.orderId);
        currentBizType = MbsBizTypeEnum.fromInt(mbsOrderInfoVo.serviceType);//recyclerView实现水平滚动
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSeat.setLayoutManager(linearLayoutManager);
        // A seat tap scrolls the strip and changes the pager page; the listener added in
        // initPagerListener then marks the seat and shows that page's code.
        seatAdapter = new MbsSeatAdapter(this, position -> {
            moveToPosition(position);
            vpQrCode.setCurrentItem(position);
        });
        rvSeat.setAdapter(seatAdapter);
        // Manages only arrow visibility. With three tickets, page 0 hides the left arrow, page 2
        // hides the right arrow and page 1 shows both.
        vpQrCode.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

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
     * Hides the code on the previous page and shows it on the new one, then syncs the pager and
     * the seat label. It does nothing without an adapter or when the position is unchanged.
     */
    private void showQrCodeView(int position) {
        if (qrCodePagerAdapter == null) {
            return;
        }

        if (lastQrCodePosition == position) {
            return;
        }

        qrCodePagerAdapter.hideQrCode(lastQrCodePosition);
        qrCodePagerAdapter.showQrCode(position);
        // Updated before setCurrentItem, so the onPageSelected that this call may trigger sees an
        // equal position and does not re-enter this method.
        lastQrCodePosition = position;
        vpQrCode.setCurrentItem(position);
        // Group orders show the seat and carInfo joined by a full-width space; other orders show
        // the seat alone.
        if (currentBizType == MbsBizTypeEnum.GROUP) {
            tvSeatNo.setText(ticketSeatList.get(position).seat + "　" + ticketSeatList.get(position).carInfo);
        } else {
            tvSeatNo.setText("座位号：" + ticketSeatList.get(position).seat);
        }
    }


    private void initScreenSetting() {
        normalBrightness = getWindow().getAttributes().screenBrightness;//获取正常亮度
        pManager = (PowerManager) getSystemService(POWER_SERVICE);
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness while the lock is held;
        // ON_AFTER_RELEASE keeps it on briefly after release.
        mWakeLock = pManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, TAG);

    }

    @Override
    protected void initData() {
        setData(mbsOrderInfoVo);
    }

    /**
     * Order matters: mTicketList and ticketSeatList are filled before initPagerList shows page 0,
     * because the page listeners index both lists.
     */
    private void setData(MbsOrderInfoVo vo) {
        if (currentBizType == MbsBizTypeEnum.GROUP) {
            tvNotice.setText(getString(R.string.str_mbs_qr_code_line_car));
            tvTicketNo.setText("编号");
            tvBusNo.setText(vo.ticketNum + "辆");
            // For group orders this label shows the ticket count times 13, for example 2 vehicles
            // give "26座".
            tvBusPlateNo.setText(vo.ticketNum * 13 + "座");
            tvBusNo.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_micro_bus_car), null, null, null);
            tvBusPlateNo.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_mbs_ticket_no), null, null, null);
        } else {
            tvBusPlateNo.setText(vo.busNo);
            tvBusNo.setText(vo.busDesc);
        }

        mTicketList = vo.ticketList;
        initSeatList(mTicketList);

        initPagerListener();

        initPagerList(mTicketList);
    }

    private void initPagerList(List<MbsTicketVo> ticketList) {
        if (ticketList != null && ticketList.size() > 0) {
            // Each call makes an adapter for the given list and resets to the first ticket. An
            // empty list leaves the pager without an adapter, and showQrCodeView then returns early.
            if (qrCodePagerAdapter != null) {
                qrCodePagerAdapter.hideQrCode(lastQrCodePosition);
            }
            qrCodePagerAdapter = new MbsQrCodeViewPagerAdapter(this, ticketList);
            vpQrCode.setAdapter(qrCodePagerAdapter);
            qrCodePagerAdapter.showQrCode(0);
            lastQrCodePosition = 0;
            // The first page is always shown first, so the left arrow is always hidden here; the
            // right arrow appears only when there is more than one ticket.
            ivTurnLeft.setVisibility(View.INVISIBLE);
            if (ticketList.size() == 1) {
                ivTurnLeft.setVisibility(View.INVISIBLE);
                ivTurnRight.setVisibility(View.INVISIBLE);
            } else {
                ivTurnLeft.setVisibility(View.INVISIBLE);
                ivTurnRight.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds one TicketSeatVo per ticket in ticket order, copying carInfo only for group orders,
     * then selects the first entry and shows its label. With an empty list nothing is selected and
     * the label keeps its previous text.
     */
    private void initSeatList(List<MbsTicketVo> ticketList) {
        ticketSeatList = new ArrayList<>();
        for (MbsTicketVo vo : ticketList) {
            TicketSeatVo ticketSeatVo = new TicketSeatVo();
            ticketSeatVo.seat = vo.seatNo;
            ticketSeatVo.isSelected = false;
            if (currentBizType == MbsBizTypeEnum.GROUP) {
                ticketSeatVo.carInfo = vo.carInfo;
            }
            ticketSeatList.add(ticketSeatVo);
        }
        if (ticketSeatList.size() > 0) {
            if (currentBizType == MbsBizTypeEnum.GROUP) {
                tvSeatNo.setText(ticketSeatList.get(0).seat + "　" + ticketSeatList.get(0).carInfo);
            } else {
                tvSeatNo.setText("座位号：" + ticketSeatList.get(0).seat);
            }
            ticketSeatList.get(0).isSelected = true;

        }
        seatAdapter.setItems(ticketSeatList);
    }

    private void initPagerListener() {
        if (pagerListenerAdded) {
            return;
        }
        pagerListenerAdded = true;
        vpQrCode.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Skips selections that showQrCodeView itself caused, since it has already moved
                // lastQrCodePosition; a user swipe reaches here with a new index and updates both
                // the seat strip and the code.
                if (position != lastQrCodePosition) {
                    setSeatData(position);
                    showQrCodeView(position);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the lock if onPause did not, restores the brightness recorded at start and
        // drops the EventBus registration.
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
        // 获得wakeLock电源锁 保持页面不息屏和不自动息屏
        enableScreenLock();
        Log.e("checkTicketState", "onResume");
        if (qrCodePagerAdapter != null) {
            // Restarts the code on the current page; onPause pauses the same page, so the pair
            // stays balanced across backgrounding.
            qrCodePagerAdapter.restartQrCode(lastQrCodePosition);
        }
    }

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
        // Releasing here lets the screen sleep while the activity is not visible; onResume takes
        // the lock again.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    @OnClick({R.id.iv_turn_left, R.id.iv_turn_right, R.id.tv_order_record, R.id.tv_qr_code_close})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_turn_left:
                if (lastQrCodePosition > 0) {
                    // Both calls compute lastQrCodePosition - 1 from the old value. setSeatData
                    // must run first, because showQrCodeView moves lastQrCodePosition.
                    setSeatData(lastQrCodePosition - 1);
                    showQrCodeView(lastQrCodePosition - 1);
                }

                break;
            case R.id.iv_turn_right:
                // Steps forward only when a later page exists; with 3 pages the right arrow acts
                // only from index 0 or 1.
                if (lastQrCodePosition < qrCodePagerAdapter.getCount() - 1) {
                    setSeatData(lastQrCodePosition + 1);
                    showQrCodeView(lastQrCodePosition + 1);
                }

                break;
            case R.id.tv_order_record:
                // Opens the order list only for a logged-in user, but the QR screen closes in
                // either case.
                if (isLogined()) {
                    startActivity(new Intent(activity(), MbsOrderListActivity.class));
                    activity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                finish();
                break;
            case R.id.tv_qr_code_close:
                finish();
                break;
        }
    }

    /**
     * Clears every selection flag, marks only the given index, redraws the strip and scrolls it
     * toward that seat.
     */
    private void setSeatData(int positon) {
        for (int i = 0; i < ticketSeatList.size(); i++) {
            ticketSeatList.get(i).isSelected = false;
        }
        ticketSeatList.get(positon).isSelected = true;
        seatAdapter.notifyDataSetChanged();
        moveToPosition(positon);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in_center, R.anim.slide_out_bottom);
        // Hides the current code when the screen closes, whether from a button, an event or a
        // swipe that calls finish.
        if (qrCodePagerAdapter != null) {
            qrCodePagerAdapter.hideQrCode(lastQrCodePosition);
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        // Replaces the requested layout with the container from getContainer and inflates the real
        // layout into swipeBackLayout, so every screen view is a child of the draggable layer;
        // dragging starts from the top edge.
        super.setContentView(getContainer());
        swipeBackLayout.addView(LayoutInflater.from(this)
                .inflate(layoutResId, null));
        swipeBackLayout.setDragEdge(SwipeBackLayout.DragEdge.TOP);
    }


    private View getContainer() {
        // The shadow ImageView fills the container behind swipeBackLayout, and
        // onViewPositionChanged fades it as the content is dragged away.
        RelativeLayout container = new RelativeLayout(this);
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.setOnSwipeBackListener(this);
        ivShadow = new ImageView(this);
        ivShadow.setBackgroundColor(getResources().getColor(R.color.black_p50));

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(ivShadow, lp);
        container.addView(swipeBackLayout);
        return container;
    }

    @Override
    public void onViewPositionChanged(float fractionAnchor, float fractionScreen) {
        // At fractionScreen 0 the shadow is fully opaque, and at 0.5 it is half transparent.
        ivShadow.setAlpha(1 - fractionScreen);
    }

    private SwipeBackLayout swipeBackLayout;

    private ImageView ivShadow;

    /**
     * Scrolls the chip strip by half the gap between two children's left edges; for example 300
     * and 100 scroll 100 px. getChildAt counts from the first visible item; when it returns null
     * the strip scrolls straight to n.
     */
    private void moveToPosition(int n) {
        //获取第一个可见view的位置
        LinearLayoutManager manager = (LinearLayoutManager) rvSeat.getLayoutManager();
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        // With first visible 2, last visible 6 and n 5, this reads child 3 and child 1 of the
        // visible children.
        View moveChild = rvSeat.getChildAt(n - firstItem);
        View topChild = rvSeat.getChildAt(lastItem - n);
        if (moveChild == null || topChild == null) {
            rvSeat.scrollToPosition(n);
            return;
        }
        int moevposLeftSpace = moveChild.getLeft();
        int topChildRightSpace = topChild.getLeft();
        int offSet = (moevposLeftSpace - topChildRightSpace) / 2;
        rvSeat.scrollBy(offSet, 0);
    }

    /**
     * Delivered on the main thread. Type 1003 carries a ticket whose state and enterTime are
     * copied into the matching entry of the refreshed list; type 1001 closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusMsg(EventBusMessage eventBusMessage) {
        switch (eventBusMessage.type) {
            case 1003://检票状态改变
                MbsTicketVo mbsTicketVo = (MbsTicketVo) eventBusMessage.msg;
                MicroBusRepository.getInstance().setMbsTicketVo(mbsTicketVo);
                // The list is reread from the repository after the new ticket is stored, and each
                // entry whose ticketId matches gets the new state and enterTime and is pushed into
                // the adapter page at the same index.
                mTicketList = MicroBusRepository.getInstance().getMbsOrderInfoVo(false).ticketList;//刷新数据
                for (int i = 0; i < mTicketList.size(); i++) {
                    MbsTicketVo tempTicketVo = mTicketList.get(i);
                    if (mbsTicketVo.ticketId.equals(tempTicketVo.ticketId)) {
                        tempTicketVo.state = mbsTicketVo.state;
                        tempTicketVo.enterTime = mbsTicketVo.enterTime;
                        qrCodePagerAdapter.setCurrentTicketVo(i, tempTicketVo);
                    }
                }
                break;
            case 1001:
                MbsTransferBusNoticeVo mbsTransferBusNoticeVo = (MbsTransferBusNoticeVo) eventBusMessage.msg;
                finish();
                break;
        }
    }

    @Override
    public void setMbsOrderInfoVo(MbsOrderInfoVo vo) {
        setData(vo);
    }

    @Override
    public IMbsQRCodeContrast.Presenter presenter() {
        return new MbsQrCodePresenter(this);
    }

    @Override
    public void dispose() {

    }
}
