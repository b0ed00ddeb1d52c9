/*
 * Loads pending orders as one complete list and wraps them in a single PageData. Station names are
 * filled in from place ids when a station id is zero, on the computation scheduler, and results
 * are delivered on the Android main thread. listNextPage returns null.
 */
package com.zalroria.smbus.core.microbus.repository;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.smbus.core.microbus.api.QueryPendingOrderListApi;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.entity.PlaceInfoVo;
import com.zalroria.smbus.core.microbus.interfaces.IMbsPendingOrderRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MbsPendingOrderRepository implements IMbsPendingOrderRepository {

    private static MbsPendingOrderRepository INSTANCE = new MbsPendingOrderRepository();
    QueryPendingOrderListApi queryPendingOrderListApi = new QueryPendingOrderListApi();
    private MicroBusRepository mbsRepository;


    /**
     * The constructor is private, so instances come only from the static field and getInstance.
     */
    private MbsPendingOrderRepository() {
        this.mbsRepository = MicroBusRepository.getInstance();
    }


    public static MbsPendingOrderRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (MbsPendingOrderRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MbsPendingOrderRepository();
                }
            }
        }
        return INSTANCE;
    }


    @Override
    public Observable<PageData<MbsOrderInfoVo>> listFirstPage(Map<String, String> param) {
        // The first observeOn moves the mapping and its place lookups onto a computation thread.
        // The last one hands the page to subscribers on the main thread.
        return queryPendingOrderListApi.loadData(param)
                .observeOn(Schedulers.computation())
                .map(new Function<List<MbsOrderInfoVo>, PageData<MbsOrderInfoVo>>() {
                    @Override
                    public PageData<MbsOrderInfoVo> apply(List<MbsOrderInfoVo> mbsOrderInfoVos) throws Exception {
                        for (MbsOrderInfoVo vo : mbsOrderInfoVos) {
                            // Either id at zero causes both names to be rebuilt from the place
                            // ids, as in the order list repository.
                            if (vo.startStationId == 0 || vo.endStationId == 0) {
                                vo.startStationName = getStationName("" + vo.startPlaceId);
                                vo.endStationName = getStationName("" + vo.endPlaceId);
                            }
                        }
                        PageData<MbsOrderInfoVo> pageData = new PageData<>();
                        pageData.list = mbsOrderInfoVos;
                        // isLast is true, so callers treat the whole pending list as one page.
                        // pageSize and pageNumber are fixed at 1 whatever the list length.
                        pageData.isLast = true;
                        pageData.pageSize = 1;
                        pageData.pageNumber = 1;
                        return pageData;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    private String getStationName(String stationId) {
        // An unknown place id yields an empty name instead of null.
        PlaceInfoVo placeInfoVo = mbsRepository.getPlaceInfoById(stationId);
        if (placeInfoVo != null) {
            return placeInfoVo.name;
        }
        return "";
    }

    @Override
    public Observable<PageData<MbsOrderInfoVo>> listNextPage(Map<String, String> param) {
        return null;
    }

}
