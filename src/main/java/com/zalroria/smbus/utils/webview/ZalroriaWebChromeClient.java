package com.zalroria.smbus.utils.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zalroria.luqiaomodule.activity.BaseActivity;

/**
 * WebChromeClient for the app's H5 pages: the host's loading dialog is closed once the page has
 * fully loaded (progress 100).
 */
public class ZalroriaWebChromeClient extends WebChromeClient {

    private final BaseActivity activity;

    public ZalroriaWebChromeClient(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress >= 100) {
            activity.hideLoadingDialog();
        }
    }
}
