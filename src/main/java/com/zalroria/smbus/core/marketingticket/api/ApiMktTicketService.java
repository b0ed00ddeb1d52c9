/*
 * Declares the HTTP endpoints for marketing tickets: buying, paying, refunding, changing, listing
 * tickets and ride records, and fetching commodities and payment channels. Every method is a POST
 * that sends the caller's String map as URL query parameters, with no request body. Each returns
 * an RxJava Observable of OriginalResponse wrapping the typed payload, and the request runs only
 * when that Observable is subscribed. The Api classes in this package each build this interface
 * through Retrofit.create and forward to exactly one method.
 */
package com.zalroria.smbus.core.marketingticket.api;

import com.zalroria.smbus.base.api.OriginalPageData;
import com.zalroria.smbus.base.api.OriginalResponse;
import com.zalroria.smbus.core.marketingticket.entity.CommodityListVo;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;
import com.zalroria.smbus.core.marketingticket.entity.MktTravelVo;
import com.zalroria.smbus.core.marketingticket.entity.PayResultVo;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiMktTicketService {

    /**
     * 变更车票
     */
    @POST("pri/app/mktTicket/ticketChange")
    Observable<OriginalResponse<Object>> ticketChange(@QueryMap Map<String,String> map);


    /**
     * 乘车记录
     */
    @POST("pri/app/mktTicket/findUserRideMKT")
    Observable<OriginalResponse<OriginalPageData<MktTravelVo>>> findUserRideMKT(@QueryMap Map<String,String> map);

    /**
     * 未启用专营票列表
     */
    @POST("pri/app/mktTicket/noUseList")
    Observable<OriginalResponse<OriginalPageData<MktTicketVo>>> mktTicketNoUseList(@QueryMap Map<String, String> map);

    /**
     * 已退款专营票列表
     */
    @POST("pri/app/mktTicket/refundList")
    Observable<OriginalResponse<OriginalPageData<MktTicketVo>>> mktTicketRefundList(@QueryMap Map<String, String> map);

    /**
     * 已使用专营票列表
     */
    @POST("pri/app/mktTicket/usedList")
    Observable<OriginalResponse<OriginalPageData<MktTicketVo>>> mktTicketUsedList(@QueryMap Map<String, String> map);

    /**
     * 获取支付渠道列表
     */
    @POST("pri/app/mktTicket/payChannelList")
    Observable<OriginalResponse<List<PreferenceVo.ChannelPreferenceVo>>> payChannelList(@QueryMap Map<String,String> map);

    /**
     *  查询购票结果
     */
    @POST("pri/app/mktTicket/queryPayResult")
    Observable<OriginalResponse<PayResultVo>> queryPayResult(@QueryMap Map<String,String> map);

    /**
     * 票的退款
     */
    @POST("pri/app/mktTicket/ticketRefund")
    Observable<OriginalResponse<Object>> ticketRefund(@QueryMap Map<String,String> map);

    /**
     * 选择专营票-票价优惠
     */
    @POST("pub/app/mktTicket/findCommodityList")
    Observable<OriginalResponse<CommodityListVo>> findCommodityList(@QueryMap Map<String,String> map);

    /**
     * 购买专营票
     */
    @POST("pri/app/mktTicket/buy")
    Observable<OriginalResponse<PayInfo>> buyTicket(@QueryMap Map<String,String> map);

    /**
     * 未启用通知
     */
    @POST("pub/app/mktTicket/notActive")
    Observable<OriginalResponse<Integer>> notActive(@QueryMap Map<String,String> map);
}
