/*
 * Bundles the first-level page content returned by getMainData into one object: notices, three ad
 * lists for the core area and its menu list.
 */
package com.zalroria.smbus.core.homepage.entity;

import com.zalroria.smbus.core.notice.entity.BusNotice;

import java.io.Serializable;
import java.util.List;

//一级页面汇总信息包装类
public class AppMainDataWrapperVo implements Serializable {

    public List<BusNotice> noticeList;
    public List<BusAdvertising> bigAdList;          //核心区域大广告列表
    public List<BusAdvertising> smallAdList;        //核心区域小广告列表
    public List<BusAdvertising> bgAdList;           //核心区域背景广告列表

    public List<AppMenuVo> menuList;                //核心区域菜单列表


}
