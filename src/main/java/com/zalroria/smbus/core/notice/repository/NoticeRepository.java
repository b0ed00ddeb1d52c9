/*
 * A lazily created singleton that serves notice data by delegating to two API objects it holds for
 * its lifetime. The paged one backs the first-page and next-page list calls. The unpaged one backs
 * the banner query.
 */
package com.zalroria.smbus.core.notice.repository;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.notice.api.ListBusNotice4BannerApi;
import com.zalroria.smbus.core.notice.api.ListBusNoticeApi;
import com.zalroria.smbus.core.notice.entity.BusNotice;
import com.zalroria.smbus.core.notice.interfaces.INoticeRepository;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeRepository implements INoticeRepository, BusinessProperty {

    private static NoticeRepository INSTANCE;
    ListBusNoticeApi listBusNoticeApi = new ListBusNoticeApi();
    ListBusNotice4BannerApi listBusNotice4BannerApi=new ListBusNotice4BannerApi();

    public static NoticeRepository getInstance() {
        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both passed the outer test from each creating one.
        if (INSTANCE == null)
            synchronized (NoticeRepository.class) {
                if (INSTANCE == null)
                    INSTANCE = new NoticeRepository();
            }
        return INSTANCE;
    }

    private NoticeRepository() {
    }

    @Override
    public Observable<List<BusNotice>> listNotice4Banner() {
        // The banner query takes no parameters, so an empty map is sent.
        return listBusNotice4BannerApi.loadData(new HashMap<>());
    }

    /**
     * Query maps pass straight through; the caller decides whether it is asking for the first page
     * or the next.
     */
    @Override
    public Observable<PageData<BusNotice>> listFirstPage(Map<String, String> firstQueryMap) {
        return listBusNoticeApi.loadFirstPage(firstQueryMap);
    }

    @Override
    public Observable<PageData<BusNotice>> listNextPage(Map<String, String> nextPageQueryMap) {
        return listBusNoticeApi.loadNextPage(nextPageQueryMap);
    }
}
