/*
 * Paged order source that also returns, as an Observable, the wrapper of synced lines, stations,
 * zones and places.
 */
package com.zalroria.smbus.core.microbus.interfaces;

import com.zalroria.luqiaomodule.page.IBasePageListRepository;
import com.zalroria.smbus.core.microbus.entity.MbsLineStationWrapperVo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;

import io.reactivex.Observable;

public interface IMbsOrderListRepository extends IBasePageListRepository<MbsOrderInfoVo> {

    /**
     * 同步线路/站点数据
     */
    Observable<MbsLineStationWrapperVo> syncLineStation();
}
