/*
 * Declares the route-search repository contract: plan queries, the cached plan list, and live bus
 * lookups whose request value is set beforehand through setLineStationArray.
 */
package com.zalroria.smbus.core.bussearch.repository;

import com.zalroria.luqiaomodule.mvp.IBaseRepository;
import com.zalroria.smbus.core.bussearch.entity.LQBusLocationVo;
import com.zalroria.smbus.core.bussearch.entity.TransitPlanVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 路线搜索仓库
 */

public interface IBusSearchRepository extends IBaseRepository {
    /**
     * Raw Observable; the implementation narrows it to a list of plans.
     */
    Observable queryTransit(double originLat, double originLng, double destinationLat, double destinationLng, String originName, String destinationName, long time, int strategy);

    Observable<Map<String, LQBusLocationVo>> queryBusListInTransit();

    void setLineStationArray(String lineStationArray);

    Observable<List<TransitPlanVo>> getTransitPlanList();
}
