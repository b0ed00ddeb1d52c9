/*
 * Declares the ride QR code screen. The presenter fetches a ticket, or fetches it again, while the
 * view shows the user's identity, a marketing flag, a virtual marketing ticket, payment choices,
 * or the ticket's QR code at a given error-correction level.
 */
package com.zalroria.smbus.core.homepage.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;
import com.zalroria.smbus.core.qrcode.entity.TicketVo;
import com.zalroria.smbus.core.virtualcard.entity.UserIdentifyVo;

public interface IQrCodeContrast {

    interface View extends IBaseView {

        void showUserIdentify(UserIdentifyVo userIdentifyVo);

        void showMktFlag();

        void showQRCode(TicketVo ticketVo, int errorCorrectLevel);

        void showVirtualTicket(MktTicketVo mktTicketVo);

        void showPayType();

    }

    interface Presenter extends IBasePresenter {

        void getTicket();

        void getTicketAgain();
    }

}
