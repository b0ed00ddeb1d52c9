/*
 * Drives the ticket record screen by giving the record repository to the paged list base
 * presenter, which loads and pages the MktTravelVo items.
 */
package com.zalroria.smbus.core.marketingticket.presenter;

import com.zalroria.smbus.base.presenter.BusPageListPresenter;
import com.zalroria.smbus.core.marketingticket.entity.MktTravelVo;
import com.zalroria.smbus.core.marketingticket.interfaces.IMktTicketRecordContrast;
import com.zalroria.smbus.core.marketingticket.repository.IMktTicketRecordRepository;
import com.zalroria.smbus.core.marketingticket.repository.MktTicketRecordRepository;

public class MktTicketRecordsPresenter extends BusPageListPresenter<MktTravelVo, IMktTicketRecordRepository, IMktTicketRecordContrast.View> implements IMktTicketRecordContrast.Presenter {
    public MktTicketRecordsPresenter(IMktTicketRecordContrast.View view) {
        super(view);
    }

    /**
     * The base class calls this to get the repository behind its paged loads. It returns whatever
     * MktTicketRecordRepository.getInstance provides.
     */
    @Override
    protected IMktTicketRecordRepository getRepository() {
        return MktTicketRecordRepository.getInstance();
    }
}
