/*
 * Builds URLs that open route planning in the Baidu Map or Amap app, or on the Amap web page, from
 * a RouteRequest, and fires each URL as an Intent. RouteRequest carries the origin, destination,
 * via points, travel mode, strategy and car type, plus the coordinate system its points use. Each
 * opener reads the request through static accessors and appends only the parameters that are set.
 * The Amap path converts points to GCJ-02 through CoordinateTransform and afterwards puts the
 * request's own points back. Results are 0 when the launch was handed off, -999 on failure or
 * nothing to open, and -1 for a null request.
 */
package app.device.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.writer.LogWriter;

import com.google.gson.Gson;

import geo.border.CoordinateTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class MapNavigator {
    /**
     * A latitude and longitude in whatever system the owning request's coordType names; name is
     * optional and left null by the two-argument constructor.
     */
    public static class GeoPoint {
        public double lat;
        public double lng;
        public String name;

        public GeoPoint(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public GeoPoint(double lat, double lng, String name) {
            this.lat = lat;
            this.lng = lng;
            this.name = name;
        }

        public static double getLat(GeoPoint geoPoint) {
            return geoPoint.lat;
        }

        public static double getLng(GeoPoint geoPoint) {
            return geoPoint.lng;
        }

        public static String getName(GeoPoint geoPoint) {
            return geoPoint.name;
        }
    }

    /**
     * Fields are public and mutable, and openAmap swaps origin and destination while it builds a
     * URL.
     */
    public static class RouteRequest {
        /**
         * Names the coordinate system of every point in the request; only bd09ll and wgs84 are
         * converted for Amap, and any other value is passed through unchanged.
         */
        @NonNull
        public String coordType;
        public GeoPoint origin;
        @NonNull
        public GeoPoint destination;
        @NonNull
        public String sourceApp;
        /**
         * -1 means no mode. 0 is walking, 1 driving, 2 riding and 3 transit; Amap also accepts 4
         * for an electric bike.
         */
        public int travelMode = -1;
        /**
         * A strategy name from toTransitStrategy; only the Baidu URL reads it.
         */
        public String strategy;
        public String carType;
        /**
         * Read only by openAmap when the Amap app is missing, to fall back to the web URL.
         */
        public boolean preferWeb;
        /**
         * Baidu receives all via points as JSON, while the Amap web URL uses only the first one
         * and the Amap app URL uses none.
         */
        public ArrayList<GeoPoint> viaPoints = new ArrayList<>();

        public RouteRequest(@NonNull String coordType, GeoPoint origin, @NonNull GeoPoint destination, @NonNull String sourceApp) {
            new HashSet<>();
            new HashSet<>();
            this.coordType = coordType;
            this.origin = origin;
            this.destination = destination;
            this.sourceApp = sourceApp;
        }

        public RouteRequest setTravelMode(int travelMode) {
            this.travelMode = travelMode;
            return this;
        }

        public RouteRequest setCarType(String carType) {
            this.carType = carType;
            return this;
        }

        public static String getCoordType(RouteRequest request) {
            return request.coordType;
        }

        public static GeoPoint getOrigin(RouteRequest request) {
            return request.origin;
        }

        /**
         * Returns the point it stored so that openAmap can convert and assign in one expression.
         */
        public static GeoPoint setOrigin(RouteRequest request, GeoPoint point) {
            request.origin = point;
            return point;
        }

        public static String getSourceApp(RouteRequest request) {
            return request.sourceApp;
        }

        public static int getTravelMode(RouteRequest request) {
            return request.travelMode;
        }

        public static String getCarType(RouteRequest request) {
            return request.carType;
        }

        public static String getStrategy(RouteRequest request) {
            return request.strategy;
        }

        public static boolean isPreferWeb(RouteRequest request) {
            return request.preferWeb;
        }

        public static GeoPoint getDestination(RouteRequest request) {
            return request.destination;
        }

        public static GeoPoint setDestination(RouteRequest routeRequest, GeoPoint destination) {
            routeRequest.destination = destination;
            return destination;
        }

        public static ArrayList getViaPoints(RouteRequest request) {
            return request.viaPoints;
        }
    }

    public static int openBaiduMap(Activity activity, RouteRequest routeRequest) {
        if (routeRequest == null) {
            return -1;
        }
        // A named destination is written as name:Home|latlng:39.9,116.4, and an unnamed one as
        // just 39.9,116.4; the origin follows the same rule.
        StringBuilder demo = new StringBuilder();
                demo.append("baidumap://map/direction?destination=");

        if (!TextUtils.isEmpty(GeoPoint.getName(RouteRequest.getDestination(routeRequest)))) {
            demo.append("name:").append(GeoPoint.getName(RouteRequest.getDestination(routeRequest))).append("|latlng:");
        }
        demo.append(GeoPoint.getLat(RouteRequest.getDestination(routeRequest))).append(",").append(GeoPoint.getLng(RouteRequest.getDestination(routeRequest)));
        if (RouteRequest.getOrigin(routeRequest) != null) {
            demo.append("&origin=");
            if (!TextUtils.isEmpty(GeoPoint.getName(RouteRequest.getOrigin(routeRequest)))) {
                demo.append("name:").append(GeoPoint.getName(RouteRequest.getOrigin(routeRequest))).append("|latlng:");
            }
            demo.append(GeoPoint.getLat(RouteRequest.getOrigin(routeRequest))).append(",").append(GeoPoint.getLng(RouteRequest.getOrigin(routeRequest)));
        }
        // Modes that toTravelModeName cannot map, such as 4, add no mode parameter.
        if (-1 != RouteRequest.getTravelMode(routeRequest)) {
            String s = toTravelModeName(RouteRequest.getTravelMode(routeRequest));
            if (s != null) {
                demo.append("&mode=").append(s);
            }
        }
        if (!TextUtils.isEmpty(RouteRequest.getCoordType(routeRequest))) {
            demo.append("&coord_type=").append(RouteRequest.getCoordType(routeRequest));
        }
        // Added only when at least one via point exists, because buildViaPointsJson returns null
        // for an empty list.
        String viaJson = buildViaPointsJson(RouteRequest.getViaPoints(routeRequest));
        if (!TextUtils.isEmpty(viaJson)) {
            try {
                demo.append("&viaPoints=").append(viaJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(RouteRequest.getCarType(routeRequest))) {
            // AVOID_CHARGE is mapped to null, so no car_type is sent for it.
            String carType = normalizeCarType(RouteRequest.getCarType(routeRequest));
            if (!TextUtils.isEmpty(carType)) {
                demo.append("&car_type=").append(carType);
            }
        }
        if (!TextUtils.isEmpty(RouteRequest.getStrategy(routeRequest))) {
            // A strategy name that toTransitStrategy does not know still appends sy=-1.
            demo.append("&sy=").append(toTransitStrategy(RouteRequest.getStrategy(routeRequest)));
        }
        if (!TextUtils.isEmpty(RouteRequest.getSourceApp(routeRequest))) {
            demo.append("&src=").append(RouteRequest.getSourceApp(routeRequest));
        }

        return launchUri(activity, demo.toString());
    }

    /**
     * Maps strategy names to the numeric sy codes used in the Baidu URL; any other value, null
     * included, gives -1.
     */
    public static int toTransitStrategy(String strategy) {
        if ("BEST_ROUTE".equals(strategy)) {
            return 0;
        } else if ("CHANGE_LES".equals(strategy)) {
            return 1;
        } else if ("NOT_SUBWAY".equals(strategy)) {
            return 4;
        } else if ("WALK_LESS".equals(strategy)) {
            return 3;
        } else if ("PRIORITY_SUBWAY".equals(strategy)) {
            return 6;
        } else if ("TIME".equals(strategy)) {
            return 5;
        }
        return -1;
    }

    @Nullable
    public static String normalizeCarType(String carType) {
        // Every other value, null included, is returned unchanged.
        if ("AVOID_CHARGE".equals(carType)) {
            return null;
        }
        return carType;
    }

    /**
     * Amap wants GCJ-02, so points are converted first; the converted points are held in the
     * request only while the URL is built, and its original points are put back afterwards.
     */
    public static int openAmap(Activity activity, RouteRequest routeRequest) {
        if (routeRequest == null) {
            return -1;
        }
        // Saved so that the caller's own points can be put back after conversion, whichever branch
        // builds the URL.
        GeoPoint originalDestination = RouteRequest.getDestination(routeRequest);
        GeoPoint originalOrigin = RouteRequest.getOrigin(routeRequest);
        StringBuilder sb = new StringBuilder();
        // The app scheme is used when Amap is installed. Otherwise the web page is used only if
        // preferWeb is set; if not, the builder stays empty and -999 is returned.
        if (isAmapInstalled(activity)) {
            // Every parameter is appended with a leading &, so the query begins with ?&.
            sb.append("amapuri://route/plan/?");
            RouteRequest.setDestination(routeRequest, convertCoordinate(RouteRequest.getCoordType(routeRequest), RouteRequest.getDestination(routeRequest)));
            sb.append("&dlat=").append(GeoPoint.getLat(RouteRequest.getDestination(routeRequest)));
            sb.append("&dlon=").append(GeoPoint.getLng(RouteRequest.getDestination(routeRequest)));
            if (!TextUtils.isEmpty(GeoPoint.getName(RouteRequest.getDestination(routeRequest)))) {
                sb.append("&dname=").append(GeoPoint.getName(RouteRequest.getDestination(routeRequest)));
            }
            if (RouteRequest.getOrigin(routeRequest) != null) {
                RouteRequest.setOrigin(routeRequest, convertCoordinate(RouteRequest.getCoordType(routeRequest), RouteRequest.getOrigin(routeRequest)));
                sb.append("&slat=").append(GeoPoint.getLat(RouteRequest.getOrigin(routeRequest)));
                sb.append("&slon=").append(GeoPoint.getLng(RouteRequest.getOrigin(routeRequest)));
                if (!TextUtils.isEmpty(GeoPoint.getName(RouteRequest.getOrigin(routeRequest)))) {
                    sb.append("&sname=").append(GeoPoint.getName(RouteRequest.getOrigin(routeRequest)));
                }
            }
            if (!TextUtils.isEmpty(RouteRequest.getSourceApp(routeRequest))) {
                sb.append("&sourceApplication=").append(RouteRequest.getSourceApp(routeRequest));
            }
            sb.append("&dev=").append("0");
            sb.append("&m=0");
            // t comes from toAmapRideType, for example mode 3 gives t=1. Riding modes 2 and 4 also
            // add rideType bike or elebike.
            sb.append("&t=").append(toAmapRideType(RouteRequest.getTravelMode(routeRequest)));
            if (4 == RouteRequest.getTravelMode(routeRequest)) {
                sb.append("&rideType=").append("elebike");
            } else if (2 == RouteRequest.getTravelMode(routeRequest)) {
                sb.append("&rideType=").append("bike");
            }
        } else {
            if (RouteRequest.isPreferWeb(routeRequest)) {
                sb.append("https://uri.amap.com/navigation?");
                sb.append("coordinate=").append("gaode");
                RouteRequest.setDestination(routeRequest, convertCoordinate(RouteRequest.getCoordType(routeRequest), RouteRequest.getDestination(routeRequest)));
                // The web URL writes each point as lng,lat,name, the reverse of the app's lat/lon
                // parameters, and leaves the name empty after the trailing comma when a point has
                // no name.
                sb.append("&to=").append(GeoPoint.getLng(RouteRequest.getDestination(routeRequest))).append(",").append(GeoPoint.getLat(RouteRequest.getDestination(routeRequest))).append(",")
                        .append(TextUtils.isEmpty(GeoPoint.getName(RouteRequest.getDestination(routeRequest))) ? "" : GeoPoint.getName(RouteRequest.getDestination(routeRequest)));
                if (RouteRequest.getOrigin(routeRequest) != null) {
                    RouteRequest.setOrigin(routeRequest, convertCoordinate(RouteRequest.getCoordType(routeRequest), RouteRequest.getOrigin(routeRequest)));
                    sb.append("&from=").append(GeoPoint.getLng(RouteRequest.getOrigin(routeRequest))).append(",").append(GeoPoint.getLat(RouteRequest.getOrigin(routeRequest))).append(",")
                            .append(TextUtils.isEmpty(GeoPoint.getName(RouteRequest.getOrigin(routeRequest))) ? "" : GeoPoint.getName(RouteRequest.getOrigin(routeRequest)));
                }
                if (RouteRequest.getViaPoints(routeRequest).size() > 0) {
                    // Only the first via point is sent, converted the same way as the endpoints.
                    GeoPoint viaPoint = convertCoordinate(RouteRequest.getCoordType(routeRequest), (GeoPoint) RouteRequest.getViaPoints(routeRequest).get(0));
                    sb.append("&via=").append(GeoPoint.getLng(viaPoint)).append(",").append(GeoPoint.getLat(viaPoint)).append(",")
                            .append(TextUtils.isEmpty(GeoPoint.getName(viaPoint)) ? "" : GeoPoint.getName(viaPoint));
                }
                if (RouteRequest.getTravelMode(routeRequest) != -1) {
                    sb.append("&mode=").append(toAmapModeName(RouteRequest.getTravelMode(routeRequest)));
                }
                // src is appended whatever sourceApp holds, unlike the app branch, which skips it
                // when empty.
                sb.append("&src=").append(RouteRequest.getSourceApp(routeRequest));
                sb.append("&callnative=").append("0");
            }
        }
        String url = sb.toString();
        // Restored before launching, so the request holds the caller's original points again on
        // both return paths that follow.
        RouteRequest.setDestination(routeRequest, originalDestination);
        RouteRequest.setOrigin(routeRequest, originalOrigin);
        if (!TextUtils.isEmpty(url)) {
            return launchUri(activity, url);
        }
        return -999;
    }

    /**
     * Converts bd09ll or wgs84 points to GCJ-02 by building a new GeoPoint that keeps the name,
     * reading result[0] as latitude and result[1] as longitude. An empty type, a gcj02 type, any
     * other type or a null point is returned as given.
     */
    public static GeoPoint convertCoordinate(String coordType, GeoPoint geoPoint) {
        double[] result;
        if (!TextUtils.isEmpty(coordType)
                && !"gcj02".equals(coordType)
                && !"gcj02".equals(coordType)
                && geoPoint != null) {
            if ("bd09ll".equals(coordType)) {
                result = CoordinateTransform.bd09ToGcj02(GeoPoint.getLat(geoPoint), GeoPoint.getLng(geoPoint));
                geoPoint = new GeoPoint(result[0], result[1], GeoPoint.getName(geoPoint));
            } else if ("wgs84".equals(coordType)) {
                result = CoordinateTransform.wgs84ToGcj02(GeoPoint.getLat(geoPoint), GeoPoint.getLng(geoPoint));
                geoPoint = new GeoPoint(result[0], result[1], GeoPoint.getName(geoPoint));
            }
        }
        return geoPoint;
    }

    @Nullable
    public static String buildViaPointsJson(ArrayList<GeoPoint> viaPoints) {
        if (viaPoints != null && viaPoints.size() > 0) {
            try {
                ArrayList<Map<String, Object>> lst = new ArrayList<>();
                for (int i = 0; i < viaPoints.size(); i++) {
                    GeoPoint geoPoint = viaPoints.get(i);
                    Map<String, Object> map = new HashMap<>();
                    map.put("name", GeoPoint.getName(geoPoint));
                    map.put("lat", GeoPoint.getLat(geoPoint));
                    map.put("lng", GeoPoint.getLng(geoPoint));
                    lst.add(map);
                }
                Map<String, Object> map1 = new HashMap<>();
                map1.put("viaPoints", lst);
                return new Gson().toJson(map1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * A package counts as installed only when it exists and is enabled, so a disabled map app
     * reports false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
    }

    public static boolean isBaiduMapInstalled(Context context) {
        return isAppInstalled(context, "com.baidu.BaiduMap");
    }

    public static boolean isAmapInstalled(Context context) {
        return isAppInstalled(context, "com.autonavi.minimap");
    }

    /**
     * Returns 0 once startActivity accepts the intent, and -999 on any Throwable, such as no
     * activity that handles the URL's scheme. The URL is logged before each attempt.
     */
    public static int launchUri(Activity context, String url1) {
        int ret = 0;
        try {
            Intent intent = new Intent();
            LogWriter.log(url1);
            intent.setData(Uri.parse(url1));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
        } catch (Throwable e) {
            ret = -999;
            e.printStackTrace();
        }
        return ret;
    }

    @Nullable
    public static String toTravelModeName(int travelMode) {
        if (travelMode == 1) {
            return "driving";
        } else if (travelMode == 3) {
            return "transit";
        } else if (travelMode == 0) {
            return "walking";
        } else if (travelMode == 2) {
            return "riding";
        }
        return null;
    }

    /**
     * Amap app t values: walking 0 gives 2, transit 3 gives 1, riding 2 or 4 gives 3, and driving
     * or any other mode, -1 included, gives 0.
     */
    public static int toAmapRideType(int travelMode) {
        if (travelMode == 0) {
                        return 2;
        } else if (3 == travelMode) {
                        return 1;
        } else if (2 == travelMode
                || 4 == travelMode) {
                        return 3;
        }
        
        return 0;
    }

    /**
     * Web mode names; driving and every unknown mode fall back to car. openAmap calls this only
     * when travelMode is not -1.
     */
    public static String toAmapModeName(int travelMode) {
        if (travelMode == 0) {
            return "walk";
        } else if (3 == travelMode) {
            return "bus";
        } else if (2 == travelMode
                || 4 == travelMode) {
            return "ride";
        }
        return "car";
    }
}
