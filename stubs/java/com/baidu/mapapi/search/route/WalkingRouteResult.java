/* Stand-in for the Baidu search SDK (not served: Baidu's servers): a kind of route the app never
 * searches for, named only by the listener. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
