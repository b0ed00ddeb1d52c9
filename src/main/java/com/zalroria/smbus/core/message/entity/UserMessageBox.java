/*
 * One inbox message; Gson fills msgId from the JSON key "ID", and Serializable allows passing it
 * as an intent extra.
 */
package com.zalroria.smbus.core.message.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 消息盒子中的一条消息
 */
public class UserMessageBox implements Serializable {
    /**
     * Zero until MessageAdapter.getHeaderId computes the sticky header key from notifyTime and
     * caches it here.
     */
    public long headerId;
    @SerializedName("ID")
    public String msgId;
    public String content;
    public boolean readFlag;
    public long notifyTime;
    public int msgType;
}
