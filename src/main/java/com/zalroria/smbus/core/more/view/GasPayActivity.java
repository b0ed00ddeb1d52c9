/*
 * Runs the refuelling payment screen for the gas station passed in the intent: the user picks a
 * preset or typed amount, a payment channel and optionally coupons, then places an order through
 * the presenter. The yuan amount held in `amount` drives the coupon lookups, and the presenter
 * replies through showPayTypeChanel, showCurrentUseVoucher and showVoucherAmount, which store the
 * cent-based PaymentAmountVo used when ordering. presenter.refueling leads to
 * callThirdPartyPayment, which hands off to the account, UnionPay, WeChat app, Alipay or WeChat H5
 * flow, and a confirmed payment ends in GasQRActivity through paymentSuccess. For WeChat H5 the
 * order number is kept so onResume can poll its status until it is paid or cancelled. EventBus
 * registration in initViews is paired with unregistration in onDestroy.
 */
package com.zalroria.smbus.core.more.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.luqiaomodule.widget.MoneyValueFilter;
import com.zalroria.luqiaomodule.widget.NonScrollRecyclerView;
import com.zalroria.luqiaomodule.widget.SoftKeyBoardListener;
import com.zalroria.paymodule.entity.PaymentWrapper;
import com.zalroria.paymodule.pay.AliPay;
import com.zalroria.paymodule.pay.AliPayResult;
import com.zalroria.paymodule.pay.WeChatPay;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.constant.PayMethodEnum;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.marketingticket.constant.ViewRequestCode;
import com.zalroria.smbus.core.more.adapter.GasPayMethodAdapter;
import com.zalroria.smbus.core.more.adapter.GasPaymentAmountAdapter;
import com.zalroria.smbus.core.more.entity.GasStationVo;
import com.zalroria.smbus.core.more.entity.PaymentAmountVo;
import com.zalroria.smbus.core.more.entity.Refueling;
import com.zalroria.smbus.core.more.interfaces.IGasPayContrast;
import com.zalroria.smbus.core.more.presenter.GasPayPresenter;
import com.zalroria.smbus.core.pay.entity.BusPaymentWrapper;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.pay.entity.WeChatExtData;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;
import com.zalroria.smbus.core.recharge.entity.RechargeItem;
import com.zalroria.smbus.core.recharge.entity.VoucherVo;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.web.view.WeChatPayWebViewActivity;
import com.zalroria.smbus.utils.MbsDialogUtils;
import com.zalroria.smbus.utils.TempUtils;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.SystemUtils;
import com.zalroria.utilsmodule.util.ViewUtils;
import com.unionpay.UPPayAssistEx;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 普通加油支付页面
 */
public class GasPayActivity extends BusBaseActivity<IGasPayContrast.Presenter> implements IGasPayContrast.View {

    /**
     * Free-form amount in yuan, restricted by MoneyValueFilter; it is reparsed into `amount`
     * whenever the soft keyboard opens or closes.
     */
    @BindView(R.id.et_amount)
    EditText etAmount;

    @BindView(R.id.tv_gas_station_name)
    TextView tvGasStationName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_payable_amount)
    TextView tvPayableAmount;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.rv_pay_methods)
    NonScrollRecyclerView rvPayMethods;
    @BindView(R.id.btn_recharge)
    Button btnOk;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.tv_discount_amount)
    TextView tvDiscountAmount;
    @BindView(R.id.lin_voucher)
    LinearLayout linVoucher;
    @BindView(R.id.rv_recharge_item)
    NonScrollRecyclerView rvRechargeItem;

    /**
     * Lists the payment channels; checkIntegrity reads the current choice back through
     * getPayMethodType.
     */
    GasPayMethodAdapter payMethodsAdapter;
    private GasStationVo currentGasStationVo;
    private GasPaymentAmountAdapter gasPaymentAmountAdapter;
    /**
     * 这是所有能用的支付方式
     */
    private List<PreferenceVo.ChannelPreferenceVo> payTypeChanel;

    /**
     * Latest amounts in cents (amount, amountPayable, couponAmount). It stays null until the first
     * showVoucherAmount or voucher-list result, and btnOperate silently does nothing while it is
     * null.
     */
    private PaymentAmountVo paymentAmountVo;
    /**
     * Channel type code, converted through PaymentTypeEnum.getValue; set when a channel is tapped
     * and again by checkIntegrity before each order.
     */
    private int paymentType;

    /**
     * Amount in yuan, 0 when the field is empty; sent with coupon queries, fee calculation and the
     * voucher list screen.
     */
    private double amount = 0;

    /**
     * Comma-joined voucher ids with a trailing comma, e.g. "12,15,"; an empty string means no
     * voucher is applied.
     */
    private String coupondIds = "";
    private MbsDialogUtils waitingPayDialog;

    /**
     * Non-empty only while a WeChat H5 order is pending; set in callWeChatH5Pay and cleared by
     * cancelOrderSuccess.
     */
    private String orderNo = "";

    private MbsDialogUtils dialog;
    private MbsDialogUtils callingDialog;
    private long couponAmount;


    /**
     * The four preset amounts shown in the grid; their isSelected flags give a single selection,
     * and all are cleared once the user starts typing.
     */
    List<RechargeItem> rechargeItemList = new ArrayList<>();

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_gas_pay);
    }

    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbar("我要加油", R.drawable.btn_back, "联系客服");
        tvToolbarRight.setTextColor(Color.parseColor("#666666"));
        mToolbar.setClickListener(new BusBaseToolbar.OnToolbarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                callGasStation();
            }
        });

        // The presenter has to exist before initData and the listeners below run, because they all
        // call it.
        presenter = new GasPayPresenter(this);


        etAmount.setFilters(new InputFilter[]{new MoneyValueFilter()});

        initPaymentAmount();
        initPayMethods();

        //充值按钮可点
        btnOk.setEnabled(true);

        // Focus is recorded so that keyBoardShow rewrites the text only when the keyboard opened
        // for this field.
        etAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                etHasFocus = hasFocus;
            }
        });
        // When the keyboard opens, the "¥" prefix is stripped, the amount is reparsed and the
        // cursor moves to the end. Every preset is then deselected because a typed amount replaces
        // them.
        SoftKeyBoardListener.setListener(activity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

                Log.e(TAG, "键盘显示 高度" + height);
                if (etHasFocus) {
                    String s = GasPayActivity.this.etAmount.getText().toString().trim().replace("¥", "");
                    if (!StringUtils.isEmpty(s)) {
                        amount = Double.parseDouble(s);
                    } else {
                        amount = 0;
                    }
                    GasPayActivity.this.etAmount.setText(s);
                    int selectionEnd = GasPayActivity.this.etAmount.getText().toString().trim().length();
                    GasPayActivity.this.etAmount.setSelection(selectionEnd);

                    for (RechargeItem rechargeItem : rechargeItemList) {
                        rechargeItem.isSelected = false;
                    }
                    gasPaymentAmountAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void keyBoardHide(int height) {

                Log.e(TAG, "键盘收起 高度" + height);

                // On hide the typed text becomes the new amount and coupons are queried again;
                // e.g. typing 150 gives amount 150.0 and availCouponList(…, 150.0).
                String trim = GasPayActivity.this.etAmount.getText().toString().trim();
                if (!StringUtils.isEmpty(trim)) {
                    amount = Double.parseDouble(trim);
                } else {
                    amount = 0;
                }

                GasPayActivity.this.etAmount.setText("" + trim);

                GasPayActivity.this.etAmount.clearFocus();

                queryAvailCouponList();

            }
        });

        // throttleFirst keeps only the first tap in each one-second window, so a double tap cannot
        // start two orders; the keyboard is hidden before the checks run.
        RxView.clicks(btnOk).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ViewUtils.hideKeyboard(activity(), etAmount);
                        btnOperate();
                    }
                });

    }

    /**
     * The dialog is built lazily and reused. callServerDialog shares it, so whichever of the two
     * ran last decides its text and positive action.
     */
    private void callGasStation() {
        if (callingDialog == null) {
            callingDialog = MbsDialogUtils.getInstance((DialogUtils.ZalroriaDialogInterface) activity()).builder();
        }
        callingDialog.setContentText("是否拨打" + "0100" + "-" + "555000?");
        callingDialog.setBtnCancelText("取消").setBtnSubmitText("确定").onPositiveClickListener(new DialogUtils.PositiveClickListener() {
            @Override
            public void positiveClick() {

                //申请打电话权限
                // Without the permission this only asks for it and does not dial; the user has to
                // tap again after granting it.
                if (ContextCompat.checkSelfPermission(activity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    //申请打电话权限
                    ActivityCompat.requestPermissions(activity(), new String[]{Manifest.permission.CALL_PHONE}, ViewRequestCode.REQ_CODE_PERMISSION_PHONE);
                } else {
                    TempUtils.callPhone((DialogUtils.ZalroriaDialogInterface) activity(), "0100" + "555000");
                }

            }
        });
        callingDialog.show();

    }

    /**
     * Checks run in order: logged in, channel chosen (checkIntegrity also refreshes paymentType),
     * amounts loaded, text present. The order is then placed along one of three paths by channel
     * type.
     */
    private void btnOperate() {
        if (isLogined() && checkIntegrity()) {

            if (paymentAmountVo == null) {
                return;
            }

            if (StringUtils.isEmpty(etAmount.getText().toString().trim())) {
                toast("请输入加油金额");
                return;
            }
            if (PaymentTypeEnum.getValue(paymentType) == PaymentTypeEnum.Account) {

                // Account payment is refused outright when the balance is zero or below, before
                // the confirmation dialog is shown.
                if (UserInfo.getInstance().balance <= 0) {
                    toast("卡包余额不足，请前往购卡");
                    return;
                }

                // The confirmation dialog is built only once. Its listener reads the fields when
                // it is clicked, so a later tap still sends the current amounts and vouchers.
                if (dialog == null) {
                    dialog = MbsDialogUtils.getInstance(this).builder().setContentText("确认使用卡包余额支付?").setBtnCancelText("取消").setBtnSubmitText("确认");
                    dialog.onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                        @Override
                        public void positiveClick() {
                            showLoadingDialog("");
                            presenter.refueling(currentGasStationVo.unAdrId, coupondIds, paymentAmountVo.amountPayable, paymentAmountVo.amount, paymentType);
                            // The button stays disabled until loaded() turns it back on, which
                            // blocks repeat submissions while the request is in flight.
                            btnOk.setEnabled(false);
                        }
                    });
                    dialog.onNegativeClickListener(new DialogUtils.NegativeClickListener() {
                        @Override
                        public void negativeClick() {
                        }
                    });

                }
                dialog.show();

            } else if (PaymentTypeEnum.getValue(paymentType) == PaymentTypeEnum.WeChatH5) {
                // If a WeChat H5 order is already pending, its details are requested instead of
                // creating a second order.
                if (!StringUtils.isEmpty(orderNo)) {
                    presenter.refuelingDetail(orderNo, true);
                } else {
                    showLoadingDialog("");
                    presenter.refueling(currentGasStationVo.unAdrId, coupondIds, paymentAmountVo.amountPayable, paymentAmountVo.amount, paymentType);
                    btnOk.setEnabled(false);
                }

            } else {

                showLoadingDialog("");
                presenter.refueling(currentGasStationVo.unAdrId, coupondIds, paymentAmountVo.amountPayable, paymentAmountVo.amount, paymentType);
                btnOk.setEnabled(false);
            }

        }
    }

    /**
     * Called when loading finishes; re-enabling here undoes the disable done in btnOperate.
     */
    @Override
    public void loaded() {
        super.loaded();
        btnOk.setEnabled(true);
    }

    private void initPaymentAmount() {


        // Presets are 100, 200, 300 and 500, with realAmount equal to rechargeAmount. In the
        // four-column grid they fill a single row.
        RechargeItem item100 = new RechargeItem();
        item100.isSelected = false;

        item100.realAmount = 100;
        item100.rechargeAmount = 100;
        rechargeItemList.add(item100);

        RechargeItem item200 = new RechargeItem();
        item200.realAmount = 200;
        item200.rechargeAmount = 200;
        rechargeItemList.add(item200);


        RechargeItem item300 = new RechargeItem();
        item300.realAmount = 300;
        item300.rechargeAmount = 300;
        rechargeItemList.add(item300);

        RechargeItem item500 = new RechargeItem();
        item500.realAmount = 500;
        item500.rechargeAmount = 500;
        rechargeItemList.add(item500);


        gasPaymentAmountAdapter = new GasPaymentAmountAdapter(this);
        gasPaymentAmountAdapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener<PreferenceVo.ChannelPreferenceVo>) (item, position, view) -> {

        });

        rvRechargeItem.setAdapter(gasPaymentAmountAdapter);
        rvRechargeItem.setLayoutManager(new GridLayoutManager(this, 4));
        gasPaymentAmountAdapter.setItems(rechargeItemList);
        gasPaymentAmountAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position, View view) {
                // A tap keeps exactly one preset selected and copies its value into the field.
                // Coupons are queried again only if the amount changed, so tapping 200 twice sends
                // one query.
                for (RechargeItem rechargeItem : rechargeItemList) {
                    rechargeItem.isSelected = false;
                }
                rechargeItemList.get(position).isSelected = true;
                gasPaymentAmountAdapter.notifyDataSetChanged();
                RechargeItem rechargeItem = ((RechargeItem) item);
                etAmount.setText("" + rechargeItem.rechargeAmount);

                if (amount != rechargeItem.rechargeAmount) {
                    amount = rechargeItem.rechargeAmount;
                    queryAvailCouponList();
                } else {
                    amount = rechargeItem.rechargeAmount;
                }
                etAmount.clearFocus();
            }
        });


    }

    private void initPayMethods() {
        payMethodsAdapter = new GasPayMethodAdapter(this);
        // Taps before the channel list has arrived are ignored. Otherwise only the tapped channel
        // is marked, its type is stored, and the button state is checked again for balance.
        payMethodsAdapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener<PreferenceVo.ChannelPreferenceVo>) (item, position, view) -> {
            if (payTypeChanel != null && payTypeChanel.size() > 0) {
                for (PreferenceVo.ChannelPreferenceVo preferenceVo : payTypeChanel) {
                    preferenceVo.isSelected = false;
                }
                payTypeChanel.get(position).isSelected = true;
                payMethodsAdapter.notifyDataSetChanged();
                paymentType = item.type;
               setBtnEnable();
            }
        });

        rvPayMethods.setAdapter(payMethodsAdapter);
        rvPayMethods.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setBtnEnable(){
        // Example: with account payment, amountPayable 20000 and availBalance 15000, the button is
        // disabled; switching to another channel enables it again.
        long userBalance = UserInfo.getInstance().availBalance;
        // Account payment is blocked when the payable amount in cents exceeds the available
        // balance; before paymentAmountVo has arrived the button stays enabled.
        if(PaymentTypeEnum.getValue(paymentType) == PaymentTypeEnum.Account&&paymentAmountVo != null&&paymentAmountVo.amountPayable > userBalance){
            btnOk.setEnabled(false);
        }else{
            btnOk.setEnabled(true);
        }
    }

    @Override
    protected void initData() {
        // The station must come in as the "gasStationVo" extra; its unAdrId and serviceType are
        // used by every presenter call.
        currentGasStationVo = (GasStationVo) getIntent().getSerializableExtra("gasStationVo");
        tvGasStationName.setText(currentGasStationVo.addressName);
        loading();
        // At startup amount is still 0, so channels and coupons are first requested for a zero
        // amount.
        presenter.queryPaymentTypeList(currentGasStationVo.unAdrId, currentGasStationVo.serviceType, amount);

        queryAvailCouponList();
    }

    /**
     * 获取可用的优惠券列表
     */
    private void queryAvailCouponList() {


        // The reply arrives in showCurrentUseVoucher, which either calculates amounts locally or
        // asks the presenter for calculateFee.
        presenter.availCouponList(currentGasStationVo.unAdrId, currentGasStationVo.serviceType, amount);

    }

    @Override
    public void refuelSucc(Refueling refueling) {

    }

    @Override
    public void showVoucherAmount(PaymentAmountVo paymentAmountVo) {

        this.paymentAmountVo = paymentAmountVo;

        // A zero or negative couponAmount is shown as "no coupon available" and hides the discount
        // line.
        if (paymentAmountVo.couponAmount <= 0) {
            tvCoupon.setText("暂无可用优惠券");
            tvDiscountAmount.setText("");
            tvDiscountAmount.setVisibility(View.GONE);
        } else {
            tvCoupon.setText(MoneyUtils.getMoneyStringInChinese(paymentAmountVo.couponAmount));
            tvDiscountAmount.setText("已减¥\u2000" + MoneyUtils.getMoneyStringRoundingMode(paymentAmountVo.couponAmount));
            tvDiscountAmount.setVisibility(View.VISIBLE);
        }

        tvAmount.setText("应付 " + MoneyUtils.getMoneyRoundingModeString(paymentAmountVo.amount));
        tvPayableAmount.setText("实付 " + MoneyUtils.getMoneyRoundingModeString(paymentAmountVo.amountPayable));

        setBtnEnable();
    }

    @Override
    public void showPayTypeChanel(List<PreferenceVo.ChannelPreferenceVo> payTypeChanel) {
        // The list is stored even when it is null or empty, but only a non-empty list reaches the
        // adapter, so the adapter keeps what it showed before.
        this.payTypeChanel = payTypeChanel;
        if (payTypeChanel != null && !payTypeChanel.isEmpty()) {
            payMethodsAdapter.setItems(payTypeChanel);
        }
    }

    @Override
    public void showCurrentUseVoucher(List<VoucherVo> availCouponList) {

        coupondIds = "";
        if (availCouponList != null) {
            for (VoucherVo voucherVo : availCouponList) {
                if (voucherVo.isRecommended) {
                    // Example: recommended ids 12 and 15 give "12,15,".
                    coupondIds = coupondIds + voucherVo.id + ",";
                }
            }
        }
        if (availCouponList != null && availCouponList.size() > 0) {
            if (StringUtils.isEmpty(coupondIds)) {
                tvCoupon.setText("");
                tvDiscountAmount.setText("");
                tvDiscountAmount.setVisibility(View.GONE);
                PaymentAmountVo paymentAmountVo = new PaymentAmountVo();
                paymentAmountVo.couponAmount = 0;
                // amount holds yuan as a double, while PaymentAmountVo fields hold cents as longs;
                // the value is rounded to the nearest cent, so 150.5 becomes 15050.
                paymentAmountVo.amount = Math.round(amount * 100);
                paymentAmountVo.amountPayable = Math.round(amount * 100);
                showVoucherAmount(paymentAmountVo);
            } else {

                // The server computes the discounted amounts; its answer is expected to come back
                // through showVoucherAmount.
                presenter.calculateFee(currentGasStationVo.unAdrId, coupondIds, amount);
            }

            linVoucher.setEnabled(true);


        } else {
            tvCoupon.setText("");
            tvDiscountAmount.setText("");
            tvDiscountAmount.setVisibility(View.GONE);
            // Disabling the row stops the voucher list from opening when there is nothing to
            // choose.
            linVoucher.setEnabled(false);
            PaymentAmountVo paymentAmountVo = new PaymentAmountVo();
            paymentAmountVo.couponAmount = 0;
            paymentAmountVo.amount = Math.round(amount * 100);
            paymentAmountVo.amountPayable = Math.round(amount * 100);
            showVoucherAmount(paymentAmountVo);
        }

    }


    @OnClick({R.id.lin_voucher})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.lin_voucher:
                Intent intent = new Intent(this, GasVoucherListActivity.class);
                intent.putExtra("amount", amount);
                intent.putExtra("unAdrId", currentGasStationVo.unAdrId);
                startActivityForResult(intent, 1);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            coupondIds = data.getStringExtra("coupondIds");
            paymentAmountVo = (PaymentAmountVo) data.getSerializableExtra("PaymentAmountVo");

            if (paymentAmountVo != null) {
                showVoucherAmount(paymentAmountVo);
            }
            presenter.calculateFee(currentGasStationVo.unAdrId, coupondIds, amount);
        }
    }


    /**
     * A channel counts as chosen when its type is zero or greater. As a side effect, paymentType
     * is synced from the adapter so the order uses what is currently selected.
     */
    public boolean checkIntegrity() {
        PreferenceVo.ChannelPreferenceVo payMethodType = payMethodsAdapter.getPayMethodType();
        if (payMethodType != null && payMethodType.type >= 0) {
            paymentType = payMethodType.type;
            return true;
        } else {
            toast("请选择支付方式");
            return false;
        }
    }

    @Override
    public void callServerDialog(String message) {

        if (callingDialog == null) {
            callingDialog = MbsDialogUtils.getInstance((DialogUtils.ZalroriaDialogInterface) activity()).builder();
        }
        callingDialog.setContentText(message);
        callingDialog.setBtnCancelText("关闭").setBtnSubmitText("联系客服").onPositiveClickListener(new DialogUtils.PositiveClickListener() {
            @Override
            public void positiveClick() {

                //申请打电话权限
                if (ContextCompat.checkSelfPermission(activity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    //申请打电话权限
                    ActivityCompat.requestPermissions(activity(), new String[]{Manifest.permission.CALL_PHONE}, ViewRequestCode.REQ_CODE_PERMISSION_PHONE);
                } else {
                    TempUtils.callPhone((DialogUtils.ZalroriaDialogInterface) activity(), "0100" + "555000");
                }

            }
        });
        callingDialog.show();

    }

    @Override
    public void cancelOrderSuccess() {
        orderNo = "";
    }

    @Override
    public void waitingPay(final String orderNo, boolean getOrder) {

        if (waitingPayDialog == null) {
            waitingPayDialog = MbsDialogUtils.getInstance(this).builder();
        }


        if (getOrder) {
            waitingPayDialog.setContentText("您有支付中的订单，确定再次支付下单？");
            waitingPayDialog.setBtnCancelText("查看订单").setBtnSubmitText("确认").onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                @Override
                public void positiveClick() {
                    presenter.refueling(currentGasStationVo.unAdrId, coupondIds, paymentAmountVo.amountPayable, paymentAmountVo.amount, paymentType);
                }
            }).onNegativeClickListener(new DialogUtils.NegativeClickListener() {
                @Override
                public void negativeClick() {
                    paymentSuccess(orderNo);
                }
            });
        } else {
            waitingPayDialog.setContentText("您是否已支付？");
            waitingPayDialog.setBtnCancelText("未支付").setBtnSubmitText("已支付").onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                @Override
                public void positiveClick() {
                    paymentSuccess(orderNo);
                }
            }).onNegativeClickListener(new DialogUtils.NegativeClickListener() {
                @Override
                public void negativeClick() {
                    cancelOrder();
                }
            });
        }
        waitingPayDialog.show();
    }

    @Override
    public void callThirdPartyPayment(PayInfo payInfo) {
        if (payInfo != null) {

            PayMethodEnum payMethodEnum = PayMethodEnum.getValue(payInfo.paymentType);

            if (payMethodEnum == null) {
                toast("支付方式异常");
            } else {
                switch (payMethodEnum) {
                    case Account:
                        paymentSuccess(payInfo.payDetail.orderNo);
                        break;
                    case UnionPay:

                        if (payInfo.payDetail != null) {
                            callUnionpay(payInfo.payDetail);

                        } else {
                            toast("补缴成功！请稍后刷新页面查看。");
                        }
                        break;

                    case WeChat:
                        callWeChatPay(payInfo.payDetail);
                        break;
                    case AliPay:
                        callAliPay(activity(), payInfo.payDetail);
                        break;

                    case WeChatH5:
                        callWeChatH5Pay(payInfo.payDetail);
                        break;

                    default:
                        toast("没有可使用的支付方式");
                        break;
                }
            }
        }
    }

    private void callWeChatH5Pay(BusPaymentWrapper payDetail) {

        orderNo = payDetail.orderNo;
        if (SystemUtils.isInstalledWeiXin(activity())) {
            String url = payDetail.url;
            if (url.contains("wx.tenpay.com")) {
                Intent intent = new Intent(activity(), WeChatPayWebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        } else {
            toast("请先安装微信");
        }

    }

    @Override
    public void paymentSuccess(final String orderNo) {


        Observable.timer(300, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                        Intent intent = new Intent(activity(), GasQRActivity.class);
                        intent.putExtra("orderNo", orderNo);
                        startActivity(intent);
                        finish();

                    }
                });


    }

    public void callWeChatPay(PaymentWrapper paymentWrapper) {
        // Ignores a null wrapper. Otherwise it hides the loading dialog and passes the order
        // number with the RECHARGEMENT tag as JSON extra data to the WeChat SDK call.
        if (paymentWrapper == null) return;

        hideLoadingDialog();

        WeChatPay mWeChartPay = WeChatPay.getInstance(BusApplication.getContext(), "YOUR_WECHAT_APP_ID");
        WeChatExtData extData = new WeChatExtData(paymentWrapper.orderNo, WeChatExtData.RECHARGEMENT);
        String extDataStr = new Gson().toJson(extData);
        mWeChartPay.callWeChatPay(BusApplication.getContext(), paymentWrapper, extDataStr);
    }


    /**
     * 支付宝支付
     */
    public void callAliPay(final Activity activity, final PaymentWrapper paymentWrapper) {
        // AliPay.pay runs on a new thread, as the SDK requires, and its result is posted to
        // mHandler with the order number attached. The loading dialog is hidden as soon as the
        // thread starts, not when the result arrives.
        if (paymentWrapper == null) return;

        Runnable payRunnable = () -> {
            AliPay aliPay = new AliPay();
            String aliPayResult = aliPay.pay(activity, paymentWrapper.alipayStr);

            AliPayResult result = new AliPayResult(aliPayResult);
            result.orderNo = paymentWrapper.orderNo;

            Message msg = new Message();
            msg.what = 3023;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        // 必须异步调用
        new Thread(payRunnable).start();
        hideLoadingDialog();
    }


    /**
     * 银联手机支付
     */
    private void callUnionpay(PaymentWrapper paymentWrapper) {
        // Only tn and mode from the server are passed to UPPayAssistEx.startPay; the two empty
        // strings fill the remaining parameters.
        String orderInfo = paymentWrapper.orderNo;
        String serverMode = paymentWrapper.mode;
        String tnInfo = paymentWrapper.tn;

        Log.e("---tn-->", tnInfo);
        Log.e("---mode-->", serverMode);

        UPPayAssistEx.startPay(activity(), "", "", tnInfo, serverMode);
    }

    /**
     * 取消当前未支付的订单
     */
    private void cancelOrder() {
        // Nothing is sent when no order is pending.
        if (!StringUtils.isEmpty(orderNo)) {
            presenter.cancelOrder(orderNo);
        }
    }

    /**
     * 同步后台支付结果，及时更新
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!StringUtils.isEmpty(orderNo)) {
            if (PaymentTypeEnum.getValue(paymentType) == PaymentTypeEnum.WeChatH5) {
                showLoadingDialog("正在查询支付结果，请稍等...", false);
                Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        presenter.refuelingDetail(orderNo, false);
                    }
                });
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initViews, so events stop reaching this screen once it is
        // destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatResponse(EventBusMessage message) {
        if (message.type == 7) {
            payMethodsAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Written by the amount field's focus listener and read only in keyBoardShow.
     */
    public boolean etHasFocus = false;
    // 处理支付宝支付结果：9000 成功，其余取消订单
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is cast to AliPayResult, which holds because only callAliPay posts to this
            // handler. Every status other than "9000", including "6001", cancels the order.
            AliPayResult result = (AliPayResult) msg.obj;
            String resultStatus = result.resultStatus;
            if (TextUtils.equals(resultStatus, "9000"))
                paymentSuccess(result.orderNo);
            else if (TextUtils.equals(resultStatus, "6001"))
                presenter.cancelOrder(result.orderNo);
            else
                presenter.cancelOrder(result.orderNo);
        }
    };


}
