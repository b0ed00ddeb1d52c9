/*
 * Backs the bus search screen with favorite and history records from FavoriteRepository.
 * setFavorite sends home and company entries through a different repository call from other
 * records. queryCollectionRecord picks the view slot by record type, and deleteAllHistory clears
 * the transfer list. Each subscription passes the inherited onCompleted and disposable handlers.
 */
package com.zalroria.smbus.core.bussearch.presenter;

import android.util.Log;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.bussearch.interfaces.IBusSearchContrast;
import com.zalroria.smbus.core.constant.FavoriteTypeEnum;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;
import com.zalroria.smbus.core.favorite.repository.FavoriteRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class BusSearchPresenter extends BusBasePresenter<IBusSearchContrast.View>
        implements IBusSearchContrast.Presenter {

    private FavoriteRepository favoriteRepository;

    public BusSearchPresenter(IBusSearchContrast.View view) {
        super(view);
        favoriteRepository = FavoriteRepository.getInstance();
    }

    @Override
    public void setFavorite(BusFavoriteVo favorite) {
        // The type decides the path: HOME and COMPANY go through addCompanyOrHome, and every other
        // type goes through addSearchHistory.
        FavoriteTypeEnum type = FavoriteTypeEnum.fromType(favorite.type);
        if(type == FavoriteTypeEnum.HOME || type == FavoriteTypeEnum.COMPANY){
            favoriteRepository.addCompanyOrHome(favorite)
                    .subscribe(new Consumer<BusFavoriteVo>() {
                        @Override
                        public void accept(BusFavoriteVo busFavoriteVo) throws Exception {
                            // loaded() runs on success and on error in both branches, so the
                            // loading state ends either way.
                            view.loaded();
                            // The home or company slot receives the argument passed in, while
                            // setFavoriteData receives the record the repository emitted.
                            if(type == FavoriteTypeEnum.HOME){
                                view.setHomeCollection(favorite);
                            }else{
                                view.setCompany(favorite);
                            }
                            view.setFavoriteData(busFavoriteVo);
                        }
                    }, e -> {
                        view.loaded();
                        Log.e(TAG + "---throwable->", e.getMessage() + "");
                    }, onCompleted, disposable);
        }else{
            favoriteRepository.addSearchHistory(favorite)
                    .subscribe(new Consumer<BusFavoriteVo>() {
                        @Override
                        public void accept(BusFavoriteVo busFavoriteVo) throws Exception {
                            view.loaded();
                            Log.e(TAG + "---presenter->", busFavoriteVo.name + "-->desc:" + busFavoriteVo.description);
                            view.setFavoriteData(busFavoriteVo);
                        }
                    }, e -> {
                        view.loaded();
                        Log.e(TAG + "---throwable->", e.getMessage() + "");
                    }, onCompleted, disposable);
        }
    }

    @Override
    public void queryFavorite(String name, int type) {
        // Looks up one record by name and type; a failure leaves the view unchanged.
        favoriteRepository.queryFavorite(name, type)
                .subscribe(new Consumer<BusFavoriteVo>() {
            @Override
            public void accept(BusFavoriteVo busFavoriteVo) throws Exception {
                view.setFavoriteData(busFavoriteVo);
            }
        }, e -> {
        }, onCompleted, disposable);
    }

    @Override
    public void queryCollectionRecord(int type) {
        favoriteRepository.queryType(type).subscribe(new Consumer<List<BusFavoriteVo>>() {
            @Override
            public void accept(List<BusFavoriteVo> busFavoriteVos) throws Exception {
                // For a non-empty result, HOME and COMPANY show only the first record and
                // TRANSFER_LINE_HISTORY shows the whole list. Any other type is ignored.
                if(busFavoriteVos != null && busFavoriteVos.size() > 0){
                    FavoriteTypeEnum favoriteTypeEnum = FavoriteTypeEnum.fromType(type);
                    switch (favoriteTypeEnum){
                        case HOME:
                            view.setHomeCollection(busFavoriteVos.get(0));
                            break;
                        case COMPANY:
                            view.setCompany(busFavoriteVos.get(0));
                            break;
                        case TRANSFER_LINE_HISTORY:
                            view.setTransferRecord(busFavoriteVos);
                            break;
                    }
                }else{
                    // The empty view is shown only when the type is TRANSFER_LINE, both on an
                    // empty or null result here and on an error below. Other types leave the view
                    // as it is.
                    if(FavoriteTypeEnum.fromType(type) == FavoriteTypeEnum.TRANSFER_LINE){
                        view.showEmptyView();
                    }
                }
            }
        }, e -> {
            if(FavoriteTypeEnum.fromType(type) == FavoriteTypeEnum.TRANSFER_LINE){
                view.showEmptyView();
            }
        }, onCompleted, disposable);
    }

    @Override
    public void deleteAllHistory(int type) {
        // Results are observed on the Android main thread, and each emitted item clears the
        // transfer list by passing null to setTransferRecord.
        favoriteRepository.deleteAllRecord(type).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BusFavoriteVo>() {
                    @Override
                    public void accept(BusFavoriteVo busFavoriteVo) throws Exception {
                        view.setTransferRecord(null);
                    }
                }, e -> {
                    Log.e(TAG+"--throwable-->", "" + e.getMessage());
                }, onCompleted, disposable);
    }
}
