/*
 * Serializable holder for a request description returned by the gateway: request type, custom
 * header parameters, request parameters and target URL, all kept as plain strings, with toString
 * printing every field for logging.
 */
package com.zalroria.smbus.core.thirdapp.entity;

import java.io.Serializable;

public class AppRequestVo implements Serializable {

    /**
     * 请求类型：get|post
     */
    public String reqType;
    /**
     * 请求头自定义参数
     */
    public String headerParams;
    /**
     * 请求参数
     */
    public String params;
    public String targetUrl;

    @Override
    public String toString() {
        return "AppRequestVo{" +
                "reqType='" + reqType + '\'' +
                ", headerParams='" + headerParams + '\'' +
                ", params='" + params + '\'' +
                ", targetUrl='" + targetUrl + '\'' +
                '}';
    }
}
