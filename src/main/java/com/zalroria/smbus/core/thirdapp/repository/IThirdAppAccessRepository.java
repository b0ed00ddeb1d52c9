/*
 * Data-layer contract that turns a gateway URL into an Observable of AppRequestVo results.
 */
package com.zalroria.smbus.core.thirdapp.repository;

import com.zalroria.smbus.core.thirdapp.entity.AppRequestVo;

import io.reactivex.Observable;

/**
 * 第三方接入  数据层基类
 */
public interface IThirdAppAccessRepository {

    Observable<AppRequestVo> getAppRequestData(String url);

}
