/*
 * Bundles an order number, a pay-type code and a success flag.
 */
package com.zalroria.smbus.core.pay.entity;

public class WeChatExtData {

    /**
     * The constructors and setter accept any int for the pay type, not only these two codes.
     */
    public static final int RECHARGEMENT = 1;
    public static final int PAYMENT = 2;

    private String orderNo;
    private int wechatPayType;
    private boolean isPaySuccess;

    /**
     * Leaves isPaySuccess false, the default for a boolean field.
     */
    public WeChatExtData(String serialNumber, int weChatPayType) {
        orderNo = serialNumber;
        wechatPayType = weChatPayType;
    }

    public WeChatExtData(String serialNumber, int weChatPayType, boolean isPaySuccess) {
        orderNo = serialNumber;
        wechatPayType = weChatPayType;
        this.isPaySuccess = isPaySuccess;
    }

    /**
     * The getter and setter named for InSerialsNumber read and write orderNo, the value the
     * constructors store.
     */
    public String getInSerialsNumber() {
        return orderNo;
    }

    public void setInSerialsNumber(String inSerialsNumber) {
        orderNo = inSerialsNumber;
    }

    public int getWechatPayType() {
        return wechatPayType;
    }

    public void setWechatPayType(int wechatPayType) {
        this.wechatPayType = wechatPayType;
    }

    public boolean isPaySuccess() {
        return isPaySuccess;
    }

    public void setIsPaySuccess(boolean isPaySuccess) {
        this.isPaySuccess = isPaySuccess;
    }
}
