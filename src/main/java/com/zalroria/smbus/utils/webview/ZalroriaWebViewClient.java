package com.zalroria.smbus.utils.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalroria.luqiaomodule.activity.BaseActivity;

/**
 * WebViewClient for the app's H5 pages: http(s) links open in the same WebView, other schemes
 * (tel:, weixin:, alipays: ...) go to the app that handles them, and the host's loading dialog
 * is closed when the page finishes or fails.
 */
public class ZalroriaWebViewClient extends WebViewClient {

    private final BaseActivity activity;

    public ZalroriaWebViewClient(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
            return true;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app handles this scheme; the page stays where it is.
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.hideLoadingDialog();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            activity.hideLoadingDialog();
        }
    }
}
