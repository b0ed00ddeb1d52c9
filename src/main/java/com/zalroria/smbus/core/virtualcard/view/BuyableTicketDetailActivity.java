/*
 * Shows one discounted transit ticket product passed in through the launching Intent and lets the
 * user pay for it. initData reads the product, and setData fills the card, price and limit views
 * according to the ticket type. For month cards the user also picks months in a dialog, which sets
 * extParam and amountPayable. The pay button may first show a warning dialog; buyTicket then
 * builds the order parameters and hands them to the presenter, whose pay callback drives
 * BasePayMethodWidget, whose success and cancel callbacks lead to paySuccessOperate and
 * payCancelOperate. Real-name data comes back from UserInfoSubmitActivity through
 * onActivityResult.
 */
package com.zalroria.smbus.core.virtualcard.view;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.luqiaomodule.util.SerializableMap;
import com.zalroria.luqiaomodule.widget.AlwaysMarqueeTextView;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.pay.view.BasePayMethodWidget;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.virtualcard.constant.VirtualCardTicketTypeEnum;
import com.zalroria.smbus.core.virtualcard.entity.CommodityItemVo;
import com.zalroria.smbus.core.virtualcard.entity.CommodityWrapperVo;
import com.zalroria.smbus.core.virtualcard.interfaces.IBuyableTicketDetailContrast;
import com.zalroria.smbus.core.virtualcard.presenter.BuyableTicketDetailPresenter;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.smbus.utils.MbsDialogUtils;
import com.zalroria.smbus.utils.SpannableStringUtils;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优惠票卡购买页面
 */
public class BuyableTicketDetailActivity extends BusBaseActivity<IBuyableTicketDetailContrast.Presenter> implements IBuyableTicketDetailContrast.View {
    @BindView(R.id.iv_card_bg)
    ImageView ivCardBg;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_deadline)
    TextView tvDeadline;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_amount_origin)
    TextView tvAmountOrigin;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_month_selected)
    AlwaysMarqueeTextView tvMonthSelected;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_pay_content)
    TextView tvPayContent;
    @BindView(R.id.lin_user_info)
    LinearLayout linUserInfo;
    @BindView(R.id.lin_id)
    LinearLayout linId;
    @BindView(R.id.tv_discount_amount)
    TextView tvDiscountAmount;
    @BindView(R.id.tv_student_sign)
    TextView tvStudentSign;

    /**
     * Payment channel picker and third-party payment driver; its selected type gates buyTicket,
     * and its callbacks end the purchase flow.
     */
    private BasePayMethodWidget payMethodWidget;
    /**
     * Bind-device dialog, built on first use in showBindDeviceDialog and reused after that.
     */
    private MbsDialogUtils dialog;
    private Intent intent;
    /**
     * Real-name fields returned by UserInfoSubmitActivity under request code 1001; for month cards
     * they are merged into the order parameters when the account is not already verified.
     */
    private Map<String, String> authUserParams = new HashMap<>();

    /**
     * Selected months for a month card, in the form sent to the server; empty means none are
     * selected, and buyTicket refuses a month-card order while it is empty.
     */
    private String extParam = "";
    // 优惠票卡信息
    private CommodityWrapperVo commodityWrapperVo;
    /**
     * Total to pay for a month card, equal to price times the number of selected months; it stays
     * 0 until the month dialog returns.
     */
    private long amountPayable;
    /**
     * Unit price and, on the next field, original unit price, both copied from the product in
     * initData; setData and the month dialog read these fields.
     */
    private long price;
    private long originPrice;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_buyable_ticket_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registration is needed for onResponse to receive EventBus messages.
        EventBus.getDefault().register(this);
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("优惠票卡购买");
        // The presenter must exist before queryPayChannelList runs; its reply arrives in
        // setPayMethodList, which fills payMethodWidget.
        presenter = new BuyableTicketDetailPresenter(this);
        payMethodWidget = new BasePayMethodWidget(this, new BasePayMethodWidget.PayMethodCallBack() {
            @Override
            public void paySuccess(String orderNo) {
                paySuccessOperate(orderNo);
            }

            @Override
            public void payCancel(String orderNo) {
                payCancelOperate(orderNo);
            }
        });
        presenter.queryPayChannelList();
    }

    @Override
    protected void initData() {
        intent = getIntent();
        commodityWrapperVo = (CommodityWrapperVo) intent.getSerializableExtra("CommodityWrapperVo");
        // price and originPrice are assigned before setData because setData compares these fields
        // to decide whether the student sign is shown.
        price = commodityWrapperVo.price;
        originPrice = commodityWrapperVo.originPrice;
        setData(commodityWrapperVo);
    }

    private void setData(CommodityWrapperVo commodityWrapperVo) {
        if (commodityWrapperVo == null) return;
        // Only DAY_CARD, MONTH_CARD and TIME_CARD get price and usage text; any other type leaves
        // those views untouched but still gets the background, logo and remaining text.
        VirtualCardTicketTypeEnum typeEnum = VirtualCardTicketTypeEnum.fromType(commodityWrapperVo.ticketType);
        // Hidden by default; only the month-card branch reveals the real-name section.
        linUserInfo.setVisibility(View.GONE);

        if (originPrice > price) {
            tvStudentSign.setVisibility(View.VISIBLE);
        } else {
            tvStudentSign.setVisibility(View.GONE);
        }

        switch (typeEnum) {
            case DAY_CARD:
                // The struck-through span covers only the number and leaves the 元 suffix plain.
                setStrikeThroughSpan(tvAmountOrigin, MoneyUtils.getMoneyStringInSimple(commodityWrapperVo.originPrice) + "元", MoneyUtils.getMoneyStringInSimple(commodityWrapperVo.originPrice));
                setSpannableStr(tvAmount, MoneyUtils.getMoneyStringInSimple(commodityWrapperVo.price) + "元", MoneyUtils.getMoneyStringInSimple(commodityWrapperVo.price), ScreenUtils.dpToPxInt(this, 18));
                String str = commodityWrapperVo.timesDayLimit + "次";
                String desc = "最多可用:" + str + "/日";
                // For timesDayLimit 5, desc is "最多可用:5次/日", and the bold, larger span covers "5次"
                // at indices 5 to 7.
                setSpannableStr(tvDesc, desc, str, ScreenUtils.dpToPxInt(this, 14));
                break;
            case MONTH_CARD:
                // 月卡处理
                setStrikeThroughSpan(tvAmountOrigin, MoneyUtils.getMoneyStringInSimple(commodityWrapperVo.originPrice) + "元/月", MoneyUtils.getMoneyStringInSimple(commodityWrapperVo.originPrice) + "元/月");
                setSpannableStr(tvAmount, MoneyUtils.getMoneyStringInSimple(commodityWrapperVo.price) + "元/月", MoneyUtils.getMoneyStringInSimple(commodityWrapperVo.price), ScreenUtils.dpToPxInt(this, 18));
                String str2 = commodityWrapperVo.timesLimit + "次";
                String desc2 = "最多可用:" + str2 + "/月";
                setSpannableStr(tvDesc, desc2, str2, ScreenUtils.dpToPxInt(this, 14));
                // Month cards show the real-name row because buyTicket requires verification for
                // them.
                linUserInfo.setVisibility(View.VISIBLE);
                break;
            case TIME_CARD:
                setStrikeThroughSpan(tvAmountOrigin, MoneyUtils.getMoneyStringInSimple(commodityWrapperVo.originPrice) + "元", MoneyUtils.getMoneyStringInSimple(commodityWrapperVo.originPrice));
                setSpannableStr(tvAmount, MoneyUtils.getMoneyStringInSimple(commodityWrapperVo.price) + "元", MoneyUtils.getMoneyStringInSimple(commodityWrapperVo.price), ScreenUtils.dpToPxInt(this, 18));
                String timeCardTimes = commodityWrapperVo.timesLimit + "次";

                String timeCardDesc = "最多可用:" + timeCardTimes;
                setSpannableStr(tvDesc, timeCardDesc, timeCardTimes, ScreenUtils.dpToPxInt(this, 14));
                break;
        }
        // 设置背景图片
        if (!StringUtils.isEmpty(commodityWrapperVo.imageUrl)) {
            Glide.with(this)
                    .load(commodityWrapperVo.imageUrl)
                    .into(ivCardBg);
        } else {
            Glide.with(this)
                    .load(typeEnum.getSelectedBgResource())
                    .into(ivCardBg);
        }
        Glide.with(this)
                .load(typeEnum.getSelectedIconResource())
                .into(ivLogo);
        tvCardName.setText(commodityWrapperVo.name);
        tvDeadline.setText("有效期：" + commodityWrapperVo.availTimeDesc);
        // Server tips use <br> for line breaks, which become newlines because the TextView
        // receives plain text.
        tvTip.setText(commodityWrapperVo.tips.replaceAll("<br>", "\n"));
        UserInfo userInfo = UserInfo.getInstance();
        // An already verified account shows its real name and disables the row, so the lin_id
        // entry to UserInfoSubmitActivity cannot be clicked.
        if (userInfo != null && userInfo.realNameAuth) {
            tvStatus.setVisibility(View.VISIBLE);
            tvId.setText(userInfo.realName);
            linId.setEnabled(false);
        }
        // The original price and discount labels appear only when there is a real discount.
        if (commodityWrapperVo.originPrice > commodityWrapperVo.price) {
            tvAmountOrigin.setVisibility(View.VISIBLE);
            tvDiscountAmount.setVisibility(View.VISIBLE);
        } else {
            tvAmountOrigin.setVisibility(View.GONE);
            tvDiscountAmount.setVisibility(View.GONE);
        }

        // The initial totals reflect one unit; for month cards the month dialog later scales them
        // by the number of months chosen. Html.fromHtml renders the paid amount in red.
        tvPayContent.setText(Html.fromHtml("合计" + MoneyUtils.getMoneyStringInChinese(commodityWrapperVo.originPrice) + " 实付<font color=#FB4848>" + MoneyUtils.getMoneyStringInChinese(commodityWrapperVo.price) + "</font>"));
        tvDiscountAmount.setText("已减" + MoneyUtils.getMoneyStringInChinese(commodityWrapperVo.originPrice - commodityWrapperVo.price));
    }

    /**
     * Makes the first occurrence of selectedStr inside content bold and sets it to textSize
     * pixels, then puts the result on the view; selectedStr is expected to occur in content.
     */
    private void setSpannableStr(TextView view, String content, String selectedStr, int textSize) {
        final int start = content.indexOf(selectedStr);
        final int end = start + selectedStr.length();
        SpannableStringUtils.getInstance(content)
                .setTextStyle(start, end, Typeface.BOLD)
                .setTextSize(start, end, textSize)
                .setText(view);
    }

    /**
     * Uses the same lookup as setSpannableStr but applies a strike-through span instead of bold
     * and size.
     */
    private void setStrikeThroughSpan(TextView view, String content, String selectedStr) {
        final int start = content.indexOf(selectedStr);
        final int end = start + selectedStr.length();
        SpannableStringUtils.getInstance(content)
                .setStrikeThroughSpan(start, end)
                .setText(view);
    }

    /**
     * Single handler for the three views wired by the generated binding, chosen by view id.
     */
    @OnClick({R.id.tv_pay_submit, R.id.tv_month, R.id.lin_id})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.lin_id:
                // The result comes back in onActivityResult with code 1001.
                startActivityForResult(new Intent(this, UserInfoSubmitActivity.class), 1001);
                break;
            case R.id.tv_month:
                // The month picker opens only when the product carries a non-empty list of month
                // items.
                if (commodityWrapperVo != null && commodityWrapperVo.list != null && commodityWrapperVo.list.size() > 0) {
                    BusDialogUtils.ListMonthTicketDialog(this, commodityWrapperVo.list, new BusDialogUtils.MonthTicketCallBack() {
                        @Override
                        public void handle(List<CommodityItemVo> data) {
                            int i = 0;
                            String monthResult = "";
                            // Builds a list of selected item names, each followed by a 、
                            // separator, and counts them in i.
                            for (CommodityItemVo vo : data) {
                                if (vo.isSelected) {
                                    monthResult += (vo.name + "、");
                                    i++;
                                }
                            }
                            if (i > 0 && !StringUtils.isEmpty(monthResult)) {
                                // extParam turns each 、 into a comma, each 年 into "-", and drops
                                // each 月, so it keeps the trailing comma after the last item.
                                extParam = monthResult.replaceAll("、", ",").replaceAll("年", "-").replaceAll("月", "");
                                // Cuts the trailing 、 for display.
                                String monthText = monthResult.substring(0, monthResult.lastIndexOf("、"));
                                tvMonth.setText(monthText);
                                tvMonthSelected.setText("已选" + monthText + ",共" + i + "张月卡");
                                tvMonthSelected.setVisibility(View.VISIBLE);
                            } else {
                                extParam = "";
                                tvMonthSelected.setVisibility(View.GONE);
                            }
                            // Example: price 1500, originPrice 2000 and three months selected give
                            // amountPayable 4500, a total of 6000 and a reduction of 1500. With
                            // none selected, amountPayable becomes 0 and the totals keep their
                            // previous text.
                            amountPayable = price * i;
                            if (i >= 1) {
                                tvPayContent.setText(Html.fromHtml("合计" + MoneyUtils.getMoneyStringInChinese(originPrice * i) + " 实付<font color=#FB4848>" + MoneyUtils.getMoneyStringInChinese(amountPayable) + "</font>"));
                                tvDiscountAmount.setText("已减" + MoneyUtils.getMoneyStringInChinese((originPrice - price) * i));
                            }
                        }
                    });
                }
                break;
            case R.id.tv_pay_submit:
                // 月卡支付前提醒
                VirtualCardTicketTypeEnum typeEnum = VirtualCardTicketTypeEnum.fromType(commodityWrapperVo.ticketType);
                boolean hasBuy = false;
                String reminderStr = "";
                if (typeEnum == VirtualCardTicketTypeEnum.MONTH_CARD) {
                    for (CommodityItemVo item : commodityWrapperVo.list) {
                        if (item.isSelected && !StringUtils.isEmpty(item.warning)) {
                            hasBuy = true;
                            reminderStr = item.warning;
                            break;
                        }
                    }
                    // 提醒购买
                    if (hasBuy) {
                        MbsDialogUtils.getInstance(this)
                                .builder()
                                .setContentText(reminderStr)
                                .setBtnCancelText("暂不购买")
                                .setBtnSubmitText("确认购买")
                                .setBtnSubmitBg(R.drawable.bg_selector_common_submit)
                                .onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                                    @Override
                                    public void positiveClick() {
                                        // Confirming the warning continues on the same purchase
                                        // path as the no-warning case.
                                        buyTicket();
                                    }
                                }).onNegativeClickListener(new DialogUtils.NegativeClickListener() {
                            @Override
                            public void negativeClick() {
                            }
                        }).show();
                    } else {
                        buyTicket();
                    }
                } else {
                    buyTicket();
                }
                break;
        }
    }

    /**
     * The dialog is built once and shown again on later calls, so the text and listener set here
     * stay fixed for the page's lifetime.
     */
    @Override
    public void showBindDeviceDialog(String tip) {
        if (dialog == null) {
            dialog = MbsDialogUtils.getInstance(this)
                    .builder()
                    .setContentText(getString(R.string.str_virtual_card_bind_device_tip))
                    .setBtnSubmitText("立即绑定")
                    .setBtnSubmitBg(R.drawable.bg_btn_blue_corner_20)
                    .onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                        @Override
                        public void positiveClick() {
                            presenter.bindOperate(1, "");
                        }
                    });
        }
        dialog.show();
    }

    /**
     * Validates and assembles the order parameters, then shows loading and calls presenter.buy;
     * any failed check shows a toast and sends nothing. commodityIds comes from the product, and
     * paymentType is the widget's chosen type.
     */
    private void buyTicket() {
        Map<String, String> param = new HashMap<>();
        param.put("commodityIds", commodityWrapperVo.commodityId);
        // A missing widget or the DEFAULT type means no payment channel has been chosen.
        if (null != payMethodWidget && payMethodWidget.getPayType() != PaymentTypeEnum.DEFAULT.getType()) {
            param.put("paymentType", "" + payMethodWidget.getPayType());
            if (VirtualCardTicketTypeEnum.fromType(commodityWrapperVo.ticketType) == VirtualCardTicketTypeEnum.MONTH_CARD) {
                if (!StringUtils.isEmpty(extParam)) {
                    param.put("extParam", extParam);
                } else {
                    this.toast("请选择购买月份");
                    return;
                }
                // 用户信息
                // 该用户实名信息是否通过审核，如果已审核就不需要其他的实名信息
                if (!UserInfo.getInstance().realNameAuth && authUserParams.size() <= 0) {
                    this.toast("请前往实名认证");
                    return;
                } else if (!UserInfo.getInstance().realNameAuth && authUserParams.size() > 0) {
                    param.putAll(authUserParams);
                }
                // Month cards send the multiplied total from the month dialog; other types send
                // the unit price.
                param.put("amountPayable", amountPayable + "");
            } else {
                param.put("amountPayable", price + "");
            }
            loading();
            presenter.buy(param);
        } else {
            param.put("paymentType", "" + PaymentTypeEnum.DEFAULT.getType());
            // Nothing is sent in this branch; the user is asked to choose a payment method.
            this.toast("请选择支付方式");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(EventBusMessage message) {
        // Closes this page when a message of type 80002 is posted on the bus.
        if (message.type == 80002) {
            finish();
        }
    }

    /**
     * Called by the presenter after an order is created; the widget launches the selected
     * third-party payment and reports back through the callbacks set in initViews.
     */
    @Override
    public void pay(PayInfo payInfo) {
        payMethodWidget.callThirdPartyPayment(payInfo);
    }

    /**
     * Opens the success screen with the order number, the ticket type and a fixed fromIndex of
     * 10002; this method does not finish the page itself.
     */
    public void paySuccessOperate(String orderNo) {
        intent = new Intent(this, CardSubmitSuccessActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("ticketType", commodityWrapperVo.ticketType);
        intent.putExtra("fromIndex", 10002);
        startActivity(intent);
    }

    public void payCancelOperate(String orderNo) {
        toast("支付取消");
    }

    @Override
    public void setPayMethodList(List<PreferenceVo.ChannelPreferenceVo> payMethodList) {
        payMethodWidget.setPayMethodList(payMethodList);
    }

    /**
     * Every OK result is forwarded to payMethodWidget first, whatever the request code; code 1001
     * additionally carries the real-name map.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            payMethodWidget.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 1001) {
                SerializableMap serializableMap = (SerializableMap) data.getSerializableExtra("param");
                // Replaces any earlier real-name entry and shows the returned name; buyTicket then
                // merges these fields into month-card orders.
                authUserParams = serializableMap.getMap();
                String realName = authUserParams.get("realName");
                tvStatus.setVisibility(View.VISIBLE);
                tvId.setText(realName);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Released and cleared before super.onDestroy; buyTicket checks it for null.
        payMethodWidget.onDestroy();
        payMethodWidget = null;
        super.onDestroy();
    }
}
