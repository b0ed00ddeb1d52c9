/*
 * Declares the bus-record queries: one ride's detail by order number, records filtered by state
 * and year-month, and a list query that takes caller-built parameters. Each result arrives as an
 * RxJava Observable.
 */
package com.zalroria.smbus.core.busrecord.repository;

import com.zalroria.luqiaomodule.mvp.IBaseRepository;
import com.zalroria.smbus.core.busrecord.entity.BusRecord;
import com.zalroria.smbus.core.busrecord.entity.BusinessBusRecordVo;
import com.zalroria.smbus.core.busrecord.entity.BusinessRecordNewVo;

import io.reactivex.Observable;

import java.util.Map;

public interface IBusRecordDetailRepository extends IBaseRepository {
    /**
     * 加载乘车详情
     * @param orderNo 乘车订单id
     * */
    Observable<BusRecord> queryBusFeeDetail(String orderNo);

    /**
     * 查询乘车费用列表
     *
     * @param queryState 查询状态
     */
    Observable<BusinessRecordNewVo<BusRecord>> queryBusRecord(int queryState, String yearMonth);

    /*查询乘车列表*/
    Observable<BusinessBusRecordVo<BusRecord>> queryBusRecordList(Map params);
}
