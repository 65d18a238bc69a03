/*
 * Decides whether a longitude/latitude pair falls inside a fixed border polygon, using three
 * stages that get more expensive in turn. A hard-coded outer rectangle rejects far-away points,
 * six hard-coded inner rectangles accept common interior points at once, and only what remains
 * goes to an even-odd ray-casting test against BORDER_POLYGON. The polygon is built once in the
 * static initializer. That initializer appends the vertex list, converts every vertex in place
 * through CoordinateTransform.bd09ToGcj02, and then stores the resulting bounding box with
 * setBounds. The JVM finishes that initializer before another class can call isInChina, so such
 * callers see the converted polygon and its bounds, and isInPolygon can also be used with any
 * other CoordBounds.
 */
package geo.border;

import java.util.List;

/**
 * 中国边界多边形检查器
 * 用于检查坐标是否在中国境内
 */
public class BorderChecker {
    /** 中国边界多边形顶点数据 */
    public static final CoordBounds BORDER_POLYGON = new CoordBounds();

    /**
     * 判断坐标是否在中国边界内
     *
     * @param lng 经度
     * @param lat 纬度
     * @return 是否在中国边界内
     */
    public static boolean isInChina(double lng, double lat) {
        // 快速边界框检查
        if (lng < 73.0 || lng > 135.85 || lat < 2.6293 || lat > 54.0) {
            // Any coordinate outside the outer rectangle (longitude 73.0 to 135.85, latitude
            // 2.6293 to 54.0, both ends inclusive) is rejected here without touching the polygon.
            // For example, longitude 140.0 fails lng > 135.85 and returns false at once. The
            // arguments are longitude first, the reverse of the GeoPoint constructor used in the
            // static initializer.
            return false;
        }
        // 简单区域包含检查 (快速路径)
        if ((lng >= 110.061552 && lng <= 120.815946 && lat >= 19.286371 && lat <= 41.574836) ||
                (lng >= 99.50788 && lng <= 110.061552 && lat >= 23.529207 && lat <= 40.574836) ||
                (lng >= 87.475791 && lng <= 99.50788 && lat >= 28.876526 && lat <= 41.574836) ||
                (lng >= 82.022109 && lng <= 87.475791 && lat >= 31.397131 && lat <= 41.574836) ||
                (lng >= 81.106083 && lng <= 90.301608 && lat >= 41.574836 && lat <= 44.837162) ||
                (lng >= 120.296254 && lng <= 129.461202 && lat >= 42.650070 && lat <= 49.056364)) {
            // Reached when the point lies in at least one of six inner rectangles, with all
            // comparisons inclusive. For example, longitude 116.4, latitude 39.9 passes the outer
            // check, falls in the first rectangle (110.061552..120.815946, 19.286371..41.574836)
            // and returns true with no ray casting. These rectangles are fixed numbers, not
            // derived from BORDER_POLYGON, so editing the vertices does not change what this
            // shortcut accepts. A point that misses them all, such as longitude 75.0, latitude
            // 39.0 (west of the smallest rectangle minimum, 81.106083), falls through to the
            // polygon test.
            return true;
        }
        // 射线法判断 (边界精确检查)
        return isInPolygon(BORDER_POLYGON, lng, lat);
    }

    /**
     * 使用射线法判断点是否在多边形内
     *
     * @param bounds 边界多边形
     * @param lng    经度
     * @param lat    纬度
     * @return 是否在多边形内
     */
    public static boolean isInPolygon(CoordBounds bounds, double lng, double lat) {
        // Fewer than three vertices cannot enclose an area. So a null bounds, a null point list,
        // or a list of 0, 1 or 2 points returns false before any point is dereferenced.
        if (bounds == null || bounds.getPoints() == null || bounds.getPoints().size() < 3) {
            return false;
        }
        // 边界框检查，减少不必要的计算
        if (lng < bounds.getMinLongitude() || lng > bounds.getMaxLongitude() ||
                lat < bounds.getMinLatitude() || lat > bounds.getMaxLatitude()) {
            // The box is read from the values stored in bounds, not recomputed from the points. It
            // must therefore already match the vertices, as the static initializer ensures with
            // setBounds, or points inside the polygon but outside a stale box would be rejected
            // here.
            return false;
        }

        // 射线法
        boolean inside = false;
        // The guard above ensures n is at least 3, so n - 1 below is a valid index.
        List<GeoPoint> points = bounds.getPoints();
        int n = points.size();

        // Starting prev at the last vertex makes the first edge run from the last point back to
        // the first. This closes the ring without the list having to repeat its first point.
        GeoPoint prev = points.get(n - 1);
        // Each pass examines one edge, prev to curr, and checks whether a ray from the point
        // toward increasing longitude crosses it; an odd number of crossings leaves inside true.
        // Every expression in the edge test treats prev and curr symmetrically, including the
        // interpolation formula. The result therefore does not depend on whether the vertices run
        // clockwise or counter-clockwise.
        for (int i = 0; i < n; i++) {
            GeoPoint curr = points.get(i);

            // The half-open latitude test (strictly above the lower end, at or below the upper
            // end) handles rays through vertices. When the ray passes exactly through a vertex
            // whose two edges lie on opposite sides of that latitude, only one of the two edges
            // counts. Horizontal and zero-length edges are excluded, since no latitude can be both
            // above and at-or-below the same value. The longitude clause skips edges lying wholly
            // west of the point, which an eastward ray cannot reach.
            if (lat > Math.min(prev.getLatitude(), curr.getLatitude()) &&
                    lat <= Math.max(prev.getLatitude(), curr.getLatitude()) &&
                    lng <= Math.max(prev.getLongitude(), curr.getLongitude())) {

                // Guards the interpolation below against a zero denominator.
                if (prev.getLatitude() != curr.getLatitude()) {
                    // xInt is the longitude where the edge crosses the point's latitude, found by
                    // linear interpolation along the edge. Example: prev at latitude 0, longitude
                    // 0 and curr at latitude 10, longitude 10, with point latitude 5, gives xInt =
                    // (5 - 0) * (10 - 0) / (10 - 0) + 0 = 5. A point at longitude 3 lies west of
                    // the crossing and toggles inside. A point at longitude 7 passes the clause
                    // above (7 <= 10) but fails 7 <= 5, so it does not.
                    double xInt = (lat - prev.getLatitude()) *
                            (curr.getLongitude() - prev.getLongitude()) /
                            (curr.getLatitude() - prev.getLatitude()) +
                            prev.getLongitude();

                    // For a vertical edge the crossing longitude is the edge's own longitude. The
                    // longitude clause above already guarantees lng is at or west of it, so the
                    // toggle is taken without using xInt. A point lying exactly on a sloped edge
                    // (lng == xInt) also counts as a crossing.
                    if (prev.getLongitude() == curr.getLongitude() || lng <= xInt) {
                        // Flipping instead of counting keeps only the parity of crossings, which
                        // is all the even-odd rule needs.
                        inside = !inside;
                    }
                }
            }
            // The current vertex becomes the start of the next edge, so each consecutive pair of
            // vertices is visited exactly once.
            prev = curr;
        }
        // true after an odd number of crossings; an even count, including zero, gives false.
        return inside;
    }

    // 中国边界坐标点，顺时针排列
    static {
        // 中国边界多边形顶点(纬度, 经度)
        BORDER_POLYGON.addPoint(new GeoPoint(27.32083, 88.91693, 1));
        // Each GeoPoint is built as (latitude, longitude, 1). The ring starts at the preceding
        // vertex (27.32083, 88.91693), and edges are formed in exactly the order the vertices are
        // listed, so inserting or reordering lines changes the shape being tested.
        BORDER_POLYGON.addPoint(new GeoPoint(27.54243, 88.76464, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(28.00805, 88.83575, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(28.11680, 88.62435, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(27.86605, 88.14279, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(27.82305, 87.19275, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(28.11166, 86.69527, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(27.90888, 86.45137, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(28.15805, 86.19769, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(27.88625, 86.00540, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(28.27916, 85.72137, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(28.30666, 85.11095, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(28.59104, 85.19518, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(28.54444, 84.84665, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(28.73402, 84.48623, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(29.26097, 84.11651, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(29.18902, 83.54790, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(29.63166, 83.19109, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(30.06923, 82.17525, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(30.33444, 82.11123, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(30.38500, 81.42623, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(30.01194, 81.23221, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(30.20435, 81.02536, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(30.57552, 80.20700, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(30.73374, 80.25423, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(30.96583, 79.86304, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(30.95708, 79.55429, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(31.43729, 79.08082, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(31.30895, 78.76825, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(31.96847, 78.77075, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(32.24304, 78.47594, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(32.55610, 78.40595, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(32.63902, 78.74623, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(32.35083, 78.97110, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(32.75666, 79.52874, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(33.09944, 79.37511, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(33.42863, 78.93623, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(33.52041, 78.81387, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(34.06833, 78.73581, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(34.35001, 78.98535, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(34.61180, 78.33707, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(35.28069, 78.02305, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(35.49902, 78.07180, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(35.50133, 77.82393, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(35.61250, 76.89526, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(35.90665, 76.55304, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(35.81458, 76.18061, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(36.07082, 75.92887, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(36.23751, 76.04166, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(36.66343, 75.85984, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(36.73169, 75.45179, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(36.91156, 75.39902, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(36.99719, 75.14787, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(37.02782, 74.56543, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(37.17000, 74.39089, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(37.23733, 74.91574, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(37.40659, 75.18748, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(37.65243, 74.90360, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(38.47256, 74.85442, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(38.67438, 74.35471, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(38.61271, 73.81401, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(38.88653, 73.70818, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(38.97256, 73.85235, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(39.23569, 73.62005, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(39.45483, 73.65569, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(39.59965, 73.95471, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(39.76896, 73.84290, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(40.04202, 73.99096, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(40.32792, 74.88089, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(40.51723, 74.85880, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(40.45042, 75.23394, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(40.64452, 75.58284, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(40.29800, 75.70374, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(40.35324, 76.33440, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(41.01258, 76.87067, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(41.04079, 78.08083, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(41.39286, 78.39554, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(42.03954, 80.24513, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(42.19622, 80.23402, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(42.63245, 80.15804, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(42.81565, 80.25796, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(42.88545, 80.57226, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(43.02906, 80.38405, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(43.16830, 80.81526, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(44.11378, 80.36887, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(44.63580, 80.38499, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(44.73408, 80.51589, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(44.90282, 79.87106, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(45.34970, 81.67928, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(45.15748, 81.94803, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(45.13303, 82.56638, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(45.43581, 82.64624, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(45.58310, 82.32179, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(47.20061, 83.03443, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(46.97332, 83.93026, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(46.99361, 84.67804, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(46.82770, 84.80318, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(47.05910, 85.52257, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(47.26221, 85.70139, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(47.93721, 85.53707, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(48.39333, 85.76596, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(48.54277, 86.59791, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(49.11020, 86.87602, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(49.09262, 87.34821, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(49.17295, 87.84070, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(48.98304, 87.89291, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(48.88103, 87.76110, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(48.73499, 88.05942, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(48.56541, 87.99194, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(48.40582, 88.51679, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(48.21193, 88.61179, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(47.99374, 89.08514, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(47.88791, 90.07096, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(46.95221, 90.91360, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(46.57735, 91.07027, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(46.29694, 90.92151, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(46.01735, 91.02651, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(45.57972, 90.68193, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(45.25305, 90.89694, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(45.07729, 91.56088, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(44.95721, 93.55470, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(44.35499, 94.71735, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(44.29416, 95.41061, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(44.01937, 95.34109, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(43.99311, 95.53339, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(43.28388, 95.87901, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(42.73499, 96.38206, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(42.79583, 97.16540, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(42.57194, 99.51012, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(42.67707, 100.84250, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(42.50972, 101.81470, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(42.23333, 102.07720, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(41.88721, 103.41640, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(41.87721, 104.52670, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(41.67068, 104.52370, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(41.58666, 105.00650, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(42.46624, 107.47580, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(42.42999, 109.31070, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(42.64576, 110.10640, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(43.31694, 110.98970, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(43.69221, 111.95830, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(44.37527, 111.42140, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(45.04944, 111.87300, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(45.08055, 112.42720, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(44.84610, 112.85300, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(44.74527, 113.63800, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(45.38943, 114.54530, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(45.45860, 115.70190, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(45.72193, 116.21040, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(46.29583, 116.58550, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(46.41888, 117.37550, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(46.57069, 117.42500, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(46.53645, 117.84550, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(46.73638, 118.31470, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(46.59895, 119.70680, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(46.71513, 119.93150, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(46.90221, 119.92250, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(47.66499, 119.12500, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(47.99475, 118.53930, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(48.01125, 117.80460, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(47.65741, 117.38270, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(47.88805, 116.87470, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(47.87819, 116.26240, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(47.69186, 115.92310, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(47.91749, 115.59440, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(48.14353, 115.54910, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(48.25249, 115.83580, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(48.52055, 115.81110, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(49.83047, 116.71140, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(49.52058, 117.87470, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(49.92263, 118.57460, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(50.09631, 119.32100, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(50.33028, 119.36000, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(50.39027, 119.13860, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(51.62083, 120.06410, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(52.11500, 120.77670, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(52.34423, 120.62590, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(52.54267, 120.71220, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(52.58805, 120.08190, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(52.76819, 120.03140, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(53.26374, 120.83070, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(53.54361, 123.61470, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(53.18832, 124.49330, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(53.05027, 125.62000, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(52.87520, 125.65730, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(52.75722, 126.09680, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(52.57610, 125.99430, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(52.12694, 126.55500, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(51.99437, 126.44120, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(51.38138, 126.91390, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(51.26555, 126.81760, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(51.31923, 126.96890, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(51.05825, 126.93310, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(50.74138, 127.29190, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(50.31472, 127.33400, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(50.20856, 127.58610, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(49.80588, 127.51500, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(49.58665, 127.83800, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(49.58443, 128.71190, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(49.34676, 129.11180, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(49.41580, 129.49020, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(48.86464, 130.22460, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(48.86041, 130.67400, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(48.60576, 130.52360, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(48.32680, 130.82400, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(48.10839, 130.65980, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(47.68721, 130.99220, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(47.71027, 132.52110, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(48.09888, 133.08270, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(48.06888, 133.48430, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(48.39112, 134.41530, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(48.26713, 134.74080, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(47.99207, 134.55760, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(47.70027, 134.76080, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(47.32333, 134.18250, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(46.64017, 133.99770, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(46.47888, 133.84720, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(46.25363, 133.90160, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(45.82347, 133.47610, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(45.62458, 133.47020, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(45.45083, 133.14910, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(45.05694, 133.02530, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(45.34582, 131.86840, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(44.97388, 131.46910, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(44.83649, 130.95300, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(44.05193, 131.29800, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(43.53624, 131.19120, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(43.38958, 131.31040, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(42.91645, 131.12850, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(42.74485, 130.43270, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(42.42186, 130.60440, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(42.71416, 130.24680, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(42.88794, 130.25140, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(43.00457, 129.90460, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(42.43582, 129.69550, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(42.44624, 129.34930, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(42.02736, 128.92690, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(42.00124, 128.05660, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(41.58284, 128.30020, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(41.38124, 128.15290, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(41.47249, 127.27080, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(41.79222, 126.90470, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(41.61176, 126.56610, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(40.89694, 126.01180, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(40.47037, 124.88510, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(40.09362, 124.37360, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(40.076547, 124.356808, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(40.021493, 124.373459, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(40.003284, 124.368867, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(39.974842, 124.352945, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(39.861617, 124.218689, 1));
        // From here the listed points jump by several degrees at a time, down to latitude 3.466656
        // and back north. Each gap becomes one straight edge in plain degree space, and the ray
        // test follows that straight segment between the listed vertices.
        BORDER_POLYGON.addPoint(new GeoPoint(33.054308, 122.932637, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(29.170148, 123.050448, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(22.587543, 122.435042, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(19.951931, 120.441293, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(17.160951, 119.004901, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(11.457703, 118.784614, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(7.357541, 115.519645, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(3.791644, 112.832629, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(3.466656, 111.735198, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(4.165550, 109.543538, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(5.971270, 108.388724, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(6.975554, 108.344779, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(6.416826, 108.313530, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(9.282627, 109.574561, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(12.093920, 110.526595, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(13.678890, 110.526595, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(15.133966, 109.986909, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(16.160537, 109.458137, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(18.562824, 107.931958, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(21.069387, 108.506133, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(21.546872, 108.035951, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(21.546233, 108.009086, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(21.542410, 107.990000, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(21.533388, 107.970645, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(21.535264, 107.957727, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(21.666940, 107.783100, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(21.605260, 107.362700, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(22.030830, 106.693300, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(22.456820, 106.551700, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(22.763890, 106.787500, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(22.866940, 106.702900, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(22.912530, 105.877100, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(23.324160, 105.358700, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(23.180270, 104.907500, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(22.818050, 104.731900, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(22.687500, 104.374700, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(22.798120, 104.111300, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(22.503870, 103.968700, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(22.782870, 103.653800, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(22.584360, 103.522400, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(22.794510, 103.333700, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(22.436520, 103.030400, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(22.771870, 102.474400, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(22.396290, 102.140700, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(22.497770, 101.741500, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(22.209160, 101.574400, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(21.834440, 101.765300, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(21.144510, 101.786000, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(21.176870, 101.291900, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(21.572640, 101.148200, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(21.769030, 101.099000, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(21.476940, 100.639700, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(21.435460, 100.205700, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(21.725550, 99.977630, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(22.050180, 99.957410, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(22.155920, 99.167850, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(22.936590, 99.564840, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(23.082040, 99.511300, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(23.189160, 98.927470, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(23.970760, 98.679910, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(24.160070, 98.890730, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(23.929990, 97.547620, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(24.260550, 97.759300, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(24.476660, 97.543050, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(24.739920, 97.552550, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(25.615270, 98.191090, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(25.569440, 98.361370, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(25.855970, 98.710400, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(26.125270, 98.569440, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(26.184720, 98.731090, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(26.791660, 98.777770, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(27.529720, 98.696990, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(27.672500, 98.458880, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(27.540140, 98.319920, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(28.148890, 98.144990, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(28.546520, 97.558870, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(28.222770, 97.348880, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(28.065692, 97.304886, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(28.002376, 97.394636, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(27.871344, 97.372660, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(27.915039, 97.309492, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(27.766872, 97.073087, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(28.300222, 95.867338, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(28.158742, 95.383940, 1));
        // This vertex repeats the previous one exactly. The resulting zero-length edge has equal
        // end latitudes, so the ray test never counts it and the duplicate does not change any
        // result.
        BORDER_POLYGON.addPoint(new GeoPoint(28.158742, 95.383940, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(27.941944, 95.265710, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(27.589546, 94.515893, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(27.590239, 94.267499, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(27.156090, 93.841779, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(27.033220, 93.828733, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(26.874086, 93.100888, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(26.947560, 92.633969, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(26.861835, 92.112119, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(27.084585, 92.032468, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(27.280044, 92.117612, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(27.475160, 92.010495, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(27.472724, 91.730344, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(27.582023, 91.573304, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(27.945000, 91.662770, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(28.081110, 91.301380, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(27.969990, 91.086930, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(28.079580, 90.376500, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(28.242570, 90.388980, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(28.323690, 89.998190, 1));
        BORDER_POLYGON.addPoint(new GeoPoint(28.057770, 89.487490, 1));
        // The last vertex repeats the first (27.32083, 88.91693). Because isInPolygon already
        // closes the ring from the last point to the first, this closing edge is zero-length and
        // adds no crossing.
        BORDER_POLYGON.addPoint(new GeoPoint(27.320830, 88.916930, 1));

        // 锁定最大最小边界值
        double maxLng = -180, minLng = 180, maxLat = -90, minLat = 90;
        // 转换各顶点坐标并计算边界框
        for (GeoPoint pt : BORDER_POLYGON.getPoints()) {
            // The starting extremes (-180/180 for longitude, -90/90 for latitude) are the widest
            // valid values, so the first converted vertex replaces all four. Each vertex goes to
            // CoordinateTransform.bd09ToGcj02 as (latitude, longitude), and the returned array is
            // read as index 0 latitude and index 1 longitude. The ray test therefore runs against
            // the converted vertices, while the rectangles in isInChina compare against their own
            // literal constants, which are not passed through this conversion.
            double[] gcji = CoordinateTransform.bd09ToGcj02(pt.getLatitude(), pt.getLongitude());
            // Writing the converted values back through the setters is what changes the polygon
            // that isInPolygon later reads. The listed raw values are not kept anywhere else in
            // this class.
            pt.setLatitude(gcji[0]);
            pt.setLongitude(gcji[1]);
            // The extremes are taken from the converted values, not the listed ones, so the stored
            // box matches the vertices the ray test actually uses.
            maxLng = Math.max(maxLng, gcji[1]);
            minLng = Math.min(minLng, gcji[1]);
            maxLat = Math.max(maxLat, gcji[0]);
            minLat = Math.min(minLat, gcji[0]);
        }
        // setBounds takes its values in the order max longitude, min longitude, max latitude, min
        // latitude. Swapping them would make the box check in isInPolygon reject points that lie
        // inside the polygon. The call sits after the loop so the box covers every converted
        // vertex.
        BORDER_POLYGON.setBounds(maxLng, minLng, maxLat, minLat);
    }
}
