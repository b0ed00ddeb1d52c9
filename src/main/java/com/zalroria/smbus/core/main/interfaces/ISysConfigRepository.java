/*
 * Describes where system configuration comes from. appInit gives one result as a Single, the
 * privacy and channel queries give Observables, and sendPushInfo needs a Context and returns
 * nothing.
 */
package com.zalroria.smbus.core.main.interfaces;

import android.content.Context;

import com.zalroria.smbus.core.main.entity.AppInitParamVo;
import com.zalroria.smbus.core.main.entity.CheckResponse;
import com.zalroria.smbus.core.main.entity.PrivateVersionVo;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface ISysConfigRepository {

    /**
     * 系统配置初始化
     */
    Single<AppInitParamVo> appInit();

    /**
     * 查询最新的隐私协议版本
     */
    Observable<PrivateVersionVo> privacyInitApi();

    /**
     * 发送推送信息
     */
    void sendPushInfo(Context context);

    /**
     * 查询渠道包校验
     */
    Observable<CheckResponse> queryChannelInfo(String md5, String downloadUrl);

}
