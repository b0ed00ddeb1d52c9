package com.zalroria.smbus.core.share;

/**
 * 分享信息类
 *
 */

public class ShareInfoVO {
    /**
     * 分享内容;
     */
    public String desc;

    /**
     * 分享标题
     */
    public String title;

    /**
     * 分享内容打开的url链接
     */
    public String openUrl;

    /**
     * 内容分享出去时显示的图标地址
     */
    public String thumbUrl;

    public String userName;

    public String path;

    /**
     * 是否带shareTicket的分享
     */
    public boolean withShareTicket;

    /**
     * 小程序类型
     */
    public int miniprogramType;

    /**
     * 1微信；2朋友圈;3QQ；4二维码
     */
    public String sharePlatform;

    /**
     * 分享内容类型：1、文字类型分享；
     * 2、图片类型分享；
     * 3、音乐类型分享；
     * 4、视频类型分享；
     * 5、网页类型分享；
     * 6、小程序类型分享；
     * 7、音乐视频类型分享；
     */
    public int shareContentType;
}
