/*
 * Lists the user's virtual tickets through BusPageListPresenter and adds ticket refunds. The first
 * page is loaded through the base presenter's repository, while refundTicket uses the field that
 * getRepository assigns.
 */
package com.zalroria.smbus.core.virtualcard.presenter;

import com.zalroria.smbus.base.presenter.BusPageListPresenter;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;
import com.zalroria.smbus.core.virtualcard.interfaces.IMyVirtualTicketContrast;
import com.zalroria.smbus.core.virtualcard.repository.VirtualCardRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class MyVirtualTicketPresenter extends BusPageListPresenter<MktTicketVo, VirtualCardRepository, IMyVirtualTicketContrast.View> implements IMyVirtualTicketContrast.Presenter {

    private VirtualCardRepository virtualCardRepository;

    public MyVirtualTicketPresenter(IMyVirtualTicketContrast.View view) {
        super(view);
    }

    @Override
    protected VirtualCardRepository getRepository() {
        // Assigns the field as well as returning the singleton, so refundTicket depends on this
        // method having run before it.
        return virtualCardRepository = VirtualCardRepository.getInstance();
    }

    @Override
    public void listFirstPage(Map<String, String> params) {
        // Clears the loading state before showing the page; failures go to onListFailed rather
        // than onFailed.
        repository.listFirstPage(params).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(pageData -> {
                    view.loaded();
                    view.showData(pageData);
                }, onListFailed, onCompleted, disposable);
    }

    @Override
    public void refundTicket(String ticketId) {
        virtualCardRepository.refundTicket(ticketId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Only completion is reported; the response body is not read.
                view.refundTicketResult();
            }

        }, onFailed, onCompleted, disposable);

    }
}
