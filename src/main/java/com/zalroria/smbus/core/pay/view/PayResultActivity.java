/*
 * Shows the outcome of a paid order. The presenter is created in initViews and calls back through
 * the IPayResultContrast.View methods. showOrderDetail switches to the success table and fills in
 * amount, order number, payment way, quantity and purchase time from an OrderDetailVo. A
 * pull-to-refresh asks the presenter to query the result again. Both loaded and showOrderDetail
 * close the issuing dialog if it is showing, and finishActivity closes the screen after a delay.
 */
package com.zalroria.smbus.core.pay.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.PropertyValues;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.core.constant.PayMethodEnum;
import com.zalroria.smbus.core.pay.interfaces.IPayResultContrast;
import com.zalroria.smbus.core.pay.presenter.PayResultPresenter;
import com.zalroria.smbus.core.recharge.entity.OrderDetailVo;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class PayResultActivity extends BusBaseActivity<IPayResultContrast.Presenter> implements IPayResultContrast.View, PropertyValues {

    @BindView(R.id.iv_payment_status)
    ImageView ivPaymentStatus;

    @BindView(R.id.tv_payment_status)
    TextView tvPaymentStatus;

    @BindView(R.id.tv_start_station_title)
    TextView tvStartStationTitle;

    @BindView(R.id.tv_start_station)
    TextView tvStartStation;

    @BindView(R.id.tv_end_station_title)
    TextView tvEndStationTitle;

    @BindView(R.id.tv_end_station)
    TextView tvEndStation;

    @BindView(R.id.tv_amount)
    TextView tvPrice;

    @BindView(R.id.tv_quantity)
    TextView tvQuantity;

    @BindView(R.id.tv_payment_type)
    TextView tvPaymentType;

    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;

    @BindView(R.id.tv_time)
    TextView tvBuyTime;

    @BindView(R.id.table_pay_success)
    TableLayout tablePaySuccess;

    @BindView(R.id.tv_fail_reason)
    TextView tvFailReason;

    @BindView(R.id.table_pay_fail)
    TableLayout tablePayFail;

    @BindView(R.id.layout_payment_result)
    SwipeRefreshLayout layoutPaymentResult;

    @BindView(R.id.tv_amount_title)
    TextView tvAmountTitle;

    @BindView(R.id.tv_quantity_title)
    TextView tvQuantityTitle;

    @BindView(R.id.tv_payment_type_title)
    TextView tvPaymentTypeTitle;

    @BindView(R.id.tv_time_title)
    TextView tvTimeTitle;

    @BindView(R.id.tv_go_to_route_page)
    TextView tvGoToRoutePage;

    AlertDialog issuingTicketDialog;

    String orderNo;

    int orderSubType;

    boolean isQueryResult = false;

    @Override
    protected void initViews() {
        super.initViews();
        // The presenter is created before the refresh listener so the listener has something to
        // call. layoutPaymentResult must already be bound at this point.
        presenter = new PayResultPresenter(this);
        layoutPaymentResult.setOnRefreshListener(() -> {
            // Passes whatever orderNo and orderSubType hold at the moment of the pull.
            presenter.queryPayResult(orderNo, orderSubType);
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_pay_result);
    }

    @Override
    public void showOrderDetail(OrderDetailVo orderDetail) {
        hideIssuingDialog();
        int orderIType = orderDetail.orderSubType;
        tvPaymentStatus.setText("");
        tablePayFail.setVisibility(View.GONE);
        tablePaySuccess.setVisibility(View.VISIBLE);
        // A time of 0 or below is treated as absent and leaves the field blank instead of
        // formatting it.
        if (orderDetail.time > 0) {
            tvBuyTime.setText(TimeUtils.getTime16(orderDetail.time));
        } else {
            tvBuyTime.setText("");
        }
        tvPrice.setText(MoneyUtils.getMoneyString(orderDetail.amountPayable));
        tvOrderNumber.setText(orderDetail.orderNo);
        tvPaymentType.setText(PayMethodEnum.getPayWayTextByType(orderDetail.paymentType));
        // Concatenated to a String because TextView.setText(int) would treat the number as a
        // resource id.
        tvQuantity.setText(orderDetail.quantity + "");
    }

    @Override
    public void finishActivity() {
        // Closes the screen 2000 ms later on the main thread. An error from the timer is ignored,
        // and the screen then stays open.
        Observable.timer(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                aLong -> finish()
                , throwable -> {

                });
    }

    private void hideIssuingDialog() {
        // Covers both a dialog that was never created and one that is already dismissed.
        if (issuingTicketDialog != null && issuingTicketDialog.isShowing()) {
            issuingTicketDialog.dismiss();
        }
    }

    @Override
    public void loading() {
    }

    @Override
    public void loaded() {
        hideIssuingDialog();
        // Stops the pull-to-refresh spinner started by the gesture set up in initViews.
        layoutPaymentResult.setRefreshing(false);
    }

}
