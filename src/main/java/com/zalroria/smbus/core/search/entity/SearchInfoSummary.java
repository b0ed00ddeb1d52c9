/*
 * Search record stored through LitePal's DataSupport, holding what a search result needs to be
 * shown again or deleted later.
 */
package com.zalroria.smbus.core.search.entity;

import org.litepal.crud.DataSupport;

/**
 * description: 查询信息简要
 */
public class SearchInfoSummary extends DataSupport {


    /**
     * Values expected in type: 1 for a line, 2 for a station, 3 for a place.
     */
    public static final int SEARCH_ITEM_TYPE_LINE = 1;
    public static final int SEARCH_ITEM_TYPE_STATION = 2;
    public static final int SEARCH_ITEM_TYPE_PLACE = 3;

    public String searchId;
    public double lng;
    public double lat;
    public String summary;
    public String name;
    public long timeStamp;
    public String desc;
    public int type;
    public String upperOrDown;

    public int placeId;

    public int zoneId;

}
