/* Stand-in for the Baidu map SDK's marker clustering utility (not served with the map SDK): items
 * shown as one marker; the stand-in ClusterManager makes none. */
package com.baidu.mapapi.clusterutil.clustering;

public interface Cluster<T extends ClusterItem> {
}
