/*
 * Stores and reads favorites and history in the local LitePal table for BusFavoriteVo, wrapping
 * each operation in an RxJava Observable. Queries run on the io scheduler, deliver on the Android
 * main thread, keep only delFlag EXISTENCE rows and sort newest timeStamp first. The add methods
 * stamp the entry and upsert it at once on the caller's thread, matching an existing row by a
 * per-kind set of columns, then return it through Observable.just. Deletions remove rows outright
 * rather than changing delFlag, and emit on the io thread.
 */
package com.zalroria.smbus.core.favorite.repository;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.smbus.core.constant.FavoriteTypeEnum;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;
import com.zalroria.smbus.utils.SigningUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import org.litepal.crud.ClusterQuery;
import org.litepal.crud.DataSupport;

public class FavoriteRepository implements IFavoriteRepository {

    private static FavoriteRepository INSTANCE;


    private FavoriteRepository() {
    }

    /**
     * The second null check inside the lock stops a thread that waited on the lock from building
     * another instance.
     */
    public static FavoriteRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (FavoriteRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FavoriteRepository();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<PageData<BusFavoriteVo>> listFirstPage(Map<String, String> params) {
        return null;
    }

    @Override
    public Observable<PageData<BusFavoriteVo>> listNextPage(Map<String, String> params) {
        return null;
    }

    /**
     * Emits the newest live transfer with these endpoint names; findFirst returns null when
     * nothing matches, and an RxJava 2 emitter turns a null onNext into onError, so the subscriber
     * gets an error instead of a value.
     */
    @Override
    public Observable<BusFavoriteVo> queryTransfer(String originName, String destinationName, int type) {
        return Observable.create((ObservableOnSubscribe<BusFavoriteVo>) emitter -> {
            emitter.onNext(DataSupport.where("type=? and originName=? and destinationName=? and delFlag=?", String.valueOf(type), originName, destinationName, String.valueOf(BusFavoriteVo.EXISTENCE)).order("timeStamp desc").findFirst(BusFavoriteVo.class));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<List<BusFavoriteVo>> queryType(int type) {
        return Observable.create((ObservableOnSubscribe<List<BusFavoriteVo>>) emitter -> {
            // Caps the result at 40 rows; no match gives an empty list rather than an error.
            emitter.onNext(DataSupport.where(" type=? and delFlag=?", String.valueOf(type), String.valueOf(BusFavoriteVo.EXISTENCE)).limit(40).order("timeStamp desc").find(BusFavoriteVo.class));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Matches on name across all directions and emits the newest row; with no match get(0) throws,
     * and Observable.create routes that exception to onError.
     */
    @Override
    public Observable<BusFavoriteVo> queryFavorite(String name, int type) {
        return Observable.create((ObservableOnSubscribe<BusFavoriteVo>) emitter -> {
            emitter.onNext(DataSupport.where("name=? and type=? and delFlag=?", name, String.valueOf(type), String.valueOf(BusFavoriteVo.EXISTENCE)).order("timeStamp desc").find(BusFavoriteVo.class).get(0));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as the two-argument form but also requires the direction column to equal the given
     * text, passed through unchanged.
     */
    @Override
    public Observable<BusFavoriteVo> queryFavorite(String name, int type,String direction) {
        return Observable.create((ObservableOnSubscribe<BusFavoriteVo>) emitter -> {
            emitter.onNext(DataSupport.where("name=? and type=? and delFlag=? and direction=?", name, String.valueOf(type), String.valueOf(BusFavoriteVo.EXISTENCE),direction).order("timeStamp desc").find(BusFavoriteVo.class).get(0));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Pages are zero-based with 20 rows each: one query counts the rows, a second fetches from
     * offset page*20. For 45 live rows, totalPageNum is ceil(2.25)=3; page 2 reads offset 40, gets
     * 5 rows and, since 40+5>=45, is marked last, while pageNumber reports 3.
     */
    @Override
    public Observable<PageData<BusFavoriteVo>> listFavorite(int page, int type) {
        return Observable.create((ObservableOnSubscribe<PageData<BusFavoriteVo>>) emitter -> {
            int count = DataSupport.where("delFlag=? and type=?", String.valueOf(BusFavoriteVo.EXISTENCE), String.valueOf(type)).count(BusFavoriteVo.class);
            int total = (int) Math.ceil((count / 20.0));
            ClusterQuery clusterQuery = DataSupport.where("delFlag=? and type=?", String.valueOf(BusFavoriteVo.EXISTENCE), String.valueOf(type)).limit(20);
            List<BusFavoriteVo> busFavoriteVo = clusterQuery.offset(page * 20).order("timeStamp desc").find(BusFavoriteVo.class);
            PageData<BusFavoriteVo> data = new PageData<>();
            data.list = busFavoriteVo;
            data.pageSize = 20;
            data.pageNumber = page + 1;
            data.total = count;
            data.totalPageNum = total;
            // A page past the end also counts as last: page 5 with 45 rows gives 100+0>=45, and an
            // empty table gives 0>=0.
            if (page * 20 + busFavoriteVo.size() >= count) {
                data.isLast = true;
            } else {
                data.isLast = false;
            }
            emitter.onNext(data);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Same paging as the typed overload, limited to the four types in the in-clause, so rows of
     * any other type never appear.
     */
    @Override
    public Observable<PageData<BusFavoriteVo>> listFavorite(int page) {
        return Observable.create((ObservableOnSubscribe<PageData<BusFavoriteVo>>) emitter -> {
            int count = DataSupport.where("delFlag=? and type in(?,?,?,?)", String.valueOf(BusFavoriteVo.EXISTENCE), String.valueOf(FavoriteTypeEnum.BUS_LINE.type()), String.valueOf(FavoriteTypeEnum.BUS_STATION.type()), String.valueOf(FavoriteTypeEnum.PLACE.type()), String.valueOf(FavoriteTypeEnum.TRANSFER_LINE.type())).count(BusFavoriteVo.class);
            int total = (int) Math.ceil((count / 20.0));
            ClusterQuery clusterQuery = DataSupport.where("delFlag=? and type in(?,?,?,?)", String.valueOf(BusFavoriteVo.EXISTENCE), String.valueOf(FavoriteTypeEnum.BUS_LINE.type()), String.valueOf(FavoriteTypeEnum.BUS_STATION.type()), String.valueOf(FavoriteTypeEnum.PLACE.type()), String.valueOf(FavoriteTypeEnum.TRANSFER_LINE.type())).limit(20);
            List<BusFavoriteVo> busFavoriteVo = clusterQuery.offset(page * 20).order("timeStamp desc").find(BusFavoriteVo.class);
            PageData<BusFavoriteVo> data = new PageData<>();
            data.list = busFavoriteVo;
            data.pageSize = 20;
            data.pageNumber = page + 1;
            data.total = count;
            data.totalPageNum = total;
            if (page * 20 + busFavoriteVo.size() >= count) {
                data.isLast = true;
            } else {
                data.isLast = false;
            }
            emitter.onNext(data);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<BusFavoriteVo> queryBusLineFavorite(String lineId, String stationName, int stationOrder, int type, String direction) {
        return Observable.create((ObservableOnSubscribe<BusFavoriteVo>) emitter -> {
            // The lineId argument is compared with the name column, along with station name, order
            // and direction; an empty result throws from get(0) and reaches the subscriber as
            // onError.
            emitter.onNext(DataSupport.where("name=? and stationName=? and stationOrder=? and type=? and delFlag=? and direction=?", lineId, stationName, String.valueOf(stationOrder), String.valueOf(type), String.valueOf(BusFavoriteVo.EXISTENCE), direction).order("timeStamp desc").find(BusFavoriteVo.class).get(0));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * The write happens right away on the calling thread, before anyone subscribes. saveOrUpdate
     * updates the rows matching the conditions or inserts when none match, so adding an existing
     * entry again only refreshes it; delFlag is left as the caller set it.
     */
    @Override
    public Observable<BusFavoriteVo> addSearchHistory(BusFavoriteVo busFavoriteVo) {
        busFavoriteVo.timeStamp = SigningUtils.getRealServiceTs();
        // type 1 entries are told apart by direction as well
        if (busFavoriteVo.type == FavoriteTypeEnum.BUS_LINE.type()) {
            busFavoriteVo.saveOrUpdate("name=? and type=? and direction=?", busFavoriteVo.name, String.valueOf(busFavoriteVo.type), String.valueOf(busFavoriteVo.direction));
        } else {
            busFavoriteVo.saveOrUpdate("name=? and type=?", busFavoriteVo.name, String.valueOf(busFavoriteVo.type));

        }
        return Observable.just(busFavoriteVo);
    }

    @Override
    public Observable<BusFavoriteVo> addBusLineDetailFavorite(BusFavoriteVo busFavoriteVo) {
        busFavoriteVo.timeStamp = SigningUtils.getRealServiceTs();
        // Keying on station name and order as well as direction makes the same station in the
        // other direction a separate row.
        busFavoriteVo.saveOrUpdate("name=? and stationName=? and stationOrder=? and type=? and direction=?", busFavoriteVo.name, busFavoriteVo.stationName, String.valueOf(busFavoriteVo.stationOrder), String.valueOf(busFavoriteVo.type), String.valueOf(busFavoriteVo.direction));
        return Observable.just(busFavoriteVo);
    }

    @Override
    public Observable<BusFavoriteVo> addCompanyOrHome(BusFavoriteVo busFavoriteVo) {
        // Forcing EXISTENCE brings back a previously removed row of this type when it is updated.
        busFavoriteVo.timeStamp = SigningUtils.getRealServiceTs();
        busFavoriteVo.delFlag = BusFavoriteVo.EXISTENCE;
        // Type is the only key, so saving again for a type that already has rows overwrites every
        // one of them instead of adding a row.
        busFavoriteVo.saveOrUpdate("type=?", String.valueOf(busFavoriteVo.type));
        return Observable.just(busFavoriteVo);
    }

    @Override
    public Observable<BusFavoriteVo> deleteCollectionRecord(BusFavoriteVo busFavoriteVo) {
        return Observable.create((ObservableOnSubscribe<BusFavoriteVo>) emitter -> {
            // Removes every row with this name and type across all directions and stations, then
            // echoes the given object; with no observeOn, it arrives on the io thread.
            DataSupport.deleteAll(BusFavoriteVo.class, "name=? and type=?", busFavoriteVo.name, String.valueOf(busFavoriteVo.type));
            emitter.onNext(busFavoriteVo);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BusFavoriteVo> deleteAllRecord(int type) {
        return Observable.create((ObservableOnSubscribe<BusFavoriteVo>) emitter -> {
            // Removes every row of the type, whether flagged or not, then emits a new object
            // carrying only that type, on the io thread.
            DataSupport.deleteAll(BusFavoriteVo.class, "type=?", String.valueOf(type));
            BusFavoriteVo busFavoriteVo = new BusFavoriteVo();
            busFavoriteVo.type = type;
            emitter.onNext(busFavoriteVo);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }
}
