/*
 * Contract behind CustomBusOrderRepository. Paging over RouteOrderInfoVo comes from
 * IBasePageListRepository, and the added methods look up, cancel or refund a single order by its
 * number or id, each returning an Observable.
 */
package com.zalroria.smbus.core.custombus.repository;

import com.zalroria.luqiaomodule.page.IBasePageListRepository;
import com.zalroria.smbus.core.custombus.entity.OrderDetailVo;
import com.zalroria.smbus.core.custombus.entity.RefundBackVo;
import com.zalroria.smbus.core.custombus.entity.RefundInfoVo;
import com.zalroria.smbus.core.custombus.entity.RouteOrderInfoVo;
import com.zalroria.smbus.core.custombus.entity.ScheduleInfoVo;

import io.reactivex.Observable;

import java.util.List;

public interface ICustomBusAllOrderRepository extends IBasePageListRepository<RouteOrderInfoVo> {
    Observable<OrderDetailVo> getDetail(String orderNo);

    Observable<List<RefundInfoVo>> queryRefundDetail(String orderNo);

    Observable<List<ScheduleInfoVo>> queryRefundList(String orderNo);

    Observable<Object> cancelOrder(String orderNo);

    Observable<RefundBackVo> refund(String orderNo, String date);

    /**
     * Takes an orderId rather than an orderNo, unlike the other methods here.
     */
    Observable<ScheduleInfoVo> queryOrderPlace(String orderId);
}
