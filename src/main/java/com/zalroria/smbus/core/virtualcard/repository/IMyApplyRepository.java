package com.zalroria.smbus.core.virtualcard.repository;

import com.zalroria.luqiaomodule.page.IBasePageListRepository;
import com.zalroria.smbus.core.virtualcard.entity.UserAuthenticationApplyVo;

/**
 * 我的申请 仓库
 */
public interface IMyApplyRepository extends IBasePageListRepository<UserAuthenticationApplyVo> {
}
