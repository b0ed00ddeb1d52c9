/*
 * Declares the Retrofit endpoints for recharging, recharge records, unpaid-order payback, ticket
 * orders and coupons. Each of the twelve methods is a POST whose Map is sent as URL query
 * parameters, not as a request body, and Retrofit rejects a null map, key or value. Each returns
 * an RxJava Observable of OriginalResponse, which wraps OriginalPageData for paged lists.
 * RechargeApi and the other BusApi and BusPageApi subclasses here each build this interface with
 * Retrofit.create and call exactly one of its methods.
 */
package com.zalroria.smbus.core.recharge.api;

import com.zalroria.smbus.base.api.OriginalPageData;
import com.zalroria.smbus.base.api.OriginalResponse;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.entity.OrderDetailVo;
import com.zalroria.smbus.core.recharge.entity.RechargeInfoVo;
import com.zalroria.smbus.core.recharge.entity.RechargeRecordVo;
import com.zalroria.smbus.core.recharge.entity.TicketOrderVo;
import com.zalroria.smbus.core.recharge.entity.VoucherVo;
import com.zalroria.smbus.core.recharge.entity.WaitingPaymentVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The paths have no leading slash, so Retrofit resolves each one against the path of the base URL.
 */
public interface ApiRechargeService {

    /**
     * 获取充值入口金额信息
     */
    @POST("pub/app/rechargeInfo/getRechargeInfo")
    Observable<OriginalResponse<RechargeInfoVo>> getRechargeInfo(@QueryMap Map<String, String> param);

    /**
     * 充值前获取重算金额信息
     */
    @POST("pri/app/account/computeRechargeInfo")
    Observable<OriginalResponse<RechargeInfoVo>> computeRechargeInfo(@QueryMap Map<String, String> param);

    /**
     * 查询充值结果
     */
    @POST("pri/app/account/queryRechargeResult")
    Observable<OriginalResponse<OrderDetailVo>> getRechargeResult(@QueryMap Map<String, String> param);


    /**
     * 充值记录
     */
    @POST("pri/app/account/rechargeDetails")
    Observable<OriginalResponse<OriginalPageData<RechargeRecordVo>>> listRechargeRecords(@QueryMap Map<String, String> param);


    /**
     * 未支付记录
     */
    @POST("pri/app/pay/queryEntrustFailRecord")
    Observable<OriginalResponse<OriginalPageData<WaitingPaymentVo>>> queryEntrustFailRecord(@QueryMap Map<String, String> param);

    /**
     * 未支付补缴结果
     */
    @POST("pri/app/pay/entrustPayBackResult")
    Observable<OriginalResponse<List<WaitingPaymentVo>>> queryEntrustPayBackResult(@QueryMap Map<String, String> param);

    /**
     * Pays back unpaid orders and returns PayInfo, the same payload type that recharge returns.
     */
    @POST("pri/app/pay/entrustPayBack")
    Observable<OriginalResponse<PayInfo>> saveEntrustPayBack(@QueryMap Map<String, String> param);

    /**
     * Starts a recharge with the given query parameters and returns the payment data as PayInfo.
     */
    @POST("pri/app/account/recharge")
    Observable<OriginalResponse<PayInfo>> recharge(@QueryMap Map<String, String> param);

    /**
     * Returns paged ticket orders; queryTicketOrderDetail returns the same TicketOrderVo type for
     * a single order.
     */
    @POST("pri/trade/ticketOrder")
    Observable<OriginalResponse<OriginalPageData<TicketOrderVo>>> queryTicketOrder(@QueryMap Map<String, String> param);


    /**
     * Returns paged MktTicketVo entries, a type from the marketing ticket package.
     */
    @POST("pri/app/mktTicket/noUseList")
    Observable<OriginalResponse<OriginalPageData<MktTicketVo>>> queryNoUseList(@QueryMap Map<String, String> param);

    @POST("pri/trade/ticketOrderDetail")
    Observable<OriginalResponse<TicketOrderVo>> queryTicketOrderDetail(@QueryMap Map<String, String> param);

    /**
     * Returns paged coupons as VoucherVo.
     */
    @POST("pri/app/coupon/queryPageCoupon")
    Observable<OriginalResponse<OriginalPageData<VoucherVo>>> queryPageCoupon(@QueryMap Map<String, String> param);

}
