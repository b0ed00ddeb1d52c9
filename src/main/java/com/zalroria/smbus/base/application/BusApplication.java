package com.zalroria.smbus.base.application;

import com.zalroria.luqiaomodule.api.RetrofitApiManager;
import com.zalroria.luqiaomodule.application.BaseApplication;
import com.zalroria.smbus.BuildConfig;

import org.litepal.LitePal;

import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.utilsmodule.util.StringUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * The app's Application. It opens the local database, sets up the backend client, and keeps a
 * few values shared across screens for the life of the process.
 */
public class BusApplication extends BaseApplication {

    /**
     * Push registration id, cached once obtained.
     */
    private static String regId;

    /**
     * Set when the user closes the update dialog, so it is not offered again until the next
     * launch.
     */
    private static boolean updateLater;

    /**
     * Values shared between screens, such as the UnionPay download tips.
     */
    private final Map<String, Object> dataMap = new HashMap<>();

    /**
     * 客服电话
     */
    private String csHotLine;

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
        RetrofitApiManager.getInstance(new RetrofitApiManager.Builder()
                .setBaseUrl(BuildConfig.BASE_URL)
                .setInterceptors(Collections.singletonList(chain -> {
                    // The backend knows the logged-in user by the token that login returned.
                    String token = UserInfo.getInstance().token;
                    Request request = chain.request();
                    return chain.proceed(StringUtils.isEmpty(token) ? request
                            : request.newBuilder().header("token", token).build());
                })));
    }

    /**
     * The running application. Null until its onCreate has run.
     */
    public static BusApplication getApplication() {
        return (BusApplication) BaseApplication.getApplication();
    }

    public void putData(String key, Object value) {
        dataMap.put(key, value);
    }

    /**
     * The value stored under key, or null if there is none.
     */
    public Object getData(String key) {
        return dataMap.get(key);
    }

    public String getCsHotLine() {
        return csHotLine;
    }

    public void setCsHotLine(String csHotLine) {
        this.csHotLine = csHotLine;
    }

    public static String getRegId() {
        return regId;
    }

    public static void setRegId(String regId) {
        BusApplication.regId = regId;
    }

    /**
     * Whether to look for a new app version: true unless the user put the update off in this run.
     */
    public static boolean shouldUpdate() {
        return !updateLater;
    }

    /**
     * Puts the update off until the next launch.
     */
    public static void updateNextTime() {
        updateLater = true;
    }
}
