/* Stand-in for BGAQRCode-Android's QRCodeView (not served by any registry): only the members this app calls.
 * The camera is a device that is not here: startCamera previews nothing and no frames are scanned, so the
 * scanner only shows its scan box. Decoding a picture file is real; the subclass decodes it. */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        /** A code was read; result is null or empty when nothing could be read. */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final ScanBoxView mScanBoxView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Delegate mDelegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(GONE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /** No camera here: nothing is previewed. */
    public void startCamera() {
    }

    /** Stops scanning and hides the scan box. */
    public void stopCamera() {
        stopSpot();
        mScanBoxView.setVisibility(GONE);
    }

    /** Scanning reads camera frames; with no camera none arrive, so nothing is recognised. */
    public void startSpot() {
    }

    public void stopSpot() {
    }

    /** Shows the scan box and starts scanning. */
    public void startSpotAndShowRect() {
        startSpot();
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** Decodes the picture file off the main thread, then hands the text (or null) to the delegate on it. */
    public void decodeQRCode(final String picturePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = processPicture(picturePath);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mDelegate != null) {
                            mDelegate.onScanQRCodeSuccess(result);
                        }
                    }
                });
            }
        }).start();
    }

    /** The text of the code in the picture file, or null if none is found. */
    protected abstract String processPicture(String picturePath);
}
