/*
 * Maps the integer msgType carried by each message to a display title, using a lookup table built
 * once when the enum loads.
 */
package com.zalroria.smbus.core.message.entity;

import com.zalroria.smbus.base.constant.PropertyValues;

import java.util.HashMap;
import java.util.Map;

public enum MessageTypeEnum implements PropertyValues {

    /**
     * 消息类型
     */
    REMIND(0, "温馨提示"),
    REFUND_NOTICE(1, "退票通知"),
    FEEDBACK_REPLY(2, "反馈回复"),
    USER_NOTICE(3, "用户通知");

    /**
     * Filled by the static block from values(); getValue returns null for any code that has no
     * constant, such as 4.
     */
    private static final Map<Integer, MessageTypeEnum> stringToEnum = new HashMap<>();

    static {
        for (MessageTypeEnum mte : values()) {
            stringToEnum.put(mte.code, mte);
        }
    }

    public int code;
    public String name;

    private MessageTypeEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public static MessageTypeEnum getValue(int code) {
        return stringToEnum.get(code);
    }

}
