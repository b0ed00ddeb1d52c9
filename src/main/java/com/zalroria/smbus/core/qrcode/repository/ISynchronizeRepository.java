/*
 * Contract for syncing the local ticket store and user data with the server, listing the stored
 * tickets as text, and marking a ticket as entered.
 */
package com.zalroria.smbus.core.qrcode.repository;

import com.zalroria.smbus.core.busrecord.entity.BusRecord;

public interface ISynchronizeRepository {

    /**
     * 立即同步券和提额信息
     */
    void synchronize();


    /**
     * 查询本地所有激活的卡券
     */
    String listAllActivatedTicketsValue();


    /**
     * 标记票已进站
     */
    void ticketEntered(BusRecord busRecord);
}
