/*
 * Draws markers and textured route lines on a Baidu map. addMarker delegates to
 * addMarkerWithOffset with a zero offset. drawTrack builds start and end icons from the same
 * inflated layout, adds them as markers at the first and last points, and then passes the same
 * points and textures to addTrafficPolyline. convertTrackPoints turns location beans into a point
 * list plus one texture index per segment between consecutive points, which fits the points and
 * textureIndices arguments of drawTrack.
 */
package app.map.util;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.model.SortType;
import com.minerix.base.R;
import com.minerix.base.bean.h5type96012301.drivingrecorddetail.LocationPointBean;

import java.util.ArrayList;
import java.util.List;

public class IconMarkerFactory {

    /**
     * 添加默认marker
     */
    public static Overlay addMarker(BaiduMap map, LatLng location, int iconResId) {
        return addMarkerWithOffset(map, location, iconResId, 0);
    }


    /**
     * Shifts the icon vertically by yOffset through MarkerOptions and returns whatever overlay the
     * map creates for it.
     */
    public static Overlay addMarkerWithOffset(
            BaiduMap map, LatLng position, int resource, int yOffset) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(resource);
        MarkerOptions markerOptions = new MarkerOptions().position(position)
                .yOffset(yOffset)
                .icon(bitmap);

        return map.addOverlay(markerOptions);
    }

    /**
     * 绘制纹理轨迹
     */
    public static Overlay addTrafficPolyline(BaiduMap map,
                                             List<LatLng> locations,
                                             List<BitmapDescriptor> textureList,
                                             List<Integer> textureIndices) {
        // Null input or fewer than two points returns null, and the map type and building settings
        // stay untouched.
        if (locations == null) {
            return null;
        }

        if (locations.size() < 2) {
            return null;
        }

        // A null list is replaced by a new one, but an empty list passed in is the caller's own
        // list and gets the default texture added to it.
        if (textureList == null || textureList.isEmpty()) {
            if (null == textureList) {
                textureList = new ArrayList<>();
            }
            textureList.add(BitmapDescriptorFactory.fromAsset(
                    "SDK_Default_Traffic_Texture_Smooth.png"));
        }
        // The same applies to indices: an empty caller list gains a single 0, so every segment
        // uses the first texture.
        if (textureIndices == null || textureIndices.isEmpty()) {
            if (null == textureIndices) {
                textureIndices = new ArrayList<>();
            }
            textureIndices.add(0);
        }
        // These map settings are applied on every call, before the line is added.
        map.setMapType(1);
        map.setBuildingsEnabled(false);

        PolylineOptions polylineOptions = new PolylineOptions()

                .width(20)
                .points(locations)
                .lineCapType(PolylineOptions.LineCapType.LineCapRound)
                .lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
                .customTextureList(textureList)
                .textureIndex(textureIndices);

        return map.addOverlay(polylineOptions);
    }

    /**
     * 在地图上绘制起始、终点图标
     */
    public static Marker[] drawTrack(TextureMapView mapView, List<LatLng> points, int durationSeconds, int distanceMeters, List<BitmapDescriptor> textureList, List<Integer> textureIndices, String startTitle) {
        // Slot 0 holds the start marker and slot 1 the end marker; empty input returns both null,
        // and a single point leaves slot 1 null.
        Marker[] markers = new Marker[2];

        // The map settings are applied even when there are no points to draw.
        BaiduMap baiduMap = mapView.getMap();
        // 设置地图类型
        baiduMap.setMapType(1);
        // 设置地图是否支持3D视角效果
        baiduMap.setBuildingsEnabled(false);

        if (points == null || points.isEmpty()) {
            return markers;
        }

        // The label shows one more than the given seconds, so durationSeconds 59 shows "60".
        String startInfo = (durationSeconds + 1) + "";


        View startView = View.inflate(mapView.getContext(), R.layout.baidu_start_end, null);
        View startIconView = startView.findViewById(R.id.baidu_start_end_iv);
        TextView ts = startView.findViewById(R.id.baidu_start_end_tv);
        startIconView.setBackgroundResource(R.mipmap.iconstart);

        ts.setText(startInfo);

        BitmapDescriptor startIcon = BitmapDescriptorFactory.fromView(startView);

        String endInfo = (durationSeconds + 1) + "";

        View endView = View.inflate(mapView.getContext(), R.layout.baidu_start_end, null);
        View endIconView = endView.findViewById(R.id.baidu_start_end_iv);
        TextView te = endView.findViewById(R.id.baidu_start_end_tv);
        endIconView.setBackgroundResource(R.mipmap.iconend);
        // A non-empty startTitle replaces the number on the end icon, while the start icon always
        // shows the number.
        if (TextUtils.isEmpty(startTitle)) {
            te.setText(endInfo);
        } else {
            te.setText(startTitle);
        }
        BitmapDescriptor endIcon = BitmapDescriptorFactory.fromView(endView);
        // Both marker titles use the same number, so durationSeconds 59 gives "起点-60" and "终点-60".
        String startStr = "起点-" + endInfo;
        String endStr = "终点-" + endInfo;

        // A single point gets only the start marker, with no end marker and no line.
        if (points.size() == 1) {
            OverlayOptions overlayOptions = new MarkerOptions()
                    .position(points.get(0))
                    .icon(startIcon)
                    .zIndex(9)
                    .draggable(false)
                    .title(startStr);
            markers[0] = (Marker) baiduMap.addOverlay(overlayOptions);
            return markers;
        }

        // The sort type is fixed to ascending here, so start is always the first point and end the
        // last.
        SortType sortType = SortType.asc;
        LatLng start = sortType == SortType.asc ? points.get(0) : points.get(points.size() - 1);
        LatLng end = sortType == SortType.asc ? points.get(points.size() - 1) : points.get(0);

        OverlayOptions startOp = new MarkerOptions()
                .position(start)
                .icon(startIcon)
                .zIndex(9)
                .draggable(false)
                .title(startStr);

        OverlayOptions endOp = new MarkerOptions()
                .position(end)
                .icon(endIcon)
                .zIndex(9)
                .draggable(false)
                .title(endStr);


        // The casts hold because both options are MarkerOptions.
        Marker startMarker = (Marker) baiduMap.addOverlay(startOp);
        Marker endMarker = (Marker) baiduMap.addOverlay(endOp);

        markers[0] = startMarker;
        markers[1] = endMarker;

        // The line is drawn after the markers, and the overlay it returns is not kept.
        addTrafficPolyline(baiduMap, points, textureList, textureIndices);

        return markers;
    }

    /**
     * locations must be non-null, because its size is read straight away.
     */
    public static Pair<List<LatLng>, List<Integer>> convertTrackPoints(List<LocationPointBean> locations) {
        List<LatLng> points = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = 0, size = locations.size(); i < size; i++) {
            LocationPointBean location = locations.get(i);

            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            points.add(latLng);
            // 根据轨迹点辐射范围设置颜色
            if (i != 0) {
                // The first point is skipped, so n points give n-1 indices, one per segment; for
                // example radii [5, 150, 20] give colors [1, 0].
                if (location.getRadius() > 100) {
                    colors.add(1);
                } else {
                    colors.add(0);
                }
            }
        }
        return new Pair<>(points, colors);
    }

}
