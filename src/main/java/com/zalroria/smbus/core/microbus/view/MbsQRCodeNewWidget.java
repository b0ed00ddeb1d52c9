/*
 * Shows a periodically re-signed QR code for a paid ticket, or a status image, text or blank in
 * its place. showQRCode stores the ticket, maps its state to an integer display state and starts,
 * once, an interval stream. On each tick the stream signs the ticket's payload with the user's key
 * pair, logs eight bytes of the result, renders a bitmap and applies the display state to the
 * views. hideQRCode and restartQRCode flip a pause flag checked both before signing and before
 * drawing, and dispose stops the stream so a later showQRCode starts a new one.
 */
package com.zalroria.smbus.core.microbus.view;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalroria.luqiaomodule.activity.BaseActivity;
import com.zalroria.luqiaomodule.activity.BaseWidgetHolder;
import com.zalroria.luqiaomodule.fragment.BaseFragment;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.PropertyValues;
import com.zalroria.smbus.core.constant.MbsTicketStateEnum;
import com.zalroria.smbus.core.main.entity.AppInitParamVo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.entity.MbsTicketVo;
import com.zalroria.smbus.core.microbus.interfaces.IMbsQRCodeContrast;
import com.zalroria.smbus.core.microbus.presenter.MbsQrCodePresenter;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.utils.BusQRCodeUtils;
import com.zalroria.smbus.utils.SigningUtils;
import com.zalroria.utilsmodule.util.ByteUtil;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

/**
 * description:新版微巴 根据付款订单情况 显示二维码界面
 */
public class MbsQRCodeNewWidget extends BaseWidgetHolder<IMbsQRCodeContrast.Presenter> implements IMbsQRCodeContrast.View, PropertyValues {

    @Override
    public IMbsQRCodeContrast.Presenter presenter() {
        // Builds a new presenter bound to this widget on every call.
        return new MbsQrCodePresenter(this);
    }

    private int emptyImage = 0;


    /**
     * This constructor and the fragment one leave the three view fields null; since they are
     * public, the caller must assign them before the first tick reaches the main-thread
     * subscriber.
     */
    public MbsQRCodeNewWidget(BaseActivity activity) {
        super(activity);
        initView();
    }

    public MbsQRCodeNewWidget(BaseActivity activity, int emptyImage, ImageView ivQRCode, TextView tvActualCost, RelativeLayout layoutQrCodeExtContainer) {
        super(activity);
        initView();
        this.emptyImage = emptyImage;
        this.ivQRCode = ivQRCode;
        this.tvActualCost = tvActualCost;
        this.layoutQrCodeExtContainer = layoutQrCodeExtContainer;
    }

    public MbsQRCodeNewWidget(BaseActivity activity, ImageView ivQRCode, TextView tvActualCost, RelativeLayout layoutQrCodeExtContainer) {
        super(activity);
        initView();
        this.ivQRCode = ivQRCode;
        this.tvActualCost = tvActualCost;
        this.layoutQrCodeExtContainer = layoutQrCodeExtContainer;
    }

    public ImageView ivQRCode;
    public TextView tvActualCost;
    public RelativeLayout layoutQrCodeExtContainer;

    private MbsTicketVo mTicket;

    /**
     * Keys are captured once from UserInfo at construction; if either is empty, no tick is ever
     * signed.
     */
    private String pri;
    private String pub;

    /**
     * Display state read by the subscriber's switch; only 0 lets a tick be signed and drawn.
     * setQRCodeShowState assigns 0, 3, -1 or 2.
     */
    private int qrCodeShowState = 0;

    /**
     * Supplies qrCodeDisplayInterval, the tick period in milliseconds, from the defaults; this
     * class never refreshes it.
     */
    private AppInitParamVo appInitParamVo = AppInitParamVo.initDefault();

    /**
     * Set by hideQRCode and cleared by showQRCode and restartQRCode. It is checked before signing
     * and again before drawing, so a pause that lands between the two still blanks the view.
     */
    boolean flagPause = false;

    private Disposable intervalSubscriber;

    public MbsQRCodeNewWidget(BaseFragment fragment) {
        super(fragment);
        initView();
    }

    private void initView() {
        pri = UserInfo.getInstance().priKey;
        pub = UserInfo.getInstance().pubKey;

    }

    /**
     * Signs on a computation thread, logs on the main thread, encodes the bitmap on the single
     * scheduler and updates views on the main thread. The first tick comes one interval after
     * subscription, and the signature is regenerated every tick, so the displayed code keeps
     * changing.
     */
    private Disposable createQRCodePlayer() {
        return Observable.interval(appInitParamVo.qrCodeDisplayInterval, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.computation())
                .map((l) -> {
                    // Any failed condition yields an empty string, later turned into a 1x1 ALPHA_8
                    // bitmap. With state 0 and empty keys, the default branch therefore draws that
                    // blank bitmap.
                    if (mTicket != null && qrCodeShowState == 0 && flagPause == false && !StringUtils.isEmpty(pub) && !StringUtils.isEmpty(pri)) {
                        return SigningUtils.signMbsQRCode(mTicket.qrcode, pub, pri);
                    } else
                        return "";
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(signedQRCode -> {

                    if (!StringUtils.isEmpty(signedQRCode)) {
                        // ISO-8859-1 maps each char to one byte, so bytes 82 to 89 are copied. The
                        // signed string needs at least 90 characters, or the copy throws and the
                        // error handler ends the stream.
                        byte[] signedBytes = signedQRCode.getBytes(Charset.forName("iso-8859-1"));
                        byte[] virtualCardNo = new byte[8];
                        System.arraycopy(signedBytes, 82, virtualCardNo, 0, 8);
                        Log.e(TAG, "virtualCardNo: " + ByteUtil.toHexString(virtualCardNo));
                    }
                })
                .observeOn(Schedulers.single())
                .map((signedQRCode) -> {
                    if (!StringUtils.isEmpty(signedQRCode))
                        return BusQRCodeUtils.createQRImage(signedQRCode);
                    else
                        return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((bitmap) -> {
                    if (flagPause) {
                        ivQRCode.setImageBitmap(null);
                        ivQRCode.invalidate();
                        return;
                    }
                    // Example: HAVE_TICKET sets state 3, so the code is cleared and the cost text
                    // shows the ticket price. PAYMENT_SUCCESS sets 0 and falls to default, drawing
                    // the freshly signed bitmap.
                    switch (qrCodeShowState) {
                        // Beyond clearing the image, state -1 also hides the extension container,
                        // then continues into case 6.
                        case -1:
                            ivQRCode.setImageBitmap(null);
                            layoutQrCodeExtContainer.setVisibility(View.GONE);
                            // falls through
                        case 6:
                            ivQRCode.setImageBitmap(null);
                            break;

                        case 1:
                        case 2:     // 二维码因过期而无效
                            ivQRCode.setImageResource(R.drawable.ic_qr_code_overtime);

                            layoutQrCodeExtContainer.setVisibility(View.GONE);
                            break;

                        case 3:      // 显示扣款信息
                            ivQRCode.setImageBitmap(null);
                            tvActualCost.setText("扣款：" + MoneyUtils.getMoneyStringRoundingMode(mTicket.ticketPrice) + "元");
                            tvActualCost.setVisibility(View.VISIBLE);
                            layoutQrCodeExtContainer.setVisibility(View.VISIBLE);
                            break;

                        case 4:// 二维码因余额不足
                            ivQRCode.setImageResource(R.drawable.bg_qr_code_balance_not_enough);

                            layoutQrCodeExtContainer.setVisibility(View.GONE);
                            break;

                        case 5:
                            ivQRCode.setImageResource(R.drawable.ic_qr_code_no_connection);

                            break;

                        case 7:
                            break;

                        default:
                            ivQRCode.setImageBitmap(bitmap);
                            break;
                    }
                    ivQRCode.invalidate();
                }, (e) -> {
                    // Errors are only logged; the stream then terminates, and no further ticks
                    // redraw the view.
                    Log.e(TAG, "createQRCodePlayer: failed:" + e.getMessage());
                });
    }

    public void showQRCode(MbsTicketVo ticket) {
        // The player is created only once; later calls just swap the ticket and state, which the
        // running loop picks up on its next tick.
        if (intervalSubscriber == null)
            intervalSubscriber = createQRCodePlayer();

        this.mTicket = ticket;
        setQRCodeShowState(MbsTicketStateEnum.fromShort(ticket.state));
        flagPause = false;
    }

    // 设置二维码的显示状态
    public void setQRCodeShowState(MbsTicketStateEnum ticketStateEnum) {
        // Ticket states not listed keep the previous display state. PAYMENT_SUCCESS and NO_TICKET
        // both map to 0, so both produce a live code.
        switch (ticketStateEnum) {
            case PAYMENT_SUCCESS://用户付款成功
                qrCodeShowState = 0;
                break;
            case HAVE_TICKET:
                qrCodeShowState = 3;
                break;
            case NO_TICKET://用户购票失败
                qrCodeShowState = 0;
                break;

            case BUCKLING_FAILURE://  扣款失败
                qrCodeShowState = -1;
                break;
            case HAVE_EXPIRED://  已过期
                qrCodeShowState = 2;
                break;
            case REFUND://  已退款
                qrCodeShowState = -1;
                break;
            default:
                break;
        }
    }

    public void hideQRCode() {
        // Takes effect on the next tick, which blanks the image instead of drawing.
        flagPause = true;
    }

    public void restartQRCode() {
        flagPause = false;
    }


    @Override
    public void dispose() {
        // Nulling the field lets a later showQRCode build a fresh player.
        if (intervalSubscriber != null && !intervalSubscriber.isDisposed()) {
            intervalSubscriber.dispose();
            intervalSubscriber = null;
        }
    }

    @Override
    public void toast(String msg) {

    }

    @Override
    public void loading() {
    }

    @Override
    public void loaded() {
    }

    @Override
    public void setMbsOrderInfoVo(MbsOrderInfoVo mbsOrderInfoVo) {
    }

}
