/*
 * Shows a month's bus ride records in a pull-to-refresh, load-more list filtered by order status,
 * and lets the user pay an outstanding record. Refresh and load-more build the same paged query
 * from the shared fields pageNumber, status and yearMonth and hand it to the presenter. The
 * overridden view methods showData, showTotalAmount, noMessage and networkNoConnection render what
 * comes back. Picking a month or a status only updates those fields and calls
 * layoutRefresh.setRefreshing(true), which the swipe layout answers by calling onRefresh. Paying
 * runs through a channel dialog, then presenter.saveEntrustPayBack, then callThirdPartyPayment,
 * which hands off to an Alipay, WeChat or UnionPay client; paymentSuccess reloads page one.
 */
package com.zalroria.smbus.core.recharge.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.paymodule.entity.PaymentWrapper;
import com.zalroria.paymodule.pay.AliPay;
import com.zalroria.paymodule.pay.AliPayResult;
import com.zalroria.paymodule.pay.WeChatPay;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.base.view.BusBaseFragment;
import com.zalroria.smbus.core.busrecord.entity.BusRecord;
import com.zalroria.smbus.core.busrecord.entity.TotalVo;
import com.zalroria.smbus.core.busrecord.interfaces.IBusRecordNewContrast;
import com.zalroria.smbus.core.busrecord.presenter.BusRecordNewPresenter;
import com.zalroria.smbus.core.busrecord.view.BusRecordAdapter;
import com.zalroria.smbus.core.busrecord.view.BusRecordDetailActivity;
import com.zalroria.smbus.core.constant.PayMethodEnum;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.more.constant.OrderStatusEnum;
import com.zalroria.smbus.core.more.entity.BusnessRecordDialogStatusVo;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.pay.entity.WeChatExtData;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.utilsmodule.util.TimeUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.unionpay.UPPayAssistEx;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both swipe listeners itself, so the layout calls this fragment's onRefresh and
 * onLoadMore directly.
 */
public class BusRecordNewFragment extends
        BusBaseFragment<IBusRecordNewContrast.Presenter> implements IBusRecordNewContrast.View,
        OnRefreshListener, OnLoadMoreListener, BusinessProperty {

    @BindView(R.id.layout_swipe_to_load)
    SwipeToLoadLayout layoutRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView rvRecord;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_amount_total)
    TextView tvAmountTotal;

    /**
     * Options for the status dialog, filled by initStatusDialog; each entry's status value becomes
     * the query's state parameter once chosen.
     */
    List<BusnessRecordDialogStatusVo> listStatus = new ArrayList<>();

    private BusRecordAdapter mAdapter;
    /**
     * 0 is the "全部" (all) option and goes out as the state parameter.
     */
    private int status = 0;
    /**
     * Month filter in yyyy-MM form, starting at the current month and changed only by the time
     * picker.
     */
    private String yearMonth = TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy-MM"));
    /**
     * Page index starting at 1: onRefresh resets it, onLoadMore increments it before querying, and
     * networkNoConnection steps it back after a failure.
     */
    private int pageNumber = 1;
    private int totalPage = 1;
    private TimePickerView pvTime;
    /**
     * Payment channel dialog, kept so onPause can dismiss it.
     */
    private PopupWindow pop;

    public static BusRecordNewFragment newInstance() {
        return new BusRecordNewFragment();
    }

    @Override
    protected void initViews() {
        // The presenter exists before the swipe listeners are attached below; onRefresh and
        // onLoadMore skip the query while it is null.
        presenter = new BusRecordNewPresenter(this);
        // EventBus throws when an already registered subscriber registers again, so the check lets
        // this method run more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initOptionDate();
        initStatusDialog();
        // The empty view starts visible until the first showData call hides it.
        layoutEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText(R.string.no_record);
        mAdapter = new BusRecordAdapter(activity());
        rvRecord.setLayoutManager(new LinearLayoutManager(activity()));
        rvRecord.setAdapter(mAdapter);
        // The decoration reads header data from the adapter, so it must wrap the same instance
        // that the RecyclerView uses.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        rvRecord.addItemDecoration(headersDecor);
        layoutRefresh.setOnRefreshListener(this);
        layoutRefresh.setOnLoadMoreListener(this);
        // The operate button starts the pay flow; a click on any other view of the row opens the
        // detail page keyed by orderNo.
        mAdapter.setOnItemClickListener((item, position, view) -> {
            BusRecord busnessRecord = (BusRecord) item;
            switch (view.getId()) {
                case R.id.tv_operate:
                    payOperate(busnessRecord);
                    break;
                default:
                    Intent intent = new Intent(activity(), BusRecordDetailActivity.class);
                    intent.putExtra("orderNo", busnessRecord.orderNo);
                    startActivity(intent);
                    break;
            }
        });
        tvDate.setText(TimeUtils.getCurrentTimeInString(new SimpleDateFormat("yyyy年MM月")));
    }

    /**
     * Builds the year-month picker: the current month is preselected, and the range runs from the
     * start date to the first day of the current month. Calendar months are zero-based, so the 0
     * in the start date is January.
     */
    private void initOptionDate() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), 1);

        Calendar startDate = Calendar.getInstance();
        startDate.set(2018, 0, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), 1);

        // On confirm, the query month and the label are both derived from the chosen date, then a
        // refresh reloads page 1 for that month. The type array shows only the year and month
        // wheels.
        pvTime = new TimePickerBuilder(activity(), (date, v) -> {
            yearMonth = TimeUtils.getTime(date.getTime(), new SimpleDateFormat("yyyy-MM"));
            tvDate.setText(TimeUtils.getTime(date.getTime(), new SimpleDateFormat("yyyy年MM月")));
            layoutRefresh.setRefreshing(true);
        }).setDate(selectedDate).setTitleText("选择日期").setTitleSize(18)
                .setRangDate(startDate, endDate).setContentTextSize(18)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", null, null, null, null).setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false).build();
    }

    /**
     * Three options: all (status 0, preselected), paid (status taken from OrderStatusEnum) and 待支付
     * (awaiting payment) with a literal status of 2.
     */
    private void initStatusDialog() {
        BusnessRecordDialogStatusVo payment = new BusnessRecordDialogStatusVo();
        payment.title = "全部";
        payment.isSelected = true;
        payment.status = 0;
        listStatus.add(payment);
        payment = new BusnessRecordDialogStatusVo();
        payment.title = OrderStatusEnum.PAY_SUCCESS.desc;
        payment.status = OrderStatusEnum.PAY_SUCCESS.status;
        payment.isSelected = false;
        listStatus.add(payment);
        payment = new BusnessRecordDialogStatusVo();
        payment.title = "待支付";
        payment.status = 2;
        payment.isSelected = false;
        listStatus.add(payment);
    }

    @OnClick({R.id.tv_date, R.id.rel_status})
    public void onClickView(View view) {
        // tv_date opens the month picker only once it has been built; rel_status opens a list
        // dialog over listStatus.
        switch (view.getId()) {
            case R.id.tv_date:
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
            case R.id.rel_status:
                BusDialogUtils.ListDialog(BusRecordNewFragment.this, tvStatus, listStatus,
                        new DialogUtils.ButtonClickListener() {
                            @Override
                            public void onClick(Object item) {
                                BusnessRecordDialogStatusVo vo = (BusnessRecordDialogStatusVo) item;
                                // Matching is by status value, so every entry that shares the
                                // chosen status is flagged and every other entry is cleared.
                                for (BusnessRecordDialogStatusVo cl : listStatus) {
                                    if (cl.status == vo.status) {
                                        cl.isSelected = true;
                                    } else {
                                        cl.isSelected = false;
                                    }
                                }
                                tvStatus.setText(vo.title);
                                status = vo.status;
                                // The refresh re-queries page 1 with the new state value.
                                layoutRefresh.setRefreshing(true);
                            }
                        });
                break;
        }
    }

    /**
     * Delivered on the main thread; only a type-81 message that carries a non-null record changes
     * the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushMsgReceived(EventBusMessage<BusRecord> msg) {
        if (msg.type == 81 && msg.msg != null) {
            // The adapter makes room first, then the pushed record is added and the list scrolls
            // back to its first position.
            mAdapter.removeLastIfFullPage();
            mAdapter.addItem(msg.msg);
            rvRecord.smoothScrollToPosition(0);
        }
    }

    @Override
    protected void initOnlyOnce() {
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Stops both spinners, whichever of refresh or load-more started the query.
     */
    @Override
    public void loaded() {
        super.loaded();
        layoutRefresh.setRefreshing(false);
        layoutRefresh.setLoadingMore(false);
    }

    /**
     * layoutRefresh is null until the views are bound, so becoming visible earlier starts nothing.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (layoutRefresh != null) {
            layoutRefresh.setRefreshing(true);
        }
    }

    /**
     * Reloads the list on every resume, for example after returning from the detail page or from a
     * payment app.
     */
    @Override
    public void onResume() {
        super.onResume();
        onVisible();
    }

    @Override
    public void showTotalAmount(Map<String, TotalVo> map) {
        mAdapter.setMap(map);
    }

    /**
     * On page 1 the list is replaced, or the empty view is shown for a null or empty result; later
     * pages are appended. For example, a refresh (page 1) returning 20 records replaces the list,
     * and the next load-more (page 2) appends its records.
     */
    @Override
    public void showData(List<BusRecord> list) {
        layoutEmpty.setVisibility(View.GONE);
        rvRecord.setVisibility(View.VISIBLE);
        if (pageNumber == 1) {
            mAdapter.clearItems();
            if (list == null || list.isEmpty()) {
                noMessage();
            } else {
                mAdapter.setItems(list);
            }
        } else {
            mAdapter.addItems(list);
        }
    }

    @Override
    protected int setContentResource() {
        return R.layout.fragment_business_record;
    }

    /**
     * Swaps the list for the empty view with the no-record text and image.
     */
    @Override
    public void noMessage() {
        rvRecord.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText(R.string.no_record);
        ivEmpty.setImageResource(R.drawable.ic_empty);
    }

    /**
     * Shows the timeout text and undoes onLoadMore's increment, so the next load-more asks for the
     * same page again. Because the step back happens only above 1, pageNumber never goes below 1.
     */
    @Override
    public void networkNoConnection() {
        layoutEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.ic_empty);
        tvEmpty.setText(R.string.network_timeout);
        if (pageNumber > 1) {
            pageNumber--;
        }
    }

    /**
     * pageNumber is reset even when presenter is null. Every value is sent as a string: page size
     * 20, the page, status as state, and yearMonth.
     */
    @Override
    public void onRefresh() {
        pageNumber = 1;
        if (presenter != null) {
            Map<String, String> params = new HashMap<>();
            params.put("pageSize", "20");
            params.put("pageNumber", pageNumber + "");
            params.put("state", status + "");
            params.put("yearMonth", yearMonth);
            presenter.queryBusRecord(params);
        }
    }

    /**
     * Increments before building the query, so the first load-more after a refresh asks for page
     * 2.
     */
    @Override
    public void onLoadMore() {
        if (presenter != null) {
            pageNumber++;
            Map<String, String> params = new HashMap<>();
            params.put("pageSize", "20");
            params.put("pageNumber", pageNumber + "");
            params.put("state", status + "");
            params.put("yearMonth", yearMonth);
            presenter.queryBusRecord(params);
        }
    }

    /**
     * Builds one dialog entry per channel code in availablePayChannel, titled through
     * PaymentTypeEnum; when there are no channels, no dialog appears. The chosen channel code goes
     * to the presenter with this record's id and amountPayable.
     */
    private void payOperate(BusRecord mBusRecord) {
        if (mBusRecord != null) {
            List<Integer> availablePayChannel = mBusRecord.availablePayChannel;
            final List<PreferenceVo.ChannelPreferenceVo> listChannel = new ArrayList<>();
            if (availablePayChannel != null && availablePayChannel.size() > 0) {
                for (int channel : availablePayChannel) {
                    PaymentTypeEnum paymentTypeEnum;
                    PreferenceVo.ChannelPreferenceVo channelVo = new PreferenceVo
                            .ChannelPreferenceVo();
                    paymentTypeEnum = PaymentTypeEnum.getValue(channel);
                    channelVo.isSelected = false;
                    channelVo.name = paymentTypeEnum.getPaymentTitle();
                    channelVo.type = channel;
                    listChannel.add(channelVo);
                }
                pop = BusDialogUtils.ListDialog(this, "支付方式", "立即补缴", listChannel, new DialogUtils
                        .ButtonClickListener() {
                    @Override
                    public void onClick(Object o) {
                        PreferenceVo.ChannelPreferenceVo item = (PreferenceVo.ChannelPreferenceVo) o;
                        if (mBusRecord != null) {
                            presenter.saveEntrustPayBack(item.type, mBusRecord.id, mBusRecord
                                    .amountPayable);
                        }
                    }
                });
            }
        }
    }

    /**
     * Maps paymentType through PayMethodEnum; an unknown code shows a toast and stops.
     */
    @Override
    public void callThirdPartyPayment(PayInfo payInfo) {
        if (payInfo != null) {
            PayMethodEnum payMethodEnum = PayMethodEnum.getValue(payInfo.paymentType);
            if (payMethodEnum == null) {
                toast("支付方式异常");
                return;
            }
            switch (payMethodEnum) {
                case AliPay:
                    // 支付宝支付
                    callAliPay(activity(), payInfo.payDetail);
                    break;
                case WeChat:
                    // 微信支付
                    callWeChatPay(payInfo.payDetail);
                    break;
                case UnionPay:
                    //银联支付
                    if (payInfo.payDetail != null) {
                        callUnionpay(payInfo.payDetail);
                    } else {
                        paymentSuccess("补缴成功！请稍后刷新页面查看。");
                    }
                    break;
                default:
                    toast("没有可使用的支付方式");
                    break;
            }
        }
    }

    /**
     * Observable.timer emits on RxJava's computation scheduler, so the 300 ms delayed work is
     * posted through mHandler to the thread that created the fragment before it touches views.
     */
    @Override
    public void paymentSuccess(String msg) {
        toast(msg);
        Observable.timer(300, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long value) throws Exception {
                mHandler.post(() -> {
                    loading();
                    //通知卡片详情页
                    EventBus.getDefault().post(new EventBusMessage(71));
                    // Reloads from page 1 so the record's new state appears.
                    onRefresh();
                });
            }
        });
    }

    // 调起微信支付
    public void callWeChatPay(PaymentWrapper paymentWrapper) {
        // A null wrapper returns before the loading dialog is hidden.
        if (paymentWrapper == null) {
            return;
        }
        hideLoadingDialog();
        // The client and the call both use the application context rather than the fragment's
        // activity.
        WeChatPay payTool = WeChatPay.getInstance(BusApplication.getContext(), "YOUR_WECHAT_APP_ID");
        // The order number and the RECHARGEMENT type go along with the WeChat payment as JSON ext
        // data.
        WeChatExtData extData = new WeChatExtData(paymentWrapper.orderNo, WeChatExtData.RECHARGEMENT);
        String extDataString = new Gson().toJson(extData);
        payTool.callWeChatPay(BusApplication.getContext(), paymentWrapper, extDataString);
    }

    // 调起支付宝支付
    public void callAliPay(final Activity activity, PaymentWrapper paymentWrapper) {
        if (paymentWrapper == null) {
            return;
        }
        // alipay.pay returns its result string on this worker thread. The result is wrapped with
        // the order number and sent to mHandler as message 3023, which moves it back to the
        // handler's thread.
        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            AliPay alipay = new AliPay();
            // 调用支付接口，获取支付结果
            String result = alipay.pay(activity, paymentWrapper.alipayStr);
            AliPayResult aliPayResult = new AliPayResult(result);
            aliPayResult.orderNo = paymentWrapper.orderNo;
            Message msg = new Message();
            msg.what = 3023;
            msg.obj = aliPayResult;
            mHandler.sendMessage(msg);
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
        // Hides the loading dialog as soon as the thread starts, not when the payment ends.
        hideLoadingDialog();
    }

    /**
     * Starts the UnionPay control with the transaction number tn and the mode from the wrapper;
     * the control's result returns through onActivityResult.
     */
    private void callUnionpay(PaymentWrapper paymentWrapper) {
        String orderNo = paymentWrapper.orderNo;
        String mode = paymentWrapper.mode;
        String tn = paymentWrapper.tn;
        UPPayAssistEx.startPay(activity(), "", "", tn, mode);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //关闭加载样式
        loaded();
        // 处理银联手机支付控件返回的支付结果
        if (data == null) {
            return;
        }
        // The UnionPay result comes back as the pay_result extra, and only a cancel result leads
        // to a toast here.
        if (data.hasExtra("pay_result")) {
            String result = data.getExtras().getString("pay_result");
            // 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
            if (!result.equalsIgnoreCase("success") && !result.equalsIgnoreCase("fail")
                    && result.equalsIgnoreCase("cancel")) {
                toast("你已取消了本次订单的支付！");
            }
        }
    }

    /**
     * Dismisses the channel dialog so that it does not stay open over a paused fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (pop != null) {
            dismissDialog(pop);
        }
    }

    /**
     * Runnables posted by paymentSuccess run directly and bypass handleMessage. Only messages sent
     * by callAliPay reach handleMessage, and their obj is an AliPayResult.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 支付宝支付结果
            AliPayResult aliPayResult = (AliPayResult) msg.obj;
            String resultStatus = aliPayResult.resultStatus;
            if (!TextUtils.equals(resultStatus, "9000")) {
                TextUtils.equals(resultStatus, "6001");
            }
        }
    };
}
