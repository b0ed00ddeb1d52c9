/*
 * Stand-in for AMap's search library (its cloud cannot be reached here): the address of a point, made
 * from the device's city and the point (there is no map data here to name streets, buildings or places).
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RegeocodeAddress {

    private final String city;
    private final String formatAddress;

    RegeocodeAddress(String city, LatLonPoint point) {
        this.city = city;
        this.formatAddress = String.format(Locale.US, "%s(%.5f,%.5f)", city, point.getLatitude(), point.getLongitude());
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    public String getBuilding() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public List<PoiItem> getPois() {
        return new ArrayList<>();
    }
}
