/*
 * Holds one business category on the first-level page, with its display flags, the title text and
 * background for its second-level page, and the menu items inside it.
 */
package com.zalroria.smbus.core.homepage.entity;

import java.io.Serializable;
import java.util.List;

public class AppBizTypeVo implements Serializable {

    public String id;
    public String bizTypeName;                //业务类型名称
    public String bizTypeDesc;                //业务类型说明
    public int bizType;
    public int moreMenu;                      //是否显示更多
    public int displayType;                   //是否展开二级页面
    public String secondaryPageTitleDesc;     //二级页面标题说明
    public String secondaryPageTitleBg;       //二级页面标题背景图
    public List<AppMenuVo> menuList;
}
