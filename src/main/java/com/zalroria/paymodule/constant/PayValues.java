package com.zalroria.paymodule.constant;

/**
 * 支付相关常量
 * The app's classes implement it only as a marker; no constant of it is read.
 */
public interface PayValues {
}
