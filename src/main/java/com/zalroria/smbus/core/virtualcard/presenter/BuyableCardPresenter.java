/*
 * Loads purchasable cards of one commodity type from VirtualCardRepository and sends the outcome
 * to the view on the Android main thread. A non-empty list is shown. A null list, an empty list
 * and any error all lead to the empty view.
 */
package com.zalroria.smbus.core.virtualcard.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.virtualcard.entity.CommodityWrapperVo;
import com.zalroria.smbus.core.virtualcard.interfaces.IBuyableCardContrast;
import com.zalroria.smbus.core.virtualcard.repository.VirtualCardRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class BuyableCardPresenter extends BusBasePresenter<IBuyableCardContrast.View>implements IBuyableCardContrast.Presenter {

    private VirtualCardRepository virtualCardRepository;

    public BuyableCardPresenter(IBuyableCardContrast.View view) {
        super(view);
        virtualCardRepository = VirtualCardRepository.getInstance();
    }

    @Override
    public void queryBuyableCard(int commodityType) {
        // observeOn moves the callbacks to the main thread so they can touch the view. onCompleted
        // and disposable are inherited from BusBasePresenter and shared with the presenter's other
        // calls.
        virtualCardRepository.queryBuyableTicket(commodityType).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CommodityWrapperVo>>() {
                    @Override
                    public void accept(List<CommodityWrapperVo> commodityWrapperVoList) throws Exception {
                        // Null and size zero are treated alike: for example, a returned list of 0
                        // items shows the empty state, not a blank list.
                        if (commodityWrapperVoList != null && commodityWrapperVoList.size() > 0){
                            view.showBuyaleCard(commodityWrapperVoList);
                        }else {
                            view.showEmptyView();
                        }
                    }
                }, e->{
                    // An error is not reported as a message; the user sees the same empty view as
                    // for an empty result.
                    view.showEmptyView();
                }, onCompleted, this.disposable);
    }
}
