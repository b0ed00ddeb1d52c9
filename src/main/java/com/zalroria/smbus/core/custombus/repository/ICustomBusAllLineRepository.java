/*
 * A paged list of line and station entries typed by LineStationInfoVo, with no members of its own.
 */
package com.zalroria.smbus.core.custombus.repository;

import com.zalroria.luqiaomodule.page.IBasePageListRepository;
import com.zalroria.smbus.core.custombus.entity.LineStationInfoVo;

public interface ICustomBusAllLineRepository extends IBasePageListRepository<LineStationInfoVo> {
}
