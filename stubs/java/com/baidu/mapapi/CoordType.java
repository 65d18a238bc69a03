/* Stand-in for the Baidu map SDK (not served: a map renderer and Baidu's servers): the coordinate
 * system the map's points are given in. */
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
