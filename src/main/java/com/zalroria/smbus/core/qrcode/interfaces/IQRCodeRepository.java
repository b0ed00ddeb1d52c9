/*
 * Repository contract for the QR code screen, covering ticket loading, entrust-channel lookup and
 * the virtual-ticket switch, each delivered through an RxJava Observable.
 */
package com.zalroria.smbus.core.qrcode.interfaces;

import com.zalroria.smbus.core.qrcode.entity.EntrustChannelWrapperVo;
import com.zalroria.smbus.core.qrcode.entity.TicketBalanceWrapperVo;

import io.reactivex.Observable;

public interface IQRCodeRepository {

    /**
     * 获取用户票卡
     */
    Observable<TicketBalanceWrapperVo> getTicket();

    Observable<EntrustChannelWrapperVo> queryEntrustChannel();

    /**
     * mktFlag is a MktFlagEnum type code; the presenter treats any emitted item as success.
     */
    Observable<Object> enableVirtualTicket(int mktFlag);

    /**
     * 再次获取用户票卡
     */
    Observable<TicketBalanceWrapperVo> getTicketAgain();
}
