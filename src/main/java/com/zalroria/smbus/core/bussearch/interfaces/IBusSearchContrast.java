/*
 * Defines the view and presenter pair for a bus search screen. The presenter saves favorite
 * records, queries them and loads them by type. Results fill the view's home, company or
 * transfer-record slots, or lead to the empty view.
 */
package com.zalroria.smbus.core.bussearch.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;

import java.util.List;

public interface IBusSearchContrast {
    interface View extends IBaseView{
        void setFavoriteData(BusFavoriteVo  busFavoriteVo);
        void setHomeCollection(BusFavoriteVo  busFavoriteVo);
        void setCompany(BusFavoriteVo  busFavoriteVo);
        void setTransferRecord(List<BusFavoriteVo> busFavoriteVoList);
        void showEmptyView();
    }

    interface Presenter extends IBasePresenter{
        void setFavorite(BusFavoriteVo busFavoriteVo);
        void queryFavorite(String name ,int type);
        void queryCollectionRecord(int type);
        void deleteAllHistory(int type);
    }

}
