/*
 * Declares paged loading of ride records as MktTravelVo pages and adds nothing to the base
 * paged-list contract.
 */
package com.zalroria.smbus.core.marketingticket.repository;

import com.zalroria.luqiaomodule.page.IBasePageListRepository;
import com.zalroria.smbus.core.marketingticket.entity.MktTravelVo;

public interface IMktTicketRecordRepository  extends IBasePageListRepository<MktTravelVo> {
}
