/*
 * Shows the user's saved bus favorites as a paged list backed by BusFavoriteRepository, and
 * deletes single favorites through FavoriteRepository. After a deletion succeeds it asks the view
 * to reload the list.
 */
package com.zalroria.smbus.core.busline.presenter;

import com.zalroria.smbus.base.presenter.BusPageListPresenter;
import com.zalroria.smbus.core.busline.interfaces.IBusFavoritePageContrast;
import com.zalroria.smbus.core.busline.repository.BusFavoriteRepository;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;
import com.zalroria.smbus.core.favorite.repository.FavoriteRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 我的公交收藏
 */
public class BusFavoritePresenter extends BusPageListPresenter<BusFavoriteVo, BusFavoriteRepository, IBusFavoritePageContrast.View> implements IBusFavoritePageContrast.Presenter {
    private BusFavoriteRepository busFavoriteRepository;
    /**
     * Assigned only inside getRepository, so deleteFavoriteItem relies on getRepository having
     * been called before it runs.
     */
    private FavoriteRepository favoriteRepository;

    public BusFavoritePresenter(IBusFavoritePageContrast.View view) {
        super(view);
    }

    @Override
    protected BusFavoriteRepository getRepository() {
        // Both singletons are fetched here, and this is the only place they are assigned.
        this.favoriteRepository = FavoriteRepository.getInstance();
        this.busFavoriteRepository = BusFavoriteRepository.getInstance();
        return busFavoriteRepository;
    }

    @Override
    public void deleteFavoriteItem(BusFavoriteVo bean) {

        favoriteRepository.deleteCollectionRecord(bean).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BusFavoriteVo>() {
                    @Override
                    public void accept(BusFavoriteVo busFavoriteVo) throws Exception {
                        // The whole list is reloaded rather than the row being removed locally.
                        // Failures go to the shared onFailed handler instead.
                        view.OnRefreshView();
                    }
                }, onFailed, onCompleted, disposable);
    }


}
