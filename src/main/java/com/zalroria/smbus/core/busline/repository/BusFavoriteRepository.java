/*
 * Pages through favorites of one type by passing a page number and the numeric "type" entry of the
 * request map to FavoriteRepository. The counter lives in one shared instance, so listFirstPage
 * restarts it at 0 and each listNextPage after that moves it on by one, whichever caller makes the
 * call.
 */
package com.zalroria.smbus.core.busline.repository;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.smbus.core.busline.api.QueryFavoriteListApi;
import com.zalroria.smbus.core.busline.interfaces.IBusFavoriteRepository;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;
import com.zalroria.smbus.core.favorite.repository.FavoriteRepository;

import io.reactivex.Observable;

import java.util.Map;

public class BusFavoriteRepository implements IBusFavoriteRepository {
    private static BusFavoriteRepository INSTANCE = new BusFavoriteRepository();
    private FavoriteRepository favoriteRepository;
    /**
     * Shared by both list calls and reset by the first-page call.
     */
    private int page = 0;
    private QueryFavoriteListApi queryFavoriteListApi;

    private BusFavoriteRepository() {
        favoriteRepository = FavoriteRepository.getInstance();
    }

    public static BusFavoriteRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (BusFavoriteRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BusFavoriteRepository();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<PageData<BusFavoriteVo>> listFirstPage(Map<String, String> data) {
        page = 0;
        // The map must hold a numeric "type". A missing or non-numeric value makes
        // Integer.parseInt throw before any Observable is returned, after the counter has already
        // been reset to 0.
        return favoriteRepository.listFavorite(page, Integer.parseInt(data.get("type")));
    }

    @Override
    public Observable<PageData<BusFavoriteVo>> listNextPage(Map<String, String> data) {
        // Advances the page and then sends it, so after the first page the calls send 1,
        // 2, 3 in turn.
        return favoriteRepository.listFavorite(++page, Integer.parseInt(data.get("type")));
    }
}
