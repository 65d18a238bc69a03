/* Stand-in for the Baidu location SDK (not served: a location device and Baidu's servers): receives
 * locations from a LocationClient. */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
