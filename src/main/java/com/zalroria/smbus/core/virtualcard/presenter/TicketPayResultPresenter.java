/*
 * Fetches the state of a ticket order by its id and passes the resulting CommodityOrderVo to the
 * view.
 */
package com.zalroria.smbus.core.virtualcard.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.virtualcard.entity.CommodityOrderVo;
import com.zalroria.smbus.core.virtualcard.interfaces.ITicketPayResultContrast;
import com.zalroria.smbus.core.virtualcard.repository.VirtualCardRepository;

import io.reactivex.functions.Consumer;

public class TicketPayResultPresenter extends BusBasePresenter<ITicketPayResultContrast.View> implements ITicketPayResultContrast.Presenter {

    private VirtualCardRepository virtualCardRepository;

    public TicketPayResultPresenter(ITicketPayResultContrast.View view) {
        super(view);
        virtualCardRepository = VirtualCardRepository.getInstance();
    }

    @Override
    public void queryPayResult(String orderId) {
        // Unlike the other presenters, no observeOn is applied here, so showData runs on whichever
        // thread the repository's stream emits on; failures go to onFailed.
        virtualCardRepository.queryPayResult(orderId).subscribe(new Consumer<CommodityOrderVo>() {
            @Override
            public void accept(CommodityOrderVo commodityOrderVo) throws Exception {
                view.showData(commodityOrderVo);
            }
        }, onFailed, onCompleted, disposable);
    }
}
