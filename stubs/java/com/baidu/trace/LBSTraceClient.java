/* Stand-in for the Baidu trace SDK's client (not served: Baidu's track servers). The app only
 * queries and never uploads a point, so nothing is known of any entity: a latest-point query
 * answers, on the main looper, ok (status 0) with no point. */
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;

public class LBSTraceClient {
    public LBSTraceClient(Context context) {
    }

    public void queryLatestPoint(LatestPointRequest request, final OnTrackListener listener) {
        final LatestPointResponse response = new LatestPointResponse(0, null);
        new Handler(Looper.getMainLooper()).post(() -> listener.onLatestPointCallback(response));
    }
}
