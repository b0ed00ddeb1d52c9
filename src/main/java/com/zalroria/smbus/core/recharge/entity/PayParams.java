/*
 * Holds payment inputs; totalAmount is a long but payableAmount is a double.
 */
package com.zalroria.smbus.core.recharge.entity;

public class PayParams {
    public long totalAmount;
    public double payableAmount;
    public int quantity;
    public int paymentType;
}
