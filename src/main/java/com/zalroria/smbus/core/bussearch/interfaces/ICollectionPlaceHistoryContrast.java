/*
 * Defines the view and presenter pair for a screen of saved places and history. The presenter
 * queries records by type and adds or deletes favorites. The view receives a home record, a
 * company record, a transfer-record list, or the empty view.
 */
package com.zalroria.smbus.core.bussearch.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;

import java.util.List;

public interface ICollectionPlaceHistoryContrast {
    interface View extends IBaseView {
        void setFavoriteData(BusFavoriteVo busFavoriteVo);
        void setHomeCollection(BusFavoriteVo busFavoriteVo);
        void setCompany(BusFavoriteVo busFavoriteVo);
        void setTransferRecord(List<BusFavoriteVo> busFavoriteVoList);

        void showEmptyView();
    }

    interface Presenter extends IBasePresenter {
        void queryHistory(int type);
        void setFavorite(BusFavoriteVo busFavoriteVo);
        void deleteFavorite(BusFavoriteVo busFavoriteVo);
    }
}
