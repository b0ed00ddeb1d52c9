/*
 * Forwards each virtual card operation to its own api object and returns that api's Observable
 * untouched. The operations are listing buyable tickets, identity and review applications,
 * purchase, pay result lookup, device binding, refunds, pay channels, reminders, city lookup and
 * the paged list of the user's tickets. Methods that take plain values first pack them into a new
 * map under fixed string keys. All callers share these api objects through the one instance from
 * getInstance.
 */
package com.zalroria.smbus.core.virtualcard.repository;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.smbus.base.constant.PropertyKeys;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;
import com.zalroria.smbus.core.virtualcard.api.AnnualReviewApi;
import com.zalroria.smbus.core.virtualcard.api.ApplyIdentifyApi;
import com.zalroria.smbus.core.virtualcard.api.BindDeviceApi;
import com.zalroria.smbus.core.virtualcard.api.BuyTicketApi;
import com.zalroria.smbus.core.virtualcard.api.QueryBuyableTicketApi;
import com.zalroria.smbus.core.virtualcard.api.QueryCityListApi;
import com.zalroria.smbus.core.virtualcard.api.QueryMyApplyApi;
import com.zalroria.smbus.core.virtualcard.api.QueryMyTicketApi;
import com.zalroria.smbus.core.virtualcard.api.QueryPayChannelListApi;
import com.zalroria.smbus.core.virtualcard.api.QueryPayResultApi;
import com.zalroria.smbus.core.virtualcard.api.QueryUserIdentifyApi;
import com.zalroria.smbus.core.virtualcard.api.RefundTicketApi;
import com.zalroria.smbus.core.virtualcard.api.TicketNoticeApi;
import com.zalroria.smbus.core.virtualcard.entity.CityVo;
import com.zalroria.smbus.core.virtualcard.entity.CommodityOrderVo;
import com.zalroria.smbus.core.virtualcard.entity.CommodityWrapperVo;
import com.zalroria.smbus.core.virtualcard.entity.IntegerVo;
import com.zalroria.smbus.core.virtualcard.entity.UserIdentifyVo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 虚拟卡 仓库
 */
public class VirtualCardRepository implements IVirtualCardRepository, PropertyKeys {
    /**
     * Built when the class loads, so getInstance normally returns this object without taking the
     * lock.
     */
    private static VirtualCardRepository INSTANCE = new VirtualCardRepository();

    // api
    private QueryBuyableTicketApi queryBuyableTicketApi = new QueryBuyableTicketApi();  // 查询可购买的卡券
    private ApplyIdentifyApi applyIdentifyApi = new ApplyIdentifyApi();                 // 申请认证
    private BindDeviceApi bindDeviceApi = new BindDeviceApi();                          // 自助绑定
    private QueryPayChannelListApi queryPayChannelListApi = new QueryPayChannelListApi();    // 查询渠道支付列表
    private BuyTicketApi buyTicketApi = new BuyTicketApi();                             // 购买虚拟卡
    private QueryMyTicketApi queryMyTicketApi = new QueryMyTicketApi();                 // 查询 我的虚拟卡 api
    private QueryPayResultApi queryPayResultApi = new QueryPayResultApi();              // 查询支付结果
    private AnnualReviewApi annualReviewApi = new AnnualReviewApi();                    // 提交复核申请
    private QueryMyApplyApi queryMyApplyApi = new QueryMyApplyApi();                    // 查询 认证/复核 申请 api
    private RefundTicketApi refundTicketApi = new RefundTicketApi();                    // 申请退款
    private QueryUserIdentifyApi queryUserIdentifyApi = new QueryUserIdentifyApi();     //获取用户认证信息
    private TicketNoticeApi ticketNoticeApi = new TicketNoticeApi();                    // 提醒服务
    private QueryCityListApi queryCityListApi = new QueryCityListApi();                 // 查询城市列表

    /**
     * The synchronized block, with its second null check, creates an instance only when the field
     * is null.
     */
    public static VirtualCardRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (VirtualCardRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VirtualCardRepository();
                }
            }
        }
        return INSTANCE;
    }

    private VirtualCardRepository() {
    }

    @Override
    public Observable<List<CommodityWrapperVo>> queryBuyableTicket(int type) {
        // The int is sent as text, so type 3 becomes "3" under the key "type".
        Map params = new HashMap();
        params.put("type", "" + type);

        return queryBuyableTicketApi.loadData(params);
    }

    /**
     * The caller's map goes to the api as is, so its keys must already be the ones the request
     * needs. annualReview and buy pass their maps in the same way.
     */
    @Override
    public Observable<Object> applyIdentify(Map params) {
        return applyIdentifyApi.loadData(params);
    }

    @Override
    public Observable<Object> annualReview(Map params) {
        return annualReviewApi.loadData(params);
    }

    @Override
    public Observable<PayInfo> buy(Map params) {
        return buyTicketApi.loadData(params);
    }

    @Override
    public Observable<CommodityOrderVo> queryPayResult(String orderNo) {
        // Only "orderNo" is sent. A null orderNo is stored as a null value, since HashMap accepts
        // one.
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);

        return queryPayResultApi.loadData(params);
    }

    @Override
    public Observable<UserIdentifyVo> getUserIdentify() {
        // This request takes no parameters, so a new empty map is passed on each call.
        return queryUserIdentifyApi.loadData(new HashMap<>());
    }

    @Override
    public Observable<Object> bindDevice(int type, String reason) {
        // Both values are sent as entries of one map. For example, type 1 with a reason gives
        // "type" mapped to "1" and "reason" mapped to the given text.
        Map params = new HashMap();

        params.put("type", "" + type);
        params.put("reason", reason);

        return bindDeviceApi.loadData(params);
    }

    @Override
    public Observable<Object> refundTicket(String ticketNo) {
        // The ticket to refund is identified only by its number, under the key "ticketNo".
        Map<String, String> params = new HashMap<>();
        params.put("ticketNo", ticketNo);

        return refundTicketApi.loadData(params);
    }

    @Override
    public Observable<List<PreferenceVo.ChannelPreferenceVo>> queryPayChannelList() {
        return queryPayChannelListApi.loadData(new HashMap<>());
    }

    /**
     * Paging reads the user's tickets through this class's own queryMyTicketApi, which is a
     * separate object from the one MyVirtualCardRepository holds.
     */
    @Override
    public Observable<PageData<MktTicketVo>> listFirstPage(Map<String, String> params) {
        return queryMyTicketApi.loadFirstPage(params);
    }

    @Override
    public Observable<PageData<MktTicketVo>> listNextPage(Map<String, String> params) {
        return queryMyTicketApi.loadNextPage(params);
    }

    @Override
    public Observable<IntegerVo> ticketNotice() {
        // This request takes no parameters, and a typed empty map is created on each call.
        return ticketNoticeApi.loadData(new HashMap<String,String>());
    }

    @Override
    public Observable<List<CityVo>> queryCity(HashMap<String,String> params) {
        // The caller's HashMap is passed unchanged, so it must already carry whatever keys the
        // city query expects.
        return queryCityListApi.loadData(params);
    }
}
