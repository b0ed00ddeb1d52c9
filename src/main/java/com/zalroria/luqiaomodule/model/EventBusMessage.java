package com.zalroria.luqiaomodule.model;

/**
 * Message posted on the EventBus. type tells subscribers what the message is about and msg
 * carries its payload, which may be null.
 */
public class EventBusMessage<T> {

    public int type;

    public T msg;

    public EventBusMessage(int type) {
        this.type = type;
    }

    public EventBusMessage(int type, T msg) {
        this.type = type;
        this.msg = msg;
    }
}
