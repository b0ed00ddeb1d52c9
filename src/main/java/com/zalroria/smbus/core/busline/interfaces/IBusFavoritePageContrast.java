/*
 * Pairs a paged-list View of BusFavoriteVo items with a Presenter that deletes one favorite and
 * loads the first or next page from string parameter maps.
 */
package com.zalroria.smbus.core.busline.interfaces;

import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;

import java.util.Map;

public interface IBusFavoritePageContrast extends IBasePageListContrast {
    interface View extends
            IBasePageListContrast.View<BusFavoriteVo>{
        void OnRefreshView();
    }
    interface Presenter extends
            IBasePageListContrast.Presenter{
        void deleteFavoriteItem(BusFavoriteVo item);
        void listFirstPage(Map<String, String> paramsMap);
        void listNextPage(Map<String, String> paramsMap);
    }
}
