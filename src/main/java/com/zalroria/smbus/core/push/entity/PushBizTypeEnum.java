/*
 * Maps the push type codes carried in optType to enum constants, and a static map built once from
 * values() lets getType turn a received code back into its constant.
 */
package com.zalroria.smbus.core.push.entity;

import java.util.HashMap;
import java.util.Map;

public enum PushBizTypeEnum {
    ENTER("1000", "上车"),
    ARRIVE_START_STATION("1008", "约巴即将到达上车点"),
    ARRIVE_END_STATION("1009", "约巴行程即将到达终点"),
    ENTER_BRUSH_QR_CODE_SUCCESS("1003", "约巴上车刷码成功"),

    //换车推送
    TRANSFER_BUS("1001", "约巴换车"),

    //云闪付APP欠费
    ENTRUST_UP_APP_IN_DEBT("1201", "云闪付APP欠费");


    private static final Map<String, PushBizTypeEnum> stringToEnum = new HashMap<>();

    static {
        for (PushBizTypeEnum pbte : values()) {
            stringToEnum.put(pbte.type, pbte);
        }
    }

    public String type;
    public String desc;

    PushBizTypeEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Returns null for any code not defined above, including a null code, since HashMap accepts a
     * null key lookup.
     */
    public static PushBizTypeEnum getType(String type) {
        return stringToEnum.get(type);
    }
}
