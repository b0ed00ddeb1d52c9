/*
 * Forwards the page's file chooser, progress, title and location prompts to the host's
 * ActivityCallBack. A file chooser request first stores the page's callback in UploadMessage and
 * then hands the host an intent. The host answers it later through
 * getUploadMessage().onActivityResult.
 */
package com.zalroria.smbus.core.charterbus.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * H5 页面共用的 WebChromeClient：文件选择、加载进度、页面标题和定位权限都交给宿主的 ActivityCallBack。
 * 文件选择的 Intent 由宿主以 startActivityForResult 打开，结果再经 getUploadMessage().onActivityResult 传回网页。
 */
public class BaseWebChromeClient extends WebChromeClient {

    /**
     * 宿主页面的回调
     */
    public interface ActivityCallBack {
        /**
         * 网页请求选择文件，宿主用 startActivityForResult 打开 intent
         */
        void FileChooserBack(Intent intent);

        void onProgressChanged(int newProgress);

        void onReceivedTitle(String title);

        void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback);
    }

    /**
     * 保存网页等待的文件选择回调，宿主拿到选择结果后调用 onActivityResult
     */
    public static class UploadMessage {
        /**
         * The callback the page is waiting on; it is held until a result or a newer chooser
         * request answers it.
         */
        private ValueCallback<Uri[]> filePathCallback;

        void setFilePathCallback(ValueCallback<Uri[]> callback) {
            // 上一次选择还没有结果时先取消，网页才能再次发起选择
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = callback;
        }

        /**
         * requestCode is not checked, so the host must pass only the result of the FileChooserBack
         * intent; after one answer the callback is cleared and later calls do nothing.
         */
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (filePathCallback == null) {
                return;
            }
            // 取消或没有选择文件时回传 null
            filePathCallback.onReceiveValue(chosen(resultCode, data));
            filePathCallback = null;
        }

        /**
         * The picked files: several in the clip data, one in the data; null when cancelled or none.
         */
        private static Uri[] chosen(int resultCode, Intent data) {
            if (resultCode != Activity.RESULT_OK || data == null) {
                return null;
            }
            ClipData clip = data.getClipData();
            // A multi-select returns its files in the clip data, so three picked images give a
            // three-element array; a single pick may come only through getData.
            if (clip != null && clip.getItemCount() > 0) {
                Uri[] uris = new Uri[clip.getItemCount()];
                for (int i = 0; i < uris.length; i++) {
                    uris[i] = clip.getItemAt(i).getUri();
                }
                return uris;
            }
            return data.getData() == null ? null : new Uri[] {data.getData()};
        }
    }

    private final ActivityCallBack activityCallBack;
    private final UploadMessage uploadMessage = new UploadMessage();

    private BaseWebChromeClient(ActivityCallBack activityCallBack) {
        this.activityCallBack = activityCallBack;
    }

    public static BaseWebChromeClient createBuild(ActivityCallBack activityCallBack) {
        return new BaseWebChromeClient(activityCallBack);
    }

    public UploadMessage getUploadMessage() {
        return uploadMessage;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // The callback is stored before the intent goes out, so a later result finds it; returning
        // true tells the WebView this callback will be answered.
        uploadMessage.setFilePathCallback(filePathCallback);
        activityCallBack.FileChooserBack(fileChooserParams.createIntent());
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activityCallBack.onProgressChanged(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activityCallBack.onReceivedTitle(title);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // There is no default handling, so the page's location request waits until the host calls
        // callback.invoke.
        activityCallBack.onGeolocationPermissionsShowPrompt(origin, callback);
    }
}
