package com.zalroria.smbus.base.constant;

/**
 * Project       smbus_android
 * Description   事件总线消息
 * Used only as the type argument of EventBusMessage in subscribers; the message types themselves
 * are written as numbers where messages are posted and handled.
 */
public interface IEventBus {
}
