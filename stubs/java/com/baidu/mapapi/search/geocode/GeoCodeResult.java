/* Stand-in for the Baidu search SDK (not served: Baidu's servers): the point found for an address;
 * the app asks for none, so none is ever found. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    public String getAddress() {
        return null;
    }
}
