package com.zalroria.smbus.core.web.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.utils.BusCommonSettingUtils;
import com.zalroria.smbus.utils.webview.ZalroriaWebChromeClient;
import com.zalroria.utilsmodule.util.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WeChatPayWebViewActivity extends BusBaseActivity {
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.wb)
    WebView webView;
    @BindView(R.id.stub_empty)
    ViewStub stubEmpty;


    /**
     * On Android 4.4.3 and 4.4.4 this is cleared after the first tenpay redirect, so the second
     * request for that URL loads normally.
     */
    boolean firstVisitWXH5PayUrl = true;

    @Override
    protected void initViews() {
        super.initViews();

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new ZalroriaWebChromeClient(this));
        BusCommonSettingUtils.initWebViewSetting(webView.getSettings());
        // Page scripts can call JavaScriptObject's methods through the name jsInterface.
        webView.addJavascriptInterface(new JavaScriptObject(),"jsInterface");
    }

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_web_view);
    }

    @Override
    protected void initData() {
        loading();
        tvTitle.setText("微信支付");
        String url = getIntent().getStringExtra("url");
        // Only "://" is encoded, to "%3A%2F%2F". Joining with "&" expects the url extra to already
        // have a query string.
        url = url+ "&redirect_url=" + "https://www.transit-app.example/".replace("://", "%3A%2F%2F");
        // The offline view appears only when there is no network; the page load below is attempted
        // either way.
        showEmptyView();

        Map<String, String> header = new HashMap<>();
        header.put("Referer", "https://www.transit-app.example/");
        webView.loadUrl(url, header);
    }


    private void showEmptyView(){
        // The inflate listener has to be set before setVisibility, because making a ViewStub
        // visible inflates it at once and calls the listener.
        if(!NetWorkUtils.isNetworkConnected(BusApplication.getContext())){
            stubEmpty.setOnInflateListener((viewStub, view) -> {
                ImageView ivEmpty = view.findViewById(R.id.iv_empty);
                TextView tvEmpty = view.findViewById(R.id.tv_empty);
                ivEmpty.setBackgroundResource(R.drawable.ic_no_connection);
                tvEmpty.setText("没有网络");
            });
            stubEmpty.setVisibility(View.VISIBLE);
        }
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e(TAG+"--url->",url);
            if (url.startsWith("weixin://")) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    toast("该手机没有安装微信");
                    return true;
                }
            }
            if (url.startsWith("alipays://") || url.startsWith("alipay")) {
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    return true;
                } catch (Exception e) {
                    return true;
                }
            }
            // Any other custom scheme is consumed, so the WebView never tries to load it.
            if (!url.startsWith("http") && !url.startsWith("https")) {
                return true;
            }
            if (url.contains("wx.tenpay.com")) {
                // 跳转微信支付页时需带上 Referer
                if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
                    if (firstVisitWXH5PayUrl) {
                        String newUrl = "<script>window.location.href=\"" + url + "\";</script>";
                        view.loadDataWithBaseURL("https://www.transit-app.example/", newUrl, "text/html", "utf-8", null);
                        firstVisitWXH5PayUrl = false;
                        return true;
                    } else {
                        return false;
                    }

                }else{
                    // Other releases reload the URL with an explicit Referer and cancel the
                    // original navigation.
                    Map<String, String> header = new HashMap<>(1);
                    header.put("Referer", "https://www.transit-app.example/");
                    view.loadUrl(url, header);
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This matches any page under the site prefix, including the redirect target added in
            // initData.
            if (url != null && url.startsWith("https://www.transit-app.example/")) {
                EventBus.getDefault().post(new EventBusMessage(6000));
                finish();
            }
        }
    };


    @Override
    public void loading() {
        showLoadingDialog("");
    }

    @Override
    public void loaded() {
        hideLoadingDialog();
    }

    @OnClick({R.id.iv_toolbar_left, R.id.lin_right})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode,event);
    }

    public class JavaScriptObject{

        @JavascriptInterface
        public void getPayInfo(){

        }

        @JavascriptInterface
        public void payCallback(){
            Log.e(TAG+"-payCallback->","");
        }
    }
}
