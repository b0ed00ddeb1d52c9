/*
 * Drives the QR payment panel: it turns the current ticket into a signed QR image, shows status
 * images for the other display states, and fills in the pay-method, card and marketing text around
 * the code. A repeating RxJava interval started from the constructor re-signs and redraws the code
 * on every tick, while showQRCode renders once right away when a new ticket and state arrive. Both
 * paths share mTicket, qrCodeShowState and flagPause. The host activity must forward onResume,
 * onPause and onDestroy: pausing blanks the image on the next render, resuming fetches a ticket
 * again, and destroy stops the interval. A pushed ride record switches the panel to the used state
 * and schedules an automatic refresh two seconds later.
 */
package com.zalroria.smbus.core.qrcode.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.luqiaomodule.activity.BaseActivity;
import com.zalroria.luqiaomodule.activity.BaseWidgetHolder;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.IntentParam;
import com.zalroria.smbus.base.constant.PropertyValues;
import com.zalroria.smbus.base.constant.SystemConstant;
import com.zalroria.smbus.core.busrecord.entity.BusRecord;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.constant.TicketStateEnum;
import com.zalroria.smbus.core.homepage.interfaces.IQrCodeContrast;
import com.zalroria.smbus.core.homepage.presenter.QrCodePresenter;
import com.zalroria.smbus.core.main.entity.AppInitParamVo;
import com.zalroria.smbus.core.main.repository.SysConfigRepository;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;
import com.zalroria.smbus.core.qrcode.contants.MktFlagEnum;
import com.zalroria.smbus.core.qrcode.entity.TicketVo;
import com.zalroria.smbus.core.qrcode.repository.QRCodeRepository;
import com.zalroria.smbus.core.qrcode.view.QrCodePaymentActivity;
import com.zalroria.smbus.core.recharge.view.RechargeActivity;
import com.zalroria.smbus.core.recharge.view.WaitingPaymentActivity;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.virtualcard.constant.IdentifyTypeApplyStateEnum;
import com.zalroria.smbus.core.virtualcard.constant.IdentifyTypeEnum;
import com.zalroria.smbus.core.virtualcard.constant.TicketTypeEnum;
import com.zalroria.smbus.core.virtualcard.entity.UserIdentifyVo;
import com.zalroria.smbus.core.web.view.WebViewActivity;
import com.zalroria.smbus.utils.BusQRCodeUtils;
import com.zalroria.smbus.utils.SigningUtils;
import com.zalroria.smbus.utils.SpannableStringUtils;
import com.zalroria.utilsmodule.util.ByteUtil;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.SystemUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;

/**
 * Acts as the view side of the QR code contract; the presenter built in the constructor is the one
 * refreshQRCode asks for a ticket again.
 */
public class QrCodeWidget extends BaseWidgetHolder<IQrCodeContrast.Presenter> implements IQrCodeContrast.View, SystemConstant, IntentParam, PropertyValues {

    @BindView(R.id.tv_qr_code_refresh_state)
    TextView tvQrCodeRefreshState;
    @BindView(R.id.iv_qr_code)
    ImageView ivQRCode;
    @BindView(R.id.iv_show_qr_code_refresh)
    ImageView ivShowQrCodeRefresh;
    @BindView(R.id.iv_qr_code_recharge)
    ImageView ivQrCodeRecharge;
    @BindView(R.id.tv_actual_cost)
    TextView tvActualCost;
    @BindView(R.id.layout_qr_code_ext_container)
    RelativeLayout layoutQrCodeExtContainer;
    @BindView(R.id.tv_balance_not_enough_warming)
    TextView tvBalanceNotEnoughWarming;
    @BindView(R.id.tv_current_balance)
    TextView tvCurrentBalance;
    @BindView(R.id.rel_card_info)
    RelativeLayout relCardInfo;
    @BindView(R.id.tv_card_info)
    TextView tvCardInfo;
    @BindView(R.id.rel_waiting_payment)
    RelativeLayout relWaitingPayment;
    /**
     * 卡片模式 视图
     */
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.rel_cur_virtual_card)
    RelativeLayout relCurVirtualCard;
    @BindView(R.id.tv_mkt_type)
    TextView tvMktType;
    @BindView(R.id.iv_mkt_type)
    ImageView ivMktType;
    @BindView(R.id.rel_mkt_type)
    RelativeLayout relMktType;
    /**
     * Set only through setLogined; while false, a tap on the refresh button does nothing.
     */
    private boolean isLogined;
    /**
     * The pending two-second auto refresh scheduled by onPushMsgReceived. A new push or a manual
     * refresh disposes it, so at most one is pending at a time.
     */
    private Disposable autoRefreshEvent;
    /**
     * The ticket being signed. Both render paths read it off the main thread, and a push marks it
     * used in place.
     */
    private TicketVo mTicket;
    private UserIdentifyVo mUserIdentify;
    /**
     * Subscription of the repeating render loop; onDestroy disposes it and sets it to null.
     */
    private Disposable intervalSubscriber;
    /**
     * True from onPause or onDestroy until the next initData, onResume or showQRCode. While it is
     * set, each render clears the code instead of drawing it.
     */
    boolean flagPause = false;
    /**
     * The current display state. It starts at -1, so nothing is drawn before a ticket arrives, and
     * only state 0 lets a signed code be produced.
     */
    private int qrCodeShowState = -1;
    /**
     * The constructor replaces this with the stored row, and onAppInitSucceed can replace it
     * later. Its display interval is read only once, when the loop is built, so a later
     * replacement does not change the tick rate.
     */
    private AppInitParamVo appInitParamVo = AppInitParamVo.initDefault();
    /**
     * Padding in pixels around status images. 0 means it has not been loaded yet; generated codes
     * are drawn with no padding.
     */
    private int QRCodePadding = 0;

    public QrCodeWidget(BaseActivity context) {
        super(context);
        presenter = new QrCodePresenter(this);
        // This must run before initView, because the render loop built there reads its interval
        // from this object.
        appInitParamVo = DataSupport.findFirst(AppInitParamVo.class);
        initView();
    }

    private void initView() {
        // getDimension already returns pixels, so the value is cast straight to int. The guard
        // makes sure it is loaded only once.
        if (QRCodePadding == 0) {
            float padding = mActivity.getResources().getDimension(R.dimen.qr_code_image_padding);
            ScreenUtils.dpToPxInt(mActivity, padding);
            QRCodePadding = (int) padding;
        }
        // Stops a second loop from starting if initView runs again while one is live.
        if (intervalSubscriber == null) {
            intervalSubscriber = createQRCodePlayer();
        }
    }

    /**
     * Calls getSerialNum on the repository, clears the pause flag and redraws the pay-method line.
     */
    public void initData() {
        QRCodeRepository.getInstance().getSerialNum();
        flagPause = false;
        showPayType();
    }

    /**
     * Builds the loop that redraws the code every qrCodeDisplayInterval milliseconds. Signing runs
     * on the computation scheduler and encoding on the single-thread scheduler, so encodes run one
     * after another, and the result is handled on the main thread. For example, with state 0, a
     * ticket and a stored private key, each tick shows a freshly signed code. With state 3 the
     * tick yields an empty string, a 1x1 placeholder is made, and showQrCodeState draws the used
     * image instead.
     */
    private Disposable createQRCodePlayer() {
        return Observable.interval(appInitParamVo.qrCodeDisplayInterval, TimeUnit.MILLISECONDS).observeOn(Schedulers.computation())
                .map(counter -> {
                    // Signing needs a ticket, state 0 and no pause; anything else yields an empty
                    // string.
                    if (mTicket != null && qrCodeShowState == 0 && !flagPause) {
                        // Without a private key nothing can be signed, so the tick falls through
                        // to the empty result.
                        if (!StringUtils.isEmpty(UserInfo.getInstance().priKey)) {
                            return SigningUtils.signQRCodeNew(mTicket);
                        }
                    }
                    return "";
                }).observeOn(Schedulers.single())
                .map(str -> {
                    if (!StringUtils.isEmpty(str)) {
                        return BusQRCodeUtils.createQRImage(str);
                    } else {
                        // A 1x1 alpha-only bitmap stands for "no code", because RxJava 2 streams
                        // cannot emit null.
                        return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    // A pause that arrives while the image is being made takes precedence: the
                    // code and the extra panel are cleared rather than drawn.
                    if (flagPause) {
                        ivQRCode.setImageBitmap(null);
                        layoutQrCodeExtContainer.setVisibility(View.GONE);
                        ivQRCode.invalidate();
                        return;
                    }
                    showQrCodeState(bitmap, qrCodeShowState);
                }, t -> {
                    // An error ends the interval stream, as RxJava streams stop on error; the
                    // message is only logged.
                    Log.e(TAG, "createQRCodePlayer: failed:" + t.getMessage());
                });
    }

    /**
     * Switches the extra panel to the ride-cost view. The recharge prompt, balance and
     * waiting-payment parts are hidden, and only the cost line is shown.
     */
    private void showTicketUsedContainer() {
        tvBalanceNotEnoughWarming.setVisibility(View.GONE);
        ivQrCodeRecharge.setVisibility(View.GONE);
        tvCurrentBalance.setVisibility(View.GONE);
        relWaitingPayment.setVisibility(View.GONE);
        tvActualCost.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a new ticket and state and renders at once instead of waiting for the next loop tick.
     * The state is stored and the extra panel updated first, so the loop's next tick sees the same
     * state. With a null ticket only the status image for the state is shown; for state 0 that
     * clears the image.
     */
    @Override
    public void showQRCode(TicketVo ticket, final int qrCodeShowState) {
        // Decrements the use counter held on UserInfo on every call, even when the ticket is null.
        UserInfo.getInstance().decreaseUseTime();
        this.qrCodeShowState = qrCodeShowState;
        changeViewUIByShowState(qrCodeShowState);
        flagPause = false;
        this.mTicket = ticket;
        if (mTicket != null) {
            // The refresh-state label is shown for three seconds and then made invisible; the
            // timer is tracked through addDisposable.
            tvQrCodeRefreshState.setVisibility(View.VISIBLE);
            addDisposable(Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(i -> tvQrCodeRefreshState.setVisibility(View.INVISIBLE)));

            // Runs the same sign-then-encode chain as the loop, but only once. The lambdas read
            // the parameter qrCodeShowState, which shadows the field, so this render uses the
            // state passed to this call.
            addDisposable(Observable.just(mTicket).observeOn(Schedulers.computation()).map(t -> {
                if (mTicket != null && qrCodeShowState == 0 && !flagPause) {
                    if (!StringUtils.isEmpty(UserInfo.getInstance().priKey)) {
                        return SigningUtils.signQRCodeNew(mTicket);
                    }
                }
                return "";
            }).observeOn(Schedulers.single()).map(str -> {
                if (!StringUtils.isEmpty(str)) {
                    return BusQRCodeUtils.createQRImage(str);
                } else {
                    return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
                }
            }).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        if (flagPause) {
                            ivQRCode.setImageBitmap(null);
                            layoutQrCodeExtContainer.setVisibility(View.GONE);
                            ivQRCode.invalidate();
                            return;
                        }
                        showQrCodeState(bitmap, qrCodeShowState);
                    }, t -> {
                        Log.e(TAG, "createQRCodePlayer: failed:" + t.getMessage());
                    }));
        } else {
            // Passing null works here because only the default branch uses the bitmap.
            showQrCodeState(null, qrCodeShowState);
        }
    }

    // State 0 and unknown states show the generated code; the others show a status image.
    private void showQrCodeState(Bitmap bitmap, int qrCodeShowState) {
        // Status images get the fixed padding so they sit inside the code area. The default branch
        // resets the padding to 0 before drawing the generated bitmap.
        switch (qrCodeShowState) {
            // State -1 clears the image and hides the extra panel.
            case -1:
                ivQRCode.setImageBitmap(null);
                layoutQrCodeExtContainer.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
                ivQRCode.setPadding(QRCodePadding, QRCodePadding, QRCodePadding, QRCodePadding);
                ivQRCode.setImageResource(R.drawable.ic_qr_code_overtime);
                break;
            case 3:
                ivQRCode.setPadding(QRCodePadding, QRCodePadding, QRCodePadding, QRCodePadding);
                ivQRCode.setImageResource(R.drawable.ic_qr_code_used);
                break;
            // The low-balance state also shows the extra panel and hides the marketing and
            // virtual-card rows, which showMktFlag may have made visible.
            case 4:
                ivQRCode.setPadding(QRCodePadding, QRCodePadding, QRCodePadding, QRCodePadding);
                ivQRCode.setImageResource(R.drawable.bg_qr_code_balance_not_enough);
                layoutQrCodeExtContainer.setVisibility(View.VISIBLE);
                relMktType.setVisibility(View.GONE);
                relCurVirtualCard.setVisibility(View.GONE);
                break;
            case 5:
                ivQRCode.setPadding(QRCodePadding, QRCodePadding, QRCodePadding, QRCodePadding);
                ivQRCode.setImageResource(R.drawable.ic_qr_code_no_connection);
                break;
            case 6:
                ivQRCode.setPadding(QRCodePadding, QRCodePadding, QRCodePadding, QRCodePadding);
                ivQRCode.setImageResource(R.drawable.ic_qr_code_account_frozen);
                break;
            // State 7 leaves whatever image is already shown untouched.
            case 7:
                break;
            case 8:
                ivQRCode.setPadding(QRCodePadding, QRCodePadding, QRCodePadding, QRCodePadding);
                ivQRCode.setImageResource(R.drawable.ic_qr_code_out_of_offline_times);
                layoutQrCodeExtContainer.setVisibility(View.GONE);
                break;
            // Both waiting-payment states hide the recharge icon; OnViewClicked handles a tap on
            // the image in these states.
            case 9:
                ivQRCode.setPadding(QRCodePadding, QRCodePadding, QRCodePadding, QRCodePadding);
                ivQRCode.setImageResource(R.drawable.ic_qr_code_waiting_payment);
                ivQrCodeRecharge.setVisibility(View.GONE);
                break;
            case 10:
                ivQRCode.setPadding(QRCodePadding, QRCodePadding, QRCodePadding, QRCodePadding);
                ivQRCode.setImageResource(R.drawable.ic_qr_code_waiting_payment_upapp);
                ivQrCodeRecharge.setVisibility(View.GONE);
                break;
            // Reached by state 0 and by any value not listed. The bitmap may be the 1x1
            // placeholder, which leaves the code area blank.
            default:
                ivQRCode.setPadding(0, 0, 0, 0);
                ivQRCode.setImageBitmap(bitmap);
                break;
        }
        ivQRCode.invalidate();
    }

    /**
     * Fills the description line from a single marketing ticket, using the same wording as a
     * normal card.
     */
    @Override
    public void showVirtualTicket(MktTicketVo ticket) {
        setNormalCard(ticket);
    }

    @Override
    public void showUserIdentify(UserIdentifyVo userIdentifyVo) {
        // A null identity is ignored and the earlier one is kept; showMktFlag later reads the kept
        // one.
        if (userIdentifyVo == null) {
            return;
        }
        mUserIdentify = userIdentifyVo;
        if (userIdentifyVo != null) {
            IdentifyTypeEnum ite = IdentifyTypeEnum.NORMAL_CARD;
            IdentifyTypeApplyStateEnum state = IdentifyTypeApplyStateEnum.fromState(userIdentifyVo.state);
            IdentifyTypeEnum identifyType = IdentifyTypeEnum.fromType(userIdentifyVo.identifyType);
            // The student rights text and its row appear only for a student card whose application
            // state is effective. Every other case hides the row.
            if (identifyType == IdentifyTypeEnum.STUDENT_CARD
                    && state == IdentifyTypeApplyStateEnum.EFFECTIVE_CARD) {
                String mktStudentRightsDesc = appInitParamVo.mktStudentRightsDesc;
                tvCardInfo.setText(mktStudentRightsDesc + "");
                relCardInfo.setVisibility(View.VISIBLE);
            } else {
                relCardInfo.setVisibility(View.GONE);
            }

            // Only the first ticket in the list is described. An empty or missing list leaves the
            // description unchanged.
            if (userIdentifyVo.ticketList != null && userIdentifyVo.ticketList.size() > 0) {
                MktTicketVo ticket = userIdentifyVo.ticketList.get(0);
                if (identifyType == IdentifyTypeEnum.NORMAL_CARD) {
                    setNormalCard(ticket);
                } else if (identifyType == IdentifyTypeEnum.STUDENT_CARD) {
                    if (state == IdentifyTypeApplyStateEnum.EFFECTIVE_CARD) {
                        String mktStudentRightsDesc = appInitParamVo.mktStudentRightsDesc;
                        tvCardInfo.setText(mktStudentRightsDesc + "");
                    }
                    setNormalCard(ticket);
                } else {
                    // For identity types other than normal and student, the card info row is
                    // hidden. Special-population tickets get their own wording, and all other
                    // ticket types fall back to setNormalCard.
                    relCardInfo.setVisibility(View.GONE);

                    if (ticket.ticketType == TicketTypeEnum.SPECIAL_POPULATION_CARD.type) {
                        // timesLimit -1 marks a ticket with no ride limit, so only its name is
                        // shown, styled with style 1.
                        if (ticket.timesLimit == -1) {
                            String ticketName = ticket.ticketName;
                            String des = "当前使用公交" + ticketName + "乘车支付";
                            // indexOf finds the name inside the built sentence, so only that span
                            // gets the style.
                            int ticketNameIndex = des.indexOf(ticketName);
                            SpannableStringUtils.getInstance(des)
                                    .setTextStyle(ticketNameIndex, ticketNameIndex + ticketName.length(), 1)
                                    .setText(tvDesc);
                        } else {
                            String ticketName = ticket.ticketName;
                            String timesRemaining = String.valueOf(ticket.remainingTimes);
                            String expireTime = TimeUtils.getTime(ticket.expireTime, TimeUtils.DEFAULT_DATE_FORMAT);

                            // For a limited ticket, the name, the remaining rides and the
                            // formatted expiry date are each located in the sentence and styled
                            // separately.
                            String des = "当前使用公交" + ticketName + "乘车支付，剩余使用" + timesRemaining +
                                    "次，有效期至：" + expireTime;
                            int ticketNameIndex = des.indexOf(ticketName);
                            int timeRemainingIndex = des.indexOf(timesRemaining);
                            int expireTimeIndex = des.indexOf(expireTime);
                            SpannableStringUtils.getInstance(des)
                                    .setTextStyle(ticketNameIndex, ticketNameIndex + ticketName.length(), 1)
                                    .setTextStyle(timeRemainingIndex, timeRemainingIndex + timesRemaining.length(), 1)
                                    .setTextStyle(expireTimeIndex, expireTimeIndex + expireTime.length(), 1)
                                    .setText(tvDesc);
                        }
                    } else {
                        setNormalCard(ticket);
                    }
                }
            }
        }
    }

    /**
     * Shows which discount is used first, based on UserInfo.mktFlag. Only MKT_USE and USE_VOUCHER
     * show the marketing row. The current virtual-card row also needs MKT_USE and a ticket list
     * from the last showUserIdentify, so calling this before identity data arrives keeps that row
     * hidden.
     */
    @Override
    public void showMktFlag() {
        MktFlagEnum mktFlagEnum = MktFlagEnum.fromType(UserInfo.getInstance().mktFlag);
        if (mktFlagEnum == MktFlagEnum.MKT_USE || mktFlagEnum == MktFlagEnum.USE_VOUCHER) {
            if (mktFlagEnum == MktFlagEnum.MKT_USE) {
                if (mUserIdentify != null && mUserIdentify.ticketList != null && mUserIdentify.ticketList.size() > 0) {
                    relCurVirtualCard.setVisibility(View.VISIBLE);
                } else {
                    relCurVirtualCard.setVisibility(View.GONE);
                }
            } else {
                relCurVirtualCard.setVisibility(View.GONE);
            }
            // Voucher mode gets the voucher wording and icon; MKT_USE gets the ticket-card wording
            // and icon.
            if (mktFlagEnum == MktFlagEnum.USE_VOUCHER) {
                tvMktType.setText("优先使用优惠券支付");
                ivMktType.setImageResource(R.drawable.ic_qr_voucher);
            } else {
                tvMktType.setText("优先使用优惠票卡支付");
                ivMktType.setImageResource(R.drawable.ic_qr_mkt);
            }
            relMktType.setVisibility(View.VISIBLE);
        } else {
            relMktType.setVisibility(View.GONE);
            relCurVirtualCard.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a title of 当前支付方式, a space and the pay-method name, and styles only the name. The
     * account channel uses a fixed electronic bus card label; every other channel uses the enum's
     * no-secret title.
     */
    @Override
    public void showPayType() {
        PaymentTypeEnum paymentTypeEnum = PaymentTypeEnum.getValue(UserInfo.getInstance().firstPayChannel);
        String payTypeStr;
        if (paymentTypeEnum == PaymentTypeEnum.Account) {
            payTypeStr = "电子公交卡";
        } else {
            payTypeStr = paymentTypeEnum.getNoSecretTitle();
        }
        String desTitle = "当前支付方式 " + payTypeStr;
        // The span starts where the name sits in the full title. For example, the six-character
        // prefix plus a space puts it at index 7 and ends it at 7 plus the name's length.
        SpannableStringUtils.getInstance(desTitle).setTextStyle(desTitle.indexOf(payTypeStr),
                desTitle.indexOf(payTypeStr) + payTypeStr.length(),
                1)
                .setText(tvPayType);
    }


    /**
     * Writes the ticket description into tvDesc, choosing the wording by ticket type and by
     * expireType. expireType 1 leaves out the expiry date; other values add it. A null ticket
     * leaves the text as it was.
     */
    private void setNormalCard(MktTicketVo mktTicketVo) {
        if (mktTicketVo != null) {
            TicketTypeEnum ticketTypeEnum = TicketTypeEnum.fromType(mktTicketVo.ticketType);
            String ticketName = mktTicketVo.ticketName;
            String des, timesRemaining, expireTime, timesLimit;
            switch (ticketTypeEnum) {
                // Month and times cards show the remaining rides, and the expiry date on a second
                // line unless expireType is 1.
                case MONTH_CARD:
                case TIME_CARD:
                    timesRemaining = String.valueOf(mktTicketVo.remainingTimes);
                    expireTime = TimeUtils.getTime(mktTicketVo.expireTime, TimeUtils.DEFAULT_DATE_FORMAT);
                    if (mktTicketVo.expireType == 1) {
                        des = "当前使用" + ticketName + "乘车支付，剩余使用" + timesRemaining +
                                "次";
                        int timeNameIndex = des.indexOf(ticketName);
                        int timesRemainingIndex = des.indexOf(timesRemaining);
                        SpannableStringUtils.getInstance(des)
                                .setTextStyle(timeNameIndex, timeNameIndex + ticketName.length(), 1)
                                .setTextStyle(timesRemainingIndex, timesRemainingIndex + timesRemaining.length(), 1)
                                .setText(tvDesc);
                    } else {
                        des = "当前使用" + ticketName + "乘车支付，剩余使用" + timesRemaining +
                                "次，\n有效期至：" + expireTime;

                        int timeNameIndex = des.indexOf(ticketName);
                        int timesRemainingIndex = des.indexOf(timesRemaining);
                        int expireTimeIndex = des.indexOf(expireTime);
                        SpannableStringUtils.getInstance(des)
                                .setTextStyle(timeNameIndex, timeNameIndex + ticketName.length(), 1)
                                .setTextStyle(timesRemainingIndex, timesRemainingIndex + timesRemaining.length(), 1)
                                .setTextStyle(expireTimeIndex, expireTimeIndex + expireTime.length(), 1)
                                .setText(tvDesc);
                    }
                    break;
                // Day cards show the daily limit and the rides left today.
                case DAY_CARD:
                    timesLimit = String.valueOf(mktTicketVo.timesDayLimit);
                    timesRemaining = String.valueOf(mktTicketVo.remainingTimes);
                    expireTime = TimeUtils.getTime(mktTicketVo.expireTime, TimeUtils.DEFAULT_DATE_FORMAT);
                    if (mktTicketVo.expireType == 1) {
                        des = "当前使用" + ticketName + "乘车支付，限使用" + timesLimit +
                                "次/日,本日剩余使用" + timesRemaining + "次";
                        int ticketNameIndex = des.indexOf(ticketName);
                        int timeLimitIndex = des.indexOf(timesLimit);
                        // The search for the remaining count starts after the limit's digits, so
                        // equal numbers style the right place. With a limit of 2 and 2 left, a
                        // plain indexOf would style the limit's digits twice.
                        int timeRemainingIndex = des.indexOf(timesRemaining, timeLimitIndex + timesLimit.length());
                        SpannableStringUtils.getInstance(des)
                                .setTextStyle(ticketNameIndex, ticketNameIndex + ticketName.length(), 1)
                                .setTextStyle(timeLimitIndex, timeLimitIndex + timesLimit.length(), 1)
                                .setTextStyle(timeRemainingIndex, timeRemainingIndex + timesRemaining.length(), 1)
                                .setText(tvDesc);
                    } else {
                        des = "当前使用" + ticketName + "乘车支付，限使用" + timesLimit +
                                "次/日,本日剩余使用" + timesRemaining + "次，\n有效期至：" + expireTime;

                        int ticketNameIndex = des.indexOf(ticketName);
                        int timeLimitIndex = des.indexOf(timesLimit);
                        int timeRemainingIndex = des.indexOf(timesRemaining, timeLimitIndex + timesLimit.length());
                        int expireTimeIndex = des.indexOf(expireTime);
                        SpannableStringUtils.getInstance(des)
                                .setTextStyle(ticketNameIndex, ticketNameIndex + ticketName.length(), 1)
                                .setTextStyle(timeLimitIndex, timeLimitIndex + timesLimit.length(), 1)
                                .setTextStyle(timeRemainingIndex, timeRemainingIndex + timesRemaining.length(), 1)
                                .setTextStyle(expireTimeIndex, expireTimeIndex + expireTime.length(), 1)
                                .setText(tvDesc);
                    }
                    break;
                // For other types, timesLimit -1 means unlimited rides, so only the name is shown,
                // plus the expiry unless expireType is 1; otherwise the remaining rides are shown
                // too.
                default:
                    if (mktTicketVo.timesLimit == -1) {
                        ticketName = mktTicketVo.ticketName;
                        if (mktTicketVo.expireType == 1) {
                            des = "当前使用公交" + ticketName + "乘车支付";
                            int ticketNameIndex = des.indexOf(ticketName);
                            SpannableStringUtils.getInstance(des)
                                    .setTextStyle(ticketNameIndex, ticketNameIndex + ticketName.length(), 1)
                                    .setText(tvDesc);
                        } else {
                            expireTime = TimeUtils.getTime(mktTicketVo.expireTime, TimeUtils.DEFAULT_DATE_FORMAT);
                            des = "当前使用公交" + ticketName + "乘车支付" + "\n有效期至：" +
                                    expireTime;
                            int ticketNameIndex = des.indexOf(ticketName);
                            SpannableStringUtils.getInstance(des)
                                    .setTextStyle(ticketNameIndex, ticketNameIndex + ticketName.length(), 1)
                                    .setText(tvDesc);
                        }
                    } else {
                        ticketName = mktTicketVo.ticketName;
                        timesRemaining = String.valueOf(mktTicketVo.remainingTimes);
                        expireTime = TimeUtils.getTime(mktTicketVo.expireTime, TimeUtils.DEFAULT_DATE_FORMAT);
                        if (mktTicketVo.expireType == 1) {
                            des = "当前使用公交" + ticketName + "乘车支付，剩余使用" + timesRemaining +
                                    "次";
                            int ticketNameIndex = des.indexOf(ticketName);
                            int timesRemainingIndex = des.indexOf(timesRemaining);
                            SpannableStringUtils.getInstance(des)
                                    .setTextStyle(ticketNameIndex, ticketNameIndex + ticketName.length(), 1)
                                    .setTextStyle(timesRemainingIndex, timesRemainingIndex + timesRemaining.length(), 1)
                                    .setText(tvDesc);
                        } else {
                            // Unlike the card branches above, this wording keeps the expiry on the
                            // same line.
                            des = "当前使用公交" + ticketName + "乘车支付，剩余使用" + timesRemaining +
                                    "次，有效期至：" + expireTime;

                            int ticketNameIndex = des.indexOf(ticketName);
                            int timesRemainingIndex = des.indexOf(timesRemaining);
                            int expireTimeIndex = des.indexOf(expireTime);
                            SpannableStringUtils.getInstance(des)
                                    .setTextStyle(ticketNameIndex, ticketNameIndex + ticketName.length(), 1)
                                    .setTextStyle(timesRemainingIndex, timesRemainingIndex + timesRemaining.length(), 1)
                                    .setTextStyle(expireTimeIndex, expireTimeIndex + expireTime.length(), 1)
                                    .setText(tvDesc);
                        }
                    }
                    break;
            }
        }
    }


    /**
     * Stores the state and sets up the extra panel below the code. The manual refresh button is
     * enabled only for states 0, 7 and 3. It does not touch the code image; showQrCodeState does
     * that.
     */
    public void changeViewUIByShowState(int qrCodeShowState) {
        this.qrCodeShowState = qrCodeShowState;
        switch (qrCodeShowState) {
            case 0:
            case 7:
                layoutQrCodeExtContainer.setVisibility(View.GONE);
                ivShowQrCodeRefresh.setEnabled(true);
                break;
            case 3:
                layoutQrCodeExtContainer.setVisibility(View.VISIBLE);
                showTicketUsedContainer();
                ivShowQrCodeRefresh.setEnabled(true);
                break;
            // Low balance shows the animated balance panel and disables refresh; a tap on the
            // image then opens recharge.
            case 4:
                layoutQrCodeExtContainer.setVisibility(View.VISIBLE);
                showBalanceNotEnoughContainer();
                ivShowQrCodeRefresh.setEnabled(false);
                break;
            default:
                layoutQrCodeExtContainer.setVisibility(View.GONE);
                ivShowQrCodeRefresh.setEnabled(false);
                break;
        }
        Log.e(TAG, "changeViewUIByShowState: " + qrCodeShowState);
    }

    /**
     * Fills the panel with the low-balance warning, the recharge icon and the current balance
     * formatted from UserInfo.balance, and hides the cost line. qrCodeAnim gives the panel a
     * pulse.
     */
    private void showBalanceNotEnoughContainer() {
        qrCodeAnim(layoutQrCodeExtContainer);
        tvBalanceNotEnoughWarming.setVisibility(View.VISIBLE);
        ivQrCodeRecharge.setVisibility(View.VISIBLE);
        tvCurrentBalance.setVisibility(View.VISIBLE);
        tvActualCost.setVisibility(View.GONE);
        String curBalance = mActivity.getResources().getString(R.string.qr_code_total_balance,
                MoneyUtils.getMoneyStringInSimple(UserInfo.getInstance().balance));
        tvCurrentBalance.setText(curBalance);
    }

    /**
     * Pulses a view. Separate X and Y spring animations shrink its scale from 1 to 0.01, and each
     * end listener starts a second spring from 0.01 back to 1. The listener ignores the canceled
     * flag, so the grow-back starts even if the shrink is canceled. Low stiffness with low-bouncy
     * damping gives a slow, slightly springy motion.
     */
    private void qrCodeAnim(View view) {
        SpringForce spring = new SpringForce().setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY)
                .setStiffness(SpringForce.STIFFNESS_LOW)
                .setFinalPosition(0.01f);
        SpringAnimation springAnimationX = new SpringAnimation(view, DynamicAnimation.SCALE_X);
        springAnimationX.setSpring(spring).setStartValue(1f).addEndListener((animation, canceled, value, velocity) -> {
            SpringForce spring1 = new SpringForce().setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY)
                    .setStiffness(SpringForce.STIFFNESS_LOW)
                    .setFinalPosition(1f);
            SpringAnimation springAnimationX1 = new SpringAnimation(view, DynamicAnimation.SCALE_X);
            springAnimationX1.setSpring(spring1).setStartValue(0.01f).start();
        }).start();
        SpringForce spring2 = new SpringForce().setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY)
                .setStiffness(SpringForce.STIFFNESS_LOW)
                .setFinalPosition(0.01f);
        SpringAnimation springAnimationY = new SpringAnimation(view, DynamicAnimation.SCALE_Y);
        springAnimationY.setSpring(spring2).setStartValue(1f).addEndListener((animation, canceled, value, velocity) -> {
            SpringForce spring3 = new SpringForce().setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY)
                    .setStiffness(SpringForce.STIFFNESS_LOW)
                    .setFinalPosition(1f);
            SpringAnimation springAnimationY1 = new SpringAnimation(view, DynamicAnimation.SCALE_Y);
            springAnimationY1.setSpring(spring3).setStartValue(0.01f).start();
        }).start();
    }

    /**
     * Advances the repository serial number, then asks the presenter for a ticket again, then
     * pulses the code image.
     */
    public void refreshQRCode() {
        QRCodeRepository.getInstance().serialNumIncrease();
        presenter.getTicketAgain();
        qrCodeAnim(ivQRCode);
    }

    /**
     * Clears the pause flag before refreshing, so the next render draws the code instead of
     * clearing it.
     */
    public void onResume() {
        flagPause = false;
        showPayType();
        refreshQRCode();
    }

    /**
     * Only sets the flag. The loop keeps ticking, and each tick clears the image until the widget
     * resumes.
     */
    public void onPause() {
        flagPause = true;
    }

    @Override
    public void onDestroy() {
        // Setting the pause flag first stops any render already in progress from drawing; the loop
        // is then disposed and its field set to null.
        flagPause = true;
        if (intervalSubscriber != null && !intervalSubscriber.isDisposed()) {
            intervalSubscriber.dispose();
            intervalSubscriber = null;
        }
        super.onDestroy();
    }

    /**
     * Handles taps bound through Butter Knife. Some taps open another screen and also finish the
     * host activity.
     */
    @OnClick({R.id.iv_show_qr_code_refresh, R.id.tv_mkt_type_select,
            R.id.iv_qr_code, R.id.rel_waiting_payment, R.id.tv_qr_code_help})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_waiting_payment:
                mActivity.startActivity(new Intent(mActivity, WaitingPaymentActivity.class));
                mActivity.finish();
                break;
            case R.id.iv_qr_code:
                // A tap on the image depends on the state: 4 opens recharge, 9 opens waiting
                // payment, and 10 opens a payment help page in the external browser. Other states
                // do nothing.
                if (qrCodeShowState == 4) {
                    mActivity.startActivity(new Intent(mActivity, RechargeActivity.class));
                    mActivity.finish();
                } else if (qrCodeShowState == 9) {
                    mActivity.startActivity(new Intent(mActivity, WaitingPaymentActivity.class));
                    mActivity.finish();
                } else if (qrCodeShowState == 10) {
                    // The page address comes from a fresh app-init call, Base64-decoded from
                    // upAppPayBackUrl. A blank result or a failed call falls back to the fixed
                    // help page.
                    SysConfigRepository.getInstance().appInit().subscribe(new Consumer<AppInitParamVo>() {
                        @Override
                        public void accept(AppInitParamVo appInitParamVo) throws Exception {
                            String url = ByteUtil.getString(Base64.decode(appInitParamVo.upAppPayBackUrl, Base64.NO_WRAP));
                            SystemUtils.openUrlInExternalBrowser(mActivity, StringUtils.isBlank(url) ?
                                    "http://wallet.95516.com/s/wl/webV3/help/freePayHelp.html" : url);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            SystemUtils.openUrlInExternalBrowser(mActivity, "http://wallet.95516.com/s/wl/webV3/help/freePayHelp.html");
                        }
                    });
                }
                break;
            case R.id.iv_show_qr_code_refresh:
                // Does nothing unless setLogined(true) has been called.
                if (!isLogined) {
                    return;
                }
                refreshQRCode();
                // A manual refresh cancels the auto refresh a push may have scheduled, so the
                // ticket is not fetched twice.
                if (autoRefreshEvent != null && !autoRefreshEvent.isDisposed()) {
                    autoRefreshEvent.dispose();
                }
                break;
            case R.id.rel_pay_type:
            case R.id.tv_mkt_type_select:
                // Clears notFirstOnResume before the payment choice screen is opened for a result.
                notFirstOnResume = false;
                mActivity.startActivityForResult(new Intent(mActivity, QrCodePaymentActivity.class),
                        10001);
                break;
            case R.id.tv_qr_code_help:
                // The urlType extra tells the web view which page to load.
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("urlType", "help");
                mActivity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    public void setLogined(boolean isLogined) {
        this.isLogined = isLogined;
    }

    /**
     * Handles a pushed ride record. It logs the serial number and ticket ids, switches to state 3
     * and marks the held ticket used. When the message has a body, it also shows the charged
     * amount and the used image at once. Because the state is now 3, later loop ticks draw the
     * used image even when there is no body. A new two-second refresh replaces any pending one.
     */
    public void onPushMsgReceived(EventBusMessage<BusRecord> busRecordEvent) {
        Log.e(TAG, "onPushMsgReceived: serialNum=" +
                QRCodeRepository.getInstance().getSerialNum() + ",addNum=" + (busRecordEvent.msg != null ? busRecordEvent.msg.addNum : null));
        Log.e(TAG, "mTicket: ticketId=" + (mTicket != null ? mTicket.ticketId : null) + ",msg.ticketId=" + (busRecordEvent.msg != null ? busRecordEvent.msg.ticketId : null));
        changeViewUIByShowState(3);
        if (mTicket != null) {
            // Marks the ticket in place, so every holder of this reference now sees it as used.
            mTicket.state = TicketStateEnum.USED.state();
        }
        if (busRecordEvent.msg != null) {
            tvActualCost.setVisibility(View.VISIBLE);
            tvActualCost.setText(mActivity.getResources().getString(R.string.qr_code_actual_cost,
                    MoneyUtils.getMoneyStringInSimple(busRecordEvent.msg.actualCost)));
            ivQRCode.setPadding(QRCodePadding, QRCodePadding, QRCodePadding, QRCodePadding);
            ivQRCode.setImageResource(R.drawable.ic_qr_code_used);
        }
        if (autoRefreshEvent != null && !autoRefreshEvent.isDisposed()) {
            autoRefreshEvent.dispose();
        }
        // The empty error handler swallows any error from this timer.
        autoRefreshEvent = Observable.timer(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    refreshQRCode();
                }, t -> {
                });

        // Held in autoRefreshEvent so it can be cancelled, and also registered through
        // addDisposable.
        addDisposable(autoRefreshEvent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void toast(String msg) {

    }

    @Override
    public void loading() {
        mActivity.showLoadingDialog("");
    }

    @Override
    public void loaded() {
        mActivity.hideLoadingDialog();
    }

    /**
     * Replaces the parameters used for the student rights text. The loop keeps the interval it was
     * built with.
     */
    public void onAppInitSucceed(AppInitParamVo paramVo) {
        appInitParamVo = paramVo;
    }

    /**
     * Reset to false before the payment choice screen opens.
     */
    boolean notFirstOnResume = false;
}
