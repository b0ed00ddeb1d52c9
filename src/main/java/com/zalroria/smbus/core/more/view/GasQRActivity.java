/*
 * Shows one refueling order and acts on it. initData reads the order number from the launching
 * intent and asks the presenter for the detail. The presenter hands the result back through
 * showResult, which stores it in detail and chooses the status layout, QR code, amounts and
 * station data. That stored detail is the state the click handlers share; the refresh, copy,
 * navigation, phone and toolbar handlers check it before use. Cancelling and re-fetching go
 * through the presenter, and calls go through callGasStation, which formats a number and asks for
 * confirmation before dialing.
 */
package com.zalroria.smbus.core.more.view;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.jakewharton.rxbinding2.view.RxView;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.marketingticket.constant.ViewRequestCode;
import com.zalroria.smbus.core.more.constant.OrderStatusEnum;
import com.zalroria.smbus.core.more.entity.RefuelingDetail;
import com.zalroria.smbus.core.more.interfaces.IGasQRContrast;
import com.zalroria.smbus.core.more.presenter.GasQRPresenter;
import com.zalroria.smbus.core.recharge.entity.VoucherVo;
import com.zalroria.smbus.core.recharge.view.VoucherPackageActivity;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.smbus.utils.BusQRCodeUtils;
import com.zalroria.smbus.utils.MapUtils;
import com.zalroria.smbus.utils.MbsDialogUtils;
import com.zalroria.smbus.utils.TempUtils;
import com.zalroria.smbus.utils.TextViewUtils;
import com.zalroria.utilsmodule.util.GPSUtils;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GasQRActivity extends BusBaseActivity<IGasQRContrast.Presenter>
        implements IGasQRContrast.View {

    /**
     * Fallback number used by the toolbar's contact action, the waiting-pay notice link and
     * callGasStation whenever the given phone is empty.
     */
    private String DEFAULT_PHONE_NO = "900000";

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.iv_status_bg)
    ImageView ivStatusBg;

    @BindView(R.id.iv_status_logo)
    ImageView ivStatusLogo;

    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;

    @BindView(R.id.tv_status_note)
    TextView tvStatusNote;

    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;

    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;

    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;

    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;

    @BindView(R.id.tv_coupon)
    TextView tvCoupon;

    @BindView(R.id.tv_pay_method)
    TextView tv_pay_method;

    @BindView(R.id.tv_coupon1)
    TextView tvCouponAmount;

    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;

    @BindView(R.id.tv_actual_cost)
    TextView tvActualCost;

    @BindView(R.id.tv_gas_amount)
    TextView tvGasAmount;

    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;

    @BindView(R.id.tv_gas_station_name)
    TextView tvGasStationName;

    @BindView(R.id.tv_gas_station_distance)
    TextView tvGasStationDistance;

    @BindView(R.id.tv_gas_station_location)
    TextView tvGasStationLocation;

    @BindView(R.id.tv_gas_station_phone)
    TextView tvGasStationPhone;

    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;

    @BindView(R.id.tv_notice)
    TextView tvNotice;

    @BindView(R.id.tv_refresh_qr)
    TextView tvRefreshQr;

    @BindView(R.id.rel_status_content)
    RelativeLayout layoutStatusContent;

    @BindView(R.id.lin_pay_content)
    LinearLayout linPayContent;

    @BindView(R.id.lin_refund_content)
    LinearLayout linRefundContent;

    /**
     * Read once from the intent in initData; later passed to the presenter for refresh and cancel.
     */
    private String orderNo;
    /**
     * Last detail delivered to showResult, including a null one, which makes the guarded handlers
     * do nothing.
     */
    private RefuelingDetail detail;

    /**
     * Both dialogs are built lazily on first use and then reused; their text and listeners are set
     * again before each show.
     */
    private MbsDialogUtils callingDialog;
    private MbsDialogUtils waitingPayDialog;

    /**
     * Used as the navigation start point in the map-app callbacks.
     */
    private LocationInstance currentLatLng;
    /**
     * Starts as the GPS state read in initViews and is then switched by EventBus messages 2004 and
     * 2005. It decides whether showResult computes a distance.
     */
    private boolean canShowDistance = false;
    /**
     * Used only for the distance shown in showResult.
     */
    private LocationInstance location;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_gas_qr);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mToolbar = new BusBaseToolbar(this);
        // The third argument is the right-hand text; showResult replaces it depending on the order
        // state.
        mToolbar.initToolbar("加油核销码", R.drawable.btn_back, "联系客服");
        tvToolbarRight.setTextColor(Color.parseColor("#666666"));
        mToolbar.setClickListener(new BusBaseToolbar.OnToolbarClickListener() {
            @Override
            public void onLeftClick() {
                GasQRActivity.this.finish();
            }

            @Override
            public void onRightClick() {
                // While the order is still waiting for payment, the right button offers
                // cancellation; in every other state, or before any detail arrives, it dials the
                // default number.
                if (detail != null && OrderStatusEnum.WAITING_PAY == OrderStatusEnum.fromStatus(detail.orderState)) {
                    if (null == waitingPayDialog) {
                        waitingPayDialog = MbsDialogUtils.getInstance((DialogUtils.ZalroriaDialogInterface) activity()).builder();
                    }
                    waitingPayDialog.setContentText("确定取消该订单吗？");
                    waitingPayDialog.setBtnCancelText("取消")
                            .setBtnSubmitText("确定")
                            .onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                                @Override
                                public void positiveClick() {
                                    // Guards against a missing intent extra, so cancelOrder never
                                    // receives an empty order number.
                                    if (!StringUtils.isEmpty(orderNo)) {
                                        presenter.cancelOrder(orderNo);
                                    }
                                }
                            }).onNegativeClickListener(new DialogUtils.NegativeClickListener() {
                        @Override
                        public void negativeClick() {
                        }
                    });
                    waitingPayDialog.show();
                } else {
                    callGasStation(DEFAULT_PHONE_NO);
                }
            }
        });

        // 获取位置信息
        currentLatLng = LocationInstance.getInstance(this);
        // Location is started here so a fix may exist by the time showResult measures the distance
        // and navigation needs a start point.
        currentLatLng.startLocation();
        //获取GPS状态信息
        canShowDistance = GPSUtils.isGpsOpen(activity());

        // The presenter must exist before initData runs, because initData calls refuelingDetail on
        // it right away.
        presenter = new GasQRPresenter(this);
        location = LocationInstance.getInstance(this);

        // throttleFirst lets the first tap through and drops further taps for one second, so rapid
        // taps cannot queue several requests or restart the QR animation.
        RxView.clicks(tvRefreshQr).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (detail != null) {
                    OrderStatusEnum ose = OrderStatusEnum.fromStatus(detail.orderState);
                    // Waiting orders are fetched again from the server. Paid orders only rebuild
                    // the QR image from the stored payQrCode, with no request. All other states
                    // ignore the tap.
                    if (OrderStatusEnum.WAITING_PAY == ose) {
                        showLoadingDialog("订单请求中...");
                        presenter.refuelingDetail(orderNo);
                    } else if (OrderStatusEnum.PAY_SUCCESS == ose) {
                        showQrCode();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // If the extra is absent, orderNo stays null and is still passed to refuelingDetail.
        orderNo = getIntent().getStringExtra("orderNo");
        loading();
        presenter.refuelingDetail(orderNo);
    }

    @Override
    public void showResult(RefuelingDetail detail) {
        // Assigned before the null check, so a null result also clears any previous detail.
        this.detail = detail;
        if (null == detail) {
            return;
        }
        tvRefreshQr.setText(R.string.txt_refresh_qrcode);
        // A true verifyFlag takes priority over orderState and always shows the consumed look,
        // whatever the state code says.
        if (this.detail.verifyFlag) {
            mToolbar.setRightText("联系客服");
            // The consumed look uses selected=true on the status views, while waiting, refund and
            // cancel use enabled=false, so state-based resources on these views can tell the cases
            // apart.
            ivStatusBg.setSelected(true);
            ivStatusLogo.setSelected(true);
            tvStatus.setText(OrderStatusEnum.CONSUMED.desc);
            tvStatus.setSelected(true);
            tvStatusNote.setVisibility(View.GONE);
            layoutStatusContent.setVisibility(View.VISIBLE);
            rlCoupon.setVisibility(View.VISIBLE);
            linPayContent.setVisibility(View.VISIBLE);
            linRefundContent.setVisibility(View.GONE);
            tvNotice.setText(R.string.str_gas_status_consumed);
            tvRefreshQr.setEnabled(false);
            tvRefreshQr.setVisibility(View.INVISIBLE);
        } else {
            // fromStatus maps the numeric state to an enum constant. PAY_FAIL and any constant
            // without its own case share the last branch.
            OrderStatusEnum ose = OrderStatusEnum.fromStatus(this.detail.orderState);
            switch (ose) {
                case WAITING_PAY:
                    // Only in this state does the toolbar button read as cancel, which matches the
                    // check in onRightClick.
                    mToolbar.setRightText("取消订单");
                    ivStatusBg.setEnabled(false);
                    ivStatusLogo.setEnabled(false);
                    tvStatus.setText("支付中...");
                    tvStatus.setEnabled(false);
                    tvStatusNote.setVisibility(View.VISIBLE);
                    layoutStatusContent.setVisibility(View.VISIBLE);
                    rlCoupon.setVisibility(View.GONE);
                    linPayContent.setVisibility(View.GONE);
                    linRefundContent.setVisibility(View.GONE);

                    tvRefreshQr.setEnabled(true);
                    tvRefreshQr.setText("刷新");
                    String content = getString(R.string.str_gas_status_waiting_pay);
                    // The span covers the last four characters of the waiting-pay string, from
                    // content.length() - 4 to content.length(). Tapping that part dials the
                    // default number, so the string resource must end in the text meant to be
                    // tappable.
                    TextViewUtils.setSpan(tvNotice, R.string.str_gas_status_waiting_pay, false, R.color.text_color_blue_on_gas,
                            content.length() - 4, content.length(), 14,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    callGasStation(DEFAULT_PHONE_NO);
                                }
                            });

                    tvRefreshQr.setVisibility(View.VISIBLE);
                    break;
                case CONSUMED:
                    mToolbar.setRightText("联系客服");
                    ivStatusBg.setSelected(true);
                    ivStatusLogo.setSelected(true);
                    tvStatus.setText(OrderStatusEnum.CONSUMED.desc);
                    tvStatus.setSelected(true);
                    tvStatusNote.setVisibility(View.GONE);
                    layoutStatusContent.setVisibility(View.VISIBLE);
                    rlCoupon.setVisibility(View.VISIBLE);
                    linPayContent.setVisibility(View.VISIBLE);
                    linRefundContent.setVisibility(View.GONE);

                    tvNotice.setText(R.string.str_gas_status_consumed);
                    tvRefreshQr.setEnabled(false);
                    tvRefreshQr.setVisibility(View.INVISIBLE);
                    break;
                case PAY_SUCCESS:
                    mToolbar.setRightText("联系客服");
                    // A paid order hides the status block and shows the QR code in its place. The
                    // refresh button stays enabled so the user can redraw the code.
                    layoutStatusContent.setVisibility(View.GONE);
                    rlCoupon.setVisibility(View.VISIBLE);
                    linPayContent.setVisibility(View.VISIBLE);
                    linRefundContent.setVisibility(View.GONE);

                    showQrCode();

                    tvNotice.setText(R.string.str_gas_status_consumed_default);
                    tvRefreshQr.setEnabled(true);
                    break;
                case REFUND_SUCCESS:
                    mToolbar.setRightText("联系客服");
                    ivStatusBg.setEnabled(false);
                    ivStatusLogo.setEnabled(false);
                    tvStatus.setText(OrderStatusEnum.REFUND_SUCCESS.desc);
                    tvStatus.setEnabled(false);
                    tvStatusNote.setVisibility(View.GONE);
                    layoutStatusContent.setVisibility(View.VISIBLE);
                    linPayContent.setVisibility(View.VISIBLE);
                    linRefundContent.setVisibility(View.VISIBLE);
                    rlCoupon.setVisibility(View.GONE);

                    tvNotice.setText(R.string.str_gas_status_refund);
                    tvRefreshQr.setEnabled(false);
                    tvRefreshQr.setVisibility(View.INVISIBLE);
                    break;
                case AUTO_CANCEL:
                case CANCEL:
                    mToolbar.setRightText("联系客服");
                    ivStatusBg.setEnabled(false);
                    ivStatusLogo.setEnabled(false);
                    tvStatus.setText(OrderStatusEnum.CANCEL.desc);
                    tvStatus.setEnabled(false);
                    tvStatusNote.setVisibility(View.GONE);
                    layoutStatusContent.setVisibility(View.VISIBLE);
                    rlCoupon.setVisibility(View.GONE);
                    linPayContent.setVisibility(View.GONE);
                    linRefundContent.setVisibility(View.GONE);

                    tvNotice.setText(R.string.str_gas_status_cancel);
                    tvRefreshQr.setEnabled(false);
                    tvRefreshQr.setVisibility(View.INVISIBLE);

                    break;
                // 其他状态或者错误
                case PAY_FAIL:
                default:
                    mToolbar.setRightText("联系客服");
                    // PAY_FAIL gets a full status layout. Any other state only adjusts the content
                    // blocks and leaves the status views as the layout or an earlier result left
                    // them.
                    if (OrderStatusEnum.PAY_FAIL == ose) {
                        ivStatusBg.setSelected(false);
                        ivStatusLogo.setSelected(false);
                        tvStatus.setText(OrderStatusEnum.PAY_FAIL.desc);
                        tvStatus.setSelected(false);
                        tvStatusNote.setVisibility(View.GONE);
                        layoutStatusContent.setVisibility(View.VISIBLE);
                        rlCoupon.setVisibility(View.GONE);
                        linPayContent.setVisibility(View.GONE);
                        linRefundContent.setVisibility(View.GONE);

                        tvNotice.setText(R.string.str_gas_status_refund);

                        tvRefreshQr.setEnabled(true);
                        tvRefreshQr.setVisibility(View.INVISIBLE);

                    } else {
                        layoutStatusContent.setVisibility(View.VISIBLE);
                        rlCoupon.setVisibility(View.GONE);
                        linPayContent.setVisibility(View.GONE);

                        tvNotice.setText(R.string.str_gas_status_consumed_default);
                        tvRefreshQr.setEnabled(true);
                    }
                    break;

            }
        }

        //其它数据
        if (this.detail.presentedCoupons != null && this.detail.presentedCoupons.size() > 0) {
            // Only the first non-null voucher's amount is shown. If every entry is null, tvCoupon
            // keeps its previous text.
            for (VoucherVo v : this.detail.presentedCoupons) {
                if (null != v) {
                    tvCoupon.setText(getString(R.string.txt_get_coupon, MoneyUtils.getMoneyStringInSimple(v.amount)));
                    break;
                }
            }
        } else {
            rlCoupon.setVisibility(View.GONE);
        }

        tvOrderNumber.setText(detail.id);
        tvOrderTime.setText(TimeUtils.getTime19(detail.tradeTime));
        tvRefundTime.setText(TimeUtils.getTime19(detail.refundTime));
        tv_pay_method.setText(PaymentTypeEnum.getValue(detail.paymentType).getGasPaymentTitle());
        tvCouponAmount.setText(MoneyUtils.getMoneyStringInChinese(detail.couponSaving));
        tvTotalAmount.setText(MoneyUtils.getMoneyStringInChinese(detail.amount));
        // The total and the gas amount both display detail.amount; the payable amount is the
        // separate actual-cost line.
        tvGasAmount.setText(MoneyUtils.getMoneyStringInChinese(detail.amount));
        tvRefundAmount.setText(MoneyUtils.getMoneyStringInChinese(detail.refundedAmount));
        tvActualCost.setText(MoneyUtils.getMoneyStringInChinese(detail.amountPayable));

        tvGasStationName.setText(detail.unAdr.addressName);
        double lat = detail.unAdr.lat;
        double lng = detail.unAdr.lng;
        // A distance is shown only when GPS was open and all four coordinates are positive; an
        // unknown fix reported as 0 fails this test. Otherwise the view reads as a navigation
        // link. The same view opens the map chooser in either case.
        if (canShowDistance && location.getLatitude() > 0 && location.getLongitude() > 0
                && lat > 0 && lng > 0) {
            // calculateLineDistance returns a straight-line distance in meters. The cast to long
            // drops the fraction, so 1234.9 becomes 1234 before MapUtils formats it.
            float dis = AMapUtils.calculateLineDistance(new LatLng(lat, lng), new LatLng(location.getLatitude(), location.getLongitude()));
            tvGasStationDistance.setText(MapUtils.getDistances((long) dis));
        } else {
            tvGasStationDistance.setText("导航");
        }
        tvGasStationLocation.setText(detail.unAdr.address);
        tvGasStationPhone.setText(detail.unAdr.contactTelno);
    }

    /**
     * Builds the bitmap from the stored payQrCode on the main thread and then scales the image
     * view from 0 to 1 on both axes over 300 ms. Each call restarts the grow-in animation.
     */
    private void showQrCode() {
        if (detail != null) {
            // Observable.just captures payQrCode at call time, so a later showResult does not
            // change a pending emission.
            Observable.just(detail.payQrCode).observeOn(AndroidSchedulers.mainThread())
                    .map(s -> {
                        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
                        bitmap = BusQRCodeUtils.createQRImage(s);
                        return bitmap;
                    }).subscribe(bitmap -> {
                ivQrCode.setImageBitmap(bitmap);

                // 动画
                ObjectAnimator oaX = ObjectAnimator.ofFloat(ivQrCode, "scaleX", 0.0F, 1.0F);
                ObjectAnimator oaY = ObjectAnimator.ofFloat(ivQrCode, "scaleY", 0.0F, 1.0F);
                AnimatorSet animatorSet = new AnimatorSet();  //组合动画
                animatorSet.playTogether(oaX, oaY);  //设置动画
                animatorSet.setDuration(300);  //设置动画时间
                animatorSet.start(); //启动

                ivQrCode.invalidate();
            });
        }
    }

    @OnClick({R.id.tv_copy, R.id.tv_examine, R.id.tv_gas_station_distance, R.id.tv_gas_station_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                // The order id goes to the clipboard under the label "playerId". A missing detail
                // or empty id only shows a toast.
                if (detail != null && !StringUtils.isEmpty(detail.id)) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("playerId", detail.id));
                    toast("复制成功");
                } else {
                    toast("没有订单号");
                }
                break;
            case R.id.tv_examine:
                // Opens the voucher package screen, posts a message of type 6001 on the default
                // EventBus (it closes the gas screen), then closes this screen.
                startActivity(new Intent(this.activity(), VoucherPackageActivity.class));
                EventBus.getDefault().post(new EventBusMessage(6001));
                finish();
                break;
            case R.id.tv_gas_station_distance:
                // Without a loaded detail there is no station address to navigate to, so the tap
                // is ignored.
                if (detail == null) {
                    break;
                }
                BusDialogUtils.createSelectMapAppDialog(this, new BusDialogUtils.OnMapAppSelectedListener<RefuelingDetail.UnAdrBean>() {
                    @Override
                    public void onAmapSelect(RefuelingDetail.UnAdrBean bean) {
                        // AMap and Tencent get the start point and the station coordinates as
                        // stored.
                        MapUtils.callAMapNavigation(GasQRActivity.this.activity(),
                                currentLatLng.getLatitude(),
                                currentLatLng.getLongitude(), bean.lat,
                                bean.lng, bean.addressName);
                    }

                    @Override
                    public void onBaiduMapSelect(RefuelingDetail.UnAdrBean bean) {
                        // For Baidu, both ends pass through gps84_To_bd09 first. Index 0 of each
                        // result array is used as latitude and index 1 as longitude.
                        double latlng[] = MapUtils.gps84_To_bd09(currentLatLng.getLatitude(),
                                currentLatLng.getLongitude());

                        double latlng2[] = MapUtils.gps84_To_bd09(bean.lat, bean.lng);

                        MapUtils.callBaiduMapNavigation(GasQRActivity.this, latlng[0],
                                latlng[1], latlng2[0], latlng2[1], bean.addressName);
                    }

                    @Override
                    public void onTencentMapSelect(RefuelingDetail.UnAdrBean bean) {
                        MapUtils.callTencentMapNavigation(GasQRActivity.this, currentLatLng.getLatitude(),
                                currentLatLng.getLongitude(), bean.lat, bean.lng, bean.addressName);
                    }

                    @Override
                    public void noAvailableMapApp(String text) {
                        toast(text);
                    }
                }, detail.unAdr);

                break;
            case R.id.tv_gas_station_phone:
                if (detail == null) {
                    break;
                }
                // An empty station number falls back to the default inside callGasStation.
                callGasStation(detail.unAdr.contactTelno);
                break;
            default:
                break;
        }
    }

    @Override
    public void cancelOrderSuccess() {
    }

    /**
     * Formats the number with the area prefix and confirms before dialing. Example: "1234567"
     * lacks the prefix, becomes "05921234567", then "0592-1234567" after replace. An input already
     * written as "0592-1234567" becomes "0592--1234567"; the prompt collapses "--" to "-", but
     * finalPhoneNo keeps the double dash.
     */
    private void callGasStation(String phone) {
        if (null == callingDialog) {
            callingDialog = MbsDialogUtils.getInstance((DialogUtils.ZalroriaDialogInterface) activity()).builder();
        }
        if (StringUtils.isEmpty(phone)) {
            phone = DEFAULT_PHONE_NO;
        }
        if (!phone.startsWith("0592")) {
            phone = "0592" + phone;
        }
        // replace acts on every occurrence of "0592" in the string, not just the prefix.
        phone = phone.replace("0592", "0592-");
        // Copied to an effectively final local so the anonymous listener below can capture it.
        String finalPhoneNo = phone;
        callingDialog.setContentText("是否拨打" + finalPhoneNo.replace("--", "-") + "?");
        callingDialog.setBtnCancelText("取消")
                .setBtnSubmitText("确定")
                .onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                    @Override
                    public void positiveClick() {
                        // Within this listener, dialing happens only on the granted branch. When
                        // permission is missing, the tap ends after the request is made with
                        // REQ_CODE_PERMISSION_PHONE.
                        if (ContextCompat.checkSelfPermission(activity(),
                                Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activity(),
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    ViewRequestCode.REQ_CODE_PERMISSION_PHONE);
                        } else {
                            TempUtils.callPhone((DialogUtils.ZalroriaDialogInterface) activity(), finalPhoneNo);
                        }
                    }
                }).onNegativeClickListener(new DialogUtils.NegativeClickListener() {
            @Override
            public void negativeClick() {
            }
        });
        callingDialog.show();
    }

    /**
     * eventBus 接收消息 线程间的切换交由EventBus处理
     * 通过 ThreadMode 注解，告诉EventBus这个方法要执行的线程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(EventBusMessage msg) {
        // Message 2004 enables the distance display and 2005 disables it. The flag is read only on
        // the next showResult, so the text already on screen stays until then.
        switch (msg.type) {
            case 2004:
                canShowDistance = true;
                break;
            case 2005:
                canShowDistance = false;
                break;
            default:
                break;
        }
    }
}
