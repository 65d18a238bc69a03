/* Stand-in for the Baidu trace SDK (not served: Baidu's track servers): receives track query
 * answers. */
package com.baidu.trace.api.track;

public abstract class OnTrackListener {
    public void onLatestPointCallback(LatestPointResponse response) {
    }
}
