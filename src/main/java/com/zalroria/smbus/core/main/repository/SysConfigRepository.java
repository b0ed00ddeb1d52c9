/*
 * Singleton repository that builds request parameter maps for the channel, app-init,
 * push-registration and privacy-version calls and hands each one to its own API object. appInit is
 * the only method with local state: it prefers the network result, keeps it in the LitePal table
 * and a static field, and posts it as a sticky EventBus message. sendPushInfo subscribes itself
 * and only logs the outcome, while the other methods return the stream for the caller to
 * subscribe.
 */
package com.zalroria.smbus.core.main.repository;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.main.api.AppInitApi;
import com.zalroria.smbus.core.main.api.PrivacyInitApi;
import com.zalroria.smbus.core.main.api.QueryChannelInfoApi;
import com.zalroria.smbus.core.main.entity.AppInitParamVo;
import com.zalroria.smbus.core.main.entity.CheckResponse;
import com.zalroria.smbus.core.main.entity.PrivateVersionVo;
import com.zalroria.smbus.core.main.interfaces.ISysConfigRepository;
import com.zalroria.smbus.core.usercenter.api.SendPushInfoApi;
import com.zalroria.utilsmodule.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class SysConfigRepository implements ISysConfigRepository, BusinessProperty {

    static String TAG = "SysConfigRepository";
    private static SysConfigRepository INSTANCE = new SysConfigRepository();
    QueryChannelInfoApi queryChannelInfoApi =new QueryChannelInfoApi();
    AppInitApi appInitApi =new AppInitApi();
    SendPushInfoApi sendPushInfoApi =new SendPushInfoApi();
    private PrivacyInitApi privacyInitApi = new PrivacyInitApi();
    /**
     * Static copy of the last init result, or of the default when appInit fails; it is set as a
     * side effect of whichever subscriber runs appInit.
     */
    private static AppInitParamVo mAppInitParam;

    private SysConfigRepository() {
    }
    public static SysConfigRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (SysConfigRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SysConfigRepository();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<CheckResponse> queryChannelInfo(String storeChannel,
                                                      String appSourceChannel) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("storeChannel", storeChannel);
        // The app source channel goes out under the key channelContent, not under its own
        // parameter name.
        paramsMap.put("channelContent", appSourceChannel);
        return queryChannelInfoApi.loadData(paramsMap);
    }

    @Override
    public Single<AppInitParamVo> appInit() {
        // Deferred: the database is read only when this stream is subscribed, and concat
        // subscribes it only after the network stream completes.
        Observable<AppInitParamVo> obFromDb = Observable.create(emitter -> {
            Log.i(TAG, "fromDatabase");
            emitter.onNext(DataSupport.findFirst(AppInitParamVo.class));
            emitter.onComplete();
        });
        Observable<AppInitParamVo> obFromNet=appInitApi.loadData(new HashMap<>()).doOnNext(it -> {
            Log.i(TAG, "fromNetwork");
            // 存入数据库
            DataSupport.deleteAll(AppInitParamVo.class);
            it.save();
        });
        // Network first: if it emits, firstOrError takes that item and the database stream is
        // never subscribed, so the database is used only when the network stream completes empty.
        // A network error ends concat at once and goes to doOnError rather than to the database.
        return Observable.concat(obFromNet, obFromDb).firstOrError()
                .doOnSuccess(data -> {
                    mAppInitParam = data;
                    // Subscribers must match on code 66 to receive the init data. Sticky, so a
                    // subscriber registering later (the home tab) still gets it.
                    EventBus.getDefault().postSticky(
                            new EventBusMessage<>(66,
                                    data));
                    Log.i(TAG, "appInit: saveToDatabase");
                })
                .doOnError(it -> {
                    // The default is kept locally, but the error still reaches the subscriber.
                    mAppInitParam = AppInitParamVo.initDefault();
                    Log.i(TAG, "appInit: initDefault");
                });
    }

    @Override
    public void sendPushInfo(Context context) {
        String registrationId = BusApplication.getRegId();
        // Reuses the id cached on the application; only when it is empty is it read from JPush and
        // cached for later calls.
        if (StringUtils.isEmpty(registrationId)) {
            registrationId = JPushInterface.getRegistrationID(context);
            BusApplication.setRegId(registrationId);
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pushRegId", registrationId);
        paramsMap.put("pushVendor", "1");
        // Fire-and-forget: success and failure are both only logged, and nothing is returned to
        // the caller.
        sendPushInfoApi.loadData(paramsMap).subscribe(o -> Log.e(TAG, "sendPushInfo: succeed")
                , throwable -> Log.e(TAG, "sendPushInfo: failed"));
    }

    /**
     * 隐私协议版本请求
     */
    @Override
    public Observable<PrivateVersionVo> privacyInitApi(){
        return privacyInitApi.loadData(new HashMap<>());
    }
}
