/*
 * Holds the device fields a LatestPointRequest reads, and on subscription builds that request,
 * points it at the h5 endpoint, runs it through ServerApi.executeRequest and emits it once that
 * call returns.
 */
package app.api;

import com.minerix.base.bean.h5type96012301.H5Type96012301Bean;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/** for command H5Type96012301 device_latestpoint */
public class LatestPointSource implements ObservableOnSubscribe<ApiRequest<H5Type96012301Bean>> {
    public final String devsn;
    public final String gpsType;
    public final String pdid;

    public LatestPointSource(String devsn, String gpsType, String pdid) {
        this.devsn = devsn;
        this.gpsType = gpsType;
        this.pdid = pdid;
    }

    @Override
    public void subscribe(ObservableEmitter<ApiRequest<H5Type96012301Bean>> emitter) throws Throwable {
        ApiRequest<H5Type96012301Bean> request = new LatestPointRequest(this);

        request.useDefaultEndpoint();

        ServerApi.executeRequest(request);

        // Nothing is emitted if the subscriber disposed while the request ran; the request has
        // still been executed.
        if (!emitter.isDisposed()) {
            emitter.onNext(request);
            emitter.onComplete();
        }

    }

}
