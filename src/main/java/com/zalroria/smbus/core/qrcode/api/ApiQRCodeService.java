package com.zalroria.smbus.core.qrcode.api;

import com.zalroria.smbus.base.api.OriginalResponse;
import com.zalroria.smbus.core.qrcode.entity.CustomerTicketWrapperVo;
import com.zalroria.smbus.core.qrcode.entity.EntrustChannelWrapperVo;
import com.zalroria.smbus.core.usercenter.entity.CustomerVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Every endpoint is a POST whose parameters travel in the query string through QueryMap, with no
 * request body. A null map value makes Retrofit reject the call. Each response arrives wrapped in
 * OriginalResponse, and its type argument must match the BusApi subclass that calls the method.
 */
public interface ApiQRCodeService {

    /**
     * 申请二维码加密密钥
     *
     * @param parameters pram
     * @return Observable Object
     */
    @POST("pri/app/qrCode/applyAuthorizationCode")
    Observable<OriginalResponse<CustomerTicketWrapperVo>> applyAuthorizationCode(
            @QueryMap() Map<String, String> parameters);

    /**
     * 同步二维码加密密钥
     *
     * @param parameters pram
     * @return Observable Object
     */
    @POST("pri/app/qrCode/syncAuthorizationCode")
    Observable<OriginalResponse<CustomerTicketWrapperVo>> syncAuthorizationCode(
            @QueryMap() Map<String, String> parameters);

    /**
     * 二维码数据日志上传
     *
     * @param parameters pram
     * @return Observable Object
     */
    @POST("pri/app/qrCode/uploadTicketLogs")
    Observable<OriginalResponse<CustomerVo>> uploadTicketLogs(
            @QueryMap() Map<String, String> parameters);

    /**
     * 用户可疑同步数据
     *
     * @param parameters parameters
     * @return Observable Object
     */
    @POST("pri/app/qrCode/synchronizationData")
    Observable<OriginalResponse<CustomerTicketWrapperVo>> synchronize(
            @QueryMap() Map<String, String> parameters
    );

    /**
     * 查询云闪付等配置的委托通道
     *
     * @param parameters p
     * @return map
     */
    @POST("pri/app/virtualTicket/listEntrustChannel")
    Observable<OriginalResponse<EntrustChannelWrapperVo>> queryEntrustChannel(
            @QueryMap() Map<String, String> parameters
    );

    /**
     * 设置云闪付等代扣状态
     * @param parameters p
     * @return r
     */
    @POST("pri/app/virtualTicket/enableVirtualTicket")
    Observable<OriginalResponse<Object>> enableVirtualTicket(
            @QueryMap() Map<String, String> parameters
    );
}
