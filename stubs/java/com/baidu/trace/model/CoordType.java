/* Stand-in for the Baidu trace SDK (not served: Baidu's track servers): the coordinate system of
 * the points answered. */
package com.baidu.trace.model;

public enum CoordType {
    bd09ll, gcj02, wgs84
}
