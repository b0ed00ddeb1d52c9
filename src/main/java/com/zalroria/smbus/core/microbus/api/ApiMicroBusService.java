/*
 * Declares the Retrofit endpoints of the microbus service. Each one is a POST whose parameters are
 * sent as query-string entries from a map, not as a request body. Every call returns an RxJava
 * Observable of OriginalResponse wrapping its typed payload. Each Api class in this package
 * returns exactly one of these calls from getMethod.
 */
package com.zalroria.smbus.core.microbus.api;

import com.zalroria.smbus.base.api.OriginalPageData;
import com.zalroria.smbus.base.api.OriginalResponse;
import com.zalroria.smbus.core.busrecord.entity.BusinessRecordNewVo;
import com.zalroria.smbus.core.microbus.entity.MbsGpsVo;
import com.zalroria.smbus.core.microbus.entity.MbsLineStationWrapperVo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderFeeVo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.entity.MbsScheduleInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Paths are relative, so Retrofit resolves them against the base URL of the instance passed to
 * getMethod. An empty map sends the POST with no query parameters. Payload types differ:
 * queryCommonLines yields a list of Long values, getOrderOverview a page wrapper, and
 * queryMbsOrderList a record wrapper. The order calls book, callRealTime, groupCall, cancelOrder,
 * getOrderInfoById and getOrderState all return MbsOrderInfoVo.
 */
public interface ApiMicroBusService {
    /**
     * 查询所有线路，及其所有站点
     */
    @POST("pub/app/lineStation/getAllLineStation")
    Observable<OriginalResponse<MbsLineStationWrapperVo>> getAllLineStation(@QueryMap Map<String, String> map);

    /**
     * 查询公共线路
     */
    @POST("pri/app/schedule/queryCommonLines")
    Observable<OriginalResponse<List<Long>>> queryCommonLines(@QueryMap Map<String, String> map);

    /**
     * 根据位置信息（就近匹配的场景）查询最近的可约班次列表
     */
    @POST("pri/app/schedule/getBookableListByPlace")
    Observable<OriginalResponse<List<MbsScheduleInfo>>> getBookableList(@QueryMap Map<String, String> map);

    /**
     * 查询费用信息(不含优惠券)
     */
    @POST("pri/app/schedule/queryFee")
    Observable<OriginalResponse<MbsOrderFeeVo>> queryFee(@QueryMap Map<String, String> map);

    /**
     * 定制公交（预约）
     */
    @POST("pri/app/schedule/bookBusByPlace")
    Observable<OriginalResponse<MbsOrderInfoVo>> book(@QueryMap Map<String, String> map);

    /**
     * 定制公交（即时）
     */
    @POST("pri/app/schedule/callBus")
    Observable<OriginalResponse<MbsOrderInfoVo>> callRealTime(@QueryMap Map<String, String> map);

    /**
     * 拼团约车（即时）
     */
    @POST("pri/app/schedule/groupCall")
    Observable<OriginalResponse<MbsOrderInfoVo>> groupCall(@QueryMap Map<String, String> map);

    /**
     * 取消自助约车，拼团约车，定制公交订单
     */
    @POST("pri/app/schedule/cancel")
    Observable<OriginalResponse<MbsOrderInfoVo>> cancelOrder(@QueryMap Map<String, String> map);

    /**
     * 根据车辆编号查询车辆位置
     */
    @POST("pri/app/busLocation/getBusLocationByNo")
    Observable<OriginalResponse<MbsGpsVo>> getBusLocationByNo(@QueryMap Map<String, String> map);

    /**
     * 查询订单信息 概览
     */
    @POST("pri/app/schedule/getOrderOverview")
    Observable<OriginalResponse<OriginalPageData<MbsOrderInfoVo>>> getOrderOverview(@QueryMap Map<String, String> map);

    /**
     * 查询单个订单信息
     */
    @POST("pri/app/schedule/getOrderInfoById")
    Observable<OriginalResponse<MbsOrderInfoVo>> getOrderInfoById(@QueryMap Map<String, String> map);

    /**
     * 查询订单状态
     */
    @POST("pri/app/schedule/getOrderState")
    Observable<OriginalResponse<MbsOrderInfoVo>> getOrderState(@QueryMap Map<String, String> map);

    /**
     * 计价列表查询
     */
    @POST("pri/app/trade/queryMbsFeeRecord")
    Observable<OriginalResponse<BusinessRecordNewVo<MbsOrderInfoVo>>> queryMbsOrderList(@QueryMap Map<String, String> map);

    /**
     * 查询待支付订单
     */
    @POST("pri/app/schedule/queryPendingOrderList")
    Observable<OriginalResponse<List<MbsOrderInfoVo>>> queryPendingOrderList(@QueryMap Map<String, String> map);

    /**
     * 查询分区计价信息
     */
    @POST("pri/app/schedule/queryFeeByZone")
    Observable<OriginalResponse<MbsOrderFeeVo>> queryFeeByZone(@QueryMap Map<String, String> map);


}
