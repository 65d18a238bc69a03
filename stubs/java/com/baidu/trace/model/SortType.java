/* Stand-in for the Baidu trace SDK (not served: Baidu's track servers): the order of a track's
 * points by time. */
package com.baidu.trace.model;

public enum SortType {
    asc, desc
}
