/*
 * Drives the used-ticket list by giving the used list repository to the paged list base presenter,
 * which loads and pages the MktTicketVo items.
 */
package com.zalroria.smbus.core.marketingticket.presenter;

import com.zalroria.smbus.base.presenter.BusPageListPresenter;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;
import com.zalroria.smbus.core.marketingticket.interfaces.IMktTicketUsedListContrast;
import com.zalroria.smbus.core.marketingticket.repository.IMktTicketUsedListRepository;
import com.zalroria.smbus.core.marketingticket.repository.MktTicketUsedListRepository;

public class MktTicketUsedListPresenter extends BusPageListPresenter<MktTicketVo, IMktTicketUsedListRepository, IMktTicketUsedListContrast.View> implements IMktTicketUsedListContrast.Presenter {
    public MktTicketUsedListPresenter(IMktTicketUsedListContrast.View view) {
        super(view);
    }

    /**
     * The base class calls this to get the repository behind its paged loads. It returns whatever
     * MktTicketUsedListRepository.getInstance provides.
     */
    @Override
    protected IMktTicketUsedListRepository getRepository() {
        return MktTicketUsedListRepository.getInstance();
    }
}
