/*
 * Serves home-page data by wrapping one instance of each home-page API and returning its
 * Observable, after building the request's parameter map. Main data is cached in memory.
 * getMainData returns the cached wrapper while all its lists are present; otherwise it loads the
 * data, sorts the menu list and stores the result. queryMenuList reads through that same path. The
 * shared instance is reached through getInstance.
 */
package com.zalroria.smbus.core.homepage.repository;

import com.zalroria.smbus.core.bussearch.entity.LQBusLocationVo;
import com.zalroria.smbus.core.homepage.api.GetMainDataApi;
import com.zalroria.smbus.core.homepage.api.ListAdvertisingApi;
import com.zalroria.smbus.core.homepage.api.ListBusPublicityApi;
import com.zalroria.smbus.core.homepage.api.QueryBizScanResultApi;
import com.zalroria.smbus.core.homepage.api.QueryHomePageBizDataApi;
import com.zalroria.smbus.core.homepage.api.QueryNearestBusesApi;
import com.zalroria.smbus.core.homepage.api.QuerySecondaryPageBizDataApi;
import com.zalroria.smbus.core.homepage.entity.AppBizTypeVo;
import com.zalroria.smbus.core.homepage.entity.AppHomePageDataWrapperVo;
import com.zalroria.smbus.core.homepage.entity.AppMainDataWrapperVo;
import com.zalroria.smbus.core.homepage.entity.AppMenuVo;
import com.zalroria.smbus.core.homepage.entity.BusAdvertising;
import com.zalroria.smbus.core.homepage.interfaces.IHomePageRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class HomeBusRepository implements IHomePageRepository {
    /**
     * Created eagerly when the class loads, so the locked null branch in getInstance is only a
     * fallback.
     */
    private static HomeBusRepository INSTANCE = new HomeBusRepository();

    ListBusPublicityApi listBusPublicityApi = new ListBusPublicityApi();
    ListAdvertisingApi listAdvertisingApi = new ListAdvertisingApi();
    GetMainDataApi getMainDataApi = new GetMainDataApi();
    private QueryNearestBusesApi queryNearestBusesApi = new QueryNearestBusesApi();
    private QueryHomePageBizDataApi queryHomePageBizDataApi = new QueryHomePageBizDataApi();
    private QuerySecondaryPageBizDataApi querySecondaryPageBizDataApi = new QuerySecondaryPageBizDataApi();
    private QueryBizScanResultApi queryBizScanResultApi = new QueryBizScanResultApi();

    private List<AppMenuVo> menuList;
    private List<AppBizTypeVo> appBizTypeList;

    /**
     * Private, so other classes must go through getInstance.
     */
    private HomeBusRepository() {
    }

    private AppHomePageDataWrapperVo mAppHomePageDataWrapperVo;

    @Override
    public Observable<List<BusAdvertising>> listBusAdvertising() {
        // The advertising request sends an empty parameter map.
        return listAdvertisingApi.loadData(new HashMap<String, String>());
    }

    /**
     * Last main data loaded from the server; written only in the map step of getMainData and never
     * cleared in this class.
     */
    private AppMainDataWrapperVo tempAppMainDataWrapperVo;

    @Override
    public Observable<AppMainDataWrapperVo> getMainData() {
        // The request Observable is built before the cache check but returned only when the cache
        // is unusable; bgAdList must hold at least one entry while the other lists need only be
        // non-null, so a cached wrapper with an empty bgAdList still triggers a fresh load.
        Observable<AppMainDataWrapperVo> observable = getMainDataApi.loadData(new HashMap<>());
        // Reuse the cached main data only when all of its parts are present
        if (tempAppMainDataWrapperVo == null || tempAppMainDataWrapperVo.bgAdList == null || tempAppMainDataWrapperVo.bgAdList.size() <= 0 ||
                tempAppMainDataWrapperVo.bigAdList == null || tempAppMainDataWrapperVo.noticeList == null || tempAppMainDataWrapperVo.smallAdList == null || tempAppMainDataWrapperVo.menuList == null) {
            // The later observeOn decides where the map below runs, so the cache write and the
            // sort happen on the main thread.
            return observable.observeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(appMainDataWrapperVo -> {
                        // menuList is the wrapper's own list, so sorting it in place also orders
                        // the returned and cached data; AppMenuVo must be Comparable, and a null
                        // menuList makes Collections.sort throw, though the stored wrapper then
                        // fails the cache check on the next call.
                        menuList = appMainDataWrapperVo.menuList;
                        tempAppMainDataWrapperVo = appMainDataWrapperVo;
                        Collections.sort(menuList);
                        return appMainDataWrapperVo;
                    });
        } else {
            // Cache hit: emits the stored wrapper at once on the subscriber's thread, with its
            // menu list already sorted.
            return Observable.just(tempAppMainDataWrapperVo);
        }
    }

    @Override
    public Observable<List<LQBusLocationVo>> queryNearestBuses(String busStationName, String areaCodeMain, String areaCodeSub, int num) {
        HashMap<String, String> map = new HashMap<>();
        map.put("busStationName", busStationName);
        map.put("areaCodeMain", areaCodeMain);
        map.put("areaCodeSub", areaCodeSub);
        // Every parameter travels as a string, so a num of 5 is sent as "5".
        map.put("num", num + "");
        return queryNearestBusesApi.loadData(map);
    }


    @Override
    public Observable<List<AppMenuVo>> queryMenuList() {
        // The menu list of the main data, loaded from the server unless getMainData has it cached.
        return getMainData().map(data -> data.menuList);
    }

    @Override
    public Observable<AppHomePageDataWrapperVo> queryHomePageBizData() {
        return queryHomePageBizDataApi.loadData(new HashMap<>());
    }

    @Override
    public Observable<AppBizTypeVo> querySecondaryPageBizData(int bizType) {
        HashMap<String, String> map = new HashMap<>();
        // The business type is sent as text, so 2 becomes "2".
        map.put("bizType", bizType + "");
        return querySecondaryPageBizDataApi.loadData(map);
    }

    @Override
    public Observable<AppMenuVo> queryBizScanResult(String encodedContent) {
        HashMap<String, String> map = new HashMap<>();
        map.put("encodedContent", encodedContent);
        return queryBizScanResultApi.loadData(map);
    }

    /**
     * 获取当前实例
     */
    public static HomeBusRepository getInstance() {
        // Double-checked locking on the class object; because INSTANCE is set at class load, this
        // first check normally returns it directly.
        if (INSTANCE == null) {
            synchronized (HomeBusRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HomeBusRepository();
                }
            }
        }
        return INSTANCE;
    }

}
