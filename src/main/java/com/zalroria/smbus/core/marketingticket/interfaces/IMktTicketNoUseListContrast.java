/*
 * Defines the paged unused-ticket list. It adds actions to change a ticket's activation date and
 * to refund a ticket, with success and failure callbacks on the view.
 */
package com.zalroria.smbus.core.marketingticket.interfaces;

import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;

public interface IMktTicketNoUseListContrast {
    interface View extends IBasePageListContrast.View<MktTicketVo> {

        void TicketRefundSuc();

        void ticketChangeSuc();

        /**
         * MktTicketNoUseListPresenter calls this when either ticketChange or ticketRefund fails.
         */
        void ticketRefundFail();

    }

    interface Presenter extends IBasePageListContrast.Presenter {
        void ticketChange(String activateDate, String ticketNo);

        void ticketRefund(String orderNo, int refundAmount, String ticketNo);
    }
}
