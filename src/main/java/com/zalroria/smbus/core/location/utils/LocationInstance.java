/*
 * Wraps one AMap location client in a lazily created singleton, keeps the last accepted fix and
 * posts one-shot results over EventBus. The constructor configures the client with the application
 * context, and the start and request methods run it at a one-second interval. Each fix reaches
 * onLocationChanged. There, a fix outside DEFAULT_CITY is overwritten with the default
 * coordinates. A near-zero fix schedules a delayed restart with a growing wait. A good fix is
 * stored and resets the retry count, and when a request is pending it stops the client and posts a
 * message whose code depends on the isHome flag.
 */
package com.zalroria.smbus.core.location.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.zalroria.luqiaomodule.model.EventBusMessage;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class LocationInstance implements AMapLocationListener {

    //定位失败时时默认的经纬度 三明市 26.262519, 117.639121
    public static final double DEFAULT_LAT = 26.262519;
    public static final double DEFAULT_LNG = 117.639121;
    public static final String DEFAULT_CITY = "三明市";
    public static final LatLng DEFAULT_LATLNG = new LatLng(DEFAULT_LAT, DEFAULT_LNG);

    /**
     * Bad fixes one to four each schedule a retry, the fifth bad fix in a row stops retrying, and
     * any good fix resets the count to zero.
     */
    private final int MAX_LOCATE_RETRY_TIMES = 5;
    private static LocationInstance INSTANCE;
    public AMapLocationClient mLocationClient = null;
    /**
     * Set by both requestLocation overloads and cleared by the next good fix, so each request
     * posts at most one EventBus message.
     */
    boolean requestLocation = false;
    /**
     * Only the isHome overload writes this, so the no-argument overload reuses whatever value was
     * last set.
     */
    private boolean mIsHome = false;
    int retryTimes = 0;


    public static LocationInstance getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (LocationInstance.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LocationInstance(context);
                }
            }
        }
        return INSTANCE;
    }

    public static void stopIfExist() {
        if (INSTANCE != null) {
            INSTANCE.stopLocation();
        }
    }

    private LocationInstance(Context context) {
        // The application context is used so that the singleton holds no reference to the caller's
        // context.
        initLocation(context.getApplicationContext());
    }

    public double getLongitude() {
        if (mLocation != null) {
            return mLocation.getLongitude();
        }
        // The getters return 0 until a first good fix has been stored.
        return 0;
    }

    public double getLatitude() {
        if (mLocation != null) {
            return mLocation.getLatitude();
        }
        return 0;
    }

    private void initLocation(Context context) {
        try {
            // The privacy flags are set before the client is built. If anything in this block
            // throws, the error is only printed, and if construction failed the start, stop and
            // request methods do nothing.
            AMapLocationClient.updatePrivacyShow(context,true,true);
            AMapLocationClient.updatePrivacyAgree(context,true);
            mLocationClient = new AMapLocationClient(context);
            //声明定位回调监听器
            mLocationClient.setLocationListener(this);
            //初始化AMapLocationClientOption对象
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(1000);
            mLocationOption.setOnceLocationLatest(false);
            //关闭定位缓存
            mLocationOption.setLocationCacheEnable(false);
            //修改定位超时时间,单位毫秒
            mLocationOption.setHttpTimeOut(10000);
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startLocation() {
        if (mLocationClient != null) {
            mLocationClient.startLocation();
            Log.e("--LocationInstance-->", "开始定位");
        }
    }

    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * The flag is set before the client starts, so the first good fix sees the pending request.
     */
    public void requestLocation(boolean isHome) {
        mIsHome = isHome;
        requestLocation = true;
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    public void requestLocation() {
        requestLocation = true;
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    AMapLocation mLocation;

    public void destrory() {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        if (amapLocation == null) {
            return;
        }
        Log.e("--LocationInstance-->", "定位成功");
        //不在三明市时使用默认经纬度
        if (!amapLocation.getCity().contains(DEFAULT_CITY)) {
            amapLocation.setLatitude(DEFAULT_LAT);
            amapLocation.setLongitude(DEFAULT_LNG);
        }

        // A latitude or longitude below 0.1, such as 0,0, counts as a failed fix.
        if (amapLocation.getLatitude() < 0.1 || amapLocation.getLongitude() < 0.1) {
            //定位失败，按指数延迟重试
            retryTimes++;
            if (retryTimes < MAX_LOCATE_RETRY_TIMES) {
                // The wait is 2 to the power of retryTimes seconds: 2, 4, 8 and then 16 seconds
                // for retries one to four.
                double delay = Math.pow(2, retryTimes);
                // The restart goes through startLocation, which leaves requestLocation as it was,
                // so a pending request still posts once a good fix arrives.
                Observable.timer((long) delay, TimeUnit.SECONDS).subscribe(aLong ->
                        startLocation()
                );
                Log.e("--LocationInstance-->","第"+retryTimes + "次定位返回的latlng错误，延迟" + delay + "秒后重新请求定位");
            } else {
                Log.e("--LocationInstance-->","第"+retryTimes + "次定位返回的latlng错误，停止请求定位");
            }

        } else {
            if (requestLocation) {
                requestLocation = false;
                // A pending request stops the client after its first good fix, even if
                // startLocation had started continuous updates.
                mLocationClient.stopLocation();
                if (mIsHome) {
                    EventBusMessage message = new EventBusMessage(2006, amapLocation);
                    EventBus.getDefault().post(message);
                } else {
                    EventBusMessage message = new EventBusMessage(2001, amapLocation);
                    EventBus.getDefault().post(message);
                }
            }
            // The fix is stored only after the message is posted, and only good fixes are stored.
            mLocation = amapLocation;
            retryTimes = 0;
        }
    }
}
