/*
 * Presenter for the purchasable-card detail contract. Its constructor passes the view to
 * BusBasePresenter and keeps the VirtualCardRepository singleton in a field.
 */
package com.zalroria.smbus.core.virtualcard.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.virtualcard.interfaces.IBuyableDetailContrast;
import com.zalroria.smbus.core.virtualcard.repository.VirtualCardRepository;

public class BuyableCardDetailPresenter extends BusBasePresenter<IBuyableDetailContrast.View> implements IBuyableDetailContrast.Presenter {

    private VirtualCardRepository virtualCardRepository;

    public BuyableCardDetailPresenter(IBuyableDetailContrast.View view) {
        super(view);
        virtualCardRepository = VirtualCardRepository.getInstance();
    }

}
