/*
 * Defines the home page data source, with each result delivered as an RxJava Observable. It
 * supplies the first-level main data, the home page wrapper, menu items, ads, one category's
 * second-level data, the menu item matched by a scanned QR code, and bus positions near a station.
 */
package com.zalroria.smbus.core.homepage.interfaces;

import com.zalroria.smbus.core.bussearch.entity.LQBusLocationVo;
import com.zalroria.smbus.core.homepage.entity.AppBizTypeVo;
import com.zalroria.smbus.core.homepage.entity.AppHomePageDataWrapperVo;
import com.zalroria.smbus.core.homepage.entity.AppMainDataWrapperVo;
import com.zalroria.smbus.core.homepage.entity.AppMenuVo;
import com.zalroria.smbus.core.homepage.entity.BusAdvertising;

import io.reactivex.Observable;

import java.util.List;

public interface IHomePageRepository {

    //查询一级页面业务数据
    Observable<AppMainDataWrapperVo> getMainData();
    Observable<AppHomePageDataWrapperVo> queryHomePageBizData();
    Observable<List<AppMenuVo>> queryMenuList();
    Observable<List<BusAdvertising>> listBusAdvertising();
    /**
     * bizType selects the category, in the same integer form as AppBizTypeVo.bizType.
     */
    Observable<AppBizTypeVo> querySecondaryPageBizData(int bizType);

    /**
     * Emits the menu item that the scanned text resolves to.
     */
    Observable<AppMenuVo> queryBizScanResult(String qrCode);

    /**
     * The station is given by its name and area codes, and num sets how many buses are asked for.
     */
    Observable<List<LQBusLocationVo>> queryNearestBuses(String busStationName, String areaCodeMain, String areaCodeSub, int num);

}
