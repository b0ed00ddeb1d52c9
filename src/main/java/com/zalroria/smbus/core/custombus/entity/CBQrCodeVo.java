/*
 * Extends the schedule fields of ScheduleInfoVo with a list of microbus tickets to show on the
 * check-in screen.
 */
package com.zalroria.smbus.core.custombus.entity;

import com.zalroria.smbus.core.microbus.entity.MbsTicketVo;

import java.util.List;

public class CBQrCodeVo extends ScheduleInfoVo {

    public List<MbsTicketVo> ticketList;

}
