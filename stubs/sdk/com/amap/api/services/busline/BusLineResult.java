/* Stand-in for AMap's search library (its cloud cannot be reached here): a bus line answer. */
package com.amap.api.services.busline;

import java.util.List;

public class BusLineResult {

    private final List<BusLineItem> busLines;

    BusLineResult(List<BusLineItem> busLines) {
        this.busLines = busLines;
    }

    public List<BusLineItem> getBusLines() {
        return busLines;
    }
}
