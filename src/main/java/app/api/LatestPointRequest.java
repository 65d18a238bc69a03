/*
 * Builds a signed request for a device's latest point from a LatestPointSource, then rewrites the
 * returned point's coordinates for the Baidu map. The source reaches the sign and parameter
 * builders through a thread-local. The public constructor fills the thread-local before the
 * superclass constructor runs, and the private one clears it afterwards.
 */
package app.api;

import com.baidu.mapapi.model.LatLng;
import com.minerix.base.bean.h5type96012301.DeviceLatestpointBean;
import com.minerix.base.bean.h5type96012301.H5Type96012301Bean;

import app.map.util.MapUtils;
import app.session.SessionStore;

import java.lang.reflect.Type;

public class LatestPointRequest extends ApiRequest<H5Type96012301Bean>
{
    // ApiRequest's constructor calls buildSign and buildParams before this class's fields are set,
    // so they read the source handed over on this thread.
    private static final ThreadLocal<LatestPointSource> constructing = new ThreadLocal<>();

    private final LatestPointSource source;

    public LatestPointRequest(LatestPointSource source)
    {
        // hold runs while this call's arguments are evaluated, which is before the superclass
        // constructor, so the source is already in place when buildSign and buildParams are
        // called.
        this(hold(source), true);
    }

    /**
     * The unused boolean only gives this constructor a different signature from the public one.
     */
    private LatestPointRequest(LatestPointSource source, boolean held)
    {
        // Clearing the thread-local here means a later request built on the same thread never
        // reads this source.
        constructing.remove();
        this.source = source;
    }

    private static LatestPointSource hold(LatestPointSource source)
    {
        constructing.set(source);
        return source;
    }

    @Override
    public void buildSign(SignBuilder builder)
    {
        LatestPointSource source = constructing.get();
        // The order of these appends sets the signed string, so changing it changes the sign.
        builder.appendUserId()
               .appendPowerKey()
               .appendRaw(source.devsn)
               .appendDeviceId()
               .appendPlatform()
               .appendRaw(getUserToken());
    }

    @Override
    public void buildParams(SignBuilder signBuilder, RequestParams paramsBuilder)
    {
        LatestPointSource source = constructing.get();
        paramsBuilder.putUserId()
                     .putPowerKey()
                     .put("gps_type", source.gpsType)
                     .put("ggmiid", SessionStore.getGgmiId())
                     .putDevsn(source.devsn)
                     .put("pdid", source.pdid)
                     .putImei()
                     .putSystemType()
                     .putTp(getUserToken())
                     .putCheckKey(signBuilder.encodeSign());
    }

    @Override
    public String getTypeCode() { return "32"; }

    @Override
    public Type getDataType() { return H5Type96012301Bean.class; }

    @Override
    public void onSuccess2()
    {
        // convert the point's coordinates for the Baidu map
        H5Type96012301Bean bean = getData();
        // When the bean or its point is null, the method returns before super.onSuccess2.
        if (bean == null)
        {
            return;
        }

        DeviceLatestpointBean point = bean.getDevice_latestpoint();
        if (point == null)
        {
            return;
        }

        // The parsed GPS point is converted and written back into the same bean as strings, so
        // super.onSuccess2 sees the converted values.
        LatLng latLng = MapUtils.convertFromGps(MapUtils.parseLatLng(point.getIgd_latitude(), point.getIgd_longitude()));
        point.setIgd_latitude(latLng.latitude + "");
        point.setIgd_longitude(latLng.longitude + "");

        super.onSuccess2();
    }
}
