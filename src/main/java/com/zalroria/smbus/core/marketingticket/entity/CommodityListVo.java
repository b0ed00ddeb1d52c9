/*
 * Holds one page of commodity results: a total count plus the commodities themselves.
 */
package com.zalroria.smbus.core.marketingticket.entity;

import java.util.List;

public class CommodityListVo {
    public int total;
    public List<CommodityVo> commodityList;
}
