/*
 * Loads and edits a user's saved places for a view: single HOME and COMPANY entries, plus a list
 * of PLACE records. Each method subscribes to a FavoriteRepository call and pushes the outcome
 * back through the view. Every success and error handler calls view.loaded() before doing anything
 * else. A successful delete runs queryHistory again, so the PLACE list is fetched anew.
 */
package com.zalroria.smbus.core.bussearch.presenter;

import android.util.Log;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.bussearch.interfaces.ICollectionPlaceHistoryContrast;
import com.zalroria.smbus.core.constant.FavoriteTypeEnum;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;
import com.zalroria.smbus.core.favorite.repository.FavoriteRepository;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * @Package: com.zalroria.smbus.core.bussearch.presenter
 * @Description: 收藏数据P
 */
public class CollectionPlaceHistoryPresenter extends BusBasePresenter<ICollectionPlaceHistoryContrast.View> implements ICollectionPlaceHistoryContrast.Presenter{

    private FavoriteRepository favoriteRepository;

    public CollectionPlaceHistoryPresenter(ICollectionPlaceHistoryContrast.View view) {
        super(view);
        // Obtained once from FavoriteRepository.getInstance() at construction; no other method
        // reassigns it.
        favoriteRepository = FavoriteRepository.getInstance();
    }

    @Override
    public void queryHistory(int type) {
        // type is a FavoriteTypeEnum code; it picks both the rows queried and the view setter that
        // receives them.
        favoriteRepository.queryType(type).subscribe(new Consumer<List<BusFavoriteVo>>() {
            @Override
            public void accept(List<BusFavoriteVo> busFavoriteVos) throws Exception {
                // loaded() runs before the emptiness check, so the loading state ends whether or
                // not rows came back.
                view.loaded();
                if (busFavoriteVos != null && busFavoriteVos.size() > 0) {
                    // For a non-empty result, HOME and COMPANY use only the first row because each
                    // fills a single slot. PLACE passes the whole list. Any other type gets
                    // nothing beyond loaded().
                    switch (FavoriteTypeEnum.fromType(type)) {
                        case HOME:
                            view.setHomeCollection(busFavoriteVos.get(0));
                            break;
                        case COMPANY:
                            view.setCompany(busFavoriteVos.get(0));
                            break;
                        case PLACE:
                            view.setTransferRecord(busFavoriteVos);
                            break;
                    }
                } else {
                    // A null or zero-size list shows the empty view, whatever the type.
                    view.showEmptyView();
                }

            }
        },throwable -> {
            view.loaded();
            // On a query error only TRANSFER_LINE shows the empty view; HOME, COMPANY and PLACE
            // get only the loaded() call.
            if (FavoriteTypeEnum.fromType(type) == FavoriteTypeEnum.TRANSFER_LINE) {
                view.showEmptyView();
            }
            },onCompleted,disposable);
    }

    @Override
    public void setFavorite(BusFavoriteVo busFavoriteVo) {
        FavoriteTypeEnum entType = FavoriteTypeEnum.fromType(busFavoriteVo.type);
        // HOME and COMPANY are stored with addCompanyOrHome, and every other type, PLACE included,
        // with addSearchHistory. Both branches hand the saved bean to setFavoriteData and only log
        // on error.
        if (entType == FavoriteTypeEnum.HOME || entType == FavoriteTypeEnum.COMPANY) {
            favoriteRepository.addCompanyOrHome(busFavoriteVo).subscribe(new Consumer<BusFavoriteVo>() {
                @Override
                public void accept(BusFavoriteVo bean) throws Exception {
                    view.loaded();
                    Log.e(TAG+"---presenter->",bean.name + "-->desc:" + bean.description);
                    view.setFavoriteData(bean);
                }
            }, throwable -> {
                    view.loaded();
                    Log.e(TAG+"---throwable->",String.valueOf(throwable.getMessage()));
                }, onCompleted, disposable);
        } else {
            favoriteRepository.addSearchHistory(busFavoriteVo).subscribe(new Consumer<BusFavoriteVo>() {
                @Override
                public void accept(BusFavoriteVo bean) throws Exception {
                    view.loaded();
                    Log.e(TAG+"---presenter->",bean.name + "-->desc:" + bean.description);
                    view.setFavoriteData(bean);
                }
            }, throwable -> {
                    view.loaded();
                    Log.e(TAG+"---throwable->",String.valueOf(throwable.getMessage()));
                }, onCompleted, disposable);
        }
    }

    @Override
    public void deleteFavorite(BusFavoriteVo busFavoriteVo) {
        favoriteRepository.deleteCollectionRecord(busFavoriteVo).subscribe(new Consumer<BusFavoriteVo>() {
            @Override
            public void accept(BusFavoriteVo bean) throws Exception {
                view.loaded();
                // After any successful delete the PLACE list is queried again, whatever the
                // deleted entry's type was, so the PLACE records are re-sent to the view.
                queryHistory(FavoriteTypeEnum.PLACE.type());
            }
        }, throwable -> {
            view.loaded();
            Log.e(TAG + "---throwable->",String.valueOf(throwable.getMessage()));
        }, onCompleted, disposable);
    }
}
