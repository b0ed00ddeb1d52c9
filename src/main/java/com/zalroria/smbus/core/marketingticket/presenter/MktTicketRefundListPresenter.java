/*
 * Drives the refunded-ticket list by giving the refund list repository to the paged list base
 * presenter, which loads and pages the MktTicketVo items.
 */
package com.zalroria.smbus.core.marketingticket.presenter;

import com.zalroria.smbus.base.presenter.BusPageListPresenter;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;
import com.zalroria.smbus.core.marketingticket.interfaces.IMktTicketRefundListContrast;
import com.zalroria.smbus.core.marketingticket.repository.IMktTicketRefundListRepository;
import com.zalroria.smbus.core.marketingticket.repository.MktTicketRefundListRepository;

public class MktTicketRefundListPresenter extends BusPageListPresenter<MktTicketVo, IMktTicketRefundListRepository, IMktTicketRefundListContrast.View> implements IMktTicketRefundListContrast.Presenter {
    public MktTicketRefundListPresenter(IMktTicketRefundListContrast.View view) {
        super(view);
    }

    /**
     * The base class calls this to get the repository behind its paged loads. It returns whatever
     * MktTicketRefundListRepository.getInstance provides.
     */
    @Override
    protected IMktTicketRefundListRepository getRepository() {
        return MktTicketRefundListRepository.getInstance();
    }
}
