/*
 * Loads purchasable tickets of one commodity type and shows either the list or an empty view on
 * the main thread. It works like BuyableCardPresenter, except that its error path also calls
 * loaded() after showing the empty view.
 */
package com.zalroria.smbus.core.virtualcard.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.virtualcard.entity.CommodityWrapperVo;
import com.zalroria.smbus.core.virtualcard.interfaces.IBuyableTicketContrast;
import com.zalroria.smbus.core.virtualcard.repository.VirtualCardRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class BuyableTicketPresenter extends BusBasePresenter<IBuyableTicketContrast.View> implements IBuyableTicketContrast.Presenter {

    private VirtualCardRepository virtualCardRepository;

    public BuyableTicketPresenter(IBuyableTicketContrast.View view) {
        super(view);
        this.virtualCardRepository = VirtualCardRepository.getInstance();
    }

    @Override
    public void queryBuyableCard(int commodityType) {
        virtualCardRepository.queryBuyableTicket(commodityType).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CommodityWrapperVo>>() {
                    @Override
                    public void accept(List<CommodityWrapperVo> commodityWrapperVoList) throws Exception {
                        // A null or empty list means there is nothing to buy; for example, size 0
                        // shows the empty view.
                        if (commodityWrapperVoList != null && commodityWrapperVoList.size() > 0) {
                            view.showBuyaleCard(commodityWrapperVoList);
                        } else {
                            view.showEmptyView();
                        }
                    }
                }, e -> {
                    // Errors get no toast: the empty view is shown, then loaded() is called.
                    view.showEmptyView();
                    view.loaded();
                }, onCompleted, disposable);
    }
}
