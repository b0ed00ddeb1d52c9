/*
 * Declares favorite and history operations on top of the paging contract from
 * IBasePageListRepository, each returning an RxJava Observable. Queries emit matching
 * BusFavoriteVo rows or a PageData page; add and delete methods emit the entry they acted on.
 */
package com.zalroria.smbus.core.favorite.repository;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.luqiaomodule.page.IBasePageListRepository;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;

import io.reactivex.Observable;

import java.util.List;

public interface IFavoriteRepository extends IBasePageListRepository<BusFavoriteVo> {

    Observable<BusFavoriteVo> queryTransfer(String originName, String destinationName, int type);

    Observable<List<BusFavoriteVo>> queryType(int type);

    /**
     * The argument is named lineId here, while the implementation compares it with the name
     * column.
     */
    Observable<BusFavoriteVo> queryFavorite(String lineId, int type);

     Observable<BusFavoriteVo> queryFavorite(String lineId, int type,String direction);

    Observable<PageData<BusFavoriteVo>> listFavorite(int page, int type);

    Observable<PageData<BusFavoriteVo>> listFavorite(int page);

    Observable<BusFavoriteVo> queryBusLineFavorite(String lineId, String stationName, int stationOrder, int type, String direction);

    Observable<BusFavoriteVo> addSearchHistory(BusFavoriteVo busFavoriteVo);

    Observable<BusFavoriteVo> addBusLineDetailFavorite(BusFavoriteVo busFavoriteVo);

    Observable<BusFavoriteVo> addCompanyOrHome(BusFavoriteVo busFavoriteVo);

    Observable<BusFavoriteVo> deleteCollectionRecord(BusFavoriteVo busFavoriteVo);

    Observable<BusFavoriteVo> deleteAllRecord(int type);


}
