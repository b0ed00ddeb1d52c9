package com.zalroria.smbus.core.virtualcard.repository;

import com.zalroria.luqiaomodule.page.IBasePageListRepository;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;

/**
 * 我的虚拟卡 仓库
 */
public interface IMyVirtualCardRepository extends IBasePageListRepository<MktTicketVo> {
}
