/* Stand-in for the Baidu trace SDK (not served: Baidu's track servers): a query for an entity's
 * latest point. */
package com.baidu.trace.api.track;

import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.ProcessOption;

public class LatestPointRequest {
    public LatestPointRequest(int tag, long serviceId, String entityName) {
    }

    public void setCoordTypeOutput(CoordType coordType) {
    }

    public void setProcessOption(ProcessOption processOption) {
    }
}
