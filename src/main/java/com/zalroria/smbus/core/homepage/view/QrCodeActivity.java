package com.zalroria.smbus.core.homepage.view;

import android.content.Intent;
import android.os.PowerManager;
import android.view.View;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.core.homepage.interfaces.IQrCodeContrast;
import com.zalroria.smbus.core.main.entity.AppInitParamVo;
import com.zalroria.smbus.core.qrcode.widget.QrCodeWidget;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.utilsmodule.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Ride QR code screen. The code itself is drawn by QrCodeWidget, which binds to this activity's
 * views and owns its QrCodePresenter; the activity forwards its lifecycle and the ride push to it.
 * While shown, the screen is kept awake at maximum brightness.
 */
public class QrCodeActivity extends BusBaseActivity<IQrCodeContrast.Presenter> {

    private QrCodeWidget qrCodeWidget;
    private PowerManager.WakeLock mWakeLock;
    /**
     * Window brightness before it is raised to maximum; restored in onDestroy.
     */
    private float normalBrightness;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_qr_code);
    }

    @Override
    protected void initViews() {
        super.initViews();
        normalBrightness = getWindow().getAttributes().screenBrightness;
        PowerManager pManager = (PowerManager) getSystemService(POWER_SERVICE);
        mWakeLock = pManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, TAG);
        enableScreenLock();
        ScreenUtils.changeAppBrightnessMax(this);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The widget binds its views from this activity's decor view, so the layout is set first.
        qrCodeWidget = new QrCodeWidget(this);
        qrCodeWidget.setLogined(UserInfo.getInstance().isLogIn());

        findViewById(R.id.tv_qr_code_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        qrCodeWidget.initData();
    }

    /**
     * Every resume asks the widget for a fresh ticket.
     */
    @Override
    protected void onResume() {
        super.onResume();
        enableScreenLock();
        qrCodeWidget.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        qrCodeWidget.onPause();
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    private void enableScreenLock() {
        if (mWakeLock != null && !mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        qrCodeWidget.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 81: 乘车记录推送，二维码已被使用；66: 应用初始化参数已更新
     */
    @SuppressWarnings("unchecked")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(EventBusMessage message) {
        switch (message.type) {
            case 81:
                if (message.msg != null) {
                    qrCodeWidget.onPushMsgReceived(message);
                }
                break;
            case 66:
                if (message.msg != null) {
                    qrCodeWidget.onAppInitSucceed((AppInitParamVo) message.msg);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Mirrors the bottom slide-in used when the main screen opens this page.
        overridePendingTransition(R.anim.fade_in_center, R.anim.slide_out_bottom);
    }

    @Override
    protected void onDestroy() {
        // The widget is destroyed first, while its activity reference is still valid.
        qrCodeWidget.onDestroy();
        super.onDestroy();
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        ScreenUtils.changeAppBrightness(this, normalBrightness);
    }
}
