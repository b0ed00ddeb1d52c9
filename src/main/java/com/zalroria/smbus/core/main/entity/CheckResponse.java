/*
 * Holds the channel package check result: a nullable pass flag and a download link.
 */
package com.zalroria.smbus.core.main.entity;

public class CheckResponse {

    /**
     * 校验结果，true通过，false不通过
     */
    public Boolean authFlag;

    /**
     * 下载地址
     */
    public String downloadUrl;

}
