/*
 * Static helpers that obtain device locations through LocationManager, convert them to the
 * coordinate system chosen in LocationOptions, and reverse-geocode them. requestLocation wraps the
 * caller's listener in a TimeoutLocationListener and stores it on the options. It then either
 * requests a single fix guarded by a main-thread timeout or starts continuous updates;
 * stopLocating and stopListening tear this down. When a single fix is late, or no provider is on,
 * the converted last known location from getBestLastKnownLocation is delivered instead.
 * convertCoordinates records the unconverted coordinates in the Location's extras so that
 * reverseGeocodeWith can geocode the original values.
 */
package geo.border;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;
import androidx.core.os.ConfigurationCompat;

import app.log.writer.LogWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationHelper {

    /**
     * 根据指定的坐标类型来转换地图坐标
     *
     * @param option   选项
     * @param location 位置
     */
    public static double[] convertCoordinates(LocationOptions option, Location location) {
        // A null location gives null; getLocationFromManager and TimeoutLocationListener index the
        // result directly, so they depend on passing a non-null location.
        if (location == null) return null;
        Bundle extras = location.getExtras();
        // A Location may have no extras yet, so a Bundle is attached before any key is written.
        if (extras == null) {
            location.setExtras(new Bundle());
            extras = location.getExtras();
        }
        // The origin keys written below are read back by reverseGeocodeWith, so geocoding uses the
        // coordinates from before conversion.
        extras.putInt("convertToCoordinateType", option.getCoordinateType());
        // Only longitude is checked: a NaN or infinite longitude yields {0, 0} and records zero as
        // the origin.
        if (Double.isInfinite(location.getLongitude()) || Double.isNaN(location.getLongitude())) {
            extras.putDouble("originLatitude", 0);
            extras.putDouble("originLongitude", 0);
            return new double[]{0, 0};
        } else {
            extras.putDouble("originLatitude", location.getLatitude());
            extras.putDouble("originLongitude", location.getLongitude());
            // Coordinate type 1 gives BD-09, 0 gives GCJ-02, and any other value returns the input
            // unchanged as [latitude, longitude].
            return (option.getCoordinateType() == 1) ? CoordinateTransform.wgs84ToBd09(location.getLatitude(), location.getLongitude()) : ((option.getCoordinateType() == 0) ? CoordinateTransform.wgs84ToGcj02(location.getLatitude(), location.getLongitude()) : new double[]{location.getLatitude(), location.getLongitude()});
        }
    }

    /**
     * 反向地理位置解析
     *
     * @param context   当前上下文
     * @param maxResult 最大结果数
     * @param location  位置对象
     */
    public static List<Address> reverseGeocode(Context context, Location location, @IntRange(from = 1, to = 5) int maxResult) {
        // The geocoder uses the first locale of the current resource configuration.
        return reverseGeocodeWith(new Geocoder(context, ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0)), location, maxResult);
    }

    /**
     * 反向地理位置解析
     *
     * @param geocoder  地理位置解析工具
     * @param maxResult 最大结果数
     * @param location  位置对象
     */
    public static List<Address> reverseGeocodeWith(Geocoder geocoder, Location location, @IntRange(from = 1, to = 5) int maxResult) {
        // Stays null when the geocoder or location is null, or when getFromLocation throws
        // IOException.
        List<Address> addressList = null;
        if (geocoder != null && location != null) {
            try {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                Bundle extras = location.getExtras();
                // Prefers the origin coordinates stored by convertCoordinates, because the
                // Location itself may already hold GCJ-02 or BD-09 values rather than the ones the
                // device reported.
                if (extras != null && extras.containsKey("originLatitude") && extras.containsKey("originLongitude")) {
                    latitude = extras.getDouble("originLatitude");
                    longitude = extras.getDouble("originLongitude");
                }
                // A non-finite longitude returns null without calling the geocoder.
                if (Double.isNaN(longitude) || Double.isInfinite(longitude)) {
                    return null;
                }
                addressList = geocoder.getFromLocation(latitude, longitude, maxResult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return addressList;
    }

    /**
     * 创建标准的定位信息
     *
     * @param option 选项
     */
    @SuppressLint("WrongConstant")
    public static Criteria buildCriteria(LocationOptions option) {
        // Asks for coarse accuracy with no altitude, bearing or speed requirement, but lets the
        // caller's accuracy value set both the horizontal and vertical requirement.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            criteria.setBearingAccuracy(Criteria.NO_REQUIREMENT);
            criteria.setSpeedAccuracy(Criteria.ACCURACY_LOW);
            criteria.setVerticalAccuracy(option.getAccuracy());
            criteria.setHorizontalAccuracy(option.getAccuracy());
        }
        criteria.setCostAllowed(true);
        // Only continuous mode (1) uses the caller's power requirement; single fixes always ask
        // for high power.
        if (option.getMode() == 1) {
            criteria.setPowerRequirement(option.getPowerRequirement());
        } else
            criteria.setPowerRequirement(Criteria.POWER_HIGH);
        criteria.setSpeedRequired(false);
        return criteria;
    }

    /**
     * 发送定位请求
     *
     * @param context  当前上下文
     * @param option   选项
     * @param listener 监听
     */
    @RequiresPermission(anyOf = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    public static int requestLocation(Context context, LocationOptions option, LocationListener listener) {
        // Result codes: -5 for no listener, -1 for no context, -4 when coarse permission is
        // missing, -2 when there is no LocationManager, and 0 once a request or fallback delivery
        // has been made.
        if (listener == null) {
            return -5;
        }
        if (context == null) {
            return -1;
        }
        // Only coarse permission is checked.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            return -4;
        } else {
            LocationManager manager = (LocationManager) context.getSystemService("location");
            if (manager == null) {
                return -2;
            } else {
                // Scans the providers and stops at the first enabled one; a null provider list
                // counts as none enabled.
                List<String> providers = manager.getAllProviders();
                boolean isProviderEnabled = false;
                if (providers != null) {
                    for (int i = 0; i < providers.size(); i++) {
                        if (manager.isProviderEnabled(providers.get(i))) {
                            isProviderEnabled = true;
                            break;
                        }
                    }
                }
                // With nothing enabled, a single-fix request is answered at once with the
                // converted last known location, which may be null; continuous mode still
                // registers for updates.
                if (!isProviderEnabled && option.getMode() != 1) {
                    LogWriter.error(">>>>>>>>>>>>所有定位功能均未开启");
                    listener.onLocationChanged(getLocationFromManager(option, manager));
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        // Any listener left on these options by an earlier request is cancelled
                        // and released before the new wrapper replaces it.
                        stopListening(context, option.listener);
                        final TimeoutLocationListener timeoutListener = new TimeoutLocationListener(context, option, listener);
                        // Clearing stopped lets the new wrapper deliver fixes again after an
                        // earlier stopLocating.
                        option.stopped = false;
                        option.listener = timeoutListener;
                        if (option.getMode() != 1) {
                            final int timeout;
                            // A negative timeout falls back to 1000 ms; zero is kept, so the
                            // fallback is posted with no delay.
                            if (option.getTimeout() > -1) {
                                timeout = option.getTimeout();
                            } else {
                                timeout = 1000;
                            }
                            // The handler is stored on the wrapper so that a real fix, or
                            // stopListening, can cancel this runnable through cancelTimeout.
                            Handler myHandler = new Handler(Looper.getMainLooper());
                            timeoutListener.setHandler(myHandler);
                            myHandler.postDelayed(new Runnable() {

                                @Override
                                @SuppressLint("MissingPermission")
                                public void run() {
                                    // Stopping first removes the request and finishes the wrapper,
                                    // so a fix arriving later is dropped and the caller receives
                                    // only this fallback.
                                    timeoutListener.stopUpdates();
                                    LogWriter.error(">>>>>>>>>>>>定位超时");
                                    listener.onLocationChanged(getLocationFromManager(option, manager));
                                }
                            }, (long) (timeout));
                        }
                        if (option.getMode() != 1) {
                            // The provider value "Criteria", in any case, lets the system choose a
                            // provider from buildCriteria; other values use defaultProvider.
                            if ("Criteria".equalsIgnoreCase(option.getProvider())) {
                                manager.requestSingleUpdate(buildCriteria(option), timeoutListener, Looper.getMainLooper());
                            } else {
                                manager.requestSingleUpdate(defaultProvider(context), timeoutListener, Looper.getMainLooper());
                            }
                        } else {
                            // Continuous mode hands over the last known location right away, when
                            // one exists, before fresh updates start.
                            Location location = getLocationFromManager(option, manager);
                            if (location != null) {
                                listener.onLocationChanged(location);
                            }
                            if ("Criteria".equalsIgnoreCase(option.getProvider())) {
                                // Updates are requested every 1000 ms with no minimum distance.
                                manager.requestLocationUpdates(1000, 0, buildCriteria(option), timeoutListener, Looper.getMainLooper());
                            } else {
                                manager.requestLocationUpdates(defaultProvider(context), 1000, 0, timeoutListener, Looper.getMainLooper());
                            }
                        }
                    }
                    LogWriter.info(">>>>>>>>>>>>开启位置监听");
                }
                return 0;
            }
        }
    }

    /**
     * 获取最后一次已知位置
     *
     * @param manager 位置管理器
     */
    @SuppressLint({"MissingPermission"})
    @Nullable
    public static Location getBestLastKnownLocation(LocationManager manager) {
        if (manager == null) {
            return null;
        }
        Location location = null;
        // GPS, then network, then passive are tried in turn, and each lookup is wrapped so that an
        // exception from one provider just moves on to the next.
        try {
            location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the three standard providers give nothing, any other providers the manager lists are
        // tried in order until one returns a location.
        if (location == null) {
            List<String> providers = manager.getAllProviders();
            List<String> removedPlatformSpecificProviders = new ArrayList<>();
            for (String provider : providers) {
                if (!LocationManager.GPS_PROVIDER.equalsIgnoreCase(provider) && !LocationManager.NETWORK_PROVIDER.equalsIgnoreCase(provider) && !LocationManager.PASSIVE_PROVIDER.equalsIgnoreCase(provider)) {
                    removedPlatformSpecificProviders.add(provider);
                }
            }
            for (String provider : removedPlatformSpecificProviders) {
                if (location == null) {
                    try {
                        location = manager.getLastKnownLocation(provider);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (location != null) {
                    break;
                }
            }
        }
        // The flag marks the result as a cached last-known value, which isMyLastLocation reads
        // back.
        if (location != null) {
            Bundle extras = location.getExtras();
            if (extras == null) {
                location.setExtras(new Bundle());
                extras = location.getExtras();
            }
            extras.putBoolean("isMyLastLocation", true);
        }
        return location;
    }


    /**
     * 获取最后一次已知位置及其地址
     *
     * @param context 当前上下文
     */
    public static Pair<Location, Address> getLocationWithAddress(Context context) {
        // getLastLocation uses coordinate type 2, so the location keeps its raw coordinates and
        // geocoding uses them directly.
        Location lastLocation = getLastLocation(context);
        Address address = null;
        if (lastLocation != null) {
            List<Address> addresses = reverseGeocode(context, lastLocation, 1);
            // Only the first address is kept; the pair holds null for either part when that part
            // is unavailable.
            if (addresses != null && addresses.size() > 0) address = addresses.get(0);
        }
        return new Pair<>(lastLocation, address);
    }

    /**
     * 获取最后一次已知位置
     *
     * @param context 当前上下文
     */
    public static Location getLastLocation(Context context) {
        // Type 2 is neither 0 nor 1, so convertCoordinates leaves the values unconverted but still
        // records them as the origin.
        return getLocation(context, new LocationOptions(2));
    }

    /**
     * 获取位置信息
     *
     * @param context 当前上下文
     * @param options 选项
     */
    public static Location getLocation(Context context, LocationOptions options) {
        // The service is looked up on the application context; a null manager ends up as a null
        // location.
        return getLocationFromManager(options, (LocationManager) context.getApplicationContext().getSystemService("location"));
    }

    /**
     * 获取位置信息
     *
     * @param option  选项
     * @param manager 位置管理器
     */
    public static Location getLocationFromManager(LocationOptions option, LocationManager manager) {
        // Disabled options return null without touching the manager.
        if (!option.isEnabled()) return null;
        Location location = getBestLastKnownLocation(manager);
        if (location != null) {
            // Conversion writes the new coordinates into the same Location object, so any caller
            // holding that object sees the converted values.
            double[] data = convertCoordinates(option, location);
            location.setLatitude(data[0]);
            location.setLongitude(data[1]);
        }
        return location;
    }

    /**
     * 判断是否为最后一次已知位置
     *
     * @param location 位置对象
     */
    public static boolean isMyLastLocation(Location location) {
        if (location == null) return false;
        Bundle extras = location.getExtras();
        if (extras == null) return false;
        return extras.getBoolean("isMyLastLocation", false);
    }

    /**
     * 停止定位
     *
     * @param context  当前上下文
     * @param listener 监听
     */
    @SuppressLint("MissingPermission")
    public static void stopListening(Context context, LocationListener listener) {
        // The timeout is cancelled before the permission check, so even without permission the
        // pending fallback will not fire.
        if (context == null || listener == null) return;
        if (listener instanceof TimeoutLocationListener) {
            ((TimeoutLocationListener) listener).cancelTimeout();
        }
        // Without coarse permission, updates are not removed and a TimeoutLocationListener is not
        // finished.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            LocationManager manager = (LocationManager) context.getSystemService("location");
            if (manager == null) {
                return;
            } else {
                manager.removeUpdates(listener);
                LogWriter.debug(">>>>停止监听成功");
                // Finishing clears the wrapper's references, so any callback that still arrives is
                // ignored.
                if (listener instanceof TimeoutLocationListener) {
                    ((TimeoutLocationListener) listener).finish();
                }
            }
        }
    }

    /**
     * 停止定位
     *
     * @param context 当前上下文
     * @param option  选项
     */
    @SuppressLint("MissingPermission")
    public static void stopLocating(Context context, LocationOptions option) {
        if (context == null || option == null) return;
        // Setting stopped before removing updates makes a fix already being handled return without
        // reaching the caller.
        option.stopped = true;
        stopListening(context, option.listener);
    }

    private static String defaultProvider(Context context) {
        // Uses GPS when fine location permission is granted, and the network provider otherwise.
        return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
    }

}
