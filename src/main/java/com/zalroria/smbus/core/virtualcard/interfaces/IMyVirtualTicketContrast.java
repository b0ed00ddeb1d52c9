/*
 * Paged-list contract for owned MktTicketVo tickets. The presenter can refund a ticket by id, and
 * the view shows the refund result and an annual verification dialog for one ticket.
 */
package com.zalroria.smbus.core.virtualcard.interfaces;

import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;

public interface IMyVirtualTicketContrast extends IBasePageListContrast {

    interface View extends IBasePageListContrast.View<MktTicketVo> {

        void annualVerifyCardDialog(MktTicketVo item);

        void refundTicketResult();

    }

    interface Presenter extends IBasePageListContrast.Presenter {

        void refundTicket(String id);

    }

}
