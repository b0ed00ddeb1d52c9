/*
 * Hosts a partner web page in a WebView and connects it to the app's login, signing, location,
 * scanning, sharing and payment features. A presenter fetches the page's address and parameters,
 * and showWebPage loads them by GET or POST. A JavaScript bridge lets the page read device and
 * signed user data, start scans and payments, and adjust history and brightness. Payment flows
 * share the PAYMENT_FLAG, PAY_RESULT_FLAG and payResultUrl fields across the URL interceptor, the
 * Handler, the activity result and the EventBus message. Those fields decide which page loads once
 * payment ends and when the back history is wiped.
 */
package com.zalroria.smbus.core.thirdapp.view;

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
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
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
import com.zalroria.smbus.core.charterbus.widget.BaseWebChromeClient;
import com.zalroria.smbus.core.homepage.view.QRCodeScanActivity;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.share.ShareInfoVO;
import com.zalroria.smbus.core.share.constants.ShareContentTypeEnum;
import com.zalroria.smbus.core.thirdapp.entity.AppRequestVo;
import com.zalroria.smbus.core.thirdapp.interfaces.IThirdAppAccessContrast;
import com.zalroria.smbus.core.thirdapp.presenter.ThirdAppAccessWebPresenter;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Widget whose presenter, WebView and bridge all act on the one activity held in mActivity; the
 * page appears only after lazyLoad or loadPage asks the presenter for request data.
 */
public class ThirdAppAccessWebWidget extends BaseWidgetHolder<IThirdAppAccessContrast.Presenter> implements IThirdAppAccessContrast.View, BusinessProperty, ApiInterface, IntentParam {

    @BindView(R.id.swipe_target)
    public WebView webView;
    @BindView(R.id.layout_swipe_to_load)
    SwipeToLoadLayout layoutSwipeToLoad;
    ImageView ivRight;
    BusBaseToolbar mToolbar;


    /**
     * Page the WebView is sent to after a payment or pre-auth result; the bridge sets it and the
     * pay-result EventBus case clears it.
     */
    public String payResultUrl = "";//支付结果回调地址
    public String cachedOrderUrl;//第三方支付宝支付后，要跳转的地址（第三方设置）
    public WebSettings webSettings;

    /**
     * Lets lazyLoad skip the presenter request and only stop the refresh spinner.
     */
    public boolean loadDataSucceed;
    String urlHomePage = "";
    //网关给出的第三方页面域名；当前页面地址（由WebView告知）在此域名下时，桥才交出用户信息和签名
    private String partnerHost;
    /**
     * Written on the UI thread by onPageStarted and read by bridge methods on the WebView's
     * JavaScript thread, hence volatile.
     */
    private volatile String pageUrl;


    private BaseWebChromeClient baseWebChromeClient;


    public String appId;//第三方appid
    public String channel;//第三方渠道
    public String device;//第三方设备id
    public String uid;//第三方用户标识
    public String secret;//第三方secret


    /**
     * One-shot request consumed by doUpdateVisitedHistory, which clears the back stack on the next
     * history update and resets the flag.
     */
    public boolean NEED_CLEAR_HISTORY = false;
    /**
     * Set when any payment path starts; the pay-result EventBus message redirects only while it is
     * true, then always resets it.
     */
    public boolean PAYMENT_FLAG = false;
    /**
     * Set with PAYMENT_FLAG and consumed by onPageFinished on the first page whose URL contains
     * "/#/pay/result".
     */
    public boolean PAY_RESULT_FLAG = false;
    public Gson gsonInstance ;
    public LocationInstance location;
    public double currentLat;
    public double currentLng;

    private String functionTemp = "";
    private String mQrCodeStr = "";
    private String url = "";

    /**
     * Pending back step count for the next toolbar back press; negative values step back that many
     * pages, 0 means a plain single goBack.
     */
    private int delta = 0;



    /**
     * 支付宝支付结果的消息
     */
    private static final int SDK_PAY_FLAG = 3023;

    /**
     * Steps run in order: the toolbar first, then the presenter, then initViews, then
     * initWebViewSetting. The last one needs the bound webView and the Gson instance set up in
     * initViews.
     */
    public ThirdAppAccessWebWidget(BaseActivity context,String urlHomePage) {
        super(context);
        mToolbar = new BusBaseToolbar(context);
        mToolbar.setClickListener(new BusBaseToolbar.OnToolbarClickListener() {
            @Override
            public void onLeftClick() {
                // Back first walks the WebView history, honouring any pending delta, and closes
                // the activity only when no page is left.
                if (webView.canGoBack()) {
                    webViewGogBack();
                } else {
                    mActivity.finish();
                }
            }

            @Override
            public void onRightClick() {
            }
        });

        presenter = new ThirdAppAccessWebPresenter(this);
        initViews();
        initWebViewSetting();
        initUrl(urlHomePage);
    }

    /**
     * 恢复系统亮度
     */
    private void setScreenBrightnessBefore() {
        // Brightness changes are posted to the UI thread because bridge callers run on the
        // WebView's JavaScript thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScreenUtils.changeAppBrightnessBefore(mActivity);
            }
        });
    }
    public void initUrl(String homePageUrl){
        urlHomePage = homePageUrl;
    }

    //当前页面在网关给出的第三方域名下时为true
    boolean onPartnerPage() {
        String url = pageUrl;
        return partnerHost != null && url != null && partnerHost.equals(Uri.parse(url).getHost());
    }

    public void initWebViewSetting() {

        baseWebChromeClient = BaseWebChromeClient.createBuild(new BaseWebChromeClient.ActivityCallBack() {
            @Override
            public void FileChooserBack(Intent intent) {
                // Request code 10000 routes the picked file back to the chrome client in onResult.
                mActivity.startActivityForResult(intent, 10000);
            }

            @Override
            public void onProgressChanged(int newProgress) {
                if (newProgress == 100) {
                    loaded();
                }
            }

            @Override
            public void onReceivedTitle(String title) {
                if (null != mToolbar) {
                    // Keeps a fixed app title when the page has no title or its title looks like a
                    // URL or build name.
                    if (StringUtils.isEmpty(title) || title.contains("fronted-baoche") || title.contains("http")) {
                        mToolbar.setTitle("示例出行");
                    } else {
                        mToolbar.setTitle(title);
                    }
                }
            }

            /**
             * 获取地理权限
             */
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                Log.e("","获取地理权限");
                // Every origin that asks gets location access for this request only.
                callback.invoke(origin, true, false);//第二个参数是是否同意定位权限，第三个是是否希望内核记住
            }

        });
        webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        // Appends a fixed marker to the default user agent, so pages can tell they run inside this
        // app.
        String ua = webSettings.getUserAgentString()+" xmbus-chartered/1.0";
        webSettings.setUserAgentString(ua);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);

        webView.setWebChromeClient(baseWebChromeClient);
        webView.setWebViewClient(new BaseWebViewClient());
        // Exposes JavaScriptObject to page scripts as window.lanvonia; its methods run off the UI
        // thread.
        webView.addJavascriptInterface(new JavaScriptObject(),"lanvonia");
        WebView.setWebContentsDebuggingEnabled(true);


        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false); // 隐藏webview缩放按钮

        webSettings.setTextZoom(100);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);// 设置布局


        // 兼容模式处理http\https混合内容
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

    }

    public void setTitle(String title) {
        mActivity.runOnUiThread(() -> mToolbar.setTitle(title));
    }

    public void initViews() {
        location = LocationInstance.getInstance(mActivity);
        location.requestLocation(false);
        if(location!=null){
            // Cached coordinates are taken only when both exceed 0.1, so a 0,0 "no fix yet"
            // reading leaves the fields at 0. Later fixes arrive through the 2001 EventBus
            // message.
            if(location.getLatitude()>0.1&&location.getLongitude()>0.1){
                currentLat = location.getLatitude();
                currentLng = location.getLongitude();
            }
        }
        gsonInstance = GsonInstance.create();
        // Registration lets onMsg receive location, login and payment-result events.
        EventBus.getDefault().register(this);
        layoutSwipeToLoad.setLoadMoreEnabled(false);
        layoutSwipeToLoad.setRefreshEnabled(false);
        // Must follow the location setup; it fills appId, secret, device and uid, which getHeader
        // and the bridge read later.
        initSysParams();
    }

    @OnClick({R.id.iv_toolbar_left_close})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_left_close:
                mActivity.finish();
                break;
            default:
        }
    }

    public void lazyLoad() {
        if (loadDataSucceed) {
            loaded();
        } else{
           // The first call goes through the presenter, which answers with showWebPage or noLogin.
           loadPage(urlHomePage);
       }
    }

    public void loadPage(String url) {
        loading();
        presenter.getAppRequestData(url);
    }

    public void initSysParams(){
        String clientSecretApp = ClientConfig.getClientSecretApp();

        appId = ClientConfig.getClientKeyApp();
        channel = "1";
        secret = clientSecretApp;
        device = BusSystemUtils.getDeviceId(mActivity);
        String tmpUid = UserInfo.getInstance().token;
        if(!StringUtils.isEmpty(tmpUid)){
            // The user token is sent as Base64 with NO_WRAP so no line break ends up in the header
            // value; with no token, uid keeps its previous value.
            uid = Base64.encodeToString(tmpUid.getBytes(), Base64.NO_WRAP);
        }

    }

    public boolean webViewGogBack() {
        if (webView.canGoBack()) {
            // A pending delta is clamped to the history size. For example, delta -99 with 5
            // entries becomes -4, which lands on the first entry. The delta is reset to 0 after
            // use.
            if (delta<0) {
                WebBackForwardList webBackForwardList = webView.copyBackForwardList();
                int size = webBackForwardList.getSize();
                if(size < Math.abs(delta)){
                    delta = -size+1;
                }
                webView.goBackOrForward(delta);
                delta = 0;
            } else {
                webView.goBack();
            }
            return true;
        }
        return false;
    }

    @Override
    public void loading() {
        mActivity.showLoadingDialog("");
    }

    @Override
    public void loaded() {
        if (layoutSwipeToLoad != null && layoutSwipeToLoad.isRefreshing()) {
            layoutSwipeToLoad.setRefreshing(false);
        }

    }

    @Override
    public void toast(String msg) {
        ToastUtils.showText(mActivity, msg);
    }

    @Override
    public void showWebPage(AppRequestVo appRequestVo) {
        // The host is recorded before parsing, so even a page whose params fail to parse limits
        // the signing bridge calls to this host.
        partnerHost = Uri.parse(appRequestVo.targetUrl).getHost();
        String allParams = appRequestVo.params;
        JSONObject paramsJson = null;
        try {
            paramsJson = new JSONObject(allParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (paramsJson==null) {
            // Invalid params JSON loads nothing and leaves the loading dialog to other callers.
            return;
        }
        Iterator<String> keys = paramsJson.keys();
        StringBuilder sb = new StringBuilder();
        // Each key becomes key=value& using the value's string form, unencoded. For
        // {"a":1,"b":"x"} this builds "a=1&b=x" once the trailing & is removed.
        while (keys.hasNext()){
            String jsonKey = keys.next();
            try {
                sb.append(jsonKey);
                sb.append("=");
                sb.append(paramsJson.get(jsonKey));
                sb.append("&");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(sb.length()>0){
            sb.deleteCharAt(sb.length()-1);
        }
        Log.d(TAG,"loadThirdPage: targetUrl="+appRequestVo.targetUrl+",params="+sb.toString());
        // reqType is compared case-insensitively; POST sends the joined pairs as the body, and
        // anything else appends them after "?".
        if("post".equals(appRequestVo.reqType.toLowerCase())){
            webView.postUrl(appRequestVo.targetUrl, sb.toString().getBytes());
        }else{
            String targetUrl = appRequestVo.targetUrl + "?" + sb.toString();
            Log.e(TAG, "showWebPage: "+targetUrl );
            webView.loadUrl(targetUrl);
        }
    }

    @Override
    public void noLogin(String msg) {
        loaded();
        toast(msg);
        // Request code 111 starts the login screen; the page reloads when the login EventBus
        // message arrives.
        mActivity.startActivityForResult(new Intent(mActivity, UserLoginActivity.class), 111);
        mActivity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
    }


    public class BaseWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Records the URL of each page as it starts, for the host check in onPartnerPage.
            pageUrl = url;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e(TAG, "STACK:shouldOverrideUrlLoading: " + url);
            // Phone links open the dialer instead of loading in the WebView.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                mActivity.startActivity(intent);
                return true;
            }

            PayTask alipay = new PayTask(mActivity);
            // The order of checks matters: the payment SDK is asked to take the URL before the
            // referer and scheme rules run. When it finishes, it marks a payment and sends the
            // WebView to payResultUrl, if one was set.
            boolean isIntercepted = alipay.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel result) {
                    PAYMENT_FLAG = true;
                    PAY_RESULT_FLAG = true;
                    // 支付结果返回
                    final String url = result.getReturnUrl();
                    cachedOrderUrl = url;
                    Log.e(TAG, "---Ali-:resultCode" + result.getResultCode() + "url=" + url);
                    Log.e(TAG+"---Ali-payResultUrl->",payResultUrl);
                    if(!StringUtils.isEmpty(payResultUrl)){
                        redirectUrl(payResultUrl);
                    }
                }
            });

            // 支付宝支付跳转逻辑拦截
            if (isIntercepted) {
                PAYMENT_FLAG = true;
                PAY_RESULT_FLAG = true;
                return true;
            }

            //微信支付重定向设置referer
            if (url.startsWith("https://wx.tenpay.com")) {
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "https://bus.example");
                view.loadUrl(url, extraHeaders);
                return true;
            }

            if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                mActivity.startActivity(intent);
                PAYMENT_FLAG = true;
                PAY_RESULT_FLAG = true;
                // After the external pay app returns, the next back press skips two pages, which
                // goes through webViewGogBack.
                delta = -2;//返回时回退两页
                return true;
            }
            String scheme = Uri.parse(url).getScheme();
            // Map-app schemes go to an outside handler because the WebView cannot load them.
            if(scheme.equals("qqmap")||scheme.equals("bdapp")||scheme.equals("amapuri")){
                SystemUtils.openSchemeUrlInExternalBrowser(mActivity, url);
                return true;
            }

            // Every other URL loads in the WebView as usual.
            return false;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Only logs the request; the default response is returned unchanged.
            WebResourceResponse response = super.shouldInterceptRequest(view, request);
            Log.e(TAG, "third.shouldInterceptRequest.header: " + request.getRequestHeaders());
            Log.e(TAG, "third.shouldInterceptRequest.url: " + request.getUrl().getPath()+":"+request.getUrl().getQuery());

            Log.e(TAG, "third.shouldInterceptRequest.method: " + request.getMethod());

            return response;
        }



        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // Any SSL error cancels the load; no page with a certificate problem is shown.
            handler.cancel();
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // 需要时清除历史栈
            if (NEED_CLEAR_HISTORY) {
                view.clearHistory();
                NEED_CLEAR_HISTORY = false;
            }
        }



        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
                if (mActivity != null) {
                    mActivity.hideLoadingDialog();
                }
                loaded();
            if(ivRight!=null){
                ivRight.setVisibility(View.VISIBLE);
            }

            Log.e(TAG, "onPageFinished: url="+url );
            // On the pay result page, after a payment, the history is cleared now and flagged for
            // clearing again on the next history update. That way back cannot return to the
            // payment pages.
            if (url.contains("/#/pay/result")) {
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
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.e(TAG, "onReceivedError: error=" + error.getErrorCode() + "," + error.getDescription());
            } else {
                Log.e(TAG, "onReceivedError: ");
            }
        }
    }


    /**
     * Handles pre-auth (what 2) and SDK payment (SDK_PAY_FLAG) results alike, without checking
     * what. It sends the WebView to payResultUrl, then reads the status from the result map.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.e(TAG, "handleMessage: ali pre auth result = " + msg.obj);
            redirectUrl(payResultUrl);
            @SuppressWarnings("unchecked")
            AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
            String resultStatus = authResult.getResultStatus();
            // 判断resultStatus 为“9000”且result_code为“200”则代表授权成功
            if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                // 授权成功
            } else {
                // 其他状态值则为授权失败
            }
        }
    };


    /**
     * Receives activity results forwarded by the host activity. 10000 is the file chooser; 282 and
     * 283 are the two QR scan modes.
     */
    public void onResult(final int requestCode, int resultCode, Intent data) {
        if (requestCode == 10000) {
            if (null != baseWebChromeClient) {
                baseWebChromeClient.getUploadMessage().onActivityResult(requestCode, resultCode, data);
            }
        }else  {
            Log.e(TAG,"---onActivityResult->");
            if (requestCode == 282 && data != null && data.hasExtra("qrCodeStr")) {
                // The scanned text is Base64-encoded, and "+" is then escaped as %2B so it
                // survives as a query value. For example, "a+b" becomes "?qrCodeStr=a%2Bb".
                mQrCodeStr = Base64.encodeToString(data.getStringExtra("qrCodeStr").getBytes(), Base64.NO_WRAP);
                //动态拼接的url
                url = urlHomePage;
                if (!TextUtils.isEmpty(mQrCodeStr)) {
                    url = url + "?qrCodeStr=" + mQrCodeStr.replace("+", "%2B");
                }
                //后退一页
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                //延时200毫秒加载页面
                Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    webView.loadUrl(url,getHeader());
                });


                loadPage(url);

            }else if (requestCode == 283 && data != null && data.hasExtra("qrCodeStr")) {
                mQrCodeStr = Base64.encodeToString(data.getStringExtra("qrCodeStr").getBytes(), Base64.NO_WRAP);
                Map<String, Object> jsonObjectPay = new HashMap<>();
                jsonObjectPay.put("data",mQrCodeStr);
                if(!StringUtils.isEmpty(functionTemp)){
                    // Calls the page function saved by scanQRCode2 with one JSON string argument.
                    // For example, fn('{"data":"<base64>"}').
                    String jsFunction = functionTemp+"('"+new Gson().toJson(jsonObjectPay)+"')";
                    webView.evaluateJavascript(jsFunction, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Log.e(TAG, "evaluateJavascript.onReceiveValue: "+value );
                        }
                    });

                }

            }
        }
    }

    /**
     * Builds the five request fields and signs them with the client secret. A user with no token
     * leaves uid null.
     */
    public Map<String, String> getHeader() {
        Map<String,String> headerMap = new HashMap<>();
        headerMap.put("app_id",appId);
        headerMap.put("channel",channel);
        headerMap.put("device",device);
        headerMap.put("ts", String.valueOf(SigningUtils.getRealServiceTs()));
        headerMap.put("uid",uid);

        return SigningUtils.signForMetroMarket(headerMap, secret);
    }


    @Override
    public void onDestroy() {
        if(webView!=null) {
            // The page is blanked and history dropped, then the view is detached from its parent
            // before destroy; webView is set to null so later events can check for it.
            webView.loadDataWithBaseURL(null,"","text/html","utf-8",null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView=null;
        }
        super.onDestroy();
    }


    public void redirectUrl(final String url) {
        // Posted to the UI thread because the payment callback, the Handler and the bridge all
        // call it.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(final EventBusMessage msg) {
        switch (msg.type) {
            case 2001://定位成功
                AMapLocation attLocation = (AMapLocation) msg.msg;
                this.currentLat=attLocation.getLatitude();
                this.currentLng=attLocation.getLongitude();

                break;
            // Login reloads the home page after 500 ms, but only while this activity is in the
            // foreground, with uid and the other fields refreshed first.
            case 9://用户登录
                if (webView == null) {
                    return;
                }
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            if (mActivity == null) {
                                return;
                            }
                            if (SystemUtils.isForeground(mActivity, mActivity.getClass().getName())) {
                                initSysParams();
                                loadPage(urlHomePage);
                            }
                        }, r -> Log.e(TAG, "onMsg: 登陆后重载失败"));
                break;

            case 70001://支付结果
                // Redirects only in the foreground and only after a payment started. payResultUrl
                // is cleared whenever that redirect branch runs, and PAYMENT_FLAG is cleared every
                // time.
                if (SystemUtils.isForeground(mActivity, mActivity.getClass().getName())) {
                    //第三方根据支付结果跳转指定页面的处理；
                    if (PAYMENT_FLAG) {
                        Log.e(TAG+"--IEventBus-payRtUrl->",payResultUrl);
                        if(!StringUtils.isEmpty(payResultUrl)){
                            redirectUrl(payResultUrl);
                        }
                        payResultUrl = "";
                    }
                }
                PAYMENT_FLAG = false;
                break;

        }
    }

    /**
     * 提供给第三方页面的交互方法
     */
    public class JavaScriptObject {
        @JavascriptInterface
        public void alert(String msg) {

        }
        @JavascriptInterface
        public String getScreenInfo() {
            Map<String, Object> map = new HashMap<>();
            map.put("width", ScreenUtils.getWindowWidth(mActivity));
            map.put("height", ScreenUtils.getWindowHeight(mActivity));
            return gsonInstance.toJson(map);
        }
        @JavascriptInterface
        public String getScreenBrightness() {
            Map<String, Float> map = new HashMap<>();
            map.put("brightness",ScreenUtils.getSystemBrightness(mActivity)*1.0f);
            String temp =gsonInstance.toJson(map);
            Log.e(TAG+"--getScreenBrightness->",temp);
            return temp;
        }
        @JavascriptInterface
        public void changeBrightness(final int brightness) {
            // Only 100 (full) and 1 (0.01) set the app window brightness. Any other value returns
            // to the brightness saved before.
            if(brightness==100 || brightness==1){
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ScreenUtils.changeAppBrightness(mActivity, brightness*0.01f);
                    }
                });
            }else{
                setScreenBrightnessBefore();
            }
            Log.e(TAG+"--changeBrightness->",""+brightness);
        }
        @JavascriptInterface
        public void download(String url,String description) {

        }
        @JavascriptInterface
        public String getDeviceId() {
            Map<String, String> map = new HashMap<>();
            map.put("deviceId", BusSystemUtils.getDeviceId(mActivity));
            return gsonInstance.toJson(map);
        }
        @JavascriptInterface
        public String getDeviceTime() {
            Map<String, Object> map = new HashMap<>();
            map.put("time",SigningUtils.getRealServiceTs());
            return gsonInstance.toJson(map);
        }

        @JavascriptInterface
        public String getDeviceInfo() {
            Map<String, String> map = new HashMap<>();
            map.put("key1",SystemUtils.getDeviceType());
            return gsonInstance.toJson(map);
        }

        @JavascriptInterface
        public String getNetworkInfo() {
            Map<String, String> map = new HashMap<>();
            map.put("current", NetWorkUtils.getNetworkTypeName(mActivity));
            return gsonInstance.toJson(map);
        }
        @JavascriptInterface
        public String getAppInfo() {
            Map<String, String> map = new HashMap<>();
            map.put("appName",mActivity.getString(R.string.publish_app_name));
            map.put("appVersion", SystemUtils.getVersionName(mActivity));
            map.put("channel", SystemUtils.getChannelName(mActivity));
            return gsonInstance.toJson(map);
        }

        @JavascriptInterface
        public boolean isGpsEnable(){
            return GPSUtils.isGpsOpen(mActivity);
        }
        @JavascriptInterface
        public String getUserLocation() {
            // Starts a new fix but returns the last known coordinates at once. isSucc is false
            // only when both are still 0.
            location.requestLocation();
            Map<String, String> map = new HashMap<>();
            map.put("lat",""+currentLat);
            map.put("lng",""+currentLng);
            map.put("coorType","gcj02");
            map.put("isSucc",String.valueOf(currentLat != 0 || currentLng != 0));
            String temp =gsonInstance.toJson(map);
            Log.e(TAG+"--temp->",temp);
            return temp;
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
        public void showKeyboard(boolean show) {
            if(show){
                ViewUtils.showKeyboard(mActivity);
            }else{
                ViewUtils.hideKeyboard(mActivity,mActivity.getWindow().getDecorView().getRootView());
            }
        }

        @JavascriptInterface
        public void loginPage() {
            boolean isUserLogin = UserInfo.getInstance().isLogIn();
            if (!isUserLogin) {
                mActivity.startActivity(new Intent(mActivity, UserLoginActivity.class));
                mActivity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
            }
        }

        @JavascriptInterface
        public void toast(final String msg) {
            ToastUtils.showText(mActivity, msg);
        }


        @JavascriptInterface
        public void share(final String jsonString) {
            if(StringUtils.isEmpty(jsonString)){
                return;
            }


            Gson gson = new Gson();
            final ShareInfoVO tempShareInfoVO= gson.fromJson(jsonString,ShareInfoVO.class);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SharePopUtils.initShare( mActivity, tempShareInfoVO);
                    SharePopUtils.createSharePopupWindow(mActivity);
                }
            });

        }
        @JavascriptInterface
        public void share(final String title,final String desc,final String openUrl,final String thumbUrl) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShareInfoVO shareInfoVO = new ShareInfoVO();
                    shareInfoVO.title= title;
                    shareInfoVO.openUrl= openUrl;
                    shareInfoVO.desc= desc;
                    shareInfoVO.thumbUrl= thumbUrl;
                    shareInfoVO.shareContentType = ShareContentTypeEnum.SHARE_WEB.type();
                    shareInfoVO.sharePlatform = "1,2,3,4,";
                    SharePopUtils.initShare(mActivity, shareInfoVO);
                    SharePopUtils.createSharePopupWindow(mActivity);
                }
            });

        }
        @JavascriptInterface
        public void loading(boolean show){
            if(show){
                mActivity.showLoadingDialog("");
            }else {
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
        public String getUserInfo() {
            // User data and the signature go only to pages on the partner host; any other page
            // gets null.
            if (!onPartnerPage()) return null;
            UserInfo userInfo = UserInfo.getInstance();
            String clientSecretApp = ClientConfig.getClientSecretApp();
            Map<String, String> map = new HashMap<>();
            String tmpUid = userInfo.token;
            if(!StringUtils.isEmpty(tmpUid)){
                try {
                    // Refreshes the shared uid field from the current token as a side effect.
                    uid = Base64.encodeToString(tmpUid.getBytes(), Base64.NO_WRAP);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "initSysParams: 加密uid失败："+e.getMessage() );
                }
            }
            map.put("token", userInfo.token);
            map.put("app_id", appId);
            map.put("channel", channel);
            map.put("uid", uid);
            map.put("device", device);
            map.put("ts", String.valueOf(SigningUtils.getRealServiceTs()));
            Map<String, String> signedMap = SigningUtils.signForMetroMarket(map, clientSecretApp);
            // userId and mobileNo are added after signing, so the signature covers only token,
            // app_id, channel, uid, device and ts.
            map.put("userId", userInfo.userId);
            map.put("mobileNo", userInfo.mobileNo);
            //签名
            map.put("sign", signedMap.get("sign"));
            return gsonInstance.toJson(map);
        }

        @JavascriptInterface
        public String websign(String originSign){
            // Signs any string map the partner page supplies with the client secret and returns
            // only the sign value.
            if (!onPartnerPage()) return null;
            Map<String, String> stringStringMap = GsonInstance.create().fromJson(originSign, new TypeToken<Map<String, String>>() {
            }.getType());
            return SigningUtils.signForMetroMarket(stringStringMap, secret).get("sign");
        }


        @JavascriptInterface
        public void clearHistory() {
            // Takes effect on the next history update, in doUpdateVisitedHistory.
            NEED_CLEAR_HISTORY = true;
        }
        @JavascriptInterface
        public void clearHistory(String json) {
            Gson gson = new Gson();
            if(StringUtils.isEmpty(json)){
                // An empty argument asks for -99, which webViewGogBack clamps to go back to the
                // first history entry.
                delta= -99;
            }else{
                Map<String,Object> map = gson.fromJson(json,new TypeToken<Map<String,Object>>(){}.getType());
                if(map!=null){
                    if(map.get("delta")!=null){
                        // Gson reads JSON numbers in an Object map as Double, so {"delta":3} gives
                        // 3.0 and a delta of -3.
                        double dpage = (double) map.get("delta");
                        delta = (int) -dpage;
                    }
                }
            }
        }

        /**
         * 获取手机已安装地图应用
         */
        @JavascriptInterface
        public String installedMaps() {
            // Names come in a fixed order, and callNavi expects them back unchanged as mapName.
            List<String> list = new ArrayList<>();
            if(MapUtils.isInstalledAMap(mActivity)){
                list.add("高德地图");
            }
            if(MapUtils.isInstalledBaiduMap(mActivity)){
                list.add("百度地图");
            }
            if(MapUtils.isInstalledTencentMap(mActivity)){
                list.add("腾讯地图");
            }
            return GsonInstance.create().toJson(list);
        }

        /**
         * 是否安装指定支付app
         * @param aliOrWx  1:支付宝支付；2：微信支付
         */
        @JavascriptInterface
        public boolean isInstallPaymentApp(int aliOrWx) {
            // 1 checks for the Alipay app and 2 for the weixin app; any other value returns false.
            if(aliOrWx==1){
                return SystemUtils.isAliPayInstalled(mActivity);
            }else if(aliOrWx==2){
                return SystemUtils.isInstalledWeiXin(mActivity);
            }
            return false;
        }

        @JavascriptInterface
        public void setRedirectUrl(String notifyUrl) {
            // Saved for the payment callbacks and the pay-result message to load later.
            payResultUrl = notifyUrl;
        }
        @JavascriptInterface
        public void renderUrl(final String notifyUrl) {
            redirectUrl(notifyUrl);
        }
        @JavascriptInterface
        public void setNotify(String url) {
            // Stored in cachedOrderUrl, the same field the in-page payment callback writes.
            cachedOrderUrl = url;
            Log.e("setNotify",cachedOrderUrl);
        }

        @JavascriptInterface
        public void setTitle(String title) {
            ThirdAppAccessWebWidget.this.setTitle(title);
        }

        @JavascriptInterface
        public void preAuth(final String alipayStr,final String notifyUrl) {
            Log.i(TAG, "preAuth: alipayStr=" + alipayStr + ",notifyUrl=" + notifyUrl);
            // The redirect target is saved before the auth call starts, so the Handler can load it
            // when the result comes back.
            payResultUrl = notifyUrl;
            final Runnable authRunnable = new Runnable() {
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
            // 在子线程中调用
            Thread authThread = new Thread(authRunnable);
            authThread.start();
        }


        @JavascriptInterface
        public void callAliPay(final String orderStr,final String notifyUrl){
            Log.i(TAG, "preAuth: alipayStr=" + orderStr + ",notifyUrl=" + notifyUrl);
            payResultUrl = notifyUrl;
            // 在子线程中调用
            Runnable payRunnable = () -> {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(mActivity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderStr, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            };

            // The blocking payment call runs on its own thread; mHandler loads payResultUrl with
            // its result.
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }

        @JavascriptInterface
        public void scanQRCode(){
            Intent intent = new Intent(mActivity, QRCodeScanActivity.class);
            intent.putExtra("starCharge",true);
            // Result code 282 reloads the home page with the scanned code in onResult.
            mActivity.startActivityForResult(intent, 282);
            Log.i(TAG, "scan4Starcharge: start activity");
        }

        @JavascriptInterface
        public void scanQRCode2(String functionName){
            // Saves the page's callback name; onResult with request code 283 calls it with the
            // scan result.
            ThirdAppAccessWebWidget.this.functionTemp = functionName;
            Intent intent = new Intent(mActivity, QRCodeScanActivity.class);
            intent.putExtra("starCharge",true);
            mActivity.startActivityForResult(intent, 283);
            Log.i(TAG, "scan4Starcharge: start activity");
        }

        @JavascriptInterface
        public void callNavi(double startLat,double startLon,double endLat,double endLon,String name,String mapName) {
            // mapName must equal one of the names installedMaps returns; any other value only
            // shows a toast.
            switch (mapName) {
                case "高德地图":
                    MapUtils.callAMapNavigation(mActivity, startLat, startLon, endLat, endLon, name);
                    break;
                case "百度地图":
                    // 坐标系转换：GCJ02 转 BD09
                    double startData[] = MapUtils.gcj02_To_Bd09(startLat, startLon);
                    double endData[] = MapUtils.gcj02_To_Bd09(endLat, endLon);
                    MapUtils.callBaiduMapNavigation(mActivity, startData[0], startData[1], endData[0],endData[1], name);
                    break;
                case "腾讯地图":
                    MapUtils.callTencentMapNavigation(mActivity, startLat, startLon, endLat, endLon, name);
                    break;
                default:
                    ToastUtils.showText(mActivity,"请先安装百度地图、高德地图或腾讯地图");
            }
        }

    }
}
