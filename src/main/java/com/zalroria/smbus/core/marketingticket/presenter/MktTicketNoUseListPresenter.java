/*
 * Runs the unused-ticket list. The paged list base class does the loading, and this class adds
 * calls to change a ticket's activation date and to refund a ticket. Each call reports success to
 * the view. On failure it first goes through onFailed and then the view's failure callback.
 */
package com.zalroria.smbus.core.marketingticket.presenter;

import com.zalroria.smbus.base.presenter.BusPageListPresenter;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;
import com.zalroria.smbus.core.marketingticket.interfaces.IMktTicketNoUseListContrast;
import com.zalroria.smbus.core.marketingticket.repository.IMktTicketNoUseListRepository;
import com.zalroria.smbus.core.marketingticket.repository.MktTicketNoUseListRepository;

public class MktTicketNoUseListPresenter extends BusPageListPresenter<MktTicketVo, IMktTicketNoUseListRepository, IMktTicketNoUseListContrast.View> implements IMktTicketNoUseListContrast.Presenter {
    public MktTicketNoUseListPresenter(IMktTicketNoUseListContrast.View view) {
        super(view);
    }

    /**
     * The base class calls this to get the repository behind its paged loads and behind the two
     * actions below.
     */
    @Override
    protected IMktTicketNoUseListRepository getRepository() {
        return MktTicketNoUseListRepository.getInstance();
    }

    @Override
    public void ticketChange(String activateDate, String ticketNo) {
        // On error, onFailed runs first and then ticketRefundFail, the same view callback the
        // refund path uses on failure.
        repository.ticketChange(activateDate, ticketNo).subscribe(o -> view.ticketChangeSuc(), e -> {
            onFailed(e);
            view.ticketRefundFail();
        }, onCompleted, disposable);
    }

    @Override
    public void ticketRefund(String orderNo, int refundAmount, String ticketNo) {
        // On success the view gets TicketRefundSuc. On error, onFailed runs and then
        // ticketRefundFail.
        repository.ticketRefund(orderNo, refundAmount, ticketNo).subscribe(o -> view.TicketRefundSuc(), e -> {
            onFailed(e);
            view.ticketRefundFail();
        }, onCompleted, disposable);
    }
}
