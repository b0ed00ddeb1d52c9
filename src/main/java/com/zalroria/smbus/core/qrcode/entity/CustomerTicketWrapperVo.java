/*
 * Plain holder pairing one customer with a list of tickets.
 */
package com.zalroria.smbus.core.qrcode.entity;

import com.zalroria.smbus.core.usercenter.entity.CustomerVo;

import java.util.List;

public class CustomerTicketWrapperVo {
    public CustomerVo customer;
    public List<TicketVo> tickets;
}
