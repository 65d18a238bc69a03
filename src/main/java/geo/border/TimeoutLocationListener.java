/*
 * Wraps a caller's LocationListener for LocationHelper, converting each fix to the options'
 * coordinate type before forwarding it. In single-fix mode it also cancels the timeout runnable
 * and stops updates after the first fix. finish drops all references; after that, location
 * callbacks and provider events are no longer forwarded.
 */
package geo.border;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;

import app.log.writer.LogWriter;

public class TimeoutLocationListener implements LocationListener {

    public LocationListener delegate;
    public Handler handler;
    public LocationOptions options;
    public Context context;
    /**
     * Set by the first fix in single mode or by finish; once it is true, onLocationChanged returns
     * early.
     */
    public boolean finished;

    public TimeoutLocationListener(Context context, LocationOptions options, LocationListener delegate) {
        this.delegate = delegate;
        this.options = options;
        this.context = context;
    }

    public void finish() {
        finished = true;
        //释放引用
        handler = null;
        delegate = null;
        options = null;
        context = null;
    }

    /**
     * After finish the context is null, so this call does nothing.
     */
    public void stopUpdates() {
        LocationHelper.stopListening(context, this);
    }

    public void cancelTimeout() {
        // Removes every pending runnable on this wrapper's own handler, which is the timeout that
        // requestLocation posted.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    @SuppressLint("MissingPermission")
    public synchronized void onLocationChanged(Location location) {
        // Drops callbacks after finish, or once a single fix has been handled.
        if (options == null || delegate == null || finished)
            return;
        //获取位置成功，停止超时定时器
        if (options.getMode() != 1) {
            finished = true;
            cancelTimeout();
        }
        LogWriter.info(">>>>>>>>>>>>定位成功: " + location);
        // Checked after finished is set, so a stopped single request still cancels its timeout but
        // forwards nothing.
        if (options.stopped)
            return;
        //转换坐标
        double[] data = LocationHelper.convertCoordinates(options, location);
        // Overwrites the fix in place with converted coordinates before the caller sees it.
        location.setLatitude(data[0]);
        location.setLongitude(data[1]);
        // The delegate may call stopLocating, which finishes this wrapper and nulls options; that
        // is why options is checked before updates are stopped.
        delegate.onLocationChanged(location);
        //停止定位
        if (options != null && options.getMode() != 1)
            stopUpdates();
    }

    @Override
    public void onProviderDisabled(String provider) {
        LogWriter.debug(">>>>>>>>>>>>>onProviderDisabled：" + provider);
        // Provider events are forwarded unchanged until finish clears the delegate.
        if (delegate == null) {
            return;
        }
        delegate.onProviderDisabled(provider);
    }

    @Override
    public void onProviderEnabled(String provider) {
        LogWriter.debug(">>>>>>>>>>>>>onProviderEnabled：" + provider);
        if (delegate == null) {
            return;
        }
        delegate.onProviderEnabled(provider);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        LogWriter.debug(">>>>>>>>>>>>>onStatusChanged：" + provider + " , status=" + status + ", extras=" + extras);
        if (delegate == null) {
            return;
        }
        delegate.onStatusChanged(provider, status, extras);
    }
}
