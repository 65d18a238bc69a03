/*
 * Queries the latest position of a named entity under the service id chosen by TraceClientHolder.
 * It asks for bd09ll output with driving-mode processing and sends the request through the shared
 * client, and the result arrives at the given listener.
 */
package app.trace;

import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.TransportMode;

/**
 * 查询设备最新位置信息
 */
 public class LatestPointQuery {
    /**
     * 查询实体最新位置
     */
    public static void queryLatestPoint2(String entityName, OnTrackListener onTrackListener) {
        long serviceId = TraceClientHolder.getServiceId();

        // 实时定位;
        // bd09ll：百度经纬度坐标；gcj02：国测局经纬度坐标；wgs84：gps经纬度;
        LatestPointRequest request = new LatestPointRequest(2, serviceId, entityName);

        request.setCoordTypeOutput(CoordType.bd09ll);
        ProcessOption processOption = new ProcessOption();
        processOption.setTransportMode(TransportMode.driving);
        request.setProcessOption(processOption);

        // The shared client must be assigned before this call.
        TraceClientHolder.getClient().queryLatestPoint(request, onTrackListener);
    }
}
