package com.zalroria.smbus.core.homepage.entity;

import java.io.Serializable;

/**
 * A menu entry on the home page and the secondary pages. Entries sort ascending by orderId, the
 * order HomeBusRepository applies to the main data menu list.
 */
public class AppMenuVo implements Serializable, Comparable<AppMenuVo> {

    public String bizIcon;          //菜单图标地址
    public String bizName;          //菜单名称
    public String bizCode;          //菜单编码，原生页面跳转时对应 RedirectClassEnum
    public int bizType;             //所属业务类型，菜单详情页按此查询
    public int redirectType;        //跳转类型 RedirectTypeEnum
    public String redirectUrl;      //跳转地址
    public String extraData;        //附加数据（json，解析为 ExtraData）
    public int orderId;             //排序

    @Override
    public int compareTo(AppMenuVo o) {
        if (orderId < o.orderId) {
            return -1;
        } else if (orderId > o.orderId) {
            return 1;
        }
        return 0;
    }

    /**
     * The extraData json of a menu entry.
     */
    public static class ExtraData implements Serializable {
        public int authFlag;            //是否需要登录 1需要
        public String permission;       //需要的权限，逗号分隔：camera,location,call
        public String userName;         //小程序原始 ID
        public String path;             //小程序页面路径
        public String param;            //小程序参数
        public int miniprogramType;     //小程序类型 正式版为 0，测试版为 1，体验版为 2
        public String intro;            //扫一扫页面提示文字
    }
}
