/*
 * Loads pages of orders from QueryOrderListApi and patches each page before it reaches
 * subscribers. An order with either station id at zero gets both station names filled in from its
 * place ids, looked up through the shared MicroBusRepository. First and next pages use the same
 * patch, and line-station sync is passed straight through.
 */
package com.zalroria.smbus.core.microbus.repository;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.smbus.core.microbus.api.QueryOrderListApi;
import com.zalroria.smbus.core.microbus.entity.MbsLineStationWrapperVo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.entity.PlaceInfoVo;
import com.zalroria.smbus.core.microbus.interfaces.IMbsOrderListRepository;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.Map;

public class MbsOrderListRepository implements IMbsOrderListRepository {

    private static MbsOrderListRepository INSTANCE = new MbsOrderListRepository();
    /**
     * A single API instance handles both first-page and next-page loads.
     */
    QueryOrderListApi queryOrderListApi = new QueryOrderListApi();
    private MicroBusRepository mbsRepository = MicroBusRepository.getInstance();
    public static MbsOrderListRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (MbsOrderListRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MbsOrderListRepository();
                }
            }
        }
        return INSTANCE;
    }


    @Override
    public Observable<PageData<MbsOrderInfoVo>> listFirstPage(Map<String, String> param) {
        return queryOrderListApi.loadFirstPage(param).map(new Function<PageData<MbsOrderInfoVo>, PageData<MbsOrderInfoVo>>() {
            @Override
            public PageData<MbsOrderInfoVo> apply(PageData<MbsOrderInfoVo> orderInfoVoPageData) throws Exception {
                // Order objects are changed in place, and the same PageData instance is returned.
                for (MbsOrderInfoVo orderInfo : orderInfoVoPageData.list) {
                    // Both names are overwritten when either id is zero. Example: startStationId 0
                    // and endStationId 7 still replace both names, using startPlaceId and
                    // endPlaceId.
                    if (orderInfo.startStationId == 0 || orderInfo.endStationId == 0) {
                        // Prefixing with "" turns the numeric place id into the String key that
                        // getPlaceInfoById takes.
                        orderInfo.startStationName = getStationName("" + orderInfo.startPlaceId);
                        orderInfo.endStationName = getStationName("" + orderInfo.endPlaceId);
                    }
                }
                return orderInfoVoPageData;
            }
        });
    }

    /**
     * Returns an empty string when the place is not found, so this path never writes null into a
     * station name.
     */
    private String getStationName(String stationId) {
        PlaceInfoVo placeInfoVo = mbsRepository.getPlaceInfoById(stationId);
        if (placeInfoVo != null) {
            return placeInfoVo.name;
        }
        return "";
    }

    @Override
    public Observable<PageData<MbsOrderInfoVo>> listNextPage(Map<String, String> param) {
        return queryOrderListApi.loadNextPage(param).map(new Function<PageData<MbsOrderInfoVo>, PageData<MbsOrderInfoVo>>() {
            @Override
            public PageData<MbsOrderInfoVo> apply(PageData<MbsOrderInfoVo> orderInfoVoPageData) throws Exception {
                // Same rule as the first page, so both pages name stations the same way.
                for (MbsOrderInfoVo orderInfo : orderInfoVoPageData.list) {
                    if (orderInfo.startStationId == 0 || orderInfo.endStationId == 0) {
                        orderInfo.startStationName = getStationName("" + orderInfo.startPlaceId);
                        orderInfo.endStationName = getStationName("" + orderInfo.endPlaceId);
                    }
                }
                return orderInfoVoPageData;
            }
        });
    }

    @Override
    public Observable<MbsLineStationWrapperVo> syncLineStation() {
        // Returns MicroBusRepository's sync observable with no changes.
        return mbsRepository.syncLineStation();
    }

}
