/*
 * Declares paged loading of not-yet-used tickets plus two actions on one ticket, moving its
 * activation time and refunding it, each returned as an Observable.
 */
package com.zalroria.smbus.core.marketingticket.repository;

import com.zalroria.luqiaomodule.page.IBasePageListRepository;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;

import io.reactivex.Observable;

public interface IMktTicketNoUseListRepository extends IBasePageListRepository<MktTicketVo> {
    Observable<Object> ticketChange(String time, String ticketNo);
    Observable<Object> ticketRefund(String orderNo, int amount, String ticketNo);
}
