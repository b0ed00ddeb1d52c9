package com.zalroria.smbus.core.marketingticket.interfaces;

import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;

public interface IMktTicketNoUseListContrast {
    interface View extends IBasePageListContrast.View<MktTicketVo> {

        void TicketRefundSuc();

        void ticketChangeSuc();

        /**
         * MktTicketNoUseListPresenter calls this after onFailed when either ticketChange or
         * ticketRefund fails.
         */
        void ticketRefundFail();

    }

    interface Presenter extends IBasePageListContrast.Presenter {
        void ticketChange(String ticketNo, String commodityId);

        /**
         * The arguments go to the repository unchanged.
         */
        void ticketRefund(String ticketNo, int triggerRefund, String cancelRemark);
    }
}
