/*
 * Serializable commodity description with prices, display texts, purchase limits, authentication
 * and ticket types, and a list of CommodityItemVo options. The buyable card and ticket presenters
 * pass lists of it to their views.
 */
package com.zalroria.smbus.core.virtualcard.entity;

import java.io.Serializable;
import java.util.List;

public class CommodityWrapperVo implements Serializable {

    public String commodityId;

    public String name;

    public String imageUrl;

    public long price;

    public long originPrice;

    public String warning;

    public String tips;

    public String remarks;

    public boolean buyable;

    /**
     * Nested options; each carries its own buyable flag, separate from the wrapper's flag.
     */
    public List<CommodityItemVo> list;

    public int timesLimit;

    public int timesDayLimit;
    //认证方式
    public int authType;

    public int ticketType;

    public String discountDesc;

    public String availTimeDesc;

    public String targetUserTypes;

}
