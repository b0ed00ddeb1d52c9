/*
 * Declares the purchase-side ticket requests: the commodity list, an Integer from the not-active
 * query, the payment channel list, and buying a commodity, which yields PayInfo.
 */
package com.zalroria.smbus.core.marketingticket.repository;

import com.zalroria.smbus.core.marketingticket.entity.CommodityListVo;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;

import io.reactivex.Observable;

import java.util.List;

public interface IMktTicketRepository {
    Observable<CommodityListVo> findCommodityList();
    Observable<Integer> notActive();
    Observable<List<PreferenceVo.ChannelPreferenceVo>> getPayChannelList();
    Observable<PayInfo>  buyTicket(String activateTime, int paymentType, String commodityId);
}
