/*
 * Stand-in for AMap's search library (its cloud cannot be reached here): a place of interest near a point.
 * The stand-in has no place data, so its answers hold none.
 */
package com.amap.api.services.core;

public class PoiItem {

    private String title;

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return title;
    }
}
