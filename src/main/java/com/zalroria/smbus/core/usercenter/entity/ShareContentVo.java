/*
 * Serializable holder for share-activity content: title, thumbnail, description, target URL, OS
 * type and start time.
 */
package com.zalroria.smbus.core.usercenter.entity;

import java.io.Serializable;

public class ShareContentVo implements Serializable {
    public String title;    //活动标题
    public String thumbUrl; //活动标题缩略图(展示用)
    public String description;  //活动描述
    public String redirectUrl;  //跳转地址
    public int osType;  //系统类型
    public long startDatetime;  //开始时间
}
