/*
 * Shows the outcome of a purchase order. initData reads orderNo from the intent, shows a paying
 * state and asks the presenter for the order. The answer arrives through showRechargeResult,
 * either from the presenter or from an EventBus message of type 70 that carries an OrderDetailVo.
 * Pull-to-refresh queries the same order again, and loaded stops the spinner. The back button
 * closes the screen and, unless the caller passed index 10, posts an EventBus message of type 111.
 */
package com.zalroria.smbus.core.recharge.view;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.PropertyValues;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.constant.PayMethodEnum;
import com.zalroria.smbus.core.recharge.entity.OrderDetailVo;
import com.zalroria.smbus.core.recharge.interfaces.IRechargeResultContrast;
import com.zalroria.smbus.core.recharge.presenter.RechargeResultPresenter;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买结果界面
 */

public class RechargeResultActivity extends BusBaseActivity<IRechargeResultContrast.Presenter> implements IRechargeResultContrast.View, PropertyValues {

    @BindView(R.id.tv_toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.tv_recharge_status)
    TextView tvRechargeStatus;
    @BindView(R.id.tv_fail_reason)
    TextView tvFailReason;
    @BindView(R.id.iv_recharge_status)
    ImageView ivRechargeStatus;
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_payment_type)
    TextView tvPaymentType;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.btn_back_to_home)
    Button btnBack;
    @BindView(R.id.table_pay_success)
    TableLayout tablePaySuccess;
    @BindView(R.id.layout_payment_result)
    SwipeRefreshLayout layoutPaymentResult;
    @BindView(R.id.tv_pay_amount_title)
    TextView tvPayAmountTitle;
    @BindView(R.id.tv_amount_title)
    TextView tvAmountTitle;
    @BindView(R.id.tv_payment_type_title)
    TextView tvPaymentTypeTitle;
    @BindView(R.id.tv_time_title)
    TextView tvTimeTitle;
    /**
     * Read from the intent extra index, defaulting to -1. Only 10, 11 and 12 change the button
     * text, and 10 also stops the message that is posted on close.
     */
    private int index;//来源标识，决定返回按钮的文案
    String orderNo;
    int textColorBlackRes;
    int textColorRedRes;

    @Override
    protected void initViews() {
        super.initViews();
        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        textColorBlackRes = Color.parseColor("#333333");
        textColorRedRes = Color.parseColor("#f06b83");
        // The presenter has to exist before initData and the refresh listener call
        // queryRechargeResult.
        presenter = new RechargeResultPresenter(this);
        // The refresh reads orderNo when it fires, so it is null if the intent had no orderNo
        // extra.
        layoutPaymentResult.setOnRefreshListener(() -> presenter.queryRechargeResult(orderNo));
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("购买结果");
    }

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_recharge_result);
    }


    @Override
    protected void initData() {
        // Without an orderNo extra, no query is made and the status keeps its layout defaults.
        if (getIntent().hasExtra("orderNo")) {
            orderNo = getIntent().getStringExtra("orderNo");
            tvOrderNumber.setText(orderNo);
            presenter.queryRechargeResult(orderNo);
            tvRechargeStatus.setText("支付中");
            ivRechargeStatus.setVisibility(View.VISIBLE);
            tablePaySuccess.setVisibility(View.VISIBLE);
        }
        index = getIntent().getIntExtra("index", -1);
        if (index == 10) {
            btnBack.setText("继续补缴");
        } else if (index == 11) {
            btnBack.setText("继续加油");
        } else if (index == 12) {
            btnBack.setText("继续支付订单");
        }
    }

    @Override
    public void showRechargeResult(OrderDetailVo data) {
        if (data != null) {
            // States 0 and 1 both show 支付中, 2 shows success and 3 shows failure with the detail
            // table hidden. Any other value leaves the status untouched but still fills the detail
            // fields below.
            switch (data.orderState) {
                case 0: {//待支付
                    tvRechargeStatus.setText("支付中");
                    ivRechargeStatus.setVisibility(View.VISIBLE);
                    tablePaySuccess.setVisibility(View.VISIBLE);
                    break;
                }
                case 1: {//支付中
                    tvRechargeStatus.setText("支付中");
                    ivRechargeStatus.setVisibility(View.VISIBLE);
                    tablePaySuccess.setVisibility(View.VISIBLE);
                    break;
                }
                case 2: {//成功
                    tvRechargeStatus.setText("购买成功");
                    ivRechargeStatus.setImageResource(R.drawable.ic_recharge_success);
                    ivRechargeStatus.setVisibility(View.VISIBLE);
                    tablePaySuccess.setVisibility(View.VISIBLE);
                    break;
                }
                case 3: {//失败
                    // The failure case changes the icon without setting its visibility, so
                    // visibility stays as initData or an earlier call left it.
                    ivRechargeStatus.setImageResource(R.drawable.ic_recharge_fail);
                    tvRechargeStatus.setText("购买失败");
                    tablePaySuccess.setVisibility(View.GONE);
                    break;
                }
            }
            // Runs for every non-null result, including failures whose table is hidden.
            String amountInChinese = MoneyUtils.getMoneyStringInChinese(data.balance);
            tvAccountBalance.setText(amountInChinese);
            tvOrderNumber.setText(data.orderNo);
            tvTime.setText(TimeUtils.getTime16(data.payTime));
            tvPaymentType.setText(PayMethodEnum.getPayWayTextByType(data.paymentType));
            tvAmount.setText(MoneyUtils.getMoneyStringInChinese(data.amount));
            tvPayAmount.setText(MoneyUtils.getMoneyStringInChinese(data.amountPayable));
        } else {
            // A null result is shown as a failure with a hint to check the network connection.
            tvRechargeStatus.setText("购买失败");
            ivRechargeStatus.setImageResource(R.drawable.ic_recharge_fail);
            tablePaySuccess.setVisibility(View.GONE);
            tvFailReason.setText("请检查网络连接");
        }
    }

    @Override
    public void loading() {
    }

    @Override
    public void loaded() {
        // Stops the pull-to-refresh spinner whether the query started from a refresh or from
        // initData.
        layoutPaymentResult.setRefreshing(false);
    }

    @OnClick(R.id.btn_back_to_home)
    public void onViewClicked(View view) {
        finish();
        // The message is posted after finish, for every caller except index 10.
        if (index != 10)
            EventBus.getDefault().post(new EventBusMessage<>(111));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(EventBusMessage message) {
        switch (message.type) {
            case 70:
                if (message.msg instanceof OrderDetailVo)
                    showRechargeResult((OrderDetailVo) message.msg);
                break;
        }
    }
}
