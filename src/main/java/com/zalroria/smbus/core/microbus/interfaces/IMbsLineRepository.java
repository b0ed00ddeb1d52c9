/*
 * Paged line source from IBasePageListRepository. getAllLineInfo returns its list directly, while
 * getMyLineInfo returns an RxJava Observable.
 */
package com.zalroria.smbus.core.microbus.interfaces;

import com.zalroria.luqiaomodule.page.IBasePageListRepository;
import com.zalroria.smbus.core.microbus.entity.MbsLineInfo;

import io.reactivex.Observable;

import java.util.List;

public interface IMbsLineRepository extends IBasePageListRepository<MbsLineInfo> {

    /**
     * 查询所有线路
     */
    List<MbsLineInfo> getAllLineInfo();

    Observable<List<MbsLineInfo>> getMyLineInfo();
}
