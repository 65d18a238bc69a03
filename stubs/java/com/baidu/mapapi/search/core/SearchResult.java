/* Stand-in for the Baidu search SDK (not served: Baidu's servers): the outcome of a search. */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {NO_ERROR, RESULT_NOT_FOUND, ST_EN_TOO_NEAR, NETWORK_ERROR, NETWORK_TIME_OUT}

    public ERRORNO error = ERRORNO.NO_ERROR;
}
