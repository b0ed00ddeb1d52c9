/*
 * Declares paged loading of refunded tickets as MktTicketVo pages and adds nothing to the base
 * paged-list contract.
 */
package com.zalroria.smbus.core.marketingticket.repository;

import com.zalroria.luqiaomodule.page.IBasePageListRepository;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;

public interface IMktTicketRefundListRepository extends IBasePageListRepository<MktTicketVo> {
}
