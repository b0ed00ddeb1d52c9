/*
 * Shows the result screen after a discount ticket card application or purchase, picking one of
 * three layouts from the "fromIndex" extra (10001 by default). For 10002 it waits two seconds and
 * asks TicketPayResultPresenter for the order's pay result; showData then turns the screen into a
 * success or failure view and shows the amount. On start it registers with EventBus and posts
 * message type 80002, the type on which MyVirtualTicketActivity finishes itself. The "my ticket"
 * button opens MyVirtualTicketActivity and asks it for a later page when a month card was bought
 * without real-name auth.
 */
package com.zalroria.smbus.core.virtualcard.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.virtualcard.constant.VirtualCardTicketTypeEnum;
import com.zalroria.smbus.core.virtualcard.entity.CommodityOrderVo;
import com.zalroria.smbus.core.virtualcard.interfaces.ITicketPayResultContrast;
import com.zalroria.smbus.core.virtualcard.presenter.TicketPayResultPresenter;
import com.zalroria.smbus.utils.SigningUtils;
import com.zalroria.smbus.utils.SpannableStringUtils;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardSubmitSuccessActivity extends BusBaseActivity<ITicketPayResultContrast.Presenter> implements ITicketPayResultContrast.View {


    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_my_ticket)
    TextView tvMyTicket;
    @BindView(R.id.tv_back_home)
    TextView tvBackHome;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    /**
     * Holds the launching intent in initData, then clickView overwrites it with the intent for
     * MyVirtualTicketActivity.
     */
    private Intent intent;
    /**
     * Layout selector read from "fromIndex": 10001 and 10003 show the submitted-application view,
     * 10002 the pay-result view.
     */
    private int index;
    /**
     * Stays false unless the "isAnnual" extra is present; when true, the toolbar gets the
     * annual-review title.
     */
    private boolean isAnnual;
    /**
     * Null when no "ticketType" extra was passed, so both month-card checks in clickView and
     * showData are then false.
     */
    private VirtualCardTicketTypeEnum typeEnum;
    /**
     * Read once in initViews, so a change to UserInfo while this screen is open is not seen.
     */
    private boolean realNameAuth;
    private int ticketType;
    /**
     * Set only on the 10002 path; onDestroy disposes it so the timer cannot query for a destroyed
     * activity.
     */
    private Disposable payResultDisposable;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_virtual_card_submit_success);
    }

    @Override
    protected void initViews() {
        // initData uses mToolbar and presenter, so both are created here before any layout branch
        // runs.
        super.initViews();
        EventBus.getDefault().register(this);
        mToolbar = new BusBaseToolbar(this);
        presenter = new TicketPayResultPresenter(this);
        // MyVirtualTicketActivity.onResponse finishes on type 80002, so an open ticket list screen
        // closes here and the "my ticket" button later opens a fresh one.
        EventBus.getDefault().post(new EventBusMessage(80002));
        realNameAuth = UserInfo.getInstance().realNameAuth;
    }

    @Override
    protected void initData() {
        intent = getIntent();
        // A missing extra falls back to 10001, the submitted-application layout.
        index = intent.getIntExtra("fromIndex", 10001);
        if (intent.hasExtra("isAnnual")) {
            isAnnual = intent.getBooleanExtra("isAnnual", false);
        }
        if (intent.hasExtra("ticketType")) {
            // Because hasExtra was checked, the default 1 only applies if the stored value is not
            // an int.
            ticketType = intent.getIntExtra("ticketType", 1);
            typeEnum = VirtualCardTicketTypeEnum.fromType(ticketType);

        }

        // Any index other than the three handled leaves the inflated layout and an untitled
        // toolbar.
        if (index == 10001) {
            mToolbar.initToolbarWithBackAndTitle("特殊优惠票卡申领");
            if (isAnnual) {
                mToolbar.setTitle("特殊优惠票卡年审");
            }

            ivLogo.setImageResource(R.drawable.bg_virtual_card_submit_success);
            tvTitle.setText("申请已提交");
            // The date comes from the timestamp SigningUtils.getRealServiceTs returns, formatted
            // as year, month and day with Chinese unit characters.
            String value = TimeUtils.getTime(SigningUtils.getRealServiceTs(), new SimpleDateFormat("yyyy年MM月dd日"));
            String tip = "申请日期：" + value + "\n审核结果将通过短信告知";
            // Only the date part of the tip is styled, because setSpannable looks up value inside
            // tip.
            setSpannable(tvContent, tip, value);

        } else if (index == 10002) {
            mToolbar.initToolbarWithBackAndTitle("交易记录");
            // Null if the extra is missing; it is passed on to queryPayResult unchanged.
            final String orderNo = intent.getStringExtra("orderNo");
            ivLogo.setImageResource(R.drawable.ic_virtual_ticket_default);
            tvTitle.setText("支付结果等待中");
            // The waiting state uses a large 30sp grey title; showData later resets it to 18sp.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            tvTitle.setTextColor(Color.parseColor("#666666"));

            // Queries the result after a 2-second delay, on the main thread, where a failed lookup
            // reports to the view.
            payResultDisposable = Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    // Guards against a presenter that is not there when the timer fires.
                    if (presenter != null) {
                        presenter.queryPayResult(orderNo);
                    }

                }
            });

        } else if (index == 10003) {
            mToolbar.initToolbarWithBackAndTitle("特殊优惠票卡申领");
            if (isAnnual) {
                mToolbar.setTitle("特殊优惠票卡年审");
            }
            ivLogo.setImageResource(R.drawable.bg_virtual_card_submit_success);
            tvTitle.setText("申请已提交");
            tvContent.setVisibility(View.GONE);
        }

    }

    /**
     * Bolds, greys and enlarges to 16dp the first occurrence of changeText in text; for text
     * "Date: X\nnote" and changeText "X", start is 6 and end is 7. The span is only correct when
     * changeText occurs in text, which holds for the call in initData because tip is built from
     * value.
     */
    private void setSpannable(TextView view, String text, String changeText) {
        int start = text.indexOf(changeText);
        int end = start + changeText.length();
        SpannableStringUtils.getInstance(text)
                .setTextStyle(start, end, Typeface.BOLD)
                .setForegroundColor(start, end, Color.parseColor("#666666"))
                .setTextSize(start, end, ScreenUtils.dpToPxInt(activity(), 16))
                .setText(view);
    }


    /**
     * "Back home" only closes this screen; "my ticket" opens the ticket list and then closes this
     * screen so back does not return here.
     */
    @OnClick({R.id.tv_my_ticket, R.id.tv_back_home})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_back_home:
                finish();
                break;
            case R.id.tv_my_ticket:
                intent = new Intent(this, MyVirtualTicketActivity.class);
                // An "index" of 1 makes MyVirtualTicketActivity.initData select pager item 3
                // instead of the first page.
                if (typeEnum == VirtualCardTicketTypeEnum.MONTH_CARD && !realNameAuth) {
                    intent.putExtra("index", 1);
                }
                startActivity(intent);
                finish();
                break;
            default:
                break;

        }
    }


    /**
     * Renders the order's pay result: the icon, title and button text follow payFlag, and the
     * amount is formatted with MoneyUtils.
     */
    @Override
    public void showData(CommodityOrderVo orderVo) {

        // The notice appears only for a month card bought without real-name auth, and the failure
        // branch below hides it again, so it shows only after a successful payment.
        if (typeEnum == VirtualCardTicketTypeEnum.MONTH_CARD && !realNameAuth) {
            tvNotice.setVisibility(View.VISIBLE);
        } else {
            tvNotice.setVisibility(View.GONE);
        }

        if (orderVo.payFlag) {
            ivLogo.setImageResource(R.drawable.ic_virtual_ticket_success);
            tvTitle.setText("支付成功");
            tvMyTicket.setText("查看我的优惠票卡");
            tvMyTicket.setVisibility(View.VISIBLE);
            tvBackHome.setVisibility(View.VISIBLE);
        } else {
            ivLogo.setImageResource(R.drawable.ic_virtual_ticket_fail);

            tvTitle.setText("支付失败");
            tvMyTicket.setText("重新购买");
            tvMyTicket.setVisibility(View.VISIBLE);
            tvBackHome.setVisibility(View.VISIBLE);

            tvNotice.setVisibility(View.GONE);
        }

        // Replaces the 30sp waiting-state title size set in initData with the result size.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvAmount.setText(MoneyUtils.getMoneyRoundingModeString(orderVo.amountPayable));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null on every path except 10002, hence the check.
        if (payResultDisposable != null) {
            payResultDisposable.dispose();
        }
        // The isRegistered check keeps unregister from being called on an instance that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(EventBusMessage message) {
        switch (message.type) {

        }

    }
}
