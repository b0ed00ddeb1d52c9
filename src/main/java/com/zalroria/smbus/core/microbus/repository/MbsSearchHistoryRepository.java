/*
 * Stores searched places as PlaceInfoVo rows in the local LitePal database and reads them back ten
 * rows per page. Page reads count all rows, fetch one slice by offset and work out paging flags on
 * an io thread, then deliver on the main thread. Adding upserts by placeId, clearing removes every
 * row, and single deletes run on io and emit the removed item.
 */
package com.zalroria.smbus.core.microbus.repository;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.base.constant.IntentParam;
import com.zalroria.smbus.base.interfaces.IBaseSearchHistoryRepository;
import com.zalroria.smbus.core.microbus.entity.MbsStationInfo;
import com.zalroria.smbus.core.microbus.entity.PlaceInfoVo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.litepal.crud.ClusterQuery;
import org.litepal.crud.DataSupport;

public class MbsSearchHistoryRepository implements IBaseSearchHistoryRepository<PlaceInfoVo>, BusinessProperty, IntentParam {

    /**
     * Unlike the other repositories, this one is created only on the first getInstance call.
     */
    private static MbsSearchHistoryRepository INSTANCE;

    public static MbsSearchHistoryRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (MbsSearchHistoryRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MbsSearchHistoryRepository();
                }
            }
        }
        return INSTANCE;
    }


    protected String TAG = this.getClass().getSimpleName();

    private MbsSearchHistoryRepository() {

    }

    @Override
    public Observable<PageData<PlaceInfoVo>> listSearchHistory(final int pageNum) {
        return Observable.create(new ObservableOnSubscribe<PageData<PlaceInfoVo>>() {
            @Override
            public void subscribe(ObservableEmitter<PageData<PlaceInfoVo>> e) throws Exception {
                // Counts every stored row, since there is no filter.
                int total = DataSupport.count(PlaceInfoVo.class);
                // Example: 25 rows give ceil(2.5) = 3 pages. An empty table gives 0.
                int pageTotal = (int) Math.ceil(total / 10.0);

                ClusterQuery clusterQuery = DataSupport.limit(10);
                // pageNum is zero-based. pageNum 2 skips 20 rows and reports pageNumber 3.
                int offset = pageNum * 10;
                clusterQuery.offset(offset);
                List<PlaceInfoVo> result = clusterQuery.find(PlaceInfoVo.class);
                PageData<PlaceInfoVo> data = new PageData<PlaceInfoVo>();
                data.list = result;
                data.pageSize = 10;
                data.pageNumber = pageNum + 1;
                data.total = total;
                data.totalPageNum = pageTotal;//页数
                // Example: with 25 rows, pageNum 2 returns 5 rows, and 20 + 5 >= 25 marks the page
                // as last. An empty table gives 0 >= 0, so it is last too.
                if ((offset + result.size()) >= total) {//分页条件
                    data.isLast = true;
                } else {
                    data.isLast = false;
                }
                e.onNext(data);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public void addSearchHistory(PlaceInfoVo placeInfoVo) {
        // saveOrUpdate updates rows whose placeId matches and saves a new row only when none
        // match, so adding the same place twice does not create a duplicate.
        placeInfoVo.saveOrUpdate("placeId = ?", String.valueOf(placeInfoVo.placeId));
    }


    @Override
    public void clearSearchHistory() {
        // Runs synchronously on the caller's thread and removes every history row.
        DataSupport.deleteAll(PlaceInfoVo.class);
    }

    @Override
    public Observable<PlaceInfoVo> deleteHistory(final PlaceInfoVo vo) {
        return Observable.create(new ObservableOnSubscribe<PlaceInfoVo>() {
            @Override
            public void subscribe(ObservableEmitter<PlaceInfoVo> e) throws Exception {
                // Deletes by placeId rather than row id, so every row with that placeId goes.
                DataSupport.deleteAll(PlaceInfoVo.class, "placeId = ?", String.valueOf(vo.placeId));
                e.onNext(vo);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }


}
