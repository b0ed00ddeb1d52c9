/*
 * Notice data source: it inherits paged listing of BusNotice and adds one unpaged banner query.
 */
package com.zalroria.smbus.core.notice.interfaces;

import com.zalroria.luqiaomodule.page.IBasePageListRepository;
import com.zalroria.smbus.core.notice.entity.BusNotice;

import io.reactivex.Observable;

import java.util.List;

public interface INoticeRepository extends IBasePageListRepository<BusNotice> {
    Observable<List<BusNotice>> listNotice4Banner();
}
