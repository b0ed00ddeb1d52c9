/*
 * MVP contract for listing purchasable tickets, shaped like IBuyableCardContrast. queryBuyableCard
 * fetches items by commodity type, and the view receives either a list or an empty state.
 */
package com.zalroria.smbus.core.virtualcard.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.virtualcard.entity.CommodityWrapperVo;

import java.util.List;

public interface IBuyableTicketContrast {

    public interface View extends IBaseView {

        void showEmptyView();

        void showBuyaleCard(List<CommodityWrapperVo> list);

    }

    public interface Presenter extends IBasePresenter {

        void queryBuyableCard(int commodityType);
    }
}
