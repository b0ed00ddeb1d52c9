/*
 * MVP contract for listing purchasable cards: the presenter's queryBuyableCard loads items of one
 * commodity type, and the view shows either that list or an empty state.
 */
package com.zalroria.smbus.core.virtualcard.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.virtualcard.entity.CommodityWrapperVo;

import java.util.List;

public interface IBuyableCardContrast {

    interface View extends IBaseView {

        void showEmptyView();

        void showBuyaleCard(List<CommodityWrapperVo> commodityWrapperVoList);

    }

    interface Presenter extends IBasePresenter {

        void queryBuyableCard(int commodityType);
    }

}
