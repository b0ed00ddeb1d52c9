package com.zalroria.smbus.base.constant;

/**
 * Project       smbus_android
 * Description   页面跳转参数常量
 * The app's classes implement it only as a marker; intent extra keys are written as literals.
 */
public interface IntentParam {
}
