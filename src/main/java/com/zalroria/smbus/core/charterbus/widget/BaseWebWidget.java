/*
 * Hosts the charter pages in a WebView and exposes a JavaScript bridge named lanvonia, through
 * which a page reads device, location and user data and starts payment, sharing, QR scanning and
 * map navigation. The constructor builds the toolbar, then initViews fills the location, Gson,
 * EventBus and signing fields, then initWebViewSetting installs the clients and the bridge, and
 * initUrl stores the home URL. Nothing is loaded until lazyLoad, an event or the bridge calls
 * loadPage, which sends signed headers only to the home host. Payment outcomes arrive through the
 * Alipay interceptor, mHandler or event 70001 and may load payResultUrl. Scan results arrive
 * through onResult.
 */
package com.zalroria.smbus.core.charterbus.widget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.amap.api.location.AMapLocation;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalroria.luqiaomodule.activity.BaseActivity;
import com.zalroria.luqiaomodule.activity.BaseWidgetHolder;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.util.ToastUtils;
import com.zalroria.luqiaomodule.util.gson.GsonInstance;
import com.zalroria.paymodule.pay.AuthResult;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.api.ApiInterface;
import com.zalroria.smbus.base.api.ClientConfig;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.base.constant.IntentParam;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.homepage.view.QRCodeScanActivity;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.share.ShareInfoVO;
import com.zalroria.smbus.core.share.constants.ShareContentTypeEnum;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.view.UserLoginActivity;
import com.zalroria.smbus.utils.BusSystemUtils;
import com.zalroria.smbus.utils.MapUtils;
import com.zalroria.smbus.utils.SharePopUtils;
import com.zalroria.smbus.utils.SigningUtils;
import com.zalroria.utilsmodule.util.GPSUtils;
import com.zalroria.utilsmodule.util.NetWorkUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.SystemUtils;
import com.zalroria.utilsmodule.util.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseWebWidget extends BaseWidgetHolder implements BusinessProperty, ApiInterface, IntentParam {
    /**
     * Settings object of webView, held after initWebViewSetting has configured it.
     */
    public WebSettings webSettings;
    /**
     * Serializes every JSON reply of the bridge. It is set in initViews, so it exists before any
     * page can call the bridge.
     */
    public Gson gsonInstance;
    /**
     * Refresh and load-more are switched off in initViews; loaded() only stops a refresh indicator
     * that is already showing.
     */
    @BindView(R.id.layout_swipe_to_load)
    SwipeToLoadLayout layoutSwipeToLoad;
    /**
     * Set by loadPage as soon as the load is scheduled, not when the page finishes. After that,
     * lazyLoad no longer reloads the home page.
     */
    public boolean loadDataSucceed;
    @BindView(R.id.swipe_target)
    public WebView webView;

    /**
     * Seeded in initViews only when both values exceed 0.1, and overwritten by event 2001.
     * getUserLocation treats 0,0 as having no fix.
     */
    public double currentLat, currentLng;
    public LocationInstance location;

    /**
     * appId, channel, secret, device and uid are the signing inputs. initSysParams fills them, and
     * loadPage, getHeader and the bridge read them.
     */
    public String appId;
    public String channel;
    public String secret;
    public String device;
    public String uid;
    /**
     * URL a page registers through setRedirectUrl, preAuth or callAliPay. It is loaded once a
     * payment returns, and event 70001 resets it to an empty string.
     */
    public String payResultUrl = "";
    /**
     * Latest return URL, taken from the Alipay interceptor or from a page calling setNotify.
     */
    public String cachedOrderUrl;

    /**
     * Kept so onResult can pass file chooser results (request code 10000) to its upload callback.
     */
    BaseWebChromeClient baseWebChromeClient;
    BusBaseToolbar mToolbar;
    ImageView ivRight;

    /**
     * Home URL set by initUrl. onHomeHost takes the allowed host from it, and login, logout and
     * scan results reload it.
     */
    String urlHomePage = "";
    private int currentBrightness;
    /**
     * One-shot flag: the next doUpdateVisitedHistory clears the back list and resets the flag.
     */
    public boolean NEED_CLEAR_HISTORY = false;
    /**
     * Raised when any payment flow starts. Event 70001 acts on it only while it is set and always
     * lowers it.
     */
    public boolean PAYMENT_FLAG = false;
    /**
     * Raised together with PAYMENT_FLAG. onPageFinished consumes it on the pay result page.
     */
    public boolean PAY_RESULT_FLAG = false;

    /**
     * Name of the page function that scanQRCode2 registered. onResult calls it with the scan for
     * request code 283.
     */
    private String functionTemp;
    private String mQrCodeStr = "";
    /**
     * Kept as a field because the delayed load in onResult reads it after the method returns.
     */
    private String url = "";
    // The page shown, as the web view reports it; the bridge hands the user's data only to pages
    // on the home page's host.
    private volatile String pageUrl;

    /**
     * Bridge calls run on a WebView background thread, so the ScreenUtils call is posted to the UI
     * thread.
     */
    private void setScreenBrightnessBefore() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScreenUtils.changeAppBrightnessBefore(mActivity);
            }
        });
    }

    boolean isRedirectNeedAuth;

    /**
     * Order matters: initViews must have bound the views and filled the signing fields before
     * initWebViewSetting uses webView. initUrl stores the home URL but loads nothing.
     */
    public BaseWebWidget(BaseActivity activity, String homeUrl) {
        super(activity);
        mToolbar = new BusBaseToolbar(mActivity);
        mToolbar.setClickListener(new BusBaseToolbar.OnToolbarClickListener() {
            @Override
            public void onLeftClick() {
                // Back first walks the WebView history and closes the activity only when there is
                // nothing left to go back to.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    mActivity.finish();
                }
            }

            @Override
            public void onRightClick() {

            }
        });
        initViews();
        initWebViewSetting();
        initUrl(homeUrl);
    }

    /**
     * Only records the URL; lazyLoad or loadPage does the loading.
     */
    public void initUrl(String urlHomePage) {
        this.urlHomePage = urlHomePage;
    }

    /**
     * True when url is on the home page's host; only such addresses get the signed headers.
     */
    boolean onHomeHost(String url) {
        // Only the hosts are compared, as equal strings, so scheme, port and path do not matter
        // and a subdomain of the home host does not match. A null url, or a home URL that parses
        // without a host, gives false.
        String homeHost = Uri.parse(urlHomePage).getHost();
        return url != null && homeHost != null && homeHost.equals(Uri.parse(url).getHost());
    }

    /**
     * Must run after initViews, since it configures the bound webView and registers the bridge
     * that reads the fields initViews set.
     */
    public void initWebViewSetting() {
        baseWebChromeClient = BaseWebChromeClient.createBuild(new BaseWebChromeClient.ActivityCallBack() {
            @Override
            public void FileChooserBack(Intent intent) {
                // Request code 10000 is the one onResult sends back to baseWebChromeClient.
                mActivity.startActivityForResult(intent, 10000);
            }

            @Override
            public void onProgressChanged(int newProgress) {
                // Progress 100 and onPageFinished both call loaded(). A second call is harmless
                // because loaded() only acts while a refresh is showing.
                if (newProgress == 100) {
                    loaded();
                }
            }

            @Override
            public void onReceivedTitle(String title) {
                if (mToolbar != null) {
                    // Empty titles, and titles containing "http" or "fronted-baoche", are replaced
                    // with the fixed app title, so a page whose title is its own URL never shows
                    // that URL.
                    if (StringUtils.isEmpty(title) || title.contains("fronted-baoche") || title.contains("http")) {
                        mToolbar.setTitle("示例出行");
                    } else {
                        mToolbar.setTitle(title);
                    }
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                Log.e("", "获取地理权限");
                // Grants geolocation to the requesting origin for this prompt; the false argument
                // means the grant is not remembered.
                callback.invoke(origin, true, false);
            }
        });
        webSettings = webView.getSettings();
        webSettings.setSavePassword(false);

        String userAgent = webSettings.getUserAgentString();
        // Adds a fixed token to the platform user agent and keeps the rest of the string
        // unchanged.
        userAgent += " xmbus-chartered/1.0";

        webSettings.setUserAgentString(userAgent);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setGeolocationEnabled(true);
        webView.setWebChromeClient(baseWebChromeClient);
        webView.setWebViewClient(new BaseWebViewClient());
        // Pages reach the JavaScriptObject methods as window.lanvonia.<method>; only methods
        // marked @JavascriptInterface are visible to them.
        webView.addJavascriptInterface(new JavaScriptObject(), "lanvonia");

        // This is a static switch, so it turns on remote debugging for every WebView in the
        // process, not just this one.
        WebView.setWebContentsDebuggingEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Fixes text zoom at 100 percent, so the system font scale does not resize page text.
        webSettings.setTextZoom(100);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // In compatibility mode the WebView decides, per content type, whether HTTP content may
        // load inside an HTTPS page.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * Posted to the UI thread because the bridge's setTitle calls it from a background thread.
     */
    public void setTitle(String title) {
        mActivity.runOnUiThread(() -> mToolbar.setTitle(title));
    }

    public void initViews() {
        // requestLocation(false) is followed by an immediate read, so the coordinates come from
        // whatever fix is already cached. A fresh fix arrives later through event 2001.
        location = LocationInstance.getInstance(mActivity);
        location.requestLocation(false);
        if (location != null && location.getLatitude() > 0.1 && location.getLongitude() > 0.1) {
            currentLat = location.getLatitude();
            currentLng = location.getLongitude();
        }
        gsonInstance = GsonInstance.create();


        // Registers onMsg for the login (9), logout (8), location (2001) and payment return
        // (70001) events.
        EventBus.getDefault().register(this);
        // disable load more and refresh.
        layoutSwipeToLoad.setLoadMoreEnabled(false);
        layoutSwipeToLoad.setRefreshEnabled(false);

        // Fills the signing fields here, so the first loadPage already has appId, secret, device
        // and uid.
        initSysParams();
    }

    @OnClick({R.id.iv_toolbar_left_close})
    public void onClickView(View view) {
        if (view.getId() == R.id.iv_toolbar_left_close) {
            mActivity.finish();
        }
    }

    /**
     * The first call loads the home page. Later calls only stop a refresh indicator, because
     * loadDataSucceed stays true.
     */
    public void lazyLoad() {
        if (loadDataSucceed) {
            loaded();
            return;
        }
        loadPage(urlHomePage);
    }

    /**
     * Signs five parameters with the app secret, using a ts taken at call time. The map
     * signForMetroMarket returns is sent as request headers, but only when the target is on the
     * home host; any other host gets no extra headers.
     */
    public void loadPage(String url) {
        HashMap<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("channel", channel);
        params.put("device", device);
        params.put("ts", String.valueOf(SigningUtils.getRealServiceTs()));
        params.put("uid", uid);
        final Map<String, String> headers = SigningUtils.signForMetroMarket(params, secret);
        // The load goes through an Observable scheduled on the main thread, so bridge methods such
        // as renderUrl can call this from a background thread. The emitter never emits, so only
        // the error branch does anything.
        Observable.create(emitter -> webView.loadUrl(url, onHomeHost(url) ? headers : new HashMap<>()))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                }, throwable -> Log.e(TAG, "renderUrl: failed"));
        // Set right away, before the page has loaded or failed.
        loadDataSucceed = true;
    }

    /**
     * Called again after login and logout so a changed token takes effect on the next load.
     */
    public void initSysParams() {
        String secret = ClientConfig.getClientSecretApp();
        this.appId = ClientConfig.getClientKeyApp();
        this.channel = "1";
        this.secret = secret;
        this.device = BusSystemUtils.getDeviceId(mActivity);
        String token = UserInfo.getInstance().token;
        // uid is cleared when there is no token
        if (!StringUtils.isEmpty(token)) {
            // uid is the Base64 of the token bytes, without line breaks. Example: the token "abc"
            // gives "YWJj".
            this.uid = Base64.encodeToString(token.getBytes(), Base64.NO_WRAP);
        } else {
            this.uid = null;
        }
    }

    /**
     * Returns true when it consumed a back step, so the caller knows whether to leave the screen.
     */
    public boolean webViewGogBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    public void loaded() {
        // The null check covers calls that arrive before the view is bound.
        if (layoutSwipeToLoad != null && layoutSwipeToLoad.isRefreshing()) {
            layoutSwipeToLoad.setRefreshing(false);
        }
    }

    /**
     * Records the current page for the bridge's host checks, routes payment and external-app URLs
     * away from the WebView, and clears history around the pay result page.
     */
    public class BaseWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Updated as each navigation starts, so getUserInfo and websign judge the page now
            // loading rather than the one before it.
            pageUrl = url;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            Log.e(TAG, "STACK:shouldOverrideUrlLoading: " + url);
            if (url.startsWith("tel:")) {
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            //  拦截ali支付
            final boolean intercept = new PayTask(mActivity).payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel result) {
                    PAYMENT_FLAG = true;
                    PAY_RESULT_FLAG = true;
                    String codeUrl = result.getReturnUrl();
                    cachedOrderUrl = codeUrl;
                    Log.e(TAG, "---Ali-:resultCode" + result.getResultCode() + "url=" + codeUrl);
                    Log.e(TAG + "---Ali-payResultUrl->", payResultUrl);
                    if (!StringUtils.isEmpty(payResultUrl)) {
                        redirectUrl(payResultUrl);
                    }
                }
            });

            if (intercept) {
                PAYMENT_FLAG = true;
                PAY_RESULT_FLAG = true;
                return true;
            } else {
                Log.e(TAG, "STACK:shouldOverrideUrlLoading: " + url);
                // The URL is loaded again with an extra Referer header, and true is returned so
                // the WebView does not also load it without that header.
                if (url.startsWith("https://wx.tenpay.com")) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "https://charter.example");
                    view.loadUrl(url, extraHeaders);

                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    mActivity.startActivity(intent);
                    PAYMENT_FLAG = true;
                    PAY_RESULT_FLAG = true;
                    return true;
                }

                String scheme = Uri.parse(url).getScheme();
                // Map app schemes are opened outside the WebView through SystemUtils.
                if (scheme.equals("qqmap") ||
                        scheme.equals("bdapp") ||
                        scheme.equals("amapuri")) {
                    SystemUtils.openSchemeUrlInExternalBrowser(mActivity, url);
                    return true;
                }
            }
            return false;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Only logs the request. Returning the superclass response lets the WebView fetch the
            // resource itself.
            WebResourceResponse response = super.shouldInterceptRequest(view, request);
            Log.e(TAG, "shouldInterceptRequest: " + request.getRequestHeaders().keySet());
            Log.e(TAG, "shouldInterceptRequest: " + request.getUrl().getPath() + ":" + request.getUrl().getQuery());
            return response;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // A page with a certificate error is never shown; the load is aborted.
            handler.cancel();
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            if (NEED_CLEAR_HISTORY) {
                view.clearHistory();
                NEED_CLEAR_HISTORY = false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mActivity != null)
                mActivity.hideLoadingDialog();

            loaded();
            if (ivRight != null) {
                ivRight.setVisibility(View.VISIBLE);
            }
            Log.e(TAG, "onPageFinished: url=" + url);
            if (url.contains("/#/pay/result")) {
                // After a payment, reaching the pay result page clears history now and again at
                // the next history update, so Back cannot return to the payment pages.
                if (PAY_RESULT_FLAG) {
                    PAY_RESULT_FLAG = false;
                    NEED_CLEAR_HISTORY = true;
                    webView.clearHistory();
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // WebResourceError's getters exist only from API 23, so older devices log without
            // details.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.e(TAG, "onReceivedError: error=" + error.getErrorCode() + "," + error.getDescription());
            } else {
                Log.e(TAG, "onReceivedError: ");
            }
        }
    }

    /**
     * Methods are invoked from page script on a WebView background thread; those that touch views
     * or the WebView post their work to the UI thread. Most return JSON text built with
     * gsonInstance.
     */
    public class JavaScriptObject {
        /**
         * 屏幕信息
         *
         * @return {"width": 1080, "height": 1920}
         */
        @JavascriptInterface
        public String getScreenInfo() {
            Map<String, Object> screenInfo = new HashMap<>();
            // Width and height are whatever units ScreenUtils reports, written as JSON numbers.
            screenInfo.put("width", ScreenUtils.getWindowWidth(mActivity));
            screenInfo.put("height", ScreenUtils.getWindowHeight(mActivity));
            return gsonInstance.toJson(screenInfo);
        }

        @JavascriptInterface
        public String getScreenBrightness() {
            Map<String, Object> screenInfo = new HashMap<>();
            // Multiplying by 1.0f makes Gson write the value as a decimal number.
            screenInfo.put("brightness", ScreenUtils.getSystemBrightness(mActivity) * 1.0f);
            return gsonInstance.toJson(screenInfo);
        }

        @JavascriptInterface
        public void closeWindow() {
            mActivity.finish();
        }

        @JavascriptInterface
        public void changeBrightness(final int brightness) {
            // Only 100 and 1 are applied, as fractions: 100 becomes 1.0f and 1 becomes 0.01f. Any
            // other value goes to setScreenBrightnessBefore instead.
            if (brightness == 100 || brightness == 1) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ScreenUtils.changeAppBrightness(mActivity, brightness * 0.01f);
                    }
                });
            } else {
                setScreenBrightnessBefore();
            }
        }

        @JavascriptInterface
        public String getDeviceId() {
            Map<String, String> deviceInfo = new HashMap<>();
            deviceInfo.put("deviceId", BusSystemUtils.getDeviceId(mActivity));
            return gsonInstance.toJson(deviceInfo);
        }

        @JavascriptInterface
        public String getDeviceTime() {
            Map<String, Object> deviceInfo = new HashMap<>();
            // Returns the same server-adjusted timestamp the signatures use, so a page can build a
            // ts that matches.
            deviceInfo.put("time", SigningUtils.getRealServiceTs());
            return gsonInstance.toJson(deviceInfo);
        }

        /**
         * 手机信息
         */
        @JavascriptInterface
        public String getDeviceInfo() {
            Map<String, String> deviceInfo = new HashMap<>();
            deviceInfo.put("key1", SystemUtils.getDeviceType());
            return gsonInstance.toJson(deviceInfo);
        }

        @JavascriptInterface
        public String getNetworkInfo() {
            Map<String, String> networkInfo = new HashMap<>();
            networkInfo.put("current", NetWorkUtils.getNetworkTypeName(mActivity));
            return gsonInstance.toJson(networkInfo);
        }

        @JavascriptInterface
        public String getAppInfo() {
            Map<String, String> appInfo = new HashMap<>();
            appInfo.put("appName", mActivity.getString(R.string.publish_app_name));
            appInfo.put("appVersion", SystemUtils.getVersionName(mActivity));
            appInfo.put("channel", SystemUtils.getChannelName(mActivity));
            return gsonInstance.toJson(appInfo);
        }

        @JavascriptInterface
        public boolean isGpsEnable() {
            return GPSUtils.isGpsOpen(mActivity);
        }

        @JavascriptInterface
        public String getUserLocation() {
            // Asks for a fresh fix but returns the coordinates held now, as strings. isSucc is
            // false only when both are 0; for example lat 24.5 with lng 0 reports true.
            location.requestLocation();
            Map<String, String> loc = new HashMap<>();
            loc.put("lat", "" + currentLat);
            loc.put("lng", "" + currentLng);
            loc.put("coorType", "gcj02");
            loc.put("isSucc", String.valueOf(currentLat != 0 || currentLng != 0));
            return gsonInstance.toJson(loc);
        }

        @JavascriptInterface
        public void refreshLocation() {
            location.requestLocation();
        }

        @JavascriptInterface
        public void openUrlWithExternalBrowser(String url) {
            SystemUtils.openUrlInExternalBrowser(mActivity, url);
        }

        @JavascriptInterface
        public void showKeyboard(boolean isShow) {
            if (isShow) {
                ViewUtils.showKeyboard(mActivity);
            } else {
                ViewUtils.hideKeyboard(mActivity, mActivity.getWindow().getDecorView().getRootView());
            }
        }

        @JavascriptInterface
        public void loginPage() {
            // After login, event 9 reloads the home page with the new token.
            mActivity.startActivity(new Intent(mActivity, UserLoginActivity.class));
            // 拼接动画。
            mActivity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
        }

        @JavascriptInterface
        public void toast(String msg) {
            ToastUtils.showText(mActivity, msg);
        }

        @JavascriptInterface
        public void share(final String jsonVO) {
            // Empty or null JSON is ignored. Parsing happens on the bridge thread, and only the
            // popup is posted to the UI thread.
            if (!StringUtils.isEmpty(jsonVO)) {
                final ShareInfoVO tempShareInfoVO = new Gson().fromJson(jsonVO, ShareInfoVO.class);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SharePopUtils.initShare(mActivity, tempShareInfoVO);
                        SharePopUtils.createSharePopupWindow(mActivity);
                    }
                });
            }
        }

        @JavascriptInterface
        public void share(final String title, final String desc, final String openUrl, final String logoUrl) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShareInfoVO tempShareInfoVO = new ShareInfoVO();
                    tempShareInfoVO.title = title;
                    tempShareInfoVO.openUrl = openUrl;
                    tempShareInfoVO.desc = desc;
                    tempShareInfoVO.thumbUrl = logoUrl;
                    tempShareInfoVO.shareContentType = ShareContentTypeEnum.SHARE_WEB.type();
                    tempShareInfoVO.sharePlatform = "1,2,3,4,";

                    SharePopUtils.initShare(mActivity, tempShareInfoVO);
                    SharePopUtils.createSharePopupWindow(mActivity);
                }
            });
        }

        @JavascriptInterface
        public void alert(String msg) {

        }

        @JavascriptInterface
        public void loading(boolean show) {
            if (show) {
                mActivity.showLoadingDialog("");
            } else {
                mActivity.hideLoadingDialog();
            }
        }

        @JavascriptInterface
        public void reload() {
            mActivity.runOnUiThread(() -> webView.reload());
        }

        @JavascriptInterface
        public void goBack() {
            mActivity.runOnUiThread(() -> webView.goBack());
        }

        @JavascriptInterface
        public void download(String url, String filename) {

        }

        @JavascriptInterface
        public String getUserInfo() {
            // Returns null, which script sees as null, unless the current page is on the home
            // host.
            if (!onHomeHost(pageUrl)) return null;
            UserInfo info = UserInfo.getInstance();
            String secret = ClientConfig.getClientSecretApp();
            String token = info.token;
            // With an empty token, uid keeps its previous value while token is sent as-is.
            if (!StringUtils.isEmpty(token)) {
                try {
                    uid = Base64.encodeToString(token.getBytes(), Base64.NO_WRAP);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "initSysParams: 加密uid失败：" + e.getMessage());
                }
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("app_id", appId);
            params.put("channel", channel);
            params.put("uid", uid);
            params.put("device", device);
            params.put("ts", String.valueOf(SigningUtils.getRealServiceTs()));
            // Only token, app_id, channel, uid, device and ts are signed. userId, mobileNo and
            // sign are added to the same map afterwards, so they are not part of the signed set.
            final Map<String, String> signParams = SigningUtils.signForMetroMarket(params, secret);
            params.put("userId", info.userId);
            params.put("mobileNo", info.mobileNo);
            params.put("sign", signParams.get("sign"));
            return gsonInstance.toJson(params);
        }

        @JavascriptInterface
        public String websign(String jsonMap) {
            // Same host rule as getUserInfo. The page sends a flat JSON object of strings and gets
            // back only the sign value computed with the app secret.
            if (!onHomeHost(pageUrl)) return null;
            Map<String, String> params = GsonInstance.create().fromJson(jsonMap, new TypeToken<Map<String, String>>() {
            }.getType());
            return SigningUtils.signForMetroMarket(params, secret).get("sign");
        }

        @JavascriptInterface
        public void clearHistory() {
            // Deferred: the history is cleared at the next visited-history update, not now.
            NEED_CLEAR_HISTORY = true;
        }

        @JavascriptInterface
        public void clearHistory(final String url) {
            // Unlike the no-argument overload, this clears the history at once on the UI thread.
            mActivity.runOnUiThread(() -> webView.clearHistory());
        }

        @JavascriptInterface
        public boolean isInstallPaymentApp(int type) {
            // Type 1 and type 2 are checked; any other type answers false.
            if (type == 1) {
                return SystemUtils.isAliPayInstalled(mActivity);
            } else if (type == 2) {
                return SystemUtils.isInstalledWeiXin(mActivity);
            }
            return false;
        }

        @JavascriptInterface
        public void setRedirectUrl(String url) {
            // The page registers where to land after a payment; mHandler, the interceptor callback
            // and event 70001 load it.
            payResultUrl = url;
        }

        /**
         * @param url to redirect
         */
        @JavascriptInterface
        public void renderUrl(String url) {
            // Goes through loadPage, so the home-host header rule and the main-thread load both
            // apply.
            redirectUrl(url);
        }

        @JavascriptInterface
        public void setNotify(String openUrl) {
            cachedOrderUrl = openUrl;
            Log.e("setNotify", cachedOrderUrl);
        }

        @JavascriptInterface
        public void setTitle(String title) {
            BaseWebWidget.this.setTitle(title);
        }

        @JavascriptInterface
        public void preAuth(final String alipayStr, String notifyUrl) {
            Log.i(TAG, "preAuth: alipayStr=" + alipayStr + ",notifyUrl=" + notifyUrl);
            // The notify URL becomes payResultUrl, which mHandler loads once authorization
            // returns.
            payResultUrl = notifyUrl;

            // authV2 blocks until the user finishes, so it runs on a new thread and posts its
            // result map to mHandler with what = 2.
            Runnable authRunnable = new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "run:发起预授权 ");
                    AuthTask authTask = new AuthTask(mActivity);
                    Map<String, String> result = authTask.authV2(alipayStr, true);
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            new Thread(authRunnable).start();
        }

        @JavascriptInterface
        public void callAliPay(String orderInfo, String payresultUrl) {
            payResultUrl = payresultUrl;
            // payV2 also blocks, so it runs on its own thread and posts with what = 3023. mHandler
            // does not check what, so pay and auth results take the same path.
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 3023;
                msg.obj = result;
                mHandler.sendMessage(msg);
            };
            new Thread(payRunnable).start();
        }

        @JavascriptInterface
        public String installedMaps() {
            // Lists the installed map apps, in a fixed order, using the exact names callNavi
            // switches on.
            List<String> apps = new ArrayList<>();
            if (MapUtils.isInstalledAMap(mActivity)) {
                apps.add("高德地图");
            }
            if (MapUtils.isInstalledBaiduMap(mActivity)) {
                apps.add("百度地图");
            }
            if (MapUtils.isInstalledTencentMap(mActivity)) {
                apps.add("腾讯地图");
            }

            return GsonInstance.create().toJson(apps);
        }

        @JavascriptInterface
        public void scanQRCode() {
            Intent intent = new Intent(mActivity, QRCodeScanActivity.class);
            intent.putExtra("starCharge", true);
            mActivity.startActivityForResult(intent, 282);
            Log.i(TAG, "scan4Starcharge: start activity");
        }

        @JavascriptInterface
        public void scanQRCode2(String method) {
            // Request code 283 makes onResult call the stored function name with the scanned text.
            functionTemp = method;
            Intent intent = new Intent(mActivity, QRCodeScanActivity.class);
            intent.putExtra("starCharge", true);
            mActivity.startActivityForResult(intent, 283);
            Log.i(TAG, "scan4Starcharge: start activity");
        }

        @JavascriptInterface
        public void callNavi(double fromLat, double fromLng, double toLat, double toLng, String toName, String appName) {
            // Coordinates arrive as gcj02. Only the second case converts them to bd09 before
            // navigating; the other two pass them through unchanged. Any name not listed shows an
            // install hint.
            switch (appName) {
                case "高德地图":
                    MapUtils.callAMapNavigation(mActivity, fromLat, fromLng, toLat, toLng, toName);
                    break;
                case "百度地图":
                    double[] from = MapUtils.gcj02_To_Bd09(fromLat, fromLng);
                    double[] to = MapUtils.gcj02_To_Bd09(toLat, toLng);
                    MapUtils.callBaiduMapNavigation(mActivity, from[0], from[1], to[0], to[1], toName);
                    break;
                case "腾讯地图":
                    MapUtils.callTencentMapNavigation(mActivity, fromLat, fromLng, toLat, toLng, toName);
                    break;
                default:
                    ToastUtils.showText(mActivity, "请先安装百度地图、高德地图或腾讯地图");
            }

        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 支付宝 - 预授权
            Log.e(TAG, "handleMessage: ali pre auth result = " + msg.obj);
            // payResultUrl is loaded before the status is read, whatever the outcome, even when no
            // page has set it.
            redirectUrl(payResultUrl);
            AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
            /**
             对于预授权流程，商户应更加支付宝返回的resultCode和resultStatus综合判断是否预授权成功。
             当resultStatus为9000并且resultCode为200时，预授权成功，并可以进行后续的交易操作。
             */
            String resultStatus = authResult.getResultStatus();
            String resultCode = authResult.getResultCode();
            if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                // 预授权成功
            } else {
                // 预授权失败
            }
        }
    };

    /**
     * Any redirect follows the same signing and home-host header rule as a normal page load.
     */
    public void redirectUrl(String url) {
        loadPage(url);
    }

    private static void deleteContents(File dir) {
        // Depth first: each directory is emptied before it is deleted. A null listing, meaning not
        // a directory or an I/O error, stops without deleting anything.
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) deleteContents(f);
            f.delete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(EventBusMessage event) {
        switch (event.type) {
            case 9: {
                // reload the home page after login
                if (webView == null) return;
                // Waits 500 ms, then reloads only while this activity is in the foreground,
                // re-reading the token first so the new uid is signed.
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            if (mActivity != null && SystemUtils.isForeground(mActivity, mActivity.getClass().getName())) {
                                initSysParams();
                                loadPage(urlHomePage);
                            }
                        }, throwable -> Log.e(TAG, "onMsg: 登陆后重载失败"));
                break;
            }
            case 8: {
                // Re-reads the signing fields, reloads home, then clears cookies, form data, the
                // cache directory and the WebView databases. Finally it re-attaches the clients
                // and the bridge; registering under the same name replaces the earlier bridge
                // object.
                if (webView == null) return;
                // 重新初始化参数
                initSysParams();
                loadPage(urlHomePage);

                CookieSyncManager.createInstance(mActivity);
                // 清除cookie
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().sync();

                webView.clearFormData();
                deleteContents(mActivity.getCacheDir());
                // deleteContents empties the cache directory first, because a directory that still
                // holds files cannot be deleted.
                mActivity.getCacheDir().delete();
                mActivity.deleteDatabase("WebView.db");
                mActivity.deleteDatabase("WebViewCache.db");

                webView.setWebChromeClient(baseWebChromeClient);
                webView.setWebViewClient(new BaseWebViewClient());
                webView.addJavascriptInterface(new JavaScriptObject(), "lanvonia");
                webView.clearCache(true);
                break;
            }
            case 2001: {
                AMapLocation loc = (AMapLocation) event.msg;
                currentLat = loc.getLatitude();
                currentLng = loc.getLongitude();
                break;
            }
            case 70001: {
                // payResultUrl is loaded and cleared only while this activity is in the foreground
                // after a payment started. PAYMENT_FLAG is reset in every case, so a later return
                // does nothing.
                if (SystemUtils.isForeground(mActivity, mActivity.getClass().getName()) &&
                        PAYMENT_FLAG) {
                    Log.e(TAG + "--IEventBus-payRtUrl->", payResultUrl);
                    if (!StringUtils.isEmpty(payResultUrl)) redirectUrl(payResultUrl);
                    payResultUrl = "";
                }
                PAYMENT_FLAG = false;
                break;
            }
        }
    }

    /**
     * The host must pass its activity results here. Request codes 10000, 282 and 283 match the
     * ones this class starts.
     */
    public void onResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10000) {
            if (baseWebChromeClient != null)
                baseWebChromeClient.getUploadMessage().onActivityResult(requestCode, resultCode, data);
        } else {
            Log.e(TAG, "---onActivityResult->");

            if (requestCode == 282) {
                if (null != data && data.hasExtra("qrCodeStr")) {
                    mQrCodeStr = Base64.encodeToString(data.getStringExtra("qrCodeStr").getBytes(), Base64.NO_WRAP);
                    url = urlHomePage;
                    if (!TextUtils.isEmpty(mQrCodeStr)) {
                        // The scan text is Base64-encoded and '+' is escaped as %2B so it survives
                        // query decoding. For example, "ab+c" becomes "?qrCodeStr=ab%2Bc".
                        url = url + "?" + "qrCodeStr" +
                                "=" + mQrCodeStr.replace("+", "%2B");
                    }
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }
                    // 延迟跳转
                    Observable.timer(200, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> webView.loadUrl(url, getHeader()));
                    loadPage(url);
                }
            } else if (requestCode == 283) {
                if (null != data && data.hasExtra("qrCodeStr")) {
                    mQrCodeStr = Base64.encodeToString(data.getStringExtra("qrCodeStr").getBytes(), Base64.NO_WRAP);

                    Map<String, Object> map = new HashMap<>();
                    map.put("data", mQrCodeStr);
                    if (!StringUtils.isEmpty(functionTemp)) {
                        // The call is built as functionTemp('<json>'). For example, "onScan" with
                        // data "YWJj" runs onScan('{"data":"YWJj"}'). Base64 output contains no
                        // quotes, so the single-quoted literal stays intact.
                        String callback = functionTemp + "('" + new Gson().toJson(map) + "')";
                        webView.evaluateJavascript(callback, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                //Here you can receive callback from JS
                                Log.e(TAG, "evaluateJavascript.onReceiveValue: " + value);
                            }
                        });
                    }
                }
            }

        }
    }

    /**
     * Same signed map as loadPage, with a fresh ts, but returned without any host check.
     */
    public Map<String, String> getHeader() {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("channel", channel);
        params.put("device", device);
        params.put("ts", String.valueOf(SigningUtils.getRealServiceTs()));
        params.put("uid", uid);
        return SigningUtils.signForMetroMarket(params, secret);
    }

}
