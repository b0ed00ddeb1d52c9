/*
 * Holds lowercase HTTP header names for expiry and cache control as constants.
 */
package com.zalroria.utilsmodule.constant;

public class HttpConstants {
    public static final String EXPIRES = "expires";//过期时间
    public static final String CACHE_CONTROL = "cache-control"; //缓存控制
}
