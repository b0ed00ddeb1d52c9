/*
 * Holds the bizOverview reply: two descriptions plus two site lists, both made of
 * AppUnitAddressInfoVo entries.
 */
package com.zalroria.smbus.core.more.entity;

import java.io.Serializable;
import java.util.List;

public class BizOverviewVo implements Serializable{

    public String groupDesc;

    public String bizDesc;

    public List<AppUnitAddressInfoVo> siteList;

    public List<AppUnitAddressInfoVo> unitList;
}
