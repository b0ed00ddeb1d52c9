package com.zalroria.smbus.core.notice.entity;

import java.io.Serializable;

/**
 * Serializable because whole notices are passed between activities in an Intent extra.
 */
public class BusNotice implements Serializable {

    /**
     * Set only by the client: 0 means the header key has not been worked out yet.
     */
    public long headerId;

    public String ID;//公告ID
    public String operatorId;//运营商id
    public String opeUnit;//运营商
    public String readTimes; //阅读次数
    public String imgUrl;//配图地址
    public String title;//标题
    public String content;//内容
    public int noticeType; //公告类型
    /**
     * Milliseconds since the epoch; the adapter builds a Date from it.
     */
    public long publishTime;   //发布时间
    public long expireTime;//失效时间
    public String operatorName;//发布人
    public String remarks;//摘要
    public String viewUrl;//预览地址
    public boolean isIndex;
    public boolean topFlag;//是否置顶

}
