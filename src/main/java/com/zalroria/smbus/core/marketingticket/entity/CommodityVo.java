/*
 * Describes one ticket commodity on sale, with its sale window, price, ticket details and price
 * rules, and makes lists of commodities sort by ticket type.
 */
package com.zalroria.smbus.core.marketingticket.entity;

import java.io.Serializable;
import java.util.List;

public class CommodityVo implements Serializable, Comparable<CommodityVo> {
    public String commodityId;
    public String name;
    public String imageUrl;
    public String remarks;
    public String commodityPage;
    public String saleBeginTime;
    public String saleEndTime;
    public int price;
    public TicketInfoVo ticketInfo;
    public List<PriceRulesVo> priceRules;

    /**
     * Sorts ascending by ticketInfo.type by subtracting the two types: types 1 and 3 give -2, so
     * the type 1 commodity comes first. Both objects need a non-null ticketInfo.
     */
    @Override
    public int compareTo(CommodityVo vo) {
        return this.ticketInfo.type - vo.ticketInfo.type;
    }
}
