/*
 * Data source for recharge screens. It exposes recharge options, order creation, result lookup and
 * ticket order details as RxJava Observables. It inherits paging of TicketOrderVo records for the
 * records list.
 */
package com.zalroria.smbus.core.recharge.interfaces;

import com.zalroria.luqiaomodule.page.IBasePageListRepository;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.entity.OrderDetailVo;
import com.zalroria.smbus.core.recharge.entity.RechargeInfoVo;
import com.zalroria.smbus.core.recharge.entity.TicketOrderVo;

import io.reactivex.Observable;

public interface IRechargeRepository extends IBasePageListRepository<TicketOrderVo> {
    Observable<RechargeInfoVo> getRechargeInfo();

    Observable<RechargeInfoVo> computeRechargeInfo(long rechargeId);

    /**
     * Emits the payment data needed to launch the chosen payment type for the new order.
     */
    Observable<PayInfo> recharge(long rechargeAmountId, long promotionId, int payType);

    /**
     * Looks up the order by the payment trade number returned after paying.
     */
    Observable<OrderDetailVo> getRechargeResult(String payTradeOrderNo);

    Observable<TicketOrderVo> queryTicketOrderDetail(String ticketId);
}
