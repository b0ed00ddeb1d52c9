/*
 * Launch screen that gates startup on privacy consent, storage permission and, in release builds,
 * an APK integrity check before routing to the splash or main screen. With a network connection it
 * asks the presenter for the privacy version and then waits for showPrivateVersion or
 * queryPrivateVersionFailed; offline it decides at once. On every path it shows the consent dialog
 * when the stored local protocol version is newer than the accepted one, and otherwise calls
 * permissionNext. permissionNext starts location setup and then either the integrity check, whose
 * pass callback starts a one-second countdown, or the countdown directly. The countdown ending, or
 * a tap on it, leaves through skipLaunchActivity.
 */
package com.zalroria.smbus.core.main.view;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocationClient;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.smbus.BuildConfig;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.main.interfaces.ILaunchContrast;
import com.zalroria.smbus.core.main.presenter.LaunchPresenter;
import com.zalroria.smbus.core.search.entity.SearchInfoSummary;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.smbus.utils.MbsDialogUtils;
import com.zalroria.smbus.utils.SigningUtils;
import com.zalroria.utilsmodule.util.NetWorkUtils;
import com.zalroria.utilsmodule.util.PreferencesUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.SystemUtils;
import com.zalroria.utilsmodule.util.VersionUtils;
import com.smarx.notchlib.NotchScreenManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;

import permissions.dispatcher.PermissionUtils;

public class LaunchActivity extends BusBaseActivity<ILaunchContrast.Presenter> implements ILaunchContrast.View,BusinessProperty {

    CountDownTimer mCountDownTimer;
    /**
     * Starts true so debug builds, and taps made before any check, can leave the screen; only
     * checkSHA1Failed sets it false, and that then blocks every exit through skipLaunchActivity.
     */
    private boolean checkMD5Pass=true;
    /**
     * Built lazily on the first cancel in the consent dialog and reused on later cancels.
     */
    private MbsDialogUtils cancelDialog;
    @BindView(R.id.timer)
    TextView timer;
    List<String> needsPermissions=new ArrayList<>();

    @Override
    protected void initViews() {
        super.initViews();
        // The presenter must exist before the network branch below calls privacyInit.
        presenter = new LaunchPresenter(this);
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        // 启动页阶段判断网络状态
        if (!NetWorkUtils.isNetworkConnected(this)) {
           if(isNeedShowProtocol()){//本地隐私协议版本高于已同意版本时显示隐私协议弹框
               showProtocolDialog();
           }else{
               permissionNext();
           }
        } else {
            presenter.privacyInit();
        }
    }

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_launch);
    }

    @Override
    protected void initData() {
    }

    private void initCodeTimer() {
        // One-second countdown that ticks about every 500 ms; integer division makes the label
        // show whole seconds, e.g. 1000 ms remaining shows 1 and 500 ms shows 0.
        mCountDownTimer = new CountDownTimer(1000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                timer.setText(getString(R.string.launch_remain, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                skipLaunchActivity();
            }
        }.start();
    }
    @OnClick({R.id.timer})
    public void onClick() {
        // Cancelling stops onFinish from starting a second navigation after the tap has already
        // left.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        skipLaunchActivity();
    }
    private void skipLaunchActivity() {
        // Blocks navigation after a failed integrity check, whether the countdown finishes or the
        // label is tapped.
        if(!checkMD5Pass){
            return;
        }
        boolean isNewVersionFirstLaunch = VersionUtils.isNewVersionFirstLaunch(this,
                "versionForSplashPage");
        JCollectionAuth.setAuth(this, true);
        Intent intent = new Intent();
        if (isNewVersionFirstLaunch) {
            intent.setClass(this, SplashActivity.class);
            // On the first launch of a new version with a version code under 17, e.g. 16, the
            // SearchInfoSummary table is cleared before the splash pages open.
            if (SystemUtils.getVersionCode(this) < 17) {
                //数据库删除数据源表数据
                DataSupport.deleteAll(SearchInfoSummary.class);
            }
        } else {
            intent.setClass(this, MainActivity.class);
        }
        startActivity(intent);
        // Finishing removes the launch screen, so Back from the next screen does not return here.
        finish();
    }

    private void checkApkMD5() {
        String srcapk = getPackageCodePath();
        String rightSign=SigningUtils.getKeyMD5Str(this);
        //比较签名
        File file = new File(srcapk);
        // If the code path is not a regular file, no check is sent and the countdown is not
        // started from here.
        if (file.isFile() && file.exists()) {
            String fileMD5 = SystemUtils.getFileSha1(file);
            String storeChannel=SystemUtils.getChannelName(this);
            // The request value is the APK file's SHA-1 string followed directly by the signing
            // key's MD5 string, sent together with the store channel name.
            presenter.checkSHA1(fileMD5+rightSign,storeChannel);
        }
    }
    @Override
    public void checkSHA1Failed(String content) {
        dismissAllWindow();
        // The dialog tells the user the files were tampered with and to reinstall from the app
        // store; confirming opens content as a URL when it is non-empty, then ends the process.
        checkMD5Pass=false;
        BusDialogUtils.createWarmingDialog(this, "监测到您的文件被篡改，请从应用商店重新下载。", o -> {
            if(!StringUtils.isEmpty(content)){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(content));
                startActivity(intent);
            }
            finish();
            System.exit(0);
        });
    }

    @Override
    public void checkSHA1Pass() {
        checkMD5Pass=true;
        initCodeTimer();
    }

    @Override
    public boolean isNeedShowProtocol() {
        // With both defaults, a fresh install compares 0 > -1 and shows the dialog; once
        // allowProtocolOperate has copied the local value into allowPrivacyProtocol, the two are
        // equal and the method returns false.
        int localPrivacy = PreferencesUtils.getInt(getApplicationContext(),
                "localPrivacyProtocol", 0);
        int allowPrivacy = PreferencesUtils.getInt(getApplicationContext(),
                "allowPrivacyProtocol",
                -1);
        return localPrivacy > allowPrivacy;
    }

    void permissionNext() {
        initAMapPrivacy();
        initMap();
        // Release builds wait for the presenter's integrity verdict before the countdown starts;
        // other builds start it immediately.
        if(BuildConfig.FINAL_RELEASE){
            checkApkMD5();//正式包
        }else{
            initCodeTimer();//非正式包
        }
    }

    private void initAMapPrivacy() {
        // Tells the AMap location SDK that the privacy notice was shown and accepted; any
        // exception is printed and swallowed so startup continues.
        try {
            AMapLocationClient.updatePrivacyShow(getApplicationContext(),true,true);
            AMapLocationClient.updatePrivacyAgree(getApplicationContext(),true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPrivateVersion(int versionCode) {
        // Same decision as the offline branch of initViews and as queryPrivateVersionFailed, so
        // startup continues whichever way the version query ends.
        if(isNeedShowProtocol()) {
            showProtocolDialog();
        } else {
            permissionNext();
        }
    }

    private void showProtocolDialog() {
        BusDialogUtils.createPrivacyDialog(this, getString(R.string.str_privacy_policy),
                new DialogUtils.ButtonClickListener() {
                    @Override
                    public void onClick(Object data) {
                        // data is the id of the button pressed in the privacy dialog.
                        switch ((Integer) data) {
                            case R.id.btn_cancel:
                                if (cancelDialog == null) {
                                    cancelDialog = MbsDialogUtils.getInstance(LaunchActivity.this).builder()
                                            .setContentText(getString(R.string.dialog_protocol_cancel))
                                            .setBtnCancelText("退出")
                                            .setBtnSubmitText("同意")
                                            .isCancelable(false)
                                            .onNegativeClickListener(new DialogUtils.NegativeClickListener() {
                                                @Override
                                                public void negativeClick() {
                                                    // Declining the second dialog ends the activity and
                                                    // kills the process, so the app cannot be used
                                                    // without consent.
                                                    finish();
                                                    System.exit(0);
                                                }
                                            })
                                            .onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                                                @Override
                                                public void positiveClick() {
                                                    // Agreeing in the second dialog runs the same
                                                    // sequence as the first dialog's submit button, but
                                                    // only after a 500 ms timer whose result is
                                                    // delivered on the main thread.
                                                    Observable.timer(500,
                                                            TimeUnit.MILLISECONDS)
                                                            .observeOn(
                                                                    AndroidSchedulers.mainThread())
                                                            .subscribe(l -> {
                                                                initJpush();
                                                                initAMapPrivacy();
                                                                initMap();
                                                                allowProtocolOperate();
                                                                requestPermissions();
                                                            });
                                                }
                                            });

                                }
                                cancelDialog.show();
                                break;
                            case R.id.btn_dialog_submit:
                                // SDK setup runs only after consent; allowProtocolOperate then
                                // records the acceptance so the dialog is skipped on the next
                                // launch, and requestPermissions continues toward permissionNext.
                                initJpush();
                                initAMapPrivacy();
                                initMap();
                                allowProtocolOperate();
                                requestPermissions();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }
    public void allowProtocolOperate() {
        // e.g. local 3 and accepted 2: allowPrivacyProtocol becomes 3, and isNeedShowProtocol then
        // compares 3 > 3, which is false.
        int localPrivacyProtocol = PreferencesUtils.getInt(getApplicationContext(),
                "localPrivacyProtocol", 0);
        PreferencesUtils.putInt(getApplicationContext(),
                "allowPrivacyProtocol", localPrivacyProtocol);
    }
    private void initJpush() {
        JCollectionAuth.setAuth(this, true);
        // Enables JPush debug logging and power-save mode in every build.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        JPushInterface.setPowerSaveMode(this, true);
    }

    private void initMap() {
        LocationInstance.getInstance(this);
    }
    @Override
    public void queryPrivateVersionFailed() {
        if(isNeedShowProtocol()) {
            showProtocolDialog();
        } else {
            permissionNext();
        }
    }

    protected void requestPermissions() {
        // Without write-storage access an explanation dialog comes first; with it, startup moves
        // straight on.
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            storagePermission();
        }else{
            permissionNext();
        }
    }

    /**
     * Granting, denying and never-ask-again all end in permissionNext, so storage access is
     * requested but never required to proceed.
     */
    void storageSuccess() {
        permissionNext();
    }
    private void storagePermission() {
        if (!PermissionUtils.hasSelfPermissions(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The non-cancelable dialog only explains the need; its OK button hands off to the
            // dispatcher, which asks for read and write storage together.
            MbsDialogUtils.getInstance(this).builder()
                    .setContentText(getString(R.string.str_storage_permission))
                    .setBtnSubmitText("确定")
                    .isCancelable(false)
                    .onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                        @Override
                        public void positiveClick() {
                            LaunchActivityPermissionsDispatcher.storageSuccessWithPermissionCheck(LaunchActivity.this);
                        }
                    })
                    .show();
        } else {
            permissionNext();
        }
    }

    void storageDenied() {
        permissionNext();
    }

    void storageNeverAskAgain() {
        permissionNext();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can map request code 6 to storageSuccess,
        // storageDenied or storageNeverAskAgain.
        LaunchActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
