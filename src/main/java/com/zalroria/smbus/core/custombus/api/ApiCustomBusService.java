/*
 * Declares the Retrofit endpoints for the booked-bus feature. Each method posts to a relative path
 * under the Retrofit base URL and sends its params map as URL query parameters rather than as a
 * request body. The reply comes back wrapped in OriginalResponse. Every method here is called by
 * one small BusApi or BusPageApi subclass in this package, so adding an endpoint means adding a
 * method here plus such a wrapper. Only queryOrderList and queryAllLine return OriginalPageData
 * pages, and only queryAllLine uses the pub path prefix; all the others use pri.
 */
package com.zalroria.smbus.core.custombus.api;

import com.zalroria.smbus.base.api.OriginalPageData;
import com.zalroria.smbus.base.api.OriginalResponse;
import com.zalroria.smbus.core.busrecord.entity.BusRecord;
import com.zalroria.smbus.core.custombus.entity.CBBusPositionVo;
import com.zalroria.smbus.core.custombus.entity.CBQrCodeVo;
import com.zalroria.smbus.core.custombus.entity.CBScheduleInfoVo;
import com.zalroria.smbus.core.custombus.entity.CustomDayInfo;
import com.zalroria.smbus.core.custombus.entity.CustomMonthInfo;
import com.zalroria.smbus.core.custombus.entity.FeeByLineVo;
import com.zalroria.smbus.core.custombus.entity.LineStationInfoVo;
import com.zalroria.smbus.core.custombus.entity.OrderDetailVo;
import com.zalroria.smbus.core.custombus.entity.RefundBackVo;
import com.zalroria.smbus.core.custombus.entity.RefundInfoVo;
import com.zalroria.smbus.core.custombus.entity.RouteOrderInfoVo;
import com.zalroria.smbus.core.custombus.entity.ScheduleInfoVo;
import com.zalroria.smbus.core.custombus.entity.ScheduleTable;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.entity.WaitingPaymentVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit rejects a null params map, a null key or a null value, so callers must leave absent
 * fields out rather than store null; an empty map sends no query string at all. No request goes
 * out until the returned Observable is subscribed, and each subscription makes its own call.
 */
public interface ApiCustomBusService {


    /**
     * 查询订单列表.
     */
    @POST("pri/app/route/orderList")
    Observable<OriginalResponse<OriginalPageData<RouteOrderInfoVo>>> queryOrderList(@QueryMap Map<String,String> params);

    /**
     * 查询所有线路
     */
    @POST("pub/app/lineStation/specialLine")
    Observable<OriginalResponse<OriginalPageData<LineStationInfoVo>>> queryAllLine(@QueryMap Map<String,String> params);

    /**
     * 按照线路查询费用
     */
    @POST("pri/app/route/queryFeeByLine")
    Observable<OriginalResponse<FeeByLineVo>> queryFeeByLine(@QueryMap Map<String,String> params);

    /**
     * 查询下单信息
     */
    @POST("pri/app/route/orderPlace")
    Observable<OriginalResponse<ScheduleInfoVo>> queryOrderPlace(@QueryMap Map<String,String> params);

    /**
     * 获取二维码
     */
    @POST("pri/app/route/qrCode")
    Observable<OriginalResponse<List<CBQrCodeVo>>> queryQrCode(@QueryMap Map<String,String> params);

    /**
     * 获取地图轨迹路线
     */
    @POST("pri/app/route/getMapTrack")
    Observable<OriginalResponse<CBScheduleInfoVo>> queryMapTrack(@QueryMap Map<String,String> params);

    /**
     * 获取线路地图轨迹
     */
    @POST("pri/app/route/lineMapTrack")
    Observable<OriginalResponse<CBScheduleInfoVo>> queryLineMapTrack(@QueryMap Map<String,String> params);

    /**
     * 获取地图车辆具体位置
     */
    @POST("pri/app/route/getItemState")
    Observable<OriginalResponse<CBBusPositionVo>> queryItemState(@QueryMap Map<String,String> params);

    /**
     * 获取预约公交首页
     */
    @POST("pri/app/route/homePageOrderList")
    Observable<OriginalResponse<Map<String,List<ScheduleInfoVo>>>> queryHomePageOrderList(@QueryMap Map<String,String> params);

    /**
     * 获取班表
     */
    @POST("pri/app/route/scheduleTable")
    Observable<OriginalResponse<List<ScheduleTable>>> queryScheduleTable(@QueryMap Map<String,String> params);

    /**
     * 获取订单详情
     */
    @POST("pri/app/route/detail")
    Observable<OriginalResponse<OrderDetailVo>> getDetail(@QueryMap Map<String,String> params);

    /**
     * 获取退款列表
     */
    @POST("pri/app/route/refundList")
    Observable<OriginalResponse<List<ScheduleInfoVo>>> queryRefundList(@QueryMap Map<String,String> params);

    /**
     * 退款
     */
    @POST("pri/app/route/refund")
    Observable<OriginalResponse<RefundBackVo>> refund(@QueryMap Map<String,String> params);

    /**
     * 获取退款详情
     */
    @POST("pri/app/route/refundDetail")
    Observable<OriginalResponse<List<RefundInfoVo>>> queryRefundDetail(@QueryMap Map<String,String> params);

    /**
     * 预约公交下单
     */
    @POST("pri/app/route/book")
    Observable<OriginalResponse<BusRecord>> book(@QueryMap Map<String,String> params);

    /**
     * 取消订单
     */
    @POST("pri/app/route/cancelOrder")
    Observable<OriginalResponse<Object>> cancelOrder(@QueryMap Map<String,String> params);

    /**
     * 获取订单状态
     */
    @POST("pri/app/route/getOrderState")
    Observable<OriginalResponse<WaitingPaymentVo>> getOrderState(@QueryMap Map<String,String> params);

    /**
     * 支付
     */
    @POST("pri/app/route/pay")
    Observable<OriginalResponse<PayInfo>> pay(@QueryMap Map<String,String> params);

    /**
     * Emits the order list for a day as CustomDayInfo entries, with the selection set entirely by
     * the caller's params. The server sees only the path string, so renaming the Java method
     * leaves the request unchanged.
     */
    @POST("pri/app/route/orderListByDay")
    Observable<OriginalResponse<List<CustomDayInfo>>> ordrListByDay(@QueryMap Map<String,String> params);

    /**
     * The path string reads ordrListByMonth, while the day endpoint uses orderListByDay; only the
     * string in the annotation decides the URL, so it must match the server's route character for
     * character.
     */
    @POST("pri/app/route/ordrListByMonth")
    Observable<OriginalResponse<List<CustomMonthInfo>>> ordrListByMonth(@QueryMap Map<String,String> params);


}
