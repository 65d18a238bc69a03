/*
 * Holds the trace client in a public static field and chooses the service id by whether the build
 * targets the test server.
 */
package app.trace;

import com.baidu.trace.LBSTraceClient;

import app.config.ApiConfig;

/**
 * 轨迹客户端单例
 */
 public class TraceClientHolder {
    public static LBSTraceClient client;

    public static long getServiceId() {
        return ApiConfig.BuildFlags.isTestServer() ? 203099L : 151510L;
    }

    public static LBSTraceClient getClient() {
        return client;
    }
}
