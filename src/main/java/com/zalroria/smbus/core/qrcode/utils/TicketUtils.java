/*
 * Expires stale unused tickets in the local store, judging their age by the server-corrected clock
 * rather than the device clock.
 */
package com.zalroria.smbus.core.qrcode.utils;

import android.util.Log;

import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.constant.TicketStateEnum;
import com.zalroria.smbus.core.qrcode.entity.TicketVo;
import com.zalroria.smbus.utils.SigningUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public class TicketUtils implements BusinessProperty {


    public static List<TicketVo> checkIfTicketsOvertime() {
        // Selects NOT_USED tickets whose applicationTime is earlier than the zero hour that
        // TimeUtils.getZeroHourInLong derives from server time. It marks them LOCAL_OVERTIME,
        // saves them and returns them. When nothing matches, nothing is changed.
        List<TicketVo> invalidTickets = DataSupport
                .where("applicationTime<? and state=?", String.valueOf(TimeUtils.getZeroHourInLong(new Date(SigningUtils.getRealServiceTs()))), String.valueOf(TicketStateEnum.NOT_USED.state()))
                .find(TicketVo.class);
        long realServiceTs = SigningUtils.getRealServiceTs();
        for (TicketVo ticketVo : invalidTickets) {
            String ticketId = ticketVo.ticketId;
            //过期了
            Log.e("TicketUtils", "检查是否过期: 票号=" + ticketId + ",申请时间:" + TimeUtils.getTime16(ticketVo.applicationTime) + ",实际时间:" + TimeUtils.getTime16(realServiceTs));
            Log.e("TicketUtils", ticketId + ": 过期了");
            ticketVo.state = TicketStateEnum.LOCAL_OVERTIME.state();
        }
        DataSupport.saveAll(invalidTickets);
        return invalidTickets;
    }
}
