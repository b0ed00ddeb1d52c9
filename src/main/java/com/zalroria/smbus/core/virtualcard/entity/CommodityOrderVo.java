/*
 * Serializable order record with the payable amount, pay time, order and third-party order
 * numbers, remarks and a pay flag; the pay result view receives it.
 */
package com.zalroria.smbus.core.virtualcard.entity;

import java.io.Serializable;

public class CommodityOrderVo implements Serializable {

    public long amountPayable;

    public long payTime;

    public String orderNo;

    public String remarks;

    public String thirdOrderNo;

    public boolean payFlag;

}
