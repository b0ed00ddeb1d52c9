/*
 * Serializable data holder filled by Gson from a transfer-bus push payload, carrying the order,
 * start time, old and new bus details, a message and a hotline.
 */
package com.zalroria.smbus.core.push.entity;

import java.io.Serializable;

public class MbsTransferBusNoticeVo implements Serializable {
    public String orderId;
    public long startDatetime;
    public String oldBusNo;
    public String oldBusDesc;
    public String newBusNo;
    public String newBusDesc;
    public String message;
    public String csHotline;

}
