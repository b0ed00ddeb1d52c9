/*
 * Declares an asynchronous store for bus-arrival warnings. Add, update, delete and delete-all each
 * return an Observable of one BusArriveWarnVo, while the two queries return lists: one filtered by
 * line name, line id and direction, the other unfiltered.
 */
package com.zalroria.smbus.core.warn.repository;

import com.zalroria.smbus.core.warn.entity.BusArriveWarnVo;

import io.reactivex.Observable;

import java.util.List;

public interface IBusArriveRepository {



    Observable<BusArriveWarnVo> addWarn(BusArriveWarnVo warnVo);


    Observable<BusArriveWarnVo> updateWarn(BusArriveWarnVo warnVo);


    Observable<BusArriveWarnVo> deleteWarn(BusArriveWarnVo warnVo);


    Observable<BusArriveWarnVo> deleteAll();


    Observable<List<BusArriveWarnVo>> queryWarn(String lineName,String lineId,String direction);


    Observable<List<BusArriveWarnVo>> queryAllWarn();


}
