/*
 * One advertisement, made of an image address and a link target.
 */
package com.zalroria.smbus.core.homepage.entity;

import com.google.gson.annotations.SerializedName;

public class BusAdvertising {
    /**
     * Gson maps the uppercase JSON key ID to this field.
     */
    @SerializedName("ID")
    public String id;
    public String picUrl;        //广告图片地址
    public String toUrl;         //广告链接
}
