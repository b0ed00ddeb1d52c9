/*
 * Plain event payload: a position index plus a named place with its description and coordinates.
 */
package com.zalroria.smbus.core.bussearch.entity;

public class BusSearchEventVo {
    public int index;           //当前要显示的位置
    public String name;
    public String description;
    public double lat;
    public double lng;
}
