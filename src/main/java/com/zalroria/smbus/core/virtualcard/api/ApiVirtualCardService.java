/*
 * Declares the virtual-card HTTP endpoints as Retrofit methods that each return an RxJava
 * Observable of OriginalResponse wrapping the payload type. Every method is a POST whose params
 * map goes through @QueryMap, so the entries travel in the URL query string rather than in a
 * request body. Paths have no leading slash, so they resolve relative to the Retrofit base URL.
 * Each Api class in this package calls one of these methods from its getMethod override and passes
 * its params map through unchanged.
 */
package com.zalroria.smbus.core.virtualcard.api;

import com.zalroria.smbus.base.api.OriginalPageData;
import com.zalroria.smbus.base.api.OriginalResponse;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;
import com.zalroria.smbus.core.virtualcard.entity.CityVo;
import com.zalroria.smbus.core.virtualcard.entity.CommodityOrderVo;
import com.zalroria.smbus.core.virtualcard.entity.CommodityWrapperVo;
import com.zalroria.smbus.core.virtualcard.entity.IntegerVo;
import com.zalroria.smbus.core.virtualcard.entity.ReviewStateVo;
import com.zalroria.smbus.core.virtualcard.entity.UserAuthenticationApplyVo;
import com.zalroria.smbus.core.virtualcard.entity.UserIdentifyVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit.create builds a proxy for this interface, and that proxy needs an RxJava 2 call adapter
 * on the Retrofit instance to produce these Observable return types.
 */
public interface ApiVirtualCardService {

    @POST("pri/app/identify/city")
    Observable<OriginalResponse<List<CityVo>>> queryCity(@QueryMap Map<String, String> params);

    @POST("pri/app/identify/applyIdentify")
    Observable<OriginalResponse<Object>> applyIdentify(@QueryMap Map<String, String> params);

    @POST("pri/app/identify/getUserIdentify")
    Observable<OriginalResponse<UserIdentifyVo>> getUserIdentify(@QueryMap Map<String, String> params);

    @POST("pri/app/virtualTicket/queryBuyableTicket")
    Observable<OriginalResponse<List<CommodityWrapperVo>>> queryBuyableTicket(@QueryMap Map<String, String> params);

    @POST("pri/app/virtualTicket/buy")
    Observable<OriginalResponse<PayInfo>> buy(@QueryMap Map<String, String> params);

    @POST("pri/app/virtualTicket/refundTicket")
    Observable<OriginalResponse<Object>> refundTicket(@QueryMap Map<String, String> params);

    /**
     * The list elements are the ChannelPreferenceVo class nested in PreferenceVo, which comes from
     * the recharge package.
     */
    @POST("pri/app/virtualTicket/payChannelList")
    Observable<OriginalResponse<List<PreferenceVo.ChannelPreferenceVo>>> payChannelList(@QueryMap Map<String, String> params);

    /**
     * This endpoint sits under the identify path, while buy sits under virtualTicket, yet both
     * return PayInfo.
     */
    @POST("pri/app/identify/pay")
    Observable<OriginalResponse<PayInfo>> pay(@QueryMap Map<String, String> params);

    /**
     * Results come wrapped in OriginalPageData, and the Api classes that call queryMyApply and
     * queryMyTicket extend BusPageApi instead of BusApi.
     */
    @POST("pri/app/virtualTicket/queryMyApply")
    Observable<OriginalResponse<OriginalPageData<UserAuthenticationApplyVo>>> queryMyApply(@QueryMap Map<String, String> params);

    @POST("pri/app/virtualTicket/queryMyTicket")
    Observable<OriginalResponse<OriginalPageData<MktTicketVo>>> queryMyTicket(@QueryMap Map<String, String> params);

    @POST("pri/app/virtualTicket/queryPayResult")
    Observable<OriginalResponse<CommodityOrderVo>> queryPayResult(@QueryMap Map<String, String> params);

    @POST("pri/app/identify/annualReview")
    Observable<OriginalResponse<Object>> annualReview(@QueryMap Map<String, String> params);

    @POST("pri/app/identify/submitRealNameAuth")
    Observable<OriginalResponse<Object>> submitRealNameAuth(@QueryMap Map<String, String> params);

    @POST("pri/app/identify/applyStudentIdentify")
    Observable<OriginalResponse<Object>> applyStudentIdentify(@QueryMap Map<String, String> params);

    @POST("pri/app/identify/getStudentAnnualReviewState")
    Observable<OriginalResponse<ReviewStateVo>> getStudentAnnualReviewState(@QueryMap Map<String, String> params);

    @POST("pri/app/identify/bindDevice")
    Observable<OriginalResponse<Object>> bindDevice(@QueryMap Map<String, String> params);

    @POST("pri/app/identify/ticketNotice")
    Observable<OriginalResponse<IntegerVo>> ticketNotice(@QueryMap Map<String, String> params);
}
