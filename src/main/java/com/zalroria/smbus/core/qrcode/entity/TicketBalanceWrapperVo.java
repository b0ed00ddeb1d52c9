/*
 * Bundles a ticket with its QR code display switch, plus an optional virtual ticket and user
 * identity; it is what IQRCodeRepository.getTicket and getTicketAgain emit.
 */
package com.zalroria.smbus.core.qrcode.entity;

import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;
import com.zalroria.smbus.core.virtualcard.entity.UserIdentifyVo;

public class TicketBalanceWrapperVo {

    public TicketVo ticket;

    public int qrCodeShowState; //二维码显示开关

    public MktTicketVo virtualTicket;

    public UserIdentifyVo userIdentify;

    /**
     * Leaves virtualTicket and userIdentify null, so readers must check them before use.
     */
    public TicketBalanceWrapperVo(TicketVo ticket, int qrCodeShowState) {
        this.ticket = ticket;
        this.qrCodeShowState = qrCodeShowState;
    }

    public TicketBalanceWrapperVo(TicketVo ticket, int qrCodeShowState,MktTicketVo virtualTicket,UserIdentifyVo userIdentify) {
        this.ticket = ticket;
        this.virtualTicket=virtualTicket;
        this.qrCodeShowState = qrCodeShowState;
        this.userIdentify=userIdentify;
    }


}
