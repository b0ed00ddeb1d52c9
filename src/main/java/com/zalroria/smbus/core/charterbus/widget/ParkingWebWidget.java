/*
 * Shows a web page in a WebView and connects it to the app through a JavaScript bridge named
 * lanvonia. The page can use the bridge to read device, screen, location and user data, to get
 * request signatures, and to start in-app Alipay payment and authorization. The widget loads a
 * home URL with signed headers; the constructor runs the setup steps in a fixed order. It listens
 * on EventBus for login, logout, location and payment-result messages and reloads or cleans the
 * WebView in response. A set of public boolean flags ties payment interception in the
 * WebViewClient to clearing history once the pay-result page is reached.
 */
package com.zalroria.smbus.core.charterbus.widget;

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
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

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
import com.zalroria.smbus.core.charterbus.view.ParkingFragment;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.share.ShareInfoVO;
import com.zalroria.smbus.core.share.constants.ShareContentTypeEnum;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.view.UserLoginActivity;
import com.zalroria.smbus.utils.BusSystemUtils;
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
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reads the shared business, API and intent constants through the three interfaces it implements,
 * so they can be used without a prefix.
 */
public class ParkingWebWidget extends BaseWidgetHolder implements BusinessProperty, ApiInterface, IntentParam {


    @BindView(R.id.swipe_target)
    public WebView webView;

    @BindView(R.id.layout_swipe_to_load)
    SwipeToLoadLayout layoutSwipeToLoad;

    /**
     * Only null-checked before it is made visible in onPageFinished.
     */
    ImageView ivRight;

    private BaseWebChromeClient baseWebChromeClient;

    public WebSettings webSettings;

    public Gson gsonInstance;

    public LocationInstance location;
    /**
     * Both coordinates start at 0, which getUserLocation reports as an unknown position. They are
     * set from the cached location in initViews and from each location event in onMsg.
     */
    public double currentLng;
    public double currentLat;

    public String device;
    public String channel;
    public String appId;
    public String secret;
    public String uid;//请求头中base64编码后的token

    boolean isRedirectNeedAuth;
    /**
     * Set to true as soon as a load is scheduled, and reset to false only by a main-frame error.
     * lazyLoad then reloads instead of just finishing the refresh.
     */
    public boolean loadDataSucceed;
    /**
     * Written by the page through setNotify and by the SDK's H5 pay callback with its return URL.
     */
    public String cachedOrderUrl;

    /**
     * Empty until initUrl runs. Until then onHomeHost returns false for every URL, because an
     * empty string parses to a null host.
     */
    String urlHomePage = "";
    /**
     * Set by setRedirectUrl, preAuth and callAliPay. The payment-result event and the handler both
     * load it, and the event then empties it.
     */
    public String payResultUrl = "";
    //当前页面地址（由WebView告知），只有首页同域名的页面能从桥取得用户信息和签名
    private volatile String pageUrl;

    /**
     * initViews must run before initWebViewSetting, because it fills the signing parameters and
     * the bound views. initUrl comes last, so no host check can match before the home URL is
     * known.
     */
    public ParkingWebWidget(BaseActivity mActivity, String url) {
        super(mActivity);
        initViews();
        initWebViewSetting();
        initUrl(url);
    }

    public ParkingWebWidget(ParkingFragment mParkingFragment, String url) {
        super(mParkingFragment);
        initViews();
        initWebViewSetting();
        initUrl(url);
    }

    //支付宝回调后刷新页面
    private Handler mHandler = new Handler() {
        // Runs on the looper of the thread that built the widget, and receives results posted from
        // the payment and authorization worker threads. It treats message codes 2 and 3023 the
        // same: it reloads payResultUrl first, then wraps the result map.
        public void handleMessage(Message msg) {
            Log.e(TAG, "handleMessage: ali pre auth result = " + msg.obj);
            // If payResultUrl is still empty, this goes through loadPage with an empty URL.
            redirectUrl(payResultUrl);
            @SuppressWarnings("unchecked")
            AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
            // 判断resultStatus 为9000且result_code为200则代表授权成功，其他状态码则代表失败
            String resultStatus = authResult.getResultStatus();
            String resultCode = authResult.getResultCode();
            if (TextUtils.equals(resultStatus, "9000")) {
                TextUtils.equals(authResult.getResultCode(), "200");
            }

        }
    };
    private int currentBrightness;


    /**
     * Brightness is changed on the UI thread, because the bridge methods that call this run on the
     * WebView's JavaScript thread.
     */
    private void setScreenBrightnessBefore(){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScreenUtils.changeAppBrightnessBefore(mActivity);
            }
        });
    }

    public void initUrl(String url) {
        urlHomePage = url;
    }

    //url与首页同域名时为true，只有这样的地址才带签名请求头
    boolean onHomeHost(String url) {
        // Compares only the hosts, so scheme, port, path and query are ignored. For example, http
        // and https pages on the home host both return true, while a different subdomain returns
        // false. A null url or an unparseable home URL gives false.
        String homeHost = Uri.parse(urlHomePage).getHost();
        return url != null && homeHost != null && homeHost.equals(Uri.parse(url).getHost());
    }

    public void initWebViewSetting() {

        // When progress reaches 100, the swipe layout's refresh state is cleared. The file chooser
        // intent goes to the activity with request code 10000, so the activity's result handling
        // must use that code.
        baseWebChromeClient = BaseWebChromeClient.createBuild(new BaseWebChromeClient.ActivityCallBack() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                Log.e("", "获取地理权限");
                // Grants geolocation to the requesting origin without remembering it, so the page
                // asks again on later requests.
                callback.invoke(origin, true, false);
            }

            @Override
            public void onProgressChanged(int progress) {
                if (progress == 100) {
                    loaded();
                }
            }

            @Override
            public void onReceivedTitle(String title) {
            }

            @Override
            public void FileChooserBack(Intent intent) {
                mActivity.startActivityForResult(intent, 10000);
            }
        });

        webSettings = webView.getSettings();
        webSettings.setSavePassword(false);  // 不保存网页中的密码
        //在UA信息后面添加识别标识
        webSettings.setUserAgentString(webSettings.getUserAgentString()+" xmbus-chartered/1.0");
        webSettings.setJavaScriptEnabled(true);  //启用JavaScript
        webSettings.setDomStorageEnabled(true);  //使用localStorage 则必须打开
        webSettings.setGeolocationEnabled(true);

        webView.setWebChromeClient(baseWebChromeClient);
        webView.setWebViewClient(new BaseWebViewClient());
        // Page scripts reach the JavaScriptObject methods under the name lanvonia. onMsg installs
        // the same name again after logout.
        webView.addJavascriptInterface(new JavaScriptObject(), "lanvonia");

        WebView.setWebContentsDebuggingEnabled(true);

        webSettings.setLoadWithOverviewMode(true);  //缩放至屏幕大小
        webSettings.setAllowContentAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setTextZoom(100);//页面的字体大小放大倍数
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    public void initViews() {
        //地图定位，统一定位信息
        location = LocationInstance.getInstance(mActivity);
        // Only a cached fix with both coordinates above 0.1 is taken, so a zero or negative
        // coordinate leaves both fields at 0.
        location.requestLocation(false);
        if (location != null) {
            if (location.getLatitude() > 0.1 && location.getLongitude() > 0.1) {
                currentLat = location.getLatitude();
                currentLng = location.getLongitude();
            }
        }

        gsonInstance = GsonInstance.create();
        // onMsg only receives events once this registration has run.
        EventBus.getDefault().register(this);

        // Pull-to-refresh and load-more are both turned off, so loaded() only clears a refresh
        // state started elsewhere.
        layoutSwipeToLoad.setLoadMoreEnabled(false);
        layoutSwipeToLoad.setRefreshEnabled(false);
        // Fills appId, channel, secret, device and uid, which loadPage and the bridge read later.
        initSysParams();
    }

    /**
     * 懒加载启动页面
     */
    public void lazyLoad() {
        // If an earlier load was scheduled and has not failed, only the refresh state is cleared;
        // otherwise the home page is loaded again.
        if (loadDataSucceed) {
            loaded();
        } else {
            loadPage(urlHomePage);
        }
    }

    /**
     * 加载网页
     */
    public void loadPage(String url) {
        // The parameters are read from the fields at call time, so initSysParams must run first
        // after a login change. uid may be null when logged out.
        HashMap<String, String> params = new HashMap<>();
        params.put("app_id", appId);

        params.put("channel", channel);

        params.put("device", device);
        // The timestamp is taken now, when the signature is built, not when the load actually
        // runs.
        params.put("ts", String.valueOf(SigningUtils.getRealServiceTs()));
        params.put("uid", uid);
        Map<String, String> headers = SigningUtils.signForMetroMarket(params, secret);

        // The emitter never emits or completes; subscribeOn just runs loadUrl on the main thread,
        // which makes loadPage usable from bridge threads. Signed headers go only to home-host
        // URLs, and any other URL is loaded with an empty header map.
        Observable.create(emitter -> {
            webView.loadUrl(url, onHomeHost(url) ? headers : new HashMap<>());
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(o -> {

                }, throwable -> {
                    Log.e(TAG, "renderUrl: failed");
                });
        // This does not wait for the page to finish loading; onReceivedError undoes it for
        // main-frame failures.
        loadDataSucceed = true;
    }

    public void initSysParams(){

        String secret = ClientConfig.getClientSecretApp();
        this.appId = ClientConfig.getClientKeyApp();
        // The channel sent in headers and in getUserInfo is the fixed value "1".
        this.channel = "1";
        this.secret = secret;
        this.device = BusSystemUtils.getDeviceId(mActivity);

        String loginToken = UserInfo.getInstance().token;
        if (!StringUtils.isEmpty(loginToken)) {
            // NO_WRAP keeps the Base64 token on one line, so it can be used as a header value.
            // Without a token, uid is cleared to null and loadPage sends no user identity.
            uid = android.util.Base64.encodeToString(loginToken.getBytes(), Base64.NO_WRAP);
        } else {
            uid = null;
        }
    }

    public boolean webViewGogBack() {
        // A true result means the WebView used its own history; false means there was nothing to
        // go back to.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void setTitle(String title) {
    }

    public void loaded() {
        // Null-guarded because it is also called from the WebView client and chrome client
        // callbacks.
        if (layoutSwipeToLoad != null) {
            if (layoutSwipeToLoad.isRefreshing()) {
                layoutSwipeToLoad.setRefreshing(false);
            }
        }
    }



    /**
     * Every redirect goes through loadPage, so it is signed again with a fresh timestamp.
     */
    public void redirectUrl(String url){
        loadPage(url);
    }

    /**
     * Deletes depth-first, because File.delete fails on a directory that still has children.
     * listFiles returns null for a plain file, which ends the recursion.
     */
    private void deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        // Also removes the directory passed in, so logout removes the cache directory itself.
        dir.delete();
    }


    /**
     * Set when a payment URL is handed off, either to the SDK interceptor or to the external app
     * scheme. The payment-result event reads it and always clears it.
     */
    public boolean PAYMENT_FLAG = false;//跳转第三方支付的flag
    /**
     * Cleared in onPageFinished when a URL containing /#/pay/result finishes loading, which also
     * starts the history clearing.
     */
    public boolean PAY_RESULT_FLAG = false;//为true时，到达支付结果页后清除历史记录
    //为true时，下次更新历史记录时清除历史记录
    public boolean NEED_CLEAR_HISTORY = false;

    /**
     * Runs on the main thread, so it can touch the WebView directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(EventBusMessage message){
        switch (message.type) {
            case 9://登录成功
                if (webView == null) {
                    return;
                }
                // The reload after login waits 500 ms and is skipped if the activity is no longer
                // in the foreground by then.
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(a -> {
                            // initSysParams must come before loadPage, or the new token would not
                            // reach the uid header.
                            if (mActivity != null && SystemUtils.isForeground(mActivity, mActivity.getClass().getName())) {
                                initSysParams();
                                loadPage(urlHomePage);
                            }
                        }, throwable -> Log.e(TAG, "onMsg: 登陆后重载失败"));
                break;
            case 8://退出登录
                if (webView == null) {
                    return;
                }
                //View下的刷新流程：设置参数-> 加载页面-> 刷新页面
                initSysParams();
                // Parameters are rebuilt before the reload, so the now-empty token clears uid and
                // the home page loads without a user identity.
                loadPage(urlHomePage);
                // Removes cookies, form data, the cache directory and the WebView databases, so no
                // session state from the old login survives.
                CookieSyncManager.createInstance(mActivity);
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().sync();
                webView.clearFormData();//清理Webview表单数据
                deleteDir(mActivity.getCacheDir());// 删除缓存:
                mActivity.deleteDatabase("WebView.db");//每次注销登录之后删除 WebView的记录
                mActivity.deleteDatabase("WebViewCache.db");//清理WebView缓存数据库
                // Installs the clients and the bridge again after the cleanup, reusing the same
                // chrome client.
                webView.setWebChromeClient(baseWebChromeClient);
                webView.setWebViewClient(new BaseWebViewClient());
                webView.addJavascriptInterface(new JavaScriptObject(), "lanvonia");
                webView.clearCache(true);
                break;
            case 2001://获取到定位信息
                // Updates both coordinates from every location event, with no threshold like the
                // one in initViews, so a zero fix is taken as it is.
                AMapLocation aMapLocation = (AMapLocation) message.msg;
                currentLat = aMapLocation.getLatitude();
                currentLng = aMapLocation.getLongitude();
                break;

            case 70001://支付结果
                // A result in the background, or without a pending handoff, does not redirect, but
                // the flag is still reset below.
                if(SystemUtils.isForeground(mActivity, mActivity.getClass().getName()) && PAYMENT_FLAG){
                    Log.e(TAG+"--IEventBus-payRtUrl->",payResultUrl);
                    if(!StringUtils.isEmpty(payResultUrl))
                        redirectUrl(payResultUrl);
                    // Emptied after use, so a later result event cannot load the same page twice.
                    payResultUrl = "";
                }
                PAYMENT_FLAG = false;
                break;

            default:
                break;
        }
    }

    /**
     * The bridge object that page scripts call. Its methods run on a WebView background thread, so
     * any UI work is posted to the main thread with runOnUiThread or webView.post. Methods that
     * return data serialize a map to JSON with the shared Gson instance.
     */
    public class JavaScriptObject {


        @JavascriptInterface
        public String getScreenInfo() {
            Map<String, Object> temp = new HashMap<>();
            temp.put("width", ScreenUtils.getWindowWidth(mActivity));
            temp.put("height", ScreenUtils.getWindowHeight(mActivity));
            return gsonInstance.toJson(temp);
        }

        @JavascriptInterface
        public String getScreenBrightness() {
            Map<String, Object> temp = new HashMap<>();
            // Multiplying by 1.0f makes Gson write the value as a decimal, so 128 is written as
            // 128.0.
            temp.put("brightness",ScreenUtils.getSystemBrightness(mActivity)*1.0f);
            String value = gsonInstance.toJson(temp);
            Log.e(TAG+"--getScreenBrightness->",value);
            return value;
        }
        @JavascriptInterface
        public void changeBrightness(final int brightness) {
            // 100 and 1 are scaled by 0.01, so 100 sets full app brightness and 1 sets 0.01. Any
            // other value restores the earlier brightness instead.
            if(brightness == 100 || brightness == 1.0f){
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ScreenUtils.changeAppBrightness(mActivity, brightness*0.01f);
                    }
                });
            }else {
                setScreenBrightnessBefore();
            }
            Log.e(TAG+"--changeBrightness->",brightness+"");
        }
        //获取手机识别码
        @JavascriptInterface
        public String getDeviceId() {
            Map<String, Object> temp = new HashMap<>();
            temp.put("deviceId", BusSystemUtils.getDeviceId(mActivity));
            return gsonInstance.toJson(temp);
        }

        @JavascriptInterface
        public String getDeviceTime() {
            Map<String, Object> temp = new HashMap<>();
            // Uses the same timestamp source as the request signatures, so page-side signing stays
            // in step with the headers.
            temp.put("time", SigningUtils.getRealServiceTs());
            return gsonInstance.toJson(temp);
        }

        @JavascriptInterface
        public String getDeviceInfo() {
            Map<String, Object> temp = new HashMap<>();
            temp.put("key1", SystemUtils.getDeviceType());//返回手机型号
            return gsonInstance.toJson(temp);
        }

        @JavascriptInterface
        public String getNetworkInfo() {
            Map<String, Object> temp = new HashMap<>();
            temp.put("current", NetWorkUtils.getNetworkTypeName(mActivity));
            return gsonInstance.toJson(temp);
        }

        @JavascriptInterface
        public String getAppInfo() {
            Map<String, Object> temp = new HashMap<>();
            temp.put("appName", mActivity.getString(R.string.publish_app_name));
            temp.put("appVersion", SystemUtils.getVersionName(mActivity));
            temp.put("channel", SystemUtils.getChannelName(mActivity));
            return gsonInstance.toJson(temp);
        }

        @JavascriptInterface
        public boolean isGpsEnable() {
            return GPSUtils.isGpsOpen(mActivity);
        }

        @JavascriptInterface
        public String getUserLocation() {
            // Asks for a new fix but returns the coordinates stored so far. The new fix only
            // arrives later, through the location event in onMsg.
            location.requestLocation();
            Map<String, Object> temp = new HashMap<>();
            temp.put("lat", currentLat + "");
            temp.put("lng", currentLng + "");
            temp.put("coorType", "gcj02");
            // Reports true unless both coordinates are exactly 0. For example, lat 24.5 and lng 0
            // gives "true", while 0 and 0 gives "false". All values are sent as strings.
            temp.put("isSucc", String.valueOf(currentLat != 0 || currentLng != 0));
            String value = gsonInstance.toJson(temp);
            Log.e(TAG+"--temp->",value);
            return value;
        }

        @JavascriptInterface
        public void refreshLocation() {
            // Only starts a new fix; the page must call getUserLocation later to read it.
            location.requestLocation();
        }

        @JavascriptInterface
        public void openUrlWithExternalBrowser(String url) {
            SystemUtils.openUrlInExternalBrowser(mActivity, url);
        }

        // 显示虚拟键盘
        @JavascriptInterface
        public void showKeyboard(boolean isOpen) {
            if (isOpen) {
                ViewUtils.showKeyboard(mActivity);
            } else {
                // Hiding the keyboard needs a window token, so the decor view's root is passed in.
                ViewUtils.hideKeyboard(mActivity, mActivity.getWindow().getDecorView().getRootView());
            }
        }

        @JavascriptInterface
        public void loginPage() {
            // Does nothing for a user who is already logged in. After login, the type 9 event
            // reloads the home page.
            if (!UserInfo.getInstance().isLogIn()) {
                mActivity.startActivity(new Intent(mActivity, UserLoginActivity.class));
                mActivity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
            }
        }

        @JavascriptInterface
        public void alert(String msg) {
        }

        @JavascriptInterface
        public void toast(String msg) {
            ToastUtils.showText(mActivity, msg);
        }


        @JavascriptInterface
        public void share(final String title, final String desc, final String openUrl, final String thumbUrl) {
            // Builds the share popup on the UI thread, because it creates views.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShareInfoVO entity = new ShareInfoVO();
                    entity.title = title;
                    entity.openUrl = openUrl;
                    entity.desc = desc;
                    entity.thumbUrl = thumbUrl;
                    entity.shareContentType = ShareContentTypeEnum.SHARE_WEB.type();
                    entity.sharePlatform = "1,2,3,4,";
                    SharePopUtils.initShare(mActivity, entity);
                    SharePopUtils.createSharePopupWindow(mActivity);
                }
            });
        }

        @JavascriptInterface
        public void loading(boolean isShow) {
            if (isShow) {
                // Calls the activity dialog methods directly from the bridge thread, without
                // posting to the UI thread.
                mActivity.showLoadingDialog("");
            } else {
                mActivity.hideLoadingDialog();
            }
        }

        @JavascriptInterface
        public void reload() {
            // WebView methods must run on its own thread, so reload and goBack are posted to the
            // view.
            webView.post(() -> webView.reload());
        }

        @JavascriptInterface
        public void goBack() {
            webView.post(() -> webView.goBack());
        }

        @JavascriptInterface
        public void download(String url, String suffix) {
        }


        @JavascriptInterface
        public String getUserInfo() {
            // Gives user data only to pages whose host matches the home page, using the URL
            // recorded in onPageStarted. Other pages get null.
            if (!onHomeHost(pageUrl)) return null;

            UserInfo userInfo = UserInfo.getInstance();

            String secret = ClientConfig.getClientSecretApp();
            String mAppId = appId;
            String mChannel = channel;
            String loginToken = userInfo.token;
            // Also refreshes the shared uid field. With an empty token, the uid from initSysParams
            // is kept.
            if (!StringUtils.isEmpty(loginToken)) {
                try {
                    //编码uid
                    uid = android.util.Base64.encodeToString(loginToken.getBytes(), Base64.NO_WRAP);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "initSysParams: 加密uid失败：" + e.getMessage());
                }
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("token", loginToken);
            params.put("app_id", mAppId);
            params.put("channel", mChannel);
            params.put("uid", uid);
            params.put("device", device);
            params.put("ts", String.valueOf(SigningUtils.getRealServiceTs()));
            // The signature covers the token, app id, channel, uid, device and timestamp at this
            // moment.
            Map<String, String> headers = SigningUtils.signForMetroMarket(params, secret);

            // These three entries are added after signing, so userId and mobileNo are not part of
            // the signature. The page receives the signed fields together with the sign value in
            // one JSON object.
            params.put("userId", userInfo.userId);
            params.put("mobileNo", userInfo.mobileNo);
            params.put("sign", headers.get("sign"));

            return gsonInstance.toJson(params);
        }

        //签名
        @JavascriptInterface
        public String websign(String params) {
            // Uses the same host gate as getUserInfo, so a page on another host cannot get
            // signatures.
            if (!onHomeHost(pageUrl)) return null;
            Gson gson = GsonInstance.create();
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            // The page must send a flat JSON object of string values; nested values do not fit
            // Map<String, String>.
            Map<String, String> paramMap = gson.fromJson(params, type);
            // Returns only the sign value, computed with the secret stored by initSysParams.
            return SigningUtils.signForMetroMarket(paramMap, ParkingWebWidget.this.secret).get("sign");
        }


        //跳转后前端传来：清除WebView历史记录
        @JavascriptInterface
        public void clearHistory(){
            // The history is cleared at the next doUpdateVisitedHistory callback, not right away.
            NEED_CLEAR_HISTORY = true;
        }

        //是否安装了支付应用：1支付宝，2微信
        @JavascriptInterface
        public boolean isInstallPaymentApp(int payment) {
            // Only codes 1 and 2 are recognized; any other code returns false.
            if (payment==1){
                return SystemUtils.isAliPayInstalled(mActivity);
            }else if(payment==2){
                return SystemUtils.isInstalledWeiXin(mActivity);
            }
            return false;
        }


        //存储支付完成后跳转的url
        @JavascriptInterface
        public void setRedirectUrl(String url){
            // Stored for the later payment-result event or the SDK's H5 callback to load.
            payResultUrl = url;
        }

        //根据url跳转页面
        @JavascriptInterface
        public void renderUrl(String url) {
            redirectUrl(url);
        }

        //存储订单url
        @JavascriptInterface
        public void setNotify(String payRetUrl){
            // Only stored here.
            cachedOrderUrl = payRetUrl;
        }



        @JavascriptInterface
        public void setTitle(final String title){
            // Sends the title to the outer class's setTitle.
            ParkingWebWidget.this.setTitle(title);
        }

        @JavascriptInterface
        public void preAuth(final String alipayStr, String notifyUrl) {
            Log.i(TAG, "preAuth: alipayStr=" + alipayStr+",notifyUrl="+notifyUrl);
            // The notify URL becomes the page to load once authorization returns through mHandler.
            payResultUrl = notifyUrl;

            Runnable authRunnable = new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "run:发起预授权 ");
                    AuthTask authTask = new AuthTask(mActivity);
                    // The SDK call blocks until the user finishes, which is why it runs on a new
                    // thread and not on the bridge thread.
                    Map<String, String> result = authTask.authV2(alipayStr, true);
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = result;
                    // The handler moves the result back to its own looper and loads payResultUrl
                    // there.
                    mHandler.sendMessage(msg);
                }
            };

            // 必须异步调用
            new Thread(authRunnable).start();
        }

        @JavascriptInterface
        public void callAliPay(final String alipayStr, final String notifyUrl) {
            Log.i(TAG, "preAuth: alipayStr=" + alipayStr+",notifyUrl="+notifyUrl);
            // Works like preAuth but with the payment call; message code 3023 is handled the same
            // way as code 2.
            payResultUrl = notifyUrl;

            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(ParkingWebWidget.this.mActivity);
                // Blocks until the user finishes paying, so it runs on a new thread.
                Map<String, String> result = alipay.payV2(alipayStr, true);
                Message msg = new Message();
                msg.what = 3023;
                msg.obj = result;
                mHandler.sendMessage(msg);
            };

            // 必须异步调用
            new Thread(payRunnable).start();

        }

    }


    /**
     * Records each page URL for the bridge's host check, routes payment and dial links, and clears
     * history around the pay-result page.
     */
    public class BaseWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The bridge reads this field on its own thread while it is written here on the UI
            // thread, which is why the field is volatile.
            pageUrl = url;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e(TAG, "STACK:shouldOverrideUrlLoading: " + url);
            // tel: links are handed to the system dialer, and the WebView does not load them.
            if(url.startsWith("tel:")) {
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            //支付宝：由支付宝SDK拦截H5支付链接
            final PayTask task = new PayTask(mActivity);
            // The SDK checks whether the URL is an H5 payment link it can take over. If it does,
            // it calls back with the result; otherwise it returns false and the checks below run.
            boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel result) {

                    PAYMENT_FLAG = true;
                    PAY_RESULT_FLAG = true;
                    // The return URL is kept in cachedOrderUrl, but the page loaded next is
                    // payResultUrl, when one has been set.
                    final String url = result.getReturnUrl();
                    cachedOrderUrl = url;
                    Log.e(TAG,"---Ali-:resultCode"+result.getResultCode()+"url="+url);
                    Log.e(TAG+"---Ali-payResultUrl->",payResultUrl);
                    if(!StringUtils.isEmpty(payResultUrl)){
                        redirectUrl(payResultUrl);
                    }
                }
            });
            // The flags are set here as well as in the callback, so the result event and the
            // pay-result page logic see a handoff even before any callback.
            if (isIntercepted) {
                PAYMENT_FLAG = true;
                PAY_RESULT_FLAG = true;
                return true;
            }

            //handle wxpay
            if(url.startsWith("https://wx.tenpay.com")){
                // Links with this payment host prefix are loaded again by the WebView itself, with
                // a fixed Referer header added.
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "https://app.example");
                view.loadUrl(url, extraHeaders);
                return true;
            }
            if(url.startsWith("weixin://wap/pay?")){
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                mActivity.startActivity(intent);
                PAYMENT_FLAG = true;
                PAY_RESULT_FLAG = true;
                return true;
            }
            // Every other URL is loaded by the WebView.
            return false;
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Only logs each request's headers, path and query, and returns the default response,
            // so loading is unchanged.
            WebResourceResponse response = super.shouldInterceptRequest(view, request);
            Log.e(TAG, "shouldInterceptRequest: " +request.getRequestHeaders());
            Log.e(TAG, "shouldInterceptRequest: " +request.getUrl().getPath()+":"+request.getUrl().getQuery());
            return response;
        }

        //证书错误时取消加载
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        /**
         * 更新历史记录时，清除历史记录
         * @param view
         * @param url
         * @param isReload
         */
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            // Runs after each history update, so history that the page or pay-result logic asked
            // to clear is removed once the new entry exists.
            super.doUpdateVisitedHistory(view, url, isReload);
            // The flag is reset here, so each request clears history only once.
            if(NEED_CLEAR_HISTORY){
                view.clearHistory();
                NEED_CLEAR_HISTORY = false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the dialog shown by the bridge's loading(true), in case the page never turned
            // it off.
            if(mActivity!=null)
                mActivity.hideLoadingDialog();

            loaded();
            if(ivRight!=null)
                ivRight.setVisibility(View.VISIBLE);
            Log.e(TAG, "onPageFinished: url=" + url);
            // Matches on the hash route, so it works whatever the host is. Clearing history here
            // and again on the next history update stops back navigation from returning to the
            // payment pages.
            if (url.contains("/#/pay/result")&&PAY_RESULT_FLAG) {
                PAY_RESULT_FLAG = false;
                //支付成功，需要清理历史记录
                NEED_CLEAR_HISTORY = true;
                webView.clearHistory();

            }

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Subresource errors leave loadDataSucceed unchanged; only a main-frame failure makes
            // lazyLoad load again.
            if (request.isForMainFrame()) {
                loadDataSucceed = false;
            }
            // The error code and description are logged only from API 23 (M) onward; older
            // versions log just the method name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.e(TAG, "onReceivedError: error="+error.getErrorCode()+","+error.getDescription());
            } else {
                Log.e(TAG, "onReceivedError: ");
            }
        }

    }
}
