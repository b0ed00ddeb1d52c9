/*
 * Describes one publicity article mapped from JSON by Gson: title, image, rich-text body, summary
 * and read count, plus pinning, publishing, activation, expiry, audit and deletion fields.
 */
package com.zalroria.smbus.core.homepage.entity;

import com.google.gson.annotations.SerializedName;

public class BusPublicity {

    /**
     * The uppercase JSON key ID is read into id.
     */
    @SerializedName("ID")
    public String id;
    public String title;        //标题
    public short type;          //类型
    public String imgUrl;       //图片地址
    public String content;      //富文本内容描述
    public String summary;      //摘要描述
    public int readNum;         //阅读数量
    public long publishDate;    //发布日期

    public short topFlag;
    public String signature;
    public short autoPublish;
    public short activeFlag;
    public long activeTime;
    public long expireTime;
    public long publishTime;
    public String operator;
    public String creator;
    public String modifier;
    public int  state;
    public boolean delFlag;
    public long createTime;
    public long modifyTime;
    public long deleteTime;
    public String viewUrl;
    public long autoPublishTime;
}
