/*
 * Maps integer bill-type codes 1 and 2 to a name and a description. The lookup goes through a
 * static HashMap, which is filled from values() when the enum class initialises.
 */
package com.zalroria.smbus.core.marketingticket.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 专营票账单业务类型
 */
public enum MktTicketBillTypeEnum {

    BUY_PAY(1,"购买支付","购买成功"),
    REFUND(2,"退票退款","退款成功");

    public int billType;
    public String name;
    public String desc;

    MktTicketBillTypeEnum(int billType,String name, String desc) {
        this.billType = billType;
        this.name = name;
        this.desc = desc;
    }

    private static final Map<Integer, MktTicketBillTypeEnum> stringToEnum = new HashMap<>();

    static {
        //初始化Map
        for (MktTicketBillTypeEnum s : values()) {
            stringToEnum.put(s.billType, s);
        }
    }

    /**
     * Any code other than 1 or 2, such as 0 or 3, falls back to BUY_PAY rather than null.
     */
    public static MktTicketBillTypeEnum getValue(int billType) {
        MktTicketBillTypeEnum result = stringToEnum.get(billType);
        if (result == null) {
            return BUY_PAY;
        }
        return result;
    }

    /**
     * The short argument widens to int, so code 2 yields REFUND's name.
     */
    public static String getNameByCode(short code) {
        MktTicketBillTypeEnum status = getValue(code);
        if(status != null){
            return status.name;
        }
        return "";
    }
}
