package com.zalroria.smbus.base.constant;

/**
 * Project       smbus_android
 * Description   业务属性常量
 * The app's classes implement it only as a marker; no constant of it is read.
 */
public interface BusinessProperty {
}
