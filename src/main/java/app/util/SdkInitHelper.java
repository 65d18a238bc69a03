/*
 * Creates the shared track client on the first call and keeps it after that.
 */
package app.util;

import com.baidu.trace.LBSTraceClient;
import com.blankj.utilcode.util.Utils;

import app.trace.TraceClientHolder;

public final class SdkInitHelper {

    /**
     * Starts the SDKs that may run only after the user agreed to the privacy policy: the track
     * client the ride and trace queries use.
     */
    public static void init() {
        // The null check makes repeated calls keep the first client.
        if (TraceClientHolder.client == null) {
            TraceClientHolder.client = new LBSTraceClient(Utils.getApp());
        }
    }
}
