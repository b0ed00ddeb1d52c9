/*
 * Shows one notice in a WebView. The notice arrives as a serializable intent extra, and its view
 * URL is loaded when present. In-page links are then handled by a client that keeps http and https
 * pages in the WebView and hands any other scheme to the system as a browsable intent.
 * getNewContent is a standalone helper that rewrites HTML so every img spans the full width with
 * automatic height.
 */
package com.zalroria.smbus.core.notice.view;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.notice.entity.BusNotice;
import com.zalroria.smbus.utils.BusCommonSettingUtils;
import com.zalroria.smbus.utils.webview.ZalroriaWebChromeClient;
import com.zalroria.smbus.utils.webview.ZalroriaWebViewClient;
import com.zalroria.utilsmodule.util.StringUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class BusNoticeDetailActivity extends BusBaseActivity {

    @BindView(R.id.wb_notice_content)
    WebView webviewNoticeContent;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_bus_notice_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();
        BusBaseToolbar toolbar = new BusBaseToolbar(this);
        toolbar.initToolbarWithBackAndTitle("公告详情");
    }

    @Override
    protected void initData() {
        // Requires the "busNotice" extra that BusNoticeActivity puts into the intent.
        BusNotice busNotice = (BusNotice) getIntent().getSerializableExtra("busNotice");
        webviewNoticeContent.setWebViewClient(new ZalroriaWebViewClient(this));
        webviewNoticeContent.setWebChromeClient(new ZalroriaWebChromeClient(this));
        BusCommonSettingUtils.initWebViewSetting(webviewNoticeContent.getSettings());

        // Remote debugging of WebView content is enabled only for debuggable builds. It is a
        // process-wide setting, not a per-view one.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // When viewUrl is empty, nothing is loaded.
        if (!StringUtils.isEmpty(busNotice.viewUrl)) {
            webviewNoticeContent.loadUrl(busNotice.viewUrl);
        }
        // This replaces the ZalroriaWebViewClient set above, so only this client handles navigation
        // from here on.
        webviewNoticeContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for a null URL leaves the WebView's own handling in place.
                if (url == null) {
                    return false;
                }
                try {
                    // 非 http/https 链接交给系统处理
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        // Links with schemes such as tel: or mailto: go to whichever app resolves
                        // a browsable VIEW intent for them.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Component and selector are cleared so resolution goes only through the
                        // action, the data and the browsable category.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {

                    // If parsing fails or no activity can take the link, the error is swallowed,
                    // and returning true still keeps the WebView from loading the link itself.
                    return true;
                }
                // http and https links load in the same WebView, and returning true marks the
                // navigation as handled here.
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 更改html的数据，让一对img标签的width=100%并且height=auto
     */
    public static String getNewContent(String htmlContent) {
        // Any failure while parsing or editing falls back to the unchanged input.
        try {
            Document doc = Jsoup.parse(htmlContent);
            Elements elements = doc.getElementsByTag("img");
            for (Element element : elements) {
                // Existing width and height attributes are overwritten; inline style attributes
                // are left untouched.
                element.attr("width", "100%").attr("height", "auto");
            }
            // Jsoup.parse wraps a fragment in html, head and body elements, so the output is a
            // full document even when the input was a snippet.
            return doc.toString();
        } catch (Exception ex) {
            return htmlContent;
        }
    }
}
