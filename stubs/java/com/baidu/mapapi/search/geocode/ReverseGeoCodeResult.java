/* Stand-in for the Baidu search SDK (not served: Baidu's servers): the address found for a point. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    final String address;
    final String sematicDescription;
    final String cityCode;

    ReverseGeoCodeResult(String address, String sematicDescription, String cityCode) {
        this.address = address;
        this.sematicDescription = sematicDescription;
        this.cityCode = cityCode;
    }

    public String getAddress() {
        return address;
    }

    public String getSematicDescription() {
        return sematicDescription;
    }

    public String getCityCode() {
        return cityCode;
    }
}
