/* Stand-in for AMap's search library (its cloud cannot be reached here): a bus line question. */
package com.amap.api.services.busline;

public class BusLineQuery {

    public BusLineQuery(String query, SearchType type, String city) {
    }

    public enum SearchType {
        BY_LINE_NAME
    }
}
