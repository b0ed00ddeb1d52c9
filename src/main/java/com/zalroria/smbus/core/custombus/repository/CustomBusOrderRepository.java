/*
 * Wraps the custom-bus order endpoints behind one shared instance. Each method puts its arguments
 * into a string-keyed map and hands it to the Api object kept for that action, returning that
 * object's Observable unchanged; nothing is cached or transformed here. The single-order methods
 * build a fresh HashMap on every call, so parameters never carry over between requests. The two
 * paging methods instead pass the caller's map through as-is. Callers reach the class only through
 * getInstance, since the constructor is private.
 */
package com.zalroria.smbus.core.custombus.repository;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.smbus.core.custombus.api.CancelOrderApi;
import com.zalroria.smbus.core.custombus.api.QueryAllOrderApi;
import com.zalroria.smbus.core.custombus.api.QueryOrderDetailApi;
import com.zalroria.smbus.core.custombus.api.QueryOrderPlaceApi;
import com.zalroria.smbus.core.custombus.api.QueryRefundDetailApi;
import com.zalroria.smbus.core.custombus.api.QueryRefundListApi;
import com.zalroria.smbus.core.custombus.api.RefundApi;
import com.zalroria.smbus.core.custombus.entity.OrderDetailVo;
import com.zalroria.smbus.core.custombus.entity.RefundBackVo;
import com.zalroria.smbus.core.custombus.entity.RefundInfoVo;
import com.zalroria.smbus.core.custombus.entity.RouteOrderInfoVo;
import com.zalroria.smbus.core.custombus.entity.ScheduleInfoVo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 定制巴士订单、退票查询等相关操作
 */
public class CustomBusOrderRepository implements ICustomBusAllOrderRepository{
    /**
     * Created when the class is initialised, so getInstance finds it already set in ordinary use.
     */
    private static CustomBusOrderRepository INSTANCE = new CustomBusOrderRepository();

    /*查询用户订单*/
    private QueryAllOrderApi queryAllOrderApi = new QueryAllOrderApi();
    /*进入详情*/
    private QueryOrderDetailApi queryOrderDetailApi = new QueryOrderDetailApi();
    /*查询退差价详情*/
    private QueryRefundDetailApi queryRefundDetailApi = new QueryRefundDetailApi();
    /*退单列表*/
    private QueryRefundListApi queryRefundListApi = new QueryRefundListApi();
    /*订单取消*/
    private CancelOrderApi cancelOrderApi=new CancelOrderApi();
    /*退票*/
    private RefundApi refundApi=new RefundApi();
    /*查询订单班次*/
    private QueryOrderPlaceApi queryOrderPlaceApi=new QueryOrderPlaceApi();

    /**
     * Private, so instances come only from the static field and getInstance.
     */
    private CustomBusOrderRepository(){

    }

    public static CustomBusOrderRepository getInstance() {
        // Creates the instance under the class lock, checking twice so that two threads that both
        // saw null build only one. Because the field is already set at class initialisation, this
        // path runs only while it is null.
        if (INSTANCE == null) {
            synchronized (CustomBusOrderRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CustomBusOrderRepository();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 查询用户订单第一页
     *
     * @param params
     * @return
     */
    @Override
    public Observable<PageData<RouteOrderInfoVo>> listFirstPage(Map<String, String> params) {
        // The caller's map is passed on untouched, so the caller supplies all paging and filter
        // keys; listNextPage does the same through loadNextPage.
        return queryAllOrderApi.loadFirstPage(params);
    }

    /**
     * 下一页数据
     *
     * @param params
     * @return
     */
    @Override
    public Observable<PageData<RouteOrderInfoVo>> listNextPage(Map<String, String> params) {
        return queryAllOrderApi.loadNextPage(params);
    }

    /**
     * 获取订单详情
     *
     * @param orderNo
     * @return
     */
    @Override
    public Observable<OrderDetailVo> getDetail(String orderNo){
        Map<String, String> params = new HashMap<>();
        params.put("orderNo",orderNo);
        return queryOrderDetailApi.loadData(params);
    }

    /**
     * 查询退差价详情
     * @param orderNo
     * @return
     */
    @Override
    public Observable<List<RefundInfoVo>> queryRefundDetail(String orderNo){
        Map<String,String>params=new HashMap<>();
        params.put("orderNo",orderNo);
        return queryRefundDetailApi.loadData(params);
    }

    /**
     * 退单列表
     * @param orderNo
     * @return
     */
    @Override
    public Observable<List<ScheduleInfoVo>> queryRefundList(String orderNo){
        Map<String,String>params=new HashMap<>();
        params.put("orderNo",orderNo);
        return queryRefundListApi.loadData(params);
    }

    /**
     * 订单取消
     * @param orderNo
     * @return
     */
    @Override
    public Observable<Object> cancelOrder(String orderNo){
        Map<String,String>params=new HashMap<>();
        params.put("orderNo",orderNo);
        return cancelOrderApi.loadData(params);
    }

    /**
     * 订单退票
     * @param orderNo
     * @param date
     * @return
     */
    @Override
    public Observable<RefundBackVo> refund(String orderNo, String date){
        // Sends the order number and the date under the keys "orderNo" and "date"; a null argument
        // is stored as a null map value, which HashMap allows.
        Map<String,String>params=new HashMap<>();
        params.put("orderNo",orderNo);
        params.put("date",date);
        return refundApi.loadData(params);
    }

    @Override
    public Observable<ScheduleInfoVo> queryOrderPlace(String orderId){
        // Unlike the other single-order methods, the argument is sent under the key "orderId"
        // rather than "orderNo".
        Map<String,String>params=new HashMap<>();
        params.put("orderId",orderId);
        return queryOrderPlaceApi.loadData(params);
    }
}
