/*
 * One operated advertisement as kept in the home page cache: type, class, title, pinned flag,
 * image, link, body text and an ordering number.
 */
package com.zalroria.smbus.core.homepage.entity;

import java.io.Serializable;

public class OpeAdvertisingVo implements Serializable{

    public String opeAdveid;
    public int advType;         //广告类型
    public String advTitle;     //广告标题
    public String topFlag;      //置顶标志
    public int classType;         //广告分类
    public String picUrl;       //图片地址
    public int orderId;
    public String toUrl;        //广告链接
    public String contents;     //广告内容
}
