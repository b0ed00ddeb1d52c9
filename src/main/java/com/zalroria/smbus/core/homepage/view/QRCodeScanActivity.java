/*
 * Runs a camera scanner for QR codes and barcodes and decides what to do with each decoded text.
 * The text arrives in onScanQRCodeSuccess, either from the live camera or from a photo picked in
 * the album and decoded in onActivityResult. From there it is handed back to the caller, sent to
 * the presenter, opened in WebViewActivity, or dropped while scanning resumes. Permission requests
 * go through QRCodeScanActivityPermissionsDispatcher, which calls back into the success, denied
 * and never-ask-again methods here. When the presenter answers with showData, a menu entry may
 * need location, call and camera permissions, which are requested one after another in that order
 * through the shared mNeedsPermissions string.
 */
package com.zalroria.smbus.core.homepage.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Vibrator;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.PropertyValues;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.homepage.adapter.MenuDetailAdapter;
import com.zalroria.smbus.core.homepage.constant.RedirectTypeEnum;
import com.zalroria.smbus.core.homepage.entity.AppMenuVo;
import com.zalroria.smbus.core.homepage.interfaces.IQRCodeScanContrast;
import com.zalroria.smbus.core.homepage.presenter.QRCodeScanPresenter;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.web.view.WebViewActivity;
import com.zalroria.smbus.utils.MbsDialogUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;

import java.util.List;

import permissions.dispatcher.PermissionUtils;

/**
 * Implements the scanner view's Delegate, so decoded text, brightness changes and camera errors
 * all come back to this screen.
 */
public class QRCodeScanActivity extends BusBaseActivity<IQRCodeScanContrast.Presenter> implements IQRCodeScanContrast.View, QRCodeView.Delegate, PropertyValues {

    /**
     * Request code given to the album picker and matched in onActivityResult to recognise its
     * result.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO_ALBUM = 0x01;
    // Only the app's own site gets the user's mobile number with a scanned address.
    private static final String OWN_SITE = "https://www.transit-app.example/";

    /**
     * Filled in by QRCodeScanActivity_ViewBinding from R.id.zxing_view and set to null again on
     * unbind.
     */
    @BindView(R.id.zxing_view)
    ZXingView mZXingView;

    /**
     * Taken from the "index" extra, or -1 when absent; only the value 10001 sends a scan to the
     * presenter.
     */
    private int index;

    /**
     * Optional tip text from the "intro" extra; when empty, the scan box keeps its default text.
     */
    private String intro;

    /**
     * Mobile number read from UserInfo in initData and appended to scanned links that start with
     * OWN_SITE.
     */
    private String mobileNo;

    /**
     * When true, a scan is returned to the calling screen instead of being handled here; it stays
     * false unless the "starCharge" extra is present.
     */
    private boolean starCharge;

    /**
     * Permission keywords from the menu adapter's callback. locationSuccess and callSuccess read
     * it to continue the chain, so it must be set through showData before those run.
     */
    private String mNeedsPermissions;

    @Override
    protected void initViews() {
        super.initViews();

        // Toolbar and presenter are created before any listener or scan callback can use them.
        mToolbar = new BusBaseToolbar(this);
        presenter = new QRCodeScanPresenter(this);

        mToolbar.setTitle("二维码/条码");
        mToolbar.setRightText("相册");
        mToolbar.setClickListener(new BusBaseToolbar.OnToolbarClickListener() {
            @Override
            public void onLeftClick() {
                QRCodeScanActivity.this.finish();
            }

            @Override
            public void onRightClick() {
                selectPhotoFromAlbum();
            }
        });

        // Routes decoded text and brightness changes to this activity's Delegate methods.
        mZXingView.setDelegate(this);

        // Asks for the camera only if it has not been granted yet; when permission is already
        // held, onStart starts the camera itself.
        initPermission();

        index = getIntent().getIntExtra("index", -1);

        intro = getIntent().getStringExtra("intro");

        if(!StringUtils.isEmpty(intro)){
            mZXingView.getScanBoxView().setTipText(intro);
        }

        if(getIntent().hasExtra("starCharge")){
            starCharge = getIntent().getBooleanExtra("starCharge",false);
        }
    }

    private void initPermission() {
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.CAMERA)) {
            QRCodeScanActivityPermissionsDispatcher.cameraSuccessWithPermissionCheck(this);
        }
    }

    /**
     * 从相册中选择图片
     */
    private void selectPhotoFromAlbum() {
        // Without storage permission, a dialog explains why and its button starts the request.
        // Because storageSuccess is empty, the user must tap 相册 again after granting to open the
        // album.
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            MbsDialogUtils.getInstance(this).builder()
                    .setContentText(getString(R.string.str_storage_permission))
                    .setBtnSubmitText("确定")
                    .isCancelable(false)
                    .onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                        @Override
                        public void positiveClick() {
                            QRCodeScanActivityPermissionsDispatcher.storageSuccessWithPermissionCheck(QRCodeScanActivity.this);
                        }
                    })
                    .show();
        } else {
            // Lets the user pick exactly one image; its path comes back in onActivityResult under
            // REQUEST_CODE_CHOOSE_PHOTO_ALBUM.
            Matisse.from(activity())
                    .choose(MimeType.ofImage()) // 选择mime的类型
                    .countable(true)// true:选中后显示数字;false:选中后显示对号
                    .maxSelectable(1)  // 可选的最大数
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//屏幕方向
                    .thumbnailScale(0.85f) // 缩略图的比例
                    .imageEngine(new PicassoEngine()) // 使用的图片加载引擎
                    .forResult(REQUEST_CODE_CHOOSE_PHOTO_ALBUM); // 设置作为标记的请求码
        }
    }

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_qr_code_scan);
    }

    @Override
    protected void initData() {
        mobileNo = UserInfo.getInstance().mobileNo;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并且开始识别
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    /**
     * 震动一下手机
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        // An empty decode shows a toast and resumes spotting, so the scanner keeps looking instead
        // of stopping.
        if(StringUtils.isEmpty(result)){
            toast("无法识别图片内容");
            mZXingView.startSpot();
            return;
        }

        // Return mode: the raw text goes back under "qrCodeStr" with RESULT_OK, and none of the
        // checks below run.
        if(starCharge){
            Intent intent = new Intent();
            intent.putExtra("qrCodeStr",result);
            setResult(RESULT_OK,intent);
            finish();
            return;
        }

        if(index == 10001){
            // The text is uppercased and then Base64 encoded on one line (NO_WRAP), so "abc"
            // becomes "ABC" and then "QUJD". Spotting stops so no second result arrives while the
            // query runs, and restartScan turns it back on.
            String qrCodeStr = Base64.encodeToString(result.toUpperCase().getBytes(),Base64.NO_WRAP);
            if(presenter != null){
                presenter.queryBizScanResult(qrCodeStr);
            }
            mZXingView.stopSpot();
        } else if(result.startsWith("https") || result.startsWith("http"))   {
            Intent intent = new Intent(activity(), WebViewActivity.class);
            // Links under OWN_SITE get the mobile number as a query parameter. It is joined with &
            // if the link already has a ?, and with ? otherwise, so a link ending in "?a=1"
            // becomes "...?a=1&mobileNo=" followed by the number. All other links pass through
            // unchanged.
            intent.putExtra("url", result.startsWith(OWN_SITE) ? result + (result.contains("?") ? "&" : "?") + "mobileNo=" + mobileNo : result);
            intent.putExtra("urlType","qrCodeContent");
            startActivity(intent);

            // Finishing here means going back from the page skips the scanner.
            finish();
        } else {
            // Text that is neither handled above nor a link starting with http is dropped, and
            // scanning continues.
            mZXingView.startSpot(); // 开始识别
        }

    }

    @Override
    public void restartScan() {
        mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并且开始识别
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态，接入方也可以根据 isDark 的值来实现其他交互效果
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        // Adds the dark-scene hint only once; the contains check stops it from stacking on
        // repeated dark callbacks. An empty tip is left alone in both branches.
        if (isDark) {
            if (!StringUtils.isEmpty(tipText) && !tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (!StringUtils.isEmpty(tipText) && tipText.contains(ambientBrightnessTip)) {
                // Keeps only the text before the hint, so "扫码" plus the hint becomes "扫码" again;
                // anything after the hint is cut off as well.
                String tempTipStr = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tempTipStr);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher matches the request code to the right success, denied or never-ask-again
        // method.
        QRCodeScanActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the scanner as it was.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Scanning is restarted before decoding. The photo's text is reported through the
        // delegate, so it takes the same path through onScanQRCodeSuccess as a camera scan.
        mZXingView.startSpotAndShowRect();
        if (requestCode == REQUEST_CODE_CHOOSE_PHOTO_ALBUM) {
            List<String> strings = Matisse.obtainPathResult(data);
            // 只识别第一张有效图片
            for (String photoPath : strings) {
                if (!StringUtils.isEmpty(photoPath)) {
                    mZXingView.decodeQRCode(photoPath);
                    Log.e(TAG, "result-->" + photoPath);
                    break;
                }
            }
        }
    }

    /**
     * Left empty, so a storage grant does not open the album by itself.
     */
    void storageSuccess() {

    }

    /**
     * Both a denial and a never-ask-again answer show the same toast.
     */
    void storageDenied() {
        toast(getString(R.string.str_storage_permission_denied_1));
    }

    void storageNeverAskAgain() {
        toast(getString(R.string.str_storage_permission_denied_1));
    }

    /**
     * Runs on a camera grant, either at once from the dispatcher or after the system dialog, and
     * starts preview and spotting the same way onStart does.
     */
    void cameraSuccess() {
        mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并且开始识别
    }

    void cameraDenied() {
        toast(getString(R.string.str_camera_permission_denied));
    }

    void cameraNeverAskAgain() {
        toast(getString(R.string.str_camera_permission_denied));
    }

    @Override
    public void showData(AppMenuVo appMenuVo) {
        // The callback requests only the first permission needed, in the order location, call,
        // camera. locationSuccess and callSuccess then request the next ones, so a string that
        // names all three asks for them one at a time. Matching is by substring.
        MenuDetailAdapter menuDetailAdapter = new MenuDetailAdapter(this,
                needsPermissions -> {
            mNeedsPermissions = needsPermissions;
                    if(mNeedsPermissions.contains("location")){
                        QRCodeScanActivityPermissionsDispatcher.locationSuccessWithPermissionCheck(this);
                    }else if(mNeedsPermissions.contains("call")) {
                        QRCodeScanActivityPermissionsDispatcher.callSuccessWithPermissionCheck(this);
                    } else if(mNeedsPermissions.contains("camera")){
                        QRCodeScanActivityPermissionsDispatcher.cameraSuccessWithPermissionCheck(this);
                    }
        });

        // Only entries whose redirectType differs from DEFAULT jump onward and close the scanner.
        if(appMenuVo.redirectType != RedirectTypeEnum.DEFAULT.type()){
            menuDetailAdapter.jumpActivity(appMenuVo);
            finish();
        }
    }

    void locationSuccess() {
        // Starts a location request, then continues the chain with call or camera if
        // mNeedsPermissions asks for them.
        LocationInstance.getInstance(activity())
                .requestLocation(false);

        if(mNeedsPermissions.contains("call")) {
            QRCodeScanActivityPermissionsDispatcher.callSuccessWithPermissionCheck(this);
        } else if(mNeedsPermissions.contains("camera")){
            QRCodeScanActivityPermissionsDispatcher.cameraSuccessWithPermissionCheck(this);
        }
    }

    void locationDenied() {
        toast(getString(R.string.str_location_permission_denied));
    }

    void locationNeverAskAgain() {
        toast(getString(R.string.str_location_permission_denied));
    }

    void callSuccess() {
        // Last step before camera: it asks for the camera only if the keyword is present.
        if(mNeedsPermissions.contains("camera")){
            QRCodeScanActivityPermissionsDispatcher.cameraSuccessWithPermissionCheck(this);
        }
    }

    void callDenied() {
        toast(getString(R.string.str_call_permission_denied));
    }

    void callNeverAskAgain() {
        toast(getString(R.string.str_call_permission_denied));
    }
}
