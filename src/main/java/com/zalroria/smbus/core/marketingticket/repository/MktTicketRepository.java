/*
 * Runs the purchase-side ticket requests through a lazily created singleton. The three queries
 * send an empty parameter map. buyTicket turns its three arguments into string form fields. Every
 * method returns the API object's Observable untouched.
 */
package com.zalroria.smbus.core.marketingticket.repository;

import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.marketingticket.api.BuyTicketApi;
import com.zalroria.smbus.core.marketingticket.api.FindCommodityListApi;
import com.zalroria.smbus.core.marketingticket.api.NotActiveApi;
import com.zalroria.smbus.core.marketingticket.api.PayChannelListApi;
import com.zalroria.smbus.core.marketingticket.entity.CommodityListVo;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MktTicketRepository implements IMktTicketRepository, BusinessProperty {
    protected String TAG = getClass().getSimpleName();
    /**
     * Unlike the list repositories, this starts null and is created on the first getInstance call.
     */
    private static MktTicketRepository INSTANCE;
    private FindCommodityListApi findCommodityListApi = new FindCommodityListApi();
    private NotActiveApi notActiveApi = new NotActiveApi();
    private PayChannelListApi payChannelListApi = new PayChannelListApi();
    private BuyTicketApi buyTicketApi = new BuyTicketApi();

    private MktTicketRepository() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static MktTicketRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (MktTicketRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MktTicketRepository();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<CommodityListVo> findCommodityList() {
        // A new empty map per call means no parameters are shared between requests.
        return findCommodityListApi.loadData(new HashMap<>());
    }

    @Override
    public Observable<Integer> notActive() {
        return notActiveApi.loadData(new HashMap<>());
    }

    @Override
    public Observable<List<PreferenceVo.ChannelPreferenceVo>> getPayChannelList() {
        return payChannelListApi.loadData(new HashMap<>());
    }

    @Override
    public Observable<PayInfo> buyTicket(String activateTime, int paymentType, String commodityId) {
        Map<String, String> params = new HashMap<>();
        params.put("activateTime", activateTime);
        // paymentType is sent as decimal text, so 2 becomes "2"; activateTime and commodityId go
        // in as given, and HashMap accepts null for them.
        params.put("paymentType", String.valueOf(paymentType));
        params.put("commodityId", commodityId);
        return buyTicketApi.loadData(params);
    }
}
