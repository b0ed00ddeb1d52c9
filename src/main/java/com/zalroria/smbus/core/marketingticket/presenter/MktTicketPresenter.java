/*
 * Loads the ticket commodity list and the count of tickets not yet activated from the ticket
 * repository singleton, and hands each result to the view. A list refresh repeats the commodity
 * load.
 */
package com.zalroria.smbus.core.marketingticket.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.marketingticket.interfaces.IMktTicketListContrast;
import com.zalroria.smbus.core.marketingticket.repository.IMktTicketRepository;
import com.zalroria.smbus.core.marketingticket.repository.MktTicketRepository;

import java.util.Map;

public class MktTicketPresenter extends BusBasePresenter<IMktTicketListContrast.View>
        implements IMktTicketListContrast.Presenter {
    IMktTicketRepository repository = MktTicketRepository.getInstance();

    public MktTicketPresenter(IMktTicketListContrast.View view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the repository, so none of the load methods may run after onDestroy.
        repository = null;
    }

    @Override
    public void findCommodityList() {
        repository.findCommodityList().subscribe(
                vo -> view.showCommodityList(vo), onFailed, onCompleted, disposable);
    }

    @Override
    public void notActive() {
        // Passes the emitted integer to showNotActiveNum. Errors go through the base class's
        // onFailed.
        repository.notActive().subscribe(
                integer -> view.showNotActiveNum(integer), onFailed, onCompleted, disposable);
    }

    @Override
    public void refreshData(Map<String, String> params) {
        // The params map is not read here. A refresh issues the same request as findCommodityList
        // and shows the result the same way.
        repository.findCommodityList().subscribe(
                vo -> view.showCommodityList(vo), onFailed, onCompleted, disposable);
    }
}
