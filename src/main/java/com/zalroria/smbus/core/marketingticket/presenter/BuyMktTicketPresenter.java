/*
 * Fetches the available payment channels from the ticket repository singleton and passes the list
 * to the view. Errors and completion go to the base presenter's onFailed and onCompleted handlers.
 */
package com.zalroria.smbus.core.marketingticket.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.marketingticket.interfaces.IBuyMktTicketContrast;
import com.zalroria.smbus.core.marketingticket.repository.IMktTicketRepository;
import com.zalroria.smbus.core.marketingticket.repository.MktTicketRepository;

public class BuyMktTicketPresenter extends BusBasePresenter<IBuyMktTicketContrast.View> implements IBuyMktTicketContrast.Presenter {
    IMktTicketRepository repository = MktTicketRepository.getInstance();

    public BuyMktTicketPresenter(IBuyMktTicketContrast.View view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the repository reference, so getPayChannel must not be called after onDestroy.
        repository = null;
    }

    @Override
    public void getPayChannel() {
        // Registers the subscription with the base presenter's disposable field.
        repository.getPayChannelList().subscribe(list -> view.getPayChannelSuc(list), onFailed, onCompleted, disposable);
    }
}
