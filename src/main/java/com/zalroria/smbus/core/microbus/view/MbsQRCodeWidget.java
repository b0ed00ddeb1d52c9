/*
 * Shows a periodically re-signed QR code for a ticket in an image view that
 * MbsQRCodeWidget_ViewBinding fills in, with fixed images for other display states. showQRCode
 * stores the ticket, sets the display state to 0 and lazily starts an interval stream. The stream
 * signs the ticket's payload with the user's keys on a computation thread, logs eight bytes of the
 * result, encodes a bitmap on the single scheduler and sets it on the main thread. hideQRCode sets
 * a pause flag that blanks the image on the next tick, and dispose stops the stream.
 */
package com.zalroria.smbus.core.microbus.view;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.activity.BaseActivity;
import com.zalroria.luqiaomodule.activity.BaseWidgetHolder;
import com.zalroria.luqiaomodule.fragment.BaseFragment;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.PropertyValues;
import com.zalroria.smbus.core.main.entity.AppInitParamVo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.entity.MbsTicketVo;
import com.zalroria.smbus.core.microbus.interfaces.IMbsQRCodeContrast;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.utils.BusQRCodeUtils;
import com.zalroria.smbus.utils.SigningUtils;
import com.zalroria.utilsmodule.util.ByteUtil;
import com.zalroria.utilsmodule.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

public class MbsQRCodeWidget extends BaseWidgetHolder<IMbsQRCodeContrast.Presenter> implements IMbsQRCodeContrast.View, PropertyValues {

    @Override
    public IMbsQRCodeContrast.Presenter presenter() {
        // No presenter is supplied; the view callbacks below are empty.
        return null;
    }

    /**
     * Filled by MbsQRCodeWidget_ViewBinding from R.id.iv_qr_code and must be bound before the
     * first tick reaches the subscriber.
     */
    @BindView(R.id.iv_qr_code)
    public ImageView ivQRCode;


    private MbsTicketVo mTicket;

    private String pri;
    private String pub;

    /**
     * Starts at -1, which only blanks the image. showQRCode sets it to 0, and nothing else in this
     * class changes it.
     */
    private int qrCodeShowState = -1;

    private AppInitParamVo appInitParamVo = AppInitParamVo.initDefault();

    boolean flagPause = false;

    private Disposable intervalSubscriber;

    public MbsQRCodeWidget(BaseActivity activity) {
        super(activity);
        initView();
    }

    public MbsQRCodeWidget(BaseFragment fragment) {
        super(fragment);
        initView();
    }

    private void initView() {
        pri = UserInfo.getInstance().priKey;
        pub = UserInfo.getInstance().pubKey;
    }

    private Disposable createQRCodePlayer() {
        return Observable.interval(appInitParamVo.qrCodeDisplayInterval, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.computation())
                .map((l) -> {
                    // Any failed condition yields an empty string, later encoded as a 1x1 ALPHA_8
                    // bitmap.
                    if (mTicket != null && qrCodeShowState == 0 && !flagPause && !StringUtils.isEmpty(pub) && !StringUtils.isEmpty(pri)) {
                        return SigningUtils.signMbsQRCode(mTicket.qrcode, pub, pri);
                    } else
                        return "";
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(signedQRCode -> {

                    if (!StringUtils.isEmpty(signedQRCode)) {
                        byte[] signedBytes = signedQRCode.getBytes(Charset.forName("iso-8859-1"));
                        byte[] virtualCardNo = new byte[8];
                        // Copies bytes 82 to 89 of the one-byte-per-char encoding. A signed string
                        // shorter than 90 characters throws here, and the error handler ends the
                        // stream.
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
                    // Once showQRCode has set 0, the default branch runs every tick and draws the
                    // signed bitmap.
                    switch (qrCodeShowState) {
                        case -1:
                            ivQRCode.setImageBitmap(null);
                            // falls through
                        case 6:
                            ivQRCode.setImageBitmap(null);

                            break;

                        case 1:
                        case 2:     // 二维码因过期而无效
                            ivQRCode.setImageResource(R.drawable.ic_qr_code_overtime);
                            break;

                        case 3: // 已检票
                            ivQRCode.setImageResource(R.drawable.ic_qr_code_used);
                            break;

                        case 4:// 二维码因余额不足
                            ivQRCode.setImageResource(R.drawable.bg_qr_code_balance_not_enough);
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
                    Log.e(TAG, "createQRCodePlayer: failed:" + e.getMessage());
                });
    }

    public void showQRCode(MbsTicketVo ticket) {
        // Created only on the first call; later calls just swap the ticket for the running loop.
        if (intervalSubscriber == null)
            intervalSubscriber = createQRCodePlayer();

        this.mTicket = ticket;
        qrCodeShowState = 0;
        flagPause = false;
    }

    /**
     * There is no separate restart here; calling showQRCode again clears the pause.
     */
    public void hideQRCode() {
        flagPause = true;
    }


    @Override
    public void dispose() {
        if (intervalSubscriber != null && !intervalSubscriber.isDisposed()) {
            intervalSubscriber.dispose();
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
