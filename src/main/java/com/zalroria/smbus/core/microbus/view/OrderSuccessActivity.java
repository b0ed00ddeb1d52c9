/*
 * Shows the end state of a microbus order: a status title and icon, times, fare, passengers,
 * stations, vehicle tags, and refund and discount lines. Order data arrives first as a serialized
 * intent extra and is drawn at once through setData. After a 500 ms timer the presenter is asked
 * to reload the order by id, and its callbacks setMbsOrderInfoVo and setFeeInfo redraw the page
 * and fill the saving line. setData stores the status and business type in fields that
 * showVehiclePlate, setFeeInfo and the click handler read later, so their output depends on which
 * setData call ran last. Clicks open a fee dialog, return to the main screen, or open a web page.
 */
package com.zalroria.smbus.core.microbus.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.liangfeizc.flowlayout.FlowLayout;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.widget.AlwaysMarqueeTextView;
import com.zalroria.luqiaomodule.widget.NonScrollRecyclerView;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.constant.MbsBizTypeEnum;
import com.zalroria.smbus.core.constant.OrderStateEnum;
import com.zalroria.smbus.core.main.view.MainActivity;
import com.zalroria.smbus.core.microbus.adapter.MbsCarListOrderAdapter;
import com.zalroria.smbus.core.microbus.entity.MbsLineInfo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderFeeVo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.interfaces.IOrderSuccessContrast;
import com.zalroria.smbus.core.microbus.presenter.OrderSuccessPresenter;
import com.zalroria.smbus.core.web.view.WebViewActivity;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class OrderSuccessActivity extends BusBaseActivity<IOrderSuccessContrast.Presenter> implements IOrderSuccessContrast.View {

    /**
     * The fields bound below are assigned by OrderSuccessActivity_ViewBinding, which sits in the
     * same package, and are set back to null by its unbind.
     */
    @BindView(R.id.lin_start_time)
    LinearLayout linStartTime;
    @BindView(R.id.lin_end_time)
    LinearLayout linEndTime;
    @BindView(R.id.flow_layout)
    public FlowLayout flowLayout;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rel_bus_direction)
    public RelativeLayout relBusDirection;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.tv_passenger_num)
    public TextView tvPassengerNum;
    @BindView(R.id.tv_start_station)
    TextView tvStartStation;
    @BindView(R.id.tv_end_station)
    TextView tvEndStation;
    @BindView(R.id.tv_schedule_buses)
    TextView tvScheduleBuses;
    @BindView(R.id.lin_mbs_success)
    LinearLayout linMbsSuccess;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_refund_money)
    AlwaysMarqueeTextView tvRefundMoney;
    @BindView(R.id.rel_refund)
    LinearLayout relRefund;
    @BindView(R.id.tv_mbs_title_plate_no)
    TextView tvTitlePlateNo;
    @BindView(R.id.tv_mbs_title_no)
    TextView tvTitleNo;
    @BindView(R.id.rv_all_group)
    NonScrollRecyclerView rv;
    @BindView(R.id.lin_micro_bus_order)
    LinearLayout linBusOrder;

    @BindView(R.id.lin_amount_saving)
    LinearLayout linAmountSaving;
    @BindView(R.id.tv_amount_saving)
    TextView tvAmountSaving;

    /**
     * Holds the last fee data from setFeeInfo. It is null until that callback runs and is passed
     * as it stands to the payment detail dialog.
     */
    private MbsOrderFeeVo orderFeeVo;
    /**
     * Both fields hold the status from the latest setData call: orderStatus as the enum used by
     * the refund check, and orderState as the raw int that setFeeInfo compares with SUCCEED.state.
     */
    private OrderStateEnum orderStatus;
    private MbsCarListOrderAdapter adapter;
    private int orderState;
    /**
     * Starts as SCHEDULE_BUS and is replaced by each setData call; showVehiclePlate, the GROUP and
     * SCHEDULE_BUS branches and the fee dialog all read it.
     */
    private MbsBizTypeEnum currentBizType = MbsBizTypeEnum.SCHEDULE_BUS;
    /**
     * Holds the pending delayed reload so onDestroy can cancel it before its callback runs on a
     * destroyed screen.
     */
    private Disposable timerDisposable;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_order_success);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Creates the presenter here so it exists when the delayed reload in initData fires.
        presenter();
        tvStartStation.setTextColor(Color.parseColor("#333333"));
        tvEndStation.setTextColor(Color.parseColor("#333333"));

        // setData may later give this same toolbar a new title for cancelled or closed orders.
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("行程结束");
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; only setMbsOrderInfoVo fills it with a ticket list.
        adapter = new MbsCarListOrderAdapter(this);
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        MbsOrderInfoVo mbsOrderInfoVo = (MbsOrderInfoVo) getIntent().getSerializableExtra("MbsOrderInfoVo");
        // Without the serialized order extra the screen stays unfilled and no reload is scheduled.
        if (mbsOrderInfoVo == null) {
            return;
        }
        // The passed-in order is drawn right away by setData below. 500 ms later, on the main
        // thread, the presenter is asked to fetch the same order by id, and the fresh result comes
        // back through setMbsOrderInfoVo. The reload is skipped when the order id is empty.
        timerDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                        if (presenter != null && !StringUtils.isEmpty(mbsOrderInfoVo.orderId)) {
                            presenter.getOrderInfoById(mbsOrderInfoVo.orderId);
                        }
                    }
                });
        setData(mbsOrderInfoVo);
    }


    @Override
    public IOrderSuccessContrast.Presenter presenter() {
        presenter = new OrderSuccessPresenter(this);
        return presenter;
    }

    /**
     * Rebuilds the tag row: a description tag, a plate tag, then either one "--" tag for GROUP
     * orders or one tag per comma-separated seat number, so "3,4" gives two seat tags. Null or
     * empty seatNoes adds no seat tags.
     */
    public void showVehiclePlate(String busDesc, String plateNo, String seatNoes) {
        flowLayout.removeAllViews();
        if (flowLayout.getChildCount() > 0) return;
        int horizontalSpace = ScreenUtils.dpToPxInt(this, 15);
        setVehicleInfo(busDesc, 1);
        setVehicleInfo(plateNo, 2);
        if (currentBizType == MbsBizTypeEnum.GROUP) {
            setVehicleInfo("--", 3);
        } else if (!TextUtils.isEmpty(seatNoes)) {
            String[] numberArr = seatNoes.split(",");
            for (int i = 0; i < numberArr.length; i++) {
                setVehicleInfo(numberArr[i], -1);
            }
        }
        flowLayout.setHorizontalSpacing(horizontalSpace);
        flowLayout.setVerticalSpacing(ScreenUtils.dpToPxInt(this, 6));
    }

    /**
     * Inflates one tag and appends it to flowLayout. Type 1 gets a 60dp minimum width and type 2 a
     * 90dp one; any other value, such as 3 or -1, gets no minimum width. Joining content to an
     * empty string turns a null content into the text "null".
     */
    private void setVehicleInfo(String content, int type) {
        View v = getLayoutInflater().inflate(R.layout.view_fl_vehicle_info, null);
        TextView tvInfo = v.findViewById(R.id.tv_fl_vehicle_info);
        tvInfo.setTextColor(getResources().getColor(R.color.text_color_hint));
        tvInfo.setText("" + content);
        tvInfo.setHeight(ScreenUtils.dpToPxInt(this, 20));
        tvInfo.setGravity(Gravity.CENTER);
        switch (type) {
            case 1:
                tvInfo.setBackgroundResource(R.drawable.bg_fl_vehicle_info_default);
                tvInfo.setMinWidth(ScreenUtils.dpToPxInt(this, 60));
                break;
            case 2:
                tvInfo.setBackgroundResource(R.drawable.bg_fl_vehicle_info_default);
                tvInfo.setMinWidth(ScreenUtils.dpToPxInt(this, 90));
                break;
            default:
                tvInfo.setBackgroundResource(R.drawable.bg_fl_vehicle_info_default);
                break;
        }
        flowLayout.addView(tvInfo);
    }

    /**
     * Leaves the view's existing text untouched when info is null or empty, so a value set earlier
     * stays on screen.
     */
    void setText(TextView textView, String info) {
        if (TextUtils.isEmpty(info)) return;
        textView.setText(info);
    }

    @Override
    public void setLineInfoById(MbsLineInfo mbsLineInfo) {

    }

    @Override
    public void setFeeInfo(MbsOrderFeeVo mbsOrderFeeVo) {
        // The saving is the list amount minus the payable amount, so 1500 and 1200 give 300. The
        // saving line is shown only when orderState from the latest setData call is SUCCEED, and
        // its figure only when the saving is above zero.
        int amount_saveing = mbsOrderFeeVo.amount - mbsOrderFeeVo.amountPayable;
        if (orderState == OrderStateEnum.SUCCEED.state) {
            if (amount_saveing > 0) {
                tvAmountSaving.setVisibility(View.VISIBLE);
            } else {
                tvAmountSaving.setVisibility(View.GONE);
            }
            linAmountSaving.setVisibility(View.VISIBLE);

        } else {
            linAmountSaving.setVisibility(View.GONE);
        }
        // Html.fromHtml renders the font tag, so the figure appears in the given colour.
        String amountSavingInfo = "已优惠<font color='#f16063' size='28'>" + MoneyUtils.getMoneyRoundingModeString(amount_saveing) + "</font>";
        tvAmountSaving.setText(Html.fromHtml(amountSavingInfo));
        orderFeeVo = mbsOrderFeeVo;
    }

    @Override
    public void setMbsOrderInfoVo(MbsOrderInfoVo orderInfo) {
        // A null reload result leaves the page as it was drawn from the intent data.
        if (orderInfo == null) {
            return;
        }
        setData(orderInfo);
        // The ticket list goes into the adapter only here, not in setData, so the first draw from
        // the intent shows no ticket rows.
        adapter.setItems(orderInfo.ticketList);
    }

    @Override
    public void setStartStationInfo(String startStationName) {
        tvStartStation.setText(startStationName);
    }

    @Override
    public void setEndStationInfo(String endStationName) {
        tvEndStation.setText(endStationName);
    }


    @Override
    protected void onDestroy() {
        if (timerDisposable != null) {
            // Cancels the delayed reload if it has not fired yet.
            timerDisposable.dispose();
        }
        super.onDestroy();
    }


    @OnClick({
            R.id.lin_amount_saving,
            R.id.tv_view_money,
            R.id.iv_refund_money})
    public void viewClick(View v) {
        // Each case matches one of the three ids in the annotation above; the binding class routes
        // clicks to this method.
        switch (v.getId()) {
            case R.id.lin_amount_saving:
                BusDialogUtils.mbsPaymentDetailDialog(this, orderFeeVo, currentBizType);
                break;
            case R.id.tv_view_money:
                // Posts an EventBus message with code 110, then opens MainActivity and finishes
                // this screen.
                EventBus.getDefault().post(new EventBusMessage<>(110));
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.iv_refund_money:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("urlType", "mbsServiceProtocol");
                startActivity(intent);
                break;
        }
    }

    /**
     * Fills every section from one order. It is called first with the intent extra and again with
     * each reload result, so views that only some branches change keep whatever state an earlier
     * call gave them.
     */
    void setData(MbsOrderInfoVo orderInfo) {
        orderStatus = OrderStateEnum.fromStatus(orderInfo.status);
        orderState = orderInfo.status;
        // WAITING, SUCCEED, ABOARD and ON_ONES_WAY only hide the order block and keep the default
        // titles. CANCELED and FAIL change the toolbar title, the heading and the logo. VOIDED
        // shows the order block and the success block.
        switch (OrderStateEnum.fromStatus(orderInfo.status)) {
            case WAITING:
            case SUCCEED:
            case ABOARD:
            case ON_ONES_WAY:
                linBusOrder.setVisibility(View.GONE);

                break;
            case CANCELED:
                linBusOrder.setVisibility(View.GONE);
                mToolbar.initToolbarWithBackAndTitle("订单取消");
                tvTitle.setText("订单已取消!");
                tvTime.setVisibility(View.VISIBLE);
                ivLogo.setImageResource(R.drawable.ic_mbs_order_cancle);
                break;
            case FAIL:
                linBusOrder.setVisibility(View.GONE);
                mToolbar.initToolbarWithBackAndTitle("订单关闭");
                tvTitle.setText("订单已关闭!");
                ivLogo.setImageResource(R.drawable.ic_order_success_logo);
                linMbsSuccess.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
                break;
            case VOIDED:
                linBusOrder.setVisibility(View.VISIBLE);
                linMbsSuccess.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.VISIBLE);

                break;
        }
        // This runs before currentBizType is updated below, so the GROUP check inside it uses the
        // type from the previous call, or the SCHEDULE_BUS default on the first call.
        showVehiclePlate(orderInfo.busDesc, orderInfo.busNo, orderInfo.seatNoes);
        currentBizType = MbsBizTypeEnum.fromInt(orderInfo.serviceType);
        // tvTime first shows the creation time as MM-dd HH:mm. For a schedule-bus order with a
        // start time above zero, it is replaced by the start time plus the first station name and
        // gets a schedule icon.
        setText(tvTime, TimeUtils.getTime(orderInfo.createDt, new SimpleDateFormat("MM-dd HH:mm")));
        if (currentBizType == MbsBizTypeEnum.SCHEDULE_BUS && orderInfo.startDatetime > 0) {
            setText(tvTime, TimeUtils.getTime(orderInfo.startDatetime, new SimpleDateFormat("MM-dd HH:mm")) + " 始发:" + orderInfo.lineFirstStationName);
            tvTime.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_mbs_schedule_new), null, null, null);
        }
        setText(tvMoney, MoneyUtils.getMoneyStringInChinese(orderInfo.amountPayable));
        setText(tvPassengerNum, String.valueOf(orderInfo.personNum) + "人");
        tvStartStation.setText(orderInfo.startStationName);
        tvEndStation.setText(orderInfo.endStationName);
        if (currentBizType == MbsBizTypeEnum.GROUP) {
            // For GROUP orders, personNum is shown as a vehicle count with personNum * 13 seats,
            // so 2 gives 2 and 26. The seat tags and the title number are hidden, and the ticket
            // list is shown only for VOIDED orders.
            tvPassengerNum.setText(orderInfo.personNum + "辆(" + orderInfo.personNum * 13 + "座)");
            tvTitleNo.setVisibility(View.GONE);
            flowLayout.setVisibility(View.GONE);
            if (OrderStateEnum.fromStatus(orderInfo.status) == OrderStateEnum.VOIDED) {
                rv.setVisibility(View.VISIBLE);
            }
            tvPassengerNum.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_micro_bus_car), null, null, null);
        } else if (currentBizType == MbsBizTypeEnum.SCHEDULE_BUS) {
            // The direction row appears only with a positive line id and both end station names;
            // otherwise it keeps its current visibility.
            if (orderInfo.lineId > 0 && !StringUtils.isEmpty(orderInfo.lineFirstStationName) && !StringUtils.isEmpty(orderInfo.lineLastStationName)) {
                relBusDirection.setVisibility(View.VISIBLE);
            }
            setText(tvScheduleBuses, orderInfo.lineFirstStationName + "⇀" + orderInfo.lineLastStationName);
            tvPassengerNum.setText(String.valueOf(orderInfo.personNum) + "人");

        } else {
            tvPassengerNum.setText(String.valueOf(orderInfo.personNum) + "人");
        }
        // The refund text always starts with the refund amount. It adds the late fee when that is
        // above zero, and the coupon note when couponNum is above zero, so a refund with a fee and
        // coupons reads as three clauses.
        String refundDetail = "";
        if (orderInfo.lateFeeAmount > 0) {
            refundDetail = "已退款" + MoneyUtils.getMoneyStringInChinese(orderInfo.refundAmount) + "，扣除违约金" + MoneyUtils.getMoneyStringInChinese(orderInfo.lateFeeAmount);
        } else {
            refundDetail = "已退款" + MoneyUtils.getMoneyStringInChinese(orderInfo.refundAmount);
        }
        if (!StringUtils.isEmpty(refundDetail) && orderInfo.couponNum > 0) {
            refundDetail = refundDetail + "，已返还优惠券";
        } else if (StringUtils.isEmpty(refundDetail) && orderInfo.couponNum > 0) {
            refundDetail = "已返还优惠券";
        }
        // The refund row is shown only when refundState is 1 and the order is either CANCELED or
        // has coupons; the text is written in both branches.
        if (orderInfo.refundState == 1 && (orderStatus == OrderStateEnum.CANCELED || orderInfo.couponNum > 0)) {

            relRefund.setVisibility(View.VISIBLE);
            tvRefundMoney.setText(refundDetail);
        } else {
            tvRefundMoney.setText(refundDetail);
            relRefund.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
