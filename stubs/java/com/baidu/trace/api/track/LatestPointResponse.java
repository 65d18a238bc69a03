/* Stand-in for the Baidu trace SDK (not served: Baidu's track servers): the answer to a latest-
 * point query; status 0 is ok. */
package com.baidu.trace.api.track;

import com.baidu.trace.model.Point;

public class LatestPointResponse {
    private final int status;
    private final Point latestPoint;

    public LatestPointResponse(int status, Point latestPoint) {
        this.status = status;
        this.latestPoint = latestPoint;
    }

    public int getStatus() {
        return status;
    }

    /** Null when the entity has no point. */
    public Point getLatestPoint() {
        return latestPoint;
    }
}
