/*
 * Shows one custom bus order in full and routes the user to its QR code, refund, refund history,
 * live bus position, map navigation and a phone call. initViews builds the toolbar, the presenter
 * and the two date lists, and starts a location request. initData reads the order number from the
 * intent and asks the presenter for the detail and the order place. The contract's View methods
 * (showData, showOrderDate, showRefundDate, showOrderPlace, setItemId and the QR button toggles)
 * write those results into the screen and into the fields that the click handler later reads.
 * onResume asks again for the detail and the QR code state.
 */
package com.zalroria.smbus.core.custombus.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.luqiaomodule.util.ToastUtils;
import com.zalroria.luqiaomodule.widget.NonScrollRecyclerView;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.custombus.adapter.OrderDateAdapter;
import com.zalroria.smbus.core.custombus.constant.CustomBusOrderStateEnum;
import com.zalroria.smbus.core.custombus.entity.DateVo;
import com.zalroria.smbus.core.custombus.entity.OrderDetailVo;
import com.zalroria.smbus.core.custombus.entity.RouteOrderInfoVo;
import com.zalroria.smbus.core.custombus.interfaces.ICustomBusOrderDetailContrast;
import com.zalroria.smbus.core.custombus.presenter.CustomBusOrderDetailPresenter;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.marketingticket.constant.ViewRequestCode;
import com.zalroria.smbus.core.microbus.constant.LineTypeEnum;
import com.zalroria.smbus.core.microbus.entity.MbsStationInfo;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.smbus.utils.MapUtils;
import com.zalroria.smbus.utils.MbsDialogUtils;
import com.zalroria.smbus.utils.TempUtils;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * <p>
 * 描述：定制公交详情
 */
public class CustomBusOrderDetailActivity extends BusBaseActivity<ICustomBusOrderDetailContrast.Presenter> implements ICustomBusOrderDetailContrast.View, BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Not bound by ButterKnife; initViews creates it from this activity and gives it the back
     * button and title.
     */
    BusBaseToolbar mToolbar;

    /**
     * One Intent field shared by every navigation branch of onClickView; each branch replaces it
     * before starting its screen.
     */
    private Intent intent;
    @BindView(R.id.tv_refund_apply)
    TextView tvRefundApply;
    @BindView(R.id.tv_refund_record)
    TextView tvRefundRecord;
    @BindView(R.id.rel_location)
    RelativeLayout relLocation;
    @BindView(R.id.rv_date_book)
    NonScrollRecyclerView rvDateBook;
    @BindView(R.id.rv_date_refund)
    NonScrollRecyclerView rvDateRefund;
    @BindView(R.id.lin_pay)
    LinearLayout linPay;
    /**
     * Lists the booked dates, filled by showOrderDate.
     */
    private OrderDateAdapter orderDateAdapter;
    /**
     * Same adapter class as orderDateAdapter, but initRecycleView sets its refund flag so it
     * renders refunded dates for showRefundDate.
     */
    private OrderDateAdapter refundDateAdapter;
    @BindView(R.id.layout_order_date_book)
    RelativeLayout layoutDateOrder;
    @BindView(R.id.layout_order_date_refund)
    RelativeLayout layoutDateRefund;
    @BindView(R.id.btn_use_qr_code)
    ImageView btnUseQrCode;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.iv_refund_status)
    ImageView ivRefundStatus;
    @BindView(R.id.tv_amount_top)
    TextView tvAmountTop;
    @BindView(R.id.lin_pay_method_trade_no)
    LinearLayout linPayMethodTradeNo;
    @BindView(R.id.lin_save_amount_amount_payable)
    LinearLayout linSaveAmountPayable;
    @BindView(R.id.iv_ticket_status)
    ImageView ivTicketStatus;
    @BindView(R.id.tv_nav)
    TextView tvNav;

    //  顶部状态
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_cb_status_bg)
    ImageView ivStatusBg;
    /**
     * 订单时间
     **/
    @BindView(R.id.tv_time)
    TextView tvTime;

    //    订单基本信息
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_time_title)
    TextView tvTimeTitle;
    @BindView(R.id.tv_line_start_end)
    TextView tvLineFirstLastStaion;
    @BindView(R.id.tv_line_time)
    TextView tvLineTime;

    @BindView(R.id.tv_order_start_s)
    TextView tvOrderStartS;
    @BindView(R.id.tv_order_end_s)
    TextView tvOrderEndS;
    @BindView(R.id.tv_order_data)
    TextView tvDataNum;
    @BindView(R.id.tv_order_passenger_no)
    TextView tvPassengerNum;
    /**
     * 实际支付
     **/
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    /**
     * 第三方交易单
     **/
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;
    /**
     * 总金额
     **/
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_saving_amount)
    TextView tvSavingAmount;

    /**
     * Comes from the "orderNo" intent extra in initData; passed to the refund screens and used by
     * onResume to refresh the detail.
     */
    private String orderNo;
    /**
     * Stays null until setItemId supplies it; until then a tap on the location row does nothing.
     */
    private String itemId;

    /**
     * Line type from the "custom_bus_direct" extra; forwarded under the same key to every child
     * screen and passed to queryQrCode.
     */
    private int index;

    /**
     * Built by showData from the order's start station; it is the navigation target handed to the
     * map app dialog, so it is null before the detail arrives.
     */
    private MbsStationInfo currentStation;
    /**
     * Source of the user's own coordinates for navigation; requested once in initViews so a fix
     * can be ready before tv_nav is tapped.
     */
    private LocationInstance locationInstance;


    @Override
    protected void setContentResource() {
        // The @BindView fields refer to ids in this layout, so it must be the content view before
        // they are used.
        setContentView(R.layout.activity_custom_bus_order_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("订单详情");
        // The presenter must exist before initData and onResume call it.
        presenter = new CustomBusOrderDetailPresenter(this);

        // Without the extra, the screen falls back to the municipal line type.
        index = getIntent().getIntExtra("custom_bus_direct", LineTypeEnum.MUNICIPAL_LINE.type);

        initRecycleView();

        locationInstance = LocationInstance.getInstance(this);
        locationInstance.requestLocation(false);
    }

    private void initRecycleView() {
        // Both lists use the same vertical layout and go inside NonScrollRecyclerView containers.
        rvDateBook.setLayoutManager(new LinearLayoutManager(this));
        orderDateAdapter = new OrderDateAdapter(this);
        rvDateBook.setAdapter(orderDateAdapter);

        rvDateRefund.setLayoutManager(new LinearLayoutManager(this));
        refundDateAdapter = new OrderDateAdapter(this);
        refundDateAdapter.setRefundData(true);
        rvDateRefund.setAdapter(refundDateAdapter);
    }

    /**
     * One handler serves six view ids; each case starts a screen, opens a dialog or places a call.
     */
    @OnClick({R.id.tv_refund_record, R.id.tv_refund_apply, R.id.rel_location, R.id.btn_use_qr_code, R.id.tv_calling, R.id.tv_nav})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_use_qr_code:
                // The QR code screen gets only the line type; it opens with a slide-in from the
                // bottom instead of the default transition.
                intent = new Intent(activity(), CBQrCodeActivity.class);
                intent.putExtra("custom_bus_direct", index);
                startActivity(intent);
                activity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
                break;
            case R.id.tv_refund_apply:
                intent = new Intent(activity(), OrderRefundActivity.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("custom_bus_direct", index);
                startActivity(intent);
                break;
            case R.id.tv_refund_record:
                intent = new Intent(activity(), CustomBusOrderRefundListActivity.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("custom_bus_direct", index);
                startActivity(intent);
                break;

            case R.id.rel_location:
                // itemId comes from setItemId; without it there is no bus to show in real time, so
                // the tap is ignored.
                if (StringUtils.isEmpty(itemId)) {
                    return;
                }
                intent = new Intent(activity(), CustomBusRealTimeBusActivity.class);
                intent.putExtra("itemId", itemId);
                intent.putExtra("custom_bus_direct", index);
                startActivity(intent);
                break;
            case R.id.tv_nav:
                // Lets the user pick an installed map app; the chosen callback receives
                // currentStation as info, and noAvailableMapApp shows the message as a toast.
                BusDialogUtils.createSelectMapAppDialog((DialogUtils.ZalroriaDialogInterface) activity(), new BusDialogUtils.OnMapAppSelectedListener<MbsStationInfo>() {
                    @Override
                    public void onAmapSelect(MbsStationInfo info) {
                        // The user's location and the station are passed unchanged, so this branch
                        // and the Tencent one work in the same GCJ-02 coordinates that the Baidu
                        // branch converts from.
                        MapUtils.callAMapNavigation(activity(), locationInstance.getLatitude(), locationInstance.getLongitude(), info.lat, info.lng, info.stationName);
                    }

                    @Override
                    public void onBaiduMapSelect(MbsStationInfo info) {
                        // Baidu navigation is given BD-09 coordinates, so both the user position
                        // and the station are converted; element 0 goes in the latitude slot and
                        // element 1 in the longitude slot.
                        double[] userHereBd09 = MapUtils.gcj02_To_Bd09(locationInstance.getLatitude(), locationInstance.getLongitude());
                        double[] currentStationBd09 = MapUtils.gcj02_To_Bd09(info.lat, info.lng);
                        MapUtils.callBaiduMapNavigation(activity(), userHereBd09[0], userHereBd09[1], currentStationBd09[0], currentStationBd09[1], info.stationName);
                    }

                    @Override
                    public void onTencentMapSelect(MbsStationInfo info) {
                        MapUtils.callTencentMapNavigation(activity(), locationInstance.getLatitude(), locationInstance.getLongitude(), info.lat, info.lng, info.stationName);
                    }

                    @Override
                    public void noAvailableMapApp(String msg) {
                        ToastUtils.showText(activity(), msg);
                    }
                }, currentStation);
                break;
            case R.id.tv_calling:
                // Asks for confirmation in callServer before dialling the fixed service number.
                callServer("555555");
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Shows the loading state, then requests the order detail and whether an order place
        // exists, both keyed by the number from the intent.
        orderNo = getIntent().getStringExtra("orderNo");
        loading();
        presenter.getDetail(orderNo);
        presenter.queryOrderPlace(orderNo);
    }

    @Override
    public void showOrderPlace(boolean show) {
        // The location row, which opens the real-time bus screen, is shown only when the presenter
        // reports an order place.
        if (show) {
            relLocation.setVisibility(View.VISIBLE);
        } else {
            relLocation.setVisibility(View.GONE);
        }
    }

    @Override
    public void setItemId(String itemId) {
        // Read later by onClickView when the location row is tapped.
        this.itemId = itemId;

    }

    @Override
    public void showQrCodeBtn() {
        // QR button visibility is driven from the queryQrCode result, which onResume requests each
        // time the screen resumes.
        btnUseQrCode.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideQrCodeBtn() {
        btnUseQrCode.setVisibility(View.GONE);
    }

    @Override
    public void showData(OrderDetailVo vo) {
        //  站点信息
        currentStation = new MbsStationInfo();
        currentStation.lat = vo.orderDetail.startLat;
        currentStation.lng = vo.orderDetail.startLng;
        currentStation.stationName = vo.orderDetail.startStationName;

        //  线路信息
        RouteOrderInfoVo orderInfoVo = vo.orderDetail;
        tvLine.setText(orderInfoVo.lineName);
        tvLineFirstLastStaion.setText(orderInfoVo.lineFirstStationName + "-" + orderInfoVo.lineLastStationName);
        // serviceTime is formatted as hours and minutes, for example 07:30, and given the "班"
        // suffix.
        tvLineTime.setText(TimeUtils.getTime(orderInfoVo.serviceTime, new SimpleDateFormat("HH:mm")) + "班");
        tvOrderStartS.setText(orderInfoVo.startStationName);
        tvOrderEndS.setText(orderInfoVo.endStationName);
        // scheduleNum is the number of booked days and personNum the number of passengers; each
        // gets its unit suffix.
        tvDataNum.setText(orderInfoVo.scheduleNum + "天");
        tvPassengerNum.setText(orderInfoVo.personNum + "人");

        // Status views are set only for SUCCEED, CAN_USE and CANCELED; any other state leaves them
        // as the layout defines, while the amount rows below are still filled.
        CustomBusOrderStateEnum stateEnum = CustomBusOrderStateEnum.fromStatus(orderInfoVo.orderState);
        switch (stateEnum) {
            case SUCCEED:
                // refundState picks the variant: 0 shows booking success, 1 a partial refund, and
                // any other value a full refund.
                if (orderInfoVo.refundState == 0) {
                    tvStatus.setText("预订成功");
                    ivStatusBg.setBackgroundResource(R.drawable.ic_custom_bus_order_status_success);
                    ivStatus.setBackgroundResource(R.drawable.ic_custom_bus_order_status_success_s);
                    tvRefundApply.setVisibility(View.VISIBLE);
                    ivTicketStatus.setVisibility(View.VISIBLE);


                    tvRefundRecord.setVisibility(View.GONE);
                    ivTicketStatus.setVisibility(View.VISIBLE);


                } else if (orderInfoVo.refundState == 1) {

                    tvStatus.setText("部分退票");

//                    部分退票
                    ivStatusBg.setBackgroundResource(R.drawable.ic_custom_bus_order_status_refund_part);
                    ivStatus.setBackgroundResource(R.drawable.ic_custom_bus_order_status_refund_part_s);
                    // With a partial refund, the user can still refund more dates and can also see
                    // the refunded dates and the refund records.
                    tvRefundApply.setVisibility(View.VISIBLE);
                    layoutDateRefund.setVisibility(View.VISIBLE);
                    tvRefundRecord.setVisibility(View.VISIBLE);
                    ivTicketStatus.setVisibility(View.VISIBLE);
                    ivTicketStatus.setImageResource(R.drawable.ic_custom_bus_rebate);
                    ivTicketStatus.setVisibility(View.GONE);

                } else {
                    //  订单全部退票
                    tvStatus.setText("全部退票");
                    ivStatusBg.setBackgroundResource(R.drawable.ic_custom_bus_order_status_refund_all);
                    ivStatus.setBackgroundResource(R.drawable.ic_custom_bus_order_status_refund_all_s);
                    // After a full refund nothing is left to refund, so the refund button and the
                    // booked dates are hidden and only the refunded dates, the refund record link
                    // and the refund stamp stay visible.
                    tvRefundApply.setVisibility(View.GONE);
                    layoutDateOrder.setVisibility(View.GONE);
                    layoutDateRefund.setVisibility(View.VISIBLE);
                    tvRefundRecord.setVisibility(View.VISIBLE);
                    ivTicketStatus.setVisibility(View.GONE);
                    ivRefundStatus.setVisibility(View.VISIBLE);
                    ivTicketStatus.setImageResource(R.drawable.ic_custom_bus_refund_all);
                }
                tvNav.setVisibility(View.VISIBLE);
                linPay.setVisibility(View.VISIBLE);
                // tradeTime is shown in TimeUtils.DEFAULT_DATE_FORMAT.
                tvTime.setText(TimeUtils.getTime(orderInfoVo.tradeTime, TimeUtils.DEFAULT_DATE_FORMAT));
                break;
            // CAN_USE handles only refundState 0 and 1; any other value leaves the status text,
            // images and refund controls unchanged but still shows navigation, payment and time.
            case CAN_USE:
                //  订单成功 未出行
                if (orderInfoVo.refundState == 1) {
                    tvStatus.setText("部分退票");

//                    部分退票
                    ivStatusBg.setBackgroundResource(R.drawable.ic_custom_bus_order_status_refund_part);
                    ivStatus.setBackgroundResource(R.drawable.ic_custom_bus_order_status_refund_part_s);
                    tvRefundApply.setVisibility(View.VISIBLE);
                    layoutDateRefund.setVisibility(View.VISIBLE);
                    tvRefundRecord.setVisibility(View.VISIBLE);
                    ivTicketStatus.setVisibility(View.VISIBLE);
                    ivTicketStatus.setVisibility(View.GONE);
                    ivTicketStatus.setImageResource(R.drawable.ic_custom_bus_rebate);

                } else if (orderInfoVo.refundState == 0) {
                    tvStatus.setText("预订成功");
                    ivStatusBg.setBackgroundResource(R.drawable.ic_custom_bus_order_status_success);
                    ivStatus.setBackgroundResource(R.drawable.ic_custom_bus_order_status_success_s);
                    tvRefundApply.setVisibility(View.VISIBLE);
                    tvRefundRecord.setVisibility(View.GONE);
                    ivTicketStatus.setVisibility(View.GONE);
                    ivTicketStatus.setVisibility(View.GONE);

                }
                tvNav.setVisibility(View.VISIBLE);
                linPay.setVisibility(View.VISIBLE);
                tvTime.setText(TimeUtils.getTime(orderInfoVo.tradeTime, TimeUtils.DEFAULT_DATE_FORMAT));
                break;
            // A cancelled order is styled by refundState like the other states; unlike them, each
            // branch sets navigation, the payment block and the time itself.
            case CANCELED:
                //  订单取消
                if (orderInfoVo.refundState == 1) {
//                    部分退票
                    tvStatus.setText("部分退票");
                    ivStatusBg.setBackgroundResource(R.drawable.ic_custom_bus_order_status_refund_part);
                    ivStatus.setBackgroundResource(R.drawable.ic_custom_bus_order_status_refund_part_s);
                    tvRefundApply.setVisibility(View.VISIBLE);
                    layoutDateRefund.setVisibility(View.VISIBLE);
                    tvRefundRecord.setVisibility(View.VISIBLE);
                    ivTicketStatus.setVisibility(View.VISIBLE);
                    ivTicketStatus.setImageResource(R.drawable.ic_custom_bus_rebate);
                    ivTicketStatus.setVisibility(View.GONE);
                    linPay.setVisibility(View.VISIBLE);
                    tvTime.setText(TimeUtils.getTime(orderInfoVo.tradeTime, TimeUtils.DEFAULT_DATE_FORMAT));
                    tvNav.setVisibility(View.VISIBLE);



                } else if (orderInfoVo.refundState == 0) {
//                    订单取消
                    tvStatus.setText("订单取消");
                    ivStatusBg.setBackgroundResource(R.drawable.ic_custom_bus_order_status_cancel);
                    ivStatus.setBackgroundResource(R.drawable.ic_custom_bus_order_status_cancel_s);
                    linPay.setVisibility(View.GONE);
                    tvRefundRecord.setVisibility(View.GONE);
                    ivTicketStatus.setVisibility(View.GONE);
                    linPayMethodTradeNo.setVisibility(View.GONE);
                    linSaveAmountPayable.setVisibility(View.GONE);
                    tvTime.setText(TimeUtils.getTime(orderInfoVo.tradeTime, TimeUtils.DEFAULT_DATE_FORMAT));
                    tvNav.setVisibility(View.GONE);

                } else {
//                    全部退票
                    //  订单全部退票
                    tvStatus.setText("全部退票");
                    ivStatusBg.setBackgroundResource(R.drawable.ic_custom_bus_order_status_refund_all);
                    ivStatus.setBackgroundResource(R.drawable.ic_custom_bus_order_status_refund_all_s);
                    tvRefundApply.setVisibility(View.GONE);
                    layoutDateOrder.setVisibility(View.GONE);
                    layoutDateRefund.setVisibility(View.VISIBLE);
                    tvRefundRecord.setVisibility(View.VISIBLE);
                    ivTicketStatus.setVisibility(View.GONE);
                    ivRefundStatus.setVisibility(View.VISIBLE);
                    ivTicketStatus.setImageResource(R.drawable.ic_custom_bus_refund_all);
                    linPay.setVisibility(View.VISIBLE);
                    tvTime.setText(TimeUtils.getTime(orderInfoVo.tradeTime, TimeUtils.DEFAULT_DATE_FORMAT));
                    tvNav.setVisibility(View.VISIBLE);



                }
                break;
            default:
                break;
        }

        //  金额信息

        tvOrderNo.setText(orderInfoVo.orderNo);
        tvOrderId.setText(orderInfoVo.payTradeNo);
        // paymentType is mapped through PaymentTypeEnum to the title shown to the user.
        tvPayMethod.setText(PaymentTypeEnum.getValue(orderInfoVo.paymentType).getPaymentTitle());

        tvAmount.setText(MoneyUtils.getMoneyStringInChinese(orderInfoVo.amount));
        // The saving row adds the preferential amount and the coupon saving before formatting,
        // e.g. 200 plus 100 gives 300 to the formatter.
        tvSavingAmount.setText(MoneyUtils.getMoneyStringInChinese(orderInfoVo.amountPreference + orderInfoVo.couponSaving));
        tvPayAmount.setText(MoneyUtils.getMoneyStringInChinese(orderInfoVo.amountPayable));
    }

    /**
     * Created on the first call to callServer and reused after that.
     */
    private MbsDialogUtils callingDialog;

    @Override
    public void showOrderDate(List<DateVo> dateVoList) {
        // Only a non-null list with no items hides the booked-date section; any other value shows
        // it and hands the list to the adapter.
        if (dateVoList != null && dateVoList.size() <= 0) {
            layoutDateOrder.setVisibility(View.GONE);
        } else {
            layoutDateOrder.setVisibility(View.VISIBLE);
            orderDateAdapter.setItems(dateVoList);
        }

    }

    @Override
    public void showRefundDate(List<DateVo> dateVoList) {
        // Same rule as showOrderDate, applied to the refunded-date section and its adapter.
        if (dateVoList != null && dateVoList.size() <= 0) {
            layoutDateRefund.setVisibility(View.GONE);
        } else {
            layoutDateRefund.setVisibility(View.VISIBLE);
            refundDateAdapter.setItems(dateVoList);
        }
    }


    @Override
    public void onItemClick(Object itemData, int position, View view) {

    }


    /**
     * The dialog is built once, but its text and both listeners are set again on every call, so
     * each call can show a different number.
     */
    private void callServer(String finalPhoneNo) {
        if (callingDialog == null) {
            callingDialog = MbsDialogUtils.getInstance((DialogUtils.ZalroriaDialogInterface) activity()).builder();
        }
        callingDialog.setContentText("是否拨打" + finalPhoneNo + "?");
        callingDialog.setBtnCancelText("取消").
                setBtnSubmitText("确定")
                .onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                    @Override
                    public void positiveClick() {
                        // Dialling needs the CALL_PHONE runtime permission; if it is not granted
                        // yet, only the permission request is made and no call is placed on this
                        // tap.
                        int permissionCheck = ContextCompat.checkSelfPermission(activity(),
                                Manifest.permission.CALL_PHONE);
                        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activity(),
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    ViewRequestCode.REQ_CODE_PERMISSION_PHONE);
                        } else {
                            // With permission, TempUtils.callPhone dials the number passed into
                            // callServer.
                            TempUtils.callPhone((DialogUtils.ZalroriaDialogInterface) activity(), finalPhoneNo);
                        }
                    }
                })
                .onNegativeClickListener(new DialogUtils.NegativeClickListener() {
                    @Override
                    public void negativeClick() {
                        //点击取消
                    }
                });
        callingDialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on each resume means state changed on another screen, such as a refund, shows
        // here on return; the check skips the request until orderNo is known.
        if (!StringUtils.isEmpty(orderNo)) {
            presenter.getDetail(orderNo);

        }
        // The QR button state is requested on every resume, even when orderNo is empty.
        presenter.queryQrCode(index);

    }


}
