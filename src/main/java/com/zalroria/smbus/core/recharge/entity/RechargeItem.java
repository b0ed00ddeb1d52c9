/*
 * Holds one recharge amount option with its real amount and selection flag.
 */
package com.zalroria.smbus.core.recharge.entity;

public class RechargeItem {
    public long rechargeAmount;
    public long realAmount;
    public boolean isSelected;
}
