/*
 * Process-wide singleton that puts the gateway URL into a parameter map and delegates to
 * ThirdAppGatewayApi.loadData, whose Observable the presenter subscribes to.
 */
package com.zalroria.smbus.core.thirdapp.repository;

import com.zalroria.smbus.core.thirdapp.api.ThirdAppGatewayApi;
import com.zalroria.smbus.core.thirdapp.entity.AppRequestVo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方接入系统 数据操作层
 */
public class ThirdAppAccessRepository implements IThirdAppAccessRepository {

    protected String TAG = getClass().getSimpleName();
    /**
     * Created eagerly when the class loads, so the locked branch in getInstance runs only if this
     * field is null.
     */
    private static ThirdAppAccessRepository INSTANCE = new ThirdAppAccessRepository();
    private ThirdAppGatewayApi thirdAppGatewayApi = new ThirdAppGatewayApi();

    public static ThirdAppAccessRepository getInstance () {

        if (null == INSTANCE) {

            synchronized (ThirdAppAccessRepository.class) {

                if (null == INSTANCE) {

                    INSTANCE = new ThirdAppAccessRepository();
                }
            }
        }

        return INSTANCE;
    }

    @Override
    public Observable<AppRequestVo> getAppRequestData(String url) {

        Map<String , String > paramsMap = new HashMap<>();
        // The key must be "url" because ThirdAppGatewayApi.getMethod reads exactly that key.
        paramsMap.put("url", url);

        return thirdAppGatewayApi.loadData(paramsMap);
    }
}
