/*
 * Paged source of orders with no methods beyond IBasePageListRepository.
 */
package com.zalroria.smbus.core.microbus.interfaces;

import com.zalroria.luqiaomodule.page.IBasePageListRepository;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;

public interface IMbsPendingOrderRepository extends IBasePageListRepository<MbsOrderInfoVo> {
}
