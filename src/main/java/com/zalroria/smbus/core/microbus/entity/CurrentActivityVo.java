/*
 * Serializable description of the current activity, carried inside the line and station sync
 * wrapper.
 */
package com.zalroria.smbus.core.microbus.entity;

import java.io.Serializable;

public class CurrentActivityVo implements Serializable {
    public String desc; // 活动描述
    public boolean enable; // 场站是否参加活动
    public int type; // 场站活动类型
}
