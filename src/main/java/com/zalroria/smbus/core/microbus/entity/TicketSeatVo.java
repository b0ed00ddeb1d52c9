/*
 * Serializable seat choice with its car info and a selected flag for seat lists.
 */
package com.zalroria.smbus.core.microbus.entity;

import java.io.Serializable;

public class TicketSeatVo implements Serializable {

    public String seat; // 座位号
    public String carInfo; // 车辆信息

    public boolean isSelected;
}
