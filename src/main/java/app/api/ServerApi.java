/*
 * Builds and sends the app's signed form requests to its server, one static method per operation.
 * Each request method creates an anonymous ApiRequest. Its buildSign appends values to a
 * SignBuilder, and its buildParams writes the form fields, including a check key taken from that
 * builder, along with a type code, a data type and toast flags. executeRequest either returns that
 * object unsent or posts it through HttpHelper and then returns it, so callers read isTrue and
 * getData right after the call. Because the post runs on the caller's thread, the subscribe and
 * Observable methods wrap request methods in RxJava sources that run on the io scheduler and
 * deliver on the main thread to an Observer or an AsyncCallback. Several success hooks write
 * results into SessionStore, and other requests read the stored login data, ggmiid and default
 * device back from it.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.minerix.app.activity.LoginActivity;
import com.minerix.app.bean.AlarmNotifyBean;
import com.minerix.app.bean.BatteryBean;
import com.minerix.app.bean.BranchItems;
import com.minerix.app.bean.CenterFenceBean;
import com.minerix.app.bean.DeviceCheckInfo;
import com.minerix.app.bean.I_Fence_Item;
import com.minerix.app.bean.PageItemBean;
import com.minerix.app.bean.QueryBindResult;
import com.minerix.app.bean.ServerNotifyBean;
import com.minerix.app.bean.TerritoryFenceBean;
import com.minerix.app.bean.TerritoryFencesBean;
import com.minerix.app.bean.TicketBean;
import com.minerix.app.bean.UserConcernBean;
import com.minerix.base.bean.AppBaseInfoBean;
import com.minerix.base.bean.DrivingTrackSegBean;
import com.minerix.base.bean.LoginDataBean;
import com.minerix.base.bean.h5type100v3.DeviceVersionBean;
import com.minerix.base.bean.h5type29.H5Type29Bean;
import com.minerix.base.bean.h5type34.H5Type34Bean;
import com.minerix.base.bean.h5type43.H5Type43Bean;
import com.minerix.base.bean.h5type61.H5Type61Bean;
import com.minerix.base.bean.h5type61.H5Type61ControlDevName;
import com.minerix.base.bean.h5type612001.H5Type612001Bean;
import com.minerix.base.bean.h5type612005.H5Type612005Bean;
import com.minerix.base.bean.h5type96012301.DeviceLatestpointBean;
import com.minerix.base.bean.h5type96012301.H5Type96012301Bean;
import com.minerix.base.bean.mqtt.H5Type105Bean;
import com.minerix.base.bean.mqtt.MqttAccountBean;
import com.minerix.base.dialog.My2ButtonDialog;
import com.xt.common.activity.BaseActivity;

import app.async.AsyncCallback;
import app.config.ApiConfig;
import app.device.util.AppChannel;
import app.device.util.BitmapCompressor;
import app.map.util.MapUtils;
import app.session.SessionStore;
import app.util.AppLogger;
import app.util.JsonUtils;
import app.timer.ThreadUtils;
import countdown.Countdown;
import geo.border.LocationHelper;
import geo.border.LocationOptions;
import http.HttpHelper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.security.auth.login.LoginException;

/**
 * A holder of static methods with no instance state; the only field is the log tag, so every
 * method can be called from any thread, though the request methods block that thread while they
 * post.
 */
@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public class ServerApi {
    // Log tag that executeRequest passes to AppLogger for every posted request.
    public static final String TAG = "s";

    // Submits a repair report on a background thread and hands the resulting request to the
    // callback. createRepairRequest compresses and Base64-encodes every image before posting, so
    // it must run off the main thread. The inner subscribeOn(io) makes that work run on the io
    // scheduler. The outer subscribeOn(mainThread) makes the doOnSubscribe step fire on the main
    // thread. The returned Disposable lets the caller cancel delivery.
    public static Disposable submitRepairRequest(final String ggbhiId, final String devSn, final String contactNum,
                                             final String faultDesc, final List<Uri> images,
                                             final String longitude, final String latitude,
                                             final String address, final String purchaseTime,
                                             final String tractionBatteryId, final String tractionControlId,
                                             AsyncCallback<ApiRequest<String>> callback) {
        // The source emits exactly one ApiRequest: the request whose post has already completed.
        // Whether it succeeded is left to the callback, which inspects isTrue on the delivered
        // object.
        return Observable.create(new ObservableOnSubscribe<ApiRequest<String>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiRequest<String>> emitter) throws Throwable {
                ApiRequest<String> request = createRepairRequest(ggbhiId, devSn, contactNum, faultDesc, images,
                        longitude, latitude, address, purchaseTime, tractionBatteryId, tractionControlId);
                // The post can take a long time, so the emitter is checked after it returns. If
                // the subscriber disposed meanwhile, nothing is emitted and no callback fires for
                // the result.
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onNext(request);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Throwable {
                // Runs when the subscription starts, on the main thread because of the later
                // subscribeOn, so the callback is told before the background request begins.
                AsyncCallback.deliverFinish(callback);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiRequest<String>>() {
            @Override
            public void accept(ApiRequest<String> response) throws Throwable {
                AsyncCallback.deliverSuccess(callback, response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                // Errors, such as an exception thrown while building or posting the request, reach
                // the callback with a null fallback value instead of a request object.
                AsyncCallback.deliverResult(callback, throwable, null);
            }
        });
    }

    // Loads both fence kinds for one device in sequence. concat subscribes to the territory source
    // only after the center source completes, so the observer always receives the center-fence
    // request first and the territory-fence request second, each through a separate onNext.
    public static void loadFences(String devSn, Observer<ApiRequest<List<I_Fence_Item>>> observer) {
        Observable.concat(fencesObservable(true, devSn), fencesObservable(false, devSn))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // Deletes one fence of either kind and returns the server's updated fence list for that
    // device. centerFence selects the type code and the element type of the parsed list; the same
    // fenceId and devSn are sent under both the territory keys and the center keys.
    public static ApiRequest<List<I_Fence_Item>> deleteFence(final String devSn, final boolean centerFence,
                                                             final String fenceId) {
        ApiRequest<List<I_Fence_Item>> request = new ApiRequest<List<I_Fence_Item>>() {
            @Override
            public String transformResponse(String stringResponse) {
                // Territory-fence replies wrap the list in an object, so the dd_list member is
                // pulled out and returned as JSON text for parsing as a list. A reply that is not
                // a JSON object is passed through as it is. Center-fence replies are returned
                // unchanged after the base implementation runs.
                if (!centerFence) {
                    JsonElement element = JsonParser.parseString(stringResponse);
                    return element.isJsonObject() ? element.getAsJsonObject().get("dd_list").toString() : stringResponse;
                }
                super.transformResponse(stringResponse);
                return stringResponse;
            }

            @Override
            public void buildSign(SignBuilder signBuilder) {
                // The sign is built from these appends in this order, ending with the user token;
                // buildParams then turns it into the check key with encodeSign.
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendRaw(devSn);
                signBuilder.appendDeviceId();
                signBuilder.appendPlatform();
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.putUserId();
                params.putPowerKey();
                // The id and serial are written under both naming schemes, so one parameter set
                // serves the center-fence and territory-fence type codes.
                params.put("devsn", devSn);
                params.put("dd_id", fenceId);
                params.put("dc_sn", devSn);
                params.put("dc_id", fenceId);
                params.putSystemType();
                params.putCheckKey(signBuilder.encodeSign());
                params.putImei();
                params.putTp(getUserToken());
            }

            @Override
            public Type getDataType() {
                if (centerFence) {
                    return new TypeToken<ArrayList<CenterFenceBean>>() {
                    }.getType();
                }
                return new TypeToken<ArrayList<TerritoryFenceBean>>() {
                }.getType();
            }

            @Override
            public String getTypeCode() {
                // With centerFence true the request goes out as "74"; otherwise as "84". This must
                // stay consistent with the list element type chosen in getDataType.
                return centerFence ? "74" : "84";
            }

            @Override
            public boolean shouldShowSuccessToast() {
                return false;
            }
        };
        // The endpoint is chosen before executeRequest posts, since the post reads the request's
        // URL.
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Runs the list query for a single fence kind on the io scheduler and delivers the request
    // object on the main thread. Unlike loadFences, only one onNext is emitted.
    public static void subscribeFenceList(String devSn, boolean centerFence,
                                       Observer<ApiRequest<List<I_Fence_Item>>> observer) {
        fencesObservable(centerFence, devSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // Runs deleteFence, not a plain list query, on the io scheduler. The observer receives the
    // finished delete request, whose data holds the fence list the server returns after removal.
    public static void fetchFenceListAsync(final String devSn, final boolean centerFence, final String fenceId,
                                            Observer<ApiRequest<List<I_Fence_Item>>> observer) {
        Observable.create(new ObservableOnSubscribe<ApiRequest<List<I_Fence_Item>>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiRequest<List<I_Fence_Item>>> emitter) throws Throwable {
                ApiRequest<List<I_Fence_Item>> request = deleteFence(devSn, centerFence, fenceId);
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onNext(request);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * @param retryCount number of attempts
     * @return true if the request succeeded
     */
    public static boolean syncMqttAccount(final int retryCount) {
        // Countdown receives the attempt count, and its retry result is returned. Each isSatisfied
        // call builds and posts a fresh request and reports whether that one attempt succeeded.
        return new Countdown(retryCount) {
            @Override
            public boolean isSatisfied() {
                ApiRequest<H5Type105Bean> request = new ApiRequest<H5Type105Bean>() {
                    @Override
                    public void buildSign(SignBuilder signBuilder) {
                        signBuilder.appendUserId();
                        signBuilder.appendPowerKey();
                        signBuilder.appendDeviceId();
                        signBuilder.appendPlatform();
                        signBuilder.appendRaw(getUserToken());
                    }

                    @Override
                    public void buildParams(SignBuilder signBuilder, RequestParams params) {
                        // The MQTT version field is a fixed literal in this request, while the
                        // remaining fields are the common user, key, platform, check-key, device
                        // and token fields.
                        params.put("mqtt_version", "20");
                        params.putUserId();
                        params.putPowerKey();
                        params.putSystemType();
                        params.putCheckKey(signBuilder.encodeSign());
                        params.putImei();
                        params.putTp(getUserToken());
                    }

                    @Override
                    public void onSuccess2() {
                        super.onSuccess2();
                        H5Type105Bean data = getData();
                        // A null payload stores an empty MqttAccountBean instead of nothing, so
                        // readers of SessionStore find an object rather than null after a success
                        // without data.
                        SessionStore.saveMqttAccount(data == null ? new MqttAccountBean() : data.getMqtt_account());
                    }

                    @Override
                    public Type getDataType() {
                        return H5Type105Bean.class;
                    }

                    @Override
                    public boolean shouldShowFailToast() {
                        return false;
                    }

                    @Override
                    public boolean shouldShowSuccessToast() {
                        return false;
                    }

                    @Override
                    public String getTypeCode() {
                        return "105";
                    }
                };
                request.useDefaultEndpoint();
                executeRequest(request);
                // isTrue is read immediately after executeRequest returns; this works only because
                // the post completes on the calling thread.
                return request.isTrue();
            }
        }.retry();
    }

    // Fetches app base info with both success and failure toasts enabled; buildAppBaseInfo holds
    // the actual request.
    public static ApiRequest<AppBaseInfoBean> getAppBaseInfo() {
        return buildAppBaseInfo(true);
    }

    // Queries merchant details. The caller's id is sent as devsn and also appended to the sign,
    // while the ggmiid field comes from SessionStore rather than from the argument. Both toasts
    // are suppressed, so callers must report failures themselves.
    public static ApiRequest<H5Type612005Bean> queryMerchantInfo(final String merchantId) {
        ApiRequest<H5Type612005Bean> request = new ApiRequest<H5Type612005Bean>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendRaw(merchantId);
                signBuilder.appendDeviceId();
                signBuilder.appendPlatform();
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.putUserId();
                params.putPowerKey();
                params.put("ggmiid", SessionStore.getGgmiId());
                params.putDevsn(merchantId);
                params.putSystemType();
                params.putCheckKey(signBuilder.encodeSign());
                params.putImei();
                params.putTp(getUserToken());
            }

            @Override
            public Type getDataType() {
                return H5Type612005Bean.class;
            }

            @Override
            public boolean shouldShowFailToast() {
                return false;
            }

            @Override
            public boolean shouldShowSuccessToast() {
                return false;
            }

            @Override
            public String getTypeCode() {
                return "612005";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Requests the app's base info and stores the result in SessionStore on success.
    // showToastResult controls both the success toast and the failure toast. Because type "15" is
    // on executeRequest's no-login list, this request is still posted before any power key exists,
    // provided a user token is present.
    public static ApiRequest<AppBaseInfoBean> buildAppBaseInfo(final boolean showToastResult) {
        return executeRequest(new ApiRequest<AppBaseInfoBean>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                // This sign holds only a fixed value and the token, with no user id or power key;
                // that fits its use before login.
                signBuilder.appendRaw("9601232");
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                // This request takes its check key from decodeSign rather than encodeSign, unlike
                // most requests in this class.
                params.putCheckKey(signBuilder.decodeSign());
                params.putSystemType();
                // Both version fields carry the same "aP." prefix, for example "aP." followed by
                // the Android release string for systemversion.
                params.put("systemversion", "aP." + Build.VERSION.RELEASE);
                params.put("appversion", "aP." + AppChannel.getVersionTag(false));
                params.putImei();
                params.putTp(getUserToken());
                // Adds longitude and latitude from location mode 2, without gps_time and without
                // gps_type. See addLocationParams for the "0" fallback.
                addLocationParams(params, false, 2, false);
            }

            @Override
            public boolean shouldShowFailToast() {
                return showToastResult;
            }

            @Override
            public boolean shouldShowSuccessToast() {
                return showToastResult;
            }

            @Override
            public void onSuccess2() {
                super.onSuccess2();
                // The parsed AppBaseInfoBean is persisted here; later requests read values such as
                // the ggmiid back through SessionStore.createAppBaseInfo.
                SessionStore.saveAppBaseInfo(getData());
            }

            @Override
            public Type getDataType() {
                return new TypeToken<AppBaseInfoBean>() {
                }.getType();
            }

            @Override
            public String getTypeCode() {
                return "15";
            }

            @Override
            public String getVersion() {
                return "2";
            }
        });
    }

    // Reads one device's server-side notify parameters as a list. The parameter item is fixed to
    // "10011", and queryBindStatus scans the returned list for that same item.
    public static ApiRequest<List<ServerNotifyBean>> queryServerNotifies(final String pdid, final String devSn) {
        ApiRequest<List<ServerNotifyBean>> request = new ApiRequest<List<ServerNotifyBean>>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                // The pdid goes into the sign but devSn does not, although both are sent as
                // fields.
                signBuilder.appendRaw(pdid);
                signBuilder.appendDeviceId();
                signBuilder.appendPlatform();
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.putUserId();
                params.putImei();
                params.putSystemType();
                params.putPowerKey();
                params.put("pdid", pdid);
                params.put("devsn", devSn);
                params.put("parameter_item", "10011");
                params.putCheckKey(signBuilder.encodeSign());
                params.putTp(getUserToken());
            }

            @Override
            public Type getDataType() {
                return new TypeToken<ArrayList<ServerNotifyBean>>() {
                }.getType();
            }

            @Override
            public String getTypeCode() {
                return "101";
            }

            @Override
            public String getVersion() {
                return "2";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Requests a QR ticket for a device. checkDeviceBound and queryBindStatus call this and turn
    // the ticket into an image address; only a true result with non-null data is used.
    public static ApiRequest<TicketBean> getQrTicket(final String pdid, final String devSn) {
        ApiRequest<TicketBean> request = new ApiRequest<TicketBean>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendDeviceId();
                signBuilder.appendPlatform();
                // Here pdid and devSn are appended after the platform, and the order of appends
                // determines the sign passed to decodeSign below.
                signBuilder.appendRaw(pdid);
                signBuilder.appendRaw(devSn);
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.putUserId();
                params.putImei();
                params.putSystemType();
                params.putPowerKey();
                params.put("pdid", pdid);
                params.put("devsn", devSn);
                params.put("qrcode_type", "20");
                params.putCheckKey(signBuilder.decodeSign());
                params.putTp(getUserToken());
            }

            @Override
            public Type getDataType() {
                return TicketBean.class;
            }

            @Override
            public String getTypeCode() {
                return "20";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Submits free-text feedback under a fixed qtype of "10". submitQuestion is the variant that
    // takes qtype from the caller and also sends the ggmiid.
    public static ApiRequest<H5Type29Bean> submitFeedback(final String content) {
        ApiRequest<H5Type29Bean> request = new ApiRequest<H5Type29Bean>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendDeviceId();
                signBuilder.appendPlatform();
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.putUserId();
                params.putPowerKey();
                params.put("qtype", "10");
                params.put("content", content);
                params.putSystemType();
                params.putCheckKey(signBuilder.encodeSign());
                params.putImei();
                params.putTp(getUserToken());
            }

            @Override
            public Type getDataType() {
                return H5Type29Bean.class;
            }

            @Override
            public String getTypeCode() {
                return "29";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Wraps loginByMobile in a cold Observable on the io scheduler; nothing is posted until
    // subscription. The auth type is passed as an empty string, so loginByMobile falls back to
    // "5". The returned Observable has no observeOn, so callers add their own.
    public static Observable<ApiRequest<LoginDataBean>> loginMobileObservable(final String mobile, final String smsCode,
                                                                      String loginSource) {
        return Observable.create(new ObservableOnSubscribe<ApiRequest<LoginDataBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiRequest<LoginDataBean>> emitter) throws Throwable {
                ApiRequest<LoginDataBean> request = loginByMobile(mobile, smsCode, "");
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onNext(request);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    // Fetches the user's device list and, on success, replaces the stored control-device list and
    // refreshes the stored device MAC. showFailToast controls only the failure toast; success is
    // always silent.
    public static ApiRequest<H5Type61Bean> queryDeviceList(final boolean showFailToast) {
        ApiRequest<H5Type61Bean> request = new ApiRequest<H5Type61Bean>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                // A fixed "0" is appended first, then the user and device values in the order
                // shown; reordering these changes the encoded check key.
                signBuilder.appendRaw("0");
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendPlatform();
                signBuilder.appendDeviceId();
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                // Filter fields such as devsn, ibdr_ibcr_id and appid are sent as empty strings
                // rather than omitted.
                params.put("query_type", "20");
                params.put("identity_type", "0");
                params.putDevsn("");
                params.put("ibdr_ibcr_id", "");
                params.put("appid", "");
                params.put("return_default_device_quantity", "1");
                params.putUserId();
                params.putPowerKey();
                params.putImei();
                params.putSystemType();
                params.putCheckKey(signBuilder.encodeSign());
                params.putTp(getUserToken());
            }

            @Override
            public boolean shouldShowFailToast() {
                return showFailToast;
            }

            @Override
            public void onSuccess2() {
                super.onSuccess2();
                // Any exception while reading or storing the devices, for example a null payload,
                // is printed and swallowed, so the base success handling above has already run and
                // is not undone.
                try {
                    List<H5Type61ControlDevName> list = getData().getControl_devname();
                    // A null device list is stored as an empty list, so later reads of
                    // ControlDevices see no devices rather than null.
                    SessionStore.ControlDevices.saveDevices(list == null ? new ArrayList<>() : list);
                    SessionStore.ControlKeyHelper.refreshDeviceMac();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public Type getDataType() {
                return H5Type61Bean.class;
            }

            @Override
            public boolean shouldShowSuccessToast() {
                return false;
            }

            @Override
            public String getTypeCode() {
                return "61";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Serialises the last known location to a JSON object of strings, optionally with the first
    // address line and optionally URL-encoded. When there is no location it returns "{}", and when
    // any exception is thrown, including a null pair from LocationHelper, it returns null;
    // changeMobile checks for that null.
    public static String getLocationJson(boolean utf8, boolean needAddress) {
        String locationJson = null;
        try {
            Pair<Location, Address> cache = LocationHelper.getLocationWithAddress(Utils.getApp());
            Map<String, String> params = new HashMap<>();
            if (cache.first != null) {
                // Only the longitude is tested: an infinite or NaN longitude sends both
                // coordinates as "0". Otherwise both are converted with string concatenation, for
                // example latitude 31.5 becomes "31.5".
                if (!Double.isInfinite(cache.first.getLongitude()) && !Double.isNaN(cache.first.getLongitude())) {
                    params.put("latitude", "" + cache.first.getLatitude());
                    params.put("longitude", "" + cache.first.getLongitude());
                } else {
                    params.put("latitude", "0");
                    params.put("longitude", "0");
                }
                // The address is added only when requested and when a geocoded Address exists;
                // getAddressLine(0) supplies the first line.
                if (needAddress && cache.second != null) {
                    params.put("address", cache.second.getAddressLine(0));
                }
            }
            locationJson = GsonUtils.toJson(params);
            // The utf8 flag URL-encodes the whole JSON string, so a caller placing it in a form
            // field receives escaped braces and quotes.
            if (utf8) {
                locationJson = URLEncoder.encode(locationJson);
            }
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return locationJson;
    }

    // Queries battery data for one device. The imei argument is sent as devsn and goes into the
    // sign, while ggmiid and pdid are sent only as plain fields.
    public static ApiRequest<BatteryBean> queryBattery(final String ggmiid, final String pdid, final String imei) {
        ApiRequest<BatteryBean> request = new ApiRequest<BatteryBean>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendRaw(imei);
                signBuilder.appendDeviceId();
                signBuilder.appendPlatform();
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.put("ggmiid", ggmiid);
                params.put("pdid", pdid);
                params.putDevsn(imei);
                params.putUserId();
                params.putPowerKey();
                params.putImei();
                params.putSystemType();
                params.putCheckKey(signBuilder.encodeSign());
                params.putTp(getUserToken());
            }

            @Override
            public Type getDataType() {
                return BatteryBean.class;
            }

            @Override
            public String getTypeCode() {
                return "96013502";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Wraps queryLoginId in a cold Observable that runs on the io scheduler and emits that request
    // once.
    public static Observable<ApiRequest<String>> queryLoginIdObservable(final String loginId) {
        return Observable.create(new ObservableOnSubscribe<ApiRequest<String>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiRequest<String>> emitter) throws Throwable {
                ApiRequest<String> request = queryLoginId(loginId);
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onNext(request);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    // Fetches a device's latest reported position. The type code depends on the imei prefix. On
    // success, the coordinates in the returned bean are converted in place, so callers read map
    // coordinates from getData.
    public static ApiRequest<H5Type96012301Bean> queryLatestPoint(
            final String ggmiId, final String pdid, final String imei) {
        ApiRequest<H5Type96012301Bean> request = new ApiRequest<H5Type96012301Bean>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendRaw(imei);
                signBuilder.appendDeviceId();
                signBuilder.appendPlatform();
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.put("ggmiid", ggmiId);
                params.put("pdid", pdid);
                params.putDevsn(imei);
                params.putUserId();
                params.putPowerKey();
                params.putImei();
                params.putSystemType();
                params.putCheckKey(signBuilder.encodeSign());
                params.putTp(getUserToken());
            }

            @Override
            public void onSuccess2() {
                // Without data or a latest-point object there is nothing to convert, and the bean
                // is left as parsed.
                H5Type96012301Bean data = getData();
                if (data == null) {
                    return;
                }
                DeviceLatestpointBean latestPoint = data.getDevice_latestpoint();
                if (latestPoint == null) {
                    return;
                }
                // The server's latitude and longitude strings are parsed into a LatLng, converted
                // from GPS coordinates by MapUtils, and written back as strings into the same
                // bean.
                LatLng latLng = MapUtils.convertFromGps(
                        MapUtils.parseLatLng(latestPoint.getIgd_latitude(), latestPoint.getIgd_longitude())
                );
                latestPoint.setIgd_latitude("" + latLng.latitude);
                latestPoint.setIgd_longitude("" + latLng.longitude);
            }

            @Override
            public Type getDataType() {
                return H5Type96012301Bean.class;
            }

            @Override
            public String getTypeCode() {
                // devices whose serial starts with "135" use their own type code
                return imei != null && imei.startsWith("135") ? "96013501" : "96012301";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Returns a cold Observable that calls getFences for one fence kind when subscribed. It sets
    // no schedulers; loadFences and subscribeFenceList add io and main-thread scheduling.
    public static Observable<ApiRequest<List<I_Fence_Item>>> fencesObservable(final boolean centerFence, final String devSn) {
        return Observable.create(new ObservableOnSubscribe<ApiRequest<List<I_Fence_Item>>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiRequest<List<I_Fence_Item>>> emitter) throws Throwable {
                ApiRequest<List<I_Fence_Item>> request = getFences(devSn, centerFence);
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onNext(request);
                emitter.onComplete();
            }
        });
    }

    // Loads car types and stores them in SessionStore on success. The request asks for one page
    // with a size of 500, so any list longer than that is cut off at the first page.
    public static ApiRequest<H5Type612001Bean> queryCarTypes() {
        ApiRequest<H5Type612001Bean> request = new ApiRequest<H5Type612001Bean>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendDeviceId();
                signBuilder.appendPlatform();
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.putUserId();
                params.putPowerKey();
                params.put("ggmiid", SessionStore.getGgmiId());
                params.put("quantity", "500");
                params.put("page", "1");
                params.putSystemType();
                params.putCheckKey(signBuilder.encodeSign());
                params.putImei();
                params.putTp(getUserToken());
            }

            @Override
            public void onSuccess2() {
                super.onSuccess2();
                // getData is dereferenced directly, so this hook relies on a successful reply
                // always carrying a parsed H5Type612001Bean.
                SessionStore.saveCarTypeList(getData().getCartypes());
            }

            @Override
            public Type getDataType() {
                return H5Type612001Bean.class;
            }

            @Override
            public String getTypeCode() {
                return "612001";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Retries a server time request through Countdown with an attempt count of 5 and returns
    // Countdown's result. Each attempt builds a fresh request and reports its own success.
    public static boolean syncServerTime() {
        return new Countdown(5) {
            @Override
            public boolean isSatisfied() {
                ApiRequest<String> request = new ApiRequest<String>() {
                    @Override
                    public void onSuccess2() {
                        super.onSuccess2();
                        // store the difference between server and local time
                        SessionStore.setTimeDifference(Long.parseLong(getData()) - System.currentTimeMillis());
                    }

                    @Override
                    public Type getDataType() {
                        return String.class;
                    }

                    // The empty sign and params fit type "10", which executeRequest posts even
                    // with no power key and no user token.
                    @Override
                    public void buildSign(SignBuilder signBuilder) {
                    }

                    @Override
                    public void buildParams(SignBuilder signBuilder, RequestParams params) {
                    }

                    // needsDecrypt returns false, so the reply body is parsed directly as the
                    // millisecond string.
                    @Override
                    public boolean needsDecrypt() {
                        return false;
                    }

                    @Override
                    public String getTypeCode() {
                        return "10";
                    }
                };
                executeRequest(request);
                return request.isTrue();
            }
        }.retry();
    }

    // Logs in with a login id and password. signSecret goes through appendEncrypted, while the
    // login id and token are appended raw. The password is hashed with ApiConfig.Hasher before it
    // is sent, and type "35" lets executeRequest post this without an existing power key.
    public static ApiRequest<LoginDataBean> loginByLoginId(final String type, final String signSecret,
                                                           final String loginId, final String loginPwd,
                                                           final String returnValue) {
        return executeRequest(new LoginRequest() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendRaw(loginId);
                signBuilder.appendRaw(getUserToken());
                signBuilder.appendEncrypted(signSecret);
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.put("Type", type);
                params.putLoginId(loginId);
                params.put("Password", ApiConfig.Hasher.hash(loginPwd));
                params.putCheckKey(signBuilder.decodeSign());
                params.putTp(getUserToken());
                params.putSystemType();
                params.putImei();
                // The optional "return" field is omitted entirely when returnValue is null or
                // empty.
                if (!TextUtils.isEmpty(returnValue)) {
                    params.put("return", returnValue);
                }
            }

            @Override
            public boolean shouldShowSuccessToast() {
                return false;
            }

            @Override
            public String getTypeCode() {
                return "35";
            }
        });
    }

    // Writes one parameter item and its content for a device, with both toasts suppressed; callers
    // decide how to report the result.
    public static ApiRequest<String> updateDeviceParameter(final String pdid, final String devSn,
                                                           final String parameterItem,
                                                           final String parameterContent) {
        ApiRequest<String> request = new ApiRequest<String>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendRaw(pdid);
                signBuilder.appendDeviceId();
                signBuilder.appendPlatform();
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.putUserId();
                params.putPowerKey();
                params.put("pdid", pdid);
                params.putDevsn(devSn);
                params.put("parameter_item", parameterItem);
                params.put("parameter_content", parameterContent);
                params.putSystemType();
                params.putCheckKey(signBuilder.encodeSign());
                params.putImei();
                params.putTp(getUserToken());
            }

            @Override
            public Type getDataType() {
                return String.class;
            }

            @Override
            public boolean shouldShowFailToast() {
                return false;
            }

            @Override
            public boolean shouldShowSuccessToast() {
                return false;
            }

            @Override
            public String getTypeCode() {
                return "102";
            }

            @Override
            public String getVersion() {
                return "2";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Updates a device's control key. update_type is always sent, while the key and key-number
    // fields are added only when non-empty, so passing empty strings omits them from the form.
    public static ApiRequest<String> updateControlKey(final String devSn, final String pdid,
                                                      final String updateType, final String ihdbControlKey,
                                                      final String ihdbControlKeyNum) {
        ApiRequest<String> request = new ApiRequest<String>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendDeviceId();
                signBuilder.appendPlatform();
                signBuilder.appendRaw(pdid);
                signBuilder.appendRaw(devSn);
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.putUserId();
                params.putPowerKey();
                params.putImei();
                params.putSystemType();
                params.put("pdid", pdid);
                params.putDevsn(devSn);
                params.put("update_type", updateType);
                // The check key here comes from decodeSign, matching the other requests that
                // append pdid and devSn after the platform.
                params.putCheckKey(signBuilder.decodeSign());
                params.putTp(getUserToken());
                if (!TextUtils.isEmpty(ihdbControlKey)) {
                    params.put("ihdb_control_key", ihdbControlKey);
                }
                if (!TextUtils.isEmpty(ihdbControlKeyNum)) {
                    params.put("ihdb_control_key_num", ihdbControlKeyNum);
                }
            }

            @Override
            public Type getDataType() {
                return String.class;
            }

            @Override
            public String getTypeCode() {
                return "57";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Subscribes any Observable with the shared callback pattern: the work runs on the io
    // scheduler unless the source already chose a scheduler, since the first subscribeOn wins.
    // deliverFinish fires on the main thread at subscription, and results arrive on the main
    // thread. On error the stack trace is printed and defaultValue is handed to deliverResult. The
    // context parameter is not read.
    public static <T> Disposable subscribeWithCallback(Context context, Observable<T> observable, AsyncCallback<T> callback,
                                                T defaultValue) {
        // A null source returns a null Disposable and never touches the callback, so callers must
        // handle both nulls.
        if (observable == null) {
            return null;
        }
        return observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                AsyncCallback.deliverFinish(callback);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<T>() {
            @Override
            public void accept(T response) {
                AsyncCallback.deliverSuccess(callback, response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                AsyncCallback.deliverResult(callback, throwable, defaultValue);
            }
        });
    }

    // Requests an SMS code. An empty or null authType becomes "5", as in loginByMobile. Type "60"
    // is on executeRequest's no-login list, so this can be posted before login as long as a token
    // exists.
    public static ApiRequest<String> requestSmsCode(final String mobile, final String templateCode, String authType,
                                                    final boolean showSuccessToast) {
        final String auiType = TextUtils.isEmpty(authType) ? "5" : authType;
        return executeRequest(new ApiRequest<String>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendRaw(mobile);
                signBuilder.appendRaw(templateCode);
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.put("Mobile", mobile);
                params.put("TemplateCode", templateCode);
                params.put("aui_type", auiType);
                params.putCheckKey(signBuilder.encodeSign());
                params.putTp(getUserToken());
            }

            @Override
            public boolean shouldShowSuccessToast() {
                return showSuccessToast;
            }

            @Override
            public Type getDataType() {
                return String.class;
            }

            @Override
            public String getTypeCode() {
                return "60";
            }
        });
    }

    // Convenience overload that passes a null context; the context is unused in the main overload
    // anyway.
    public static <T> Disposable subscribeWithCallback(Observable<T> observable, AsyncCallback<T> callback, T defaultValue) {
        return subscribeWithCallback(null, observable, callback, defaultValue);
    }

    // Adds or edits a fence and returns the server's updated list. The type code and data type
    // follow fence.isCenterFence, while the form fields follow the concrete class of the fence
    // object. For a center fence the code is "72" whether isAdd is true or false.
    public static ApiRequest<List<I_Fence_Item>> commitFence(final String devSn, final boolean isAdd,
                                                             final I_Fence_Item fence) {
        ApiRequest<List<I_Fence_Item>> request = new ApiRequest<List<I_Fence_Item>>() {
            @Override
            public String transformResponse(String stringResponse) {
                if (!fence.isCenterFence()) {
                    JsonElement element = JsonParser.parseString(stringResponse);
                    return element.isJsonObject() ? element.getAsJsonObject().get("dd_list").toString() : stringResponse;
                }
                super.transformResponse(stringResponse);
                return stringResponse;
            }

            @Override
            public Type getDataType() {
                if (fence.isCenterFence()) {
                    return new TypeToken<ArrayList<CenterFenceBean>>() {
                    }.getType();
                }
                return new TypeToken<ArrayList<TerritoryFenceBean>>() {
                }.getType();
            }

            @Override
            public String getTypeCode() {
                if (fence.isCenterFence()) {
                    return "72";
                }
                // Territory fences choose by isAdd: adding posts "80" and editing posts "82".
                return isAdd ? "80" : "82";
            }

            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendRaw(devSn);
                signBuilder.appendDeviceId();
                signBuilder.appendPlatform();
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.putUserId();
                params.putPowerKey();
                params.putSystemType();
                params.putCheckKey(signBuilder.encodeSign());
                params.putImei();
                params.putTp(getUserToken());
                // Each optional center-fence field is sent only when non-empty, so an edit leaves
                // unsent fields to the server instead of sending blanks.
                if (fence instanceof CenterFenceBean) {
                    CenterFenceBean centerFence = (CenterFenceBean) fence;
                    String dcId = centerFence.getDc_id();
                    if (!TextUtils.isEmpty(dcId)) {
                        params.put("dc_id", dcId);
                    }
                    if (!TextUtils.isEmpty(centerFence.getDc_type())) {
                        params.put("dc_type", centerFence.getDc_type());
                    }
                    if (!TextUtils.isEmpty(centerFence.getDc_accon_status())) {
                        params.put("dc_accon_status", centerFence.getDc_accon_status());
                    }
                    if (!TextUtils.isEmpty(centerFence.getDc_enter_status())) {
                        params.put("dc_enter_status", centerFence.getDc_enter_status());
                    }
                    if (!TextUtils.isEmpty(centerFence.getDc_exit_status())) {
                        params.put("dc_exit_status", centerFence.getDc_exit_status());
                    }
                    if (!TextUtils.isEmpty(centerFence.getDc_longitude())) {
                        params.put("dc_longitude", centerFence.getDc_longitude());
                    }
                    if (!TextUtils.isEmpty(centerFence.getDc_latitude())) {
                        params.put("dc_latitude", centerFence.getDc_latitude());
                    }
                    if (!TextUtils.isEmpty(centerFence.getDc_radius())) {
                        params.put("dc_radius", centerFence.getDc_radius());
                    }
                    if (!TextUtils.isEmpty(centerFence.getDc_diy_name())) {
                        params.put("dc_diy_name", centerFence.getDc_diy_name());
                    }
                    if (!TextUtils.isEmpty(centerFence.getDc_status())) {
                        params.put("dc_status", centerFence.getDc_status());
                    }
                    // The coordinate type falls back to "20" only when the bean value is null; an
                    // empty string is sent as it is.
                    params.put("dc_coordinate_type",
                            centerFence.getDc_coordinate_type() != null ? centerFence.getDc_coordinate_type() : "20");
                    params.put("dc_sn", devSn);
                } else if (fence instanceof TerritoryFenceBean) {
                    TerritoryFenceBean territoryFence = (TerritoryFenceBean) fence;
                    String enterStatus = territoryFence.getDd_enter_status();
                    String exitStatus = territoryFence.getDd_exit_status();
                    params.put("devsn", devSn);
                    if (!TextUtils.isEmpty(enterStatus)) {
                        params.put("dd_enter_status", enterStatus);
                    }
                    if (!TextUtils.isEmpty(exitStatus)) {
                        params.put("dd_exit_status", exitStatus);
                    }
                    // Adding sends the fence name and district shape but no id; editing sends only
                    // the existing dd_id, along with the status fields above.
                    if (isAdd) {
                        String name = territoryFence.getDd_name();
                        String districtFence = territoryFence.getDd_districtfence();
                        params.put("dd_name", name);
                        params.put("dd_districtfence", districtFence);
                    } else {
                        params.put("dd_id", territoryFence.getDd_id());
                    }
                }
            }

            @Override
            public boolean shouldShowSuccessToast() {
                return false;
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Looks up a login id by user name. An empty or null name returns null without posting, and
    // callers must expect that null.
    public static ApiRequest<String> queryLoginId(final String userName) {
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        return executeRequest(new ApiRequest<String>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendRaw(userName);
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.put("Login_id", userName);
                params.putCheckKey(signBuilder.encodeSign());
                params.putTp(getUserToken());
            }

            @Override
            public Type getDataType() {
                return String.class;
            }

            @Override
            public String getTypeCode() {
                return "120";
            }
        });
    }

    // Runs commitFence on the io scheduler and delivers the finished request, with its updated
    // fence list, to the observer on the main thread.
    public static void subscribeFenceUpdate(final String devSn, final boolean isAdd, final I_Fence_Item fence,
                                            Observer<ApiRequest<List<I_Fence_Item>>> observer) {
        Observable.create(new ObservableOnSubscribe<ApiRequest<List<I_Fence_Item>>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiRequest<List<I_Fence_Item>>> emitter) throws Throwable {
                ApiRequest<List<I_Fence_Item>> request = commitFence(devSn, isAdd, fence);
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onNext(request);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    // Reports a location for the given ggbhiId. The coordinates are sent as given, with no
    // validation or formatting, and the ggmiid comes from SessionStore.
    public static ApiRequest<String> reportDeviceLocation(final String ggbhiId, final String longitude,
                                                          final String latitude) {
        ApiRequest<String> request = new ApiRequest<String>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendRaw(ggbhiId);
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendDeviceId();
                signBuilder.appendPlatform();
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.putUserId();
                params.putPowerKey();
                params.put("ggmiid", SessionStore.getGgmiId());
                params.put("ggbhi_id", ggbhiId);
                params.put("longitude", longitude);
                params.put("latitude", latitude);
                params.putImei();
                params.putSystemType();
                params.putCheckKey(signBuilder.encodeSign());
                params.putTp(getUserToken());
            }

            @Override
            public Type getDataType() {
                return String.class;
            }

            @Override
            public boolean shouldShowSuccessToast() {
                return false;
            }

            @Override
            public String getTypeCode() {
                return "612020";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Makes devSn the default device with set_type "10". The same "10" is also appended to the
    // sign, so changing one without the other makes the check key disagree with the fields.
    public static ApiRequest<String> setDefaultDevice(final String devSn) {
        ApiRequest<String> request = new ApiRequest<String>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendRaw(devSn);
                signBuilder.appendRaw("10");
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendPlatform();
                signBuilder.appendDeviceId();
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.putDevsn(devSn);
                params.put("set_type", "10");
                params.put("ibdr_name", "");
                params.put("ibdr_other_data", "");
                params.putUserId();
                params.putPowerKey();
                params.putImei();
                params.putSystemType();
                params.putCheckKey(signBuilder.encodeSign());
                params.putTp(getUserToken());
            }

            @Override
            public Type getDataType() {
                return String.class;
            }

            @Override
            public boolean shouldShowSuccessToast() {
                return false;
            }

            @Override
            public String getTypeCode() {
                return "62";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Queries territory fences filtered by dd_status and parses the whole reply as a
    // TerritoryFencesBean. There is no dd_list unwrapping here, unlike getFences.
    public static ApiRequest<TerritoryFencesBean> queryTerritoryFences(final String devSn, final String ddStatus) {
        ApiRequest<TerritoryFencesBean> request = new ApiRequest<TerritoryFencesBean>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendRaw(devSn);
                signBuilder.appendDeviceId();
                signBuilder.appendPlatform();
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.putUserId();
                params.putPowerKey();
                params.putDevsn(devSn);
                params.put("dd_status", ddStatus);
                params.putImei();
                params.putSystemType();
                params.putCheckKey(signBuilder.encodeSign());
                params.putTp(getUserToken());
            }

            @Override
            public Type getDataType() {
                return TerritoryFencesBean.class;
            }

            @Override
            public String getTypeCode() {
                return "83";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Runs queryTerritoryFences on the io scheduler and delivers the request object on the main
    // thread.
    public static void subscribeTerritoryFences(final String devSn, final String ddStatus,
                                                Observer<ApiRequest<TerritoryFencesBean>> observer) {
        Observable.create(new ObservableOnSubscribe<ApiRequest<TerritoryFencesBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiRequest<TerritoryFencesBean>> emitter) throws Throwable {
                ApiRequest<TerritoryFencesBean> request = queryTerritoryFences(devSn, ddStatus);
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onNext(request);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    // Shows the login prompt with its default text.
    public static void showLoginDialog() {
        showLoginDialogWithMessage(null);
    }

    // Posts the prompt to the UI thread, so it can be called from any thread.
    public static void showLoginDialogWithMessage(final String message) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Activity activity = ActivityUtils.getTopActivity();
                // The dialog is shown only when the top activity is a BaseActivity that reports
                // itself alive; otherwise the call does nothing, which avoids attaching a dialog
                // to a finishing screen.
                if (activity instanceof BaseActivity && ((BaseActivity) activity).isActivityAlive()) {
                    My2ButtonDialog dialog = My2ButtonDialog.createWithButtonLabels(
                            activity,
                            com.minerix.base.R.string.string_not_login,
                            com.minerix.base.R.string.string_please_login_before,
                            com.minerix.base.R.string.string_not_login_now,
                            com.minerix.base.R.string.string_login_right_now,
                            null,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only the confirm button has a listener, which opens
                                    // LoginActivity from the captured activity; the other button
                                    // has a null listener.
                                    LoginActivity.start((BaseActivity) activity);
                                }
                            });
                    dialog.show();
                    // The custom message replaces the content text after show, and only when it is
                    // non-empty; otherwise the default string resource stays.
                    if (!TextUtils.isEmpty(message)) {
                        dialog.setContentText(message);
                    }
                }
            }
        });
    }

    // Turns the device's center fence on or off: true sends dc_status "10", false sends "20". The
    // reply is parsed as a list of CenterFenceBean.
    public static ApiRequest<List<I_Fence_Item>> changeCenterFenceStatus(final String devSn, final boolean enable) {
        ApiRequest<List<I_Fence_Item>> request = new ApiRequest<List<I_Fence_Item>>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendRaw(devSn);
                signBuilder.appendDeviceId();
                signBuilder.appendPlatform();
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.putUserId();
                params.putPowerKey();
                params.put("dc_sn", devSn);
                params.put("dc_status", enable ? "10" : "20");
                params.putImei();
                params.putSystemType();
                params.putCheckKey(signBuilder.encodeSign());
                params.putTp(getUserToken());
            }

            @Override
            public Type getDataType() {
                return new TypeToken<ArrayList<CenterFenceBean>>() {
                }.getType();
            }

            @Override
            public boolean shouldShowSuccessToast() {
                return false;
            }

            @Override
            public String getTypeCode() {
                return "75";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Runs changeCenterFenceStatus off the main thread; the enable flag is passed straight
    // through.
    public static void subscribeCenterFences(final String devSn, final boolean enable,
                                                  Observer<ApiRequest<List<I_Fence_Item>>> observer) {
        Observable.create(new ObservableOnSubscribe<ApiRequest<List<I_Fence_Item>>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiRequest<List<I_Fence_Item>>> emitter) throws Throwable {
                ApiRequest<List<I_Fence_Item>> request = changeCenterFenceStatus(devSn, enable);
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onNext(request);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    // Checks whether a device is bound. It reports only success or failure, since its data type is
    // a plain string, and checkDeviceBound branches on isTrue alone.
    public static ApiRequest<String> queryDeviceBound(final String pdid, final String devSn) {
        ApiRequest<String> request = new ApiRequest<String>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendDeviceId();
                signBuilder.appendPlatform();
                signBuilder.appendRaw(pdid);
                signBuilder.appendRaw(devSn);
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.putUserId();
                params.putImei();
                params.putSystemType();
                params.putPowerKey();
                params.put("pdid", pdid);
                params.put("devsn", devSn);
                params.putCheckKey(signBuilder.decodeSign());
                params.putTp(getUserToken());
            }

            @Override
            public Type getDataType() {
                return String.class;
            }

            @Override
            public String getTypeCode() {
                return "22";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Checks binding and, on success, also fetches a QR ticket, emitting a QueryBindResult with
    // devSn, pdid and the app name. A failed bind check ends the stream with an error that reaches
    // the callback with a null value. The two requests run one after the other on the io
    // scheduler.
    public static Disposable checkDeviceBound(final String pdid, final String devSn, AsyncCallback<QueryBindResult> callback) {
        return Observable.create(new ObservableOnSubscribe<QueryBindResult>() {
            @Override
            public void subscribe(ObservableEmitter<QueryBindResult> emitter) throws Throwable {
                ApiRequest<String> response = queryDeviceBound(pdid, devSn);
                if (emitter.isDisposed()) {
                    return;
                }
                if (response.isTrue()) {
                    QueryBindResult result = new QueryBindResult();
                    result.devSn = devSn;
                    result.appName = AppUtils.getAppName();
                    result.pdid = pdid;
                    ApiRequest<TicketBean> ticketRequest = getQrTicket(pdid, devSn);
                    // The emitter is checked again after the second post, so a disposal during
                    // either request stops emission.
                    if (emitter.isDisposed()) {
                        return;
                    }
                    if (ticketRequest.isTrue() && ticketRequest.getData() != null) {
                        // The QR address is a fixed prefix plus the ticket. isOpen is set false
                        // only when a ticket was obtained; otherwise it keeps QueryBindResult's
                        // default.
                        result.qrCodeUrl = "https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket="
                                + ticketRequest.getData().getTicket();
                        result.isOpen = false;
                    }
                    emitter.onNext(result);
                    emitter.onComplete();
                    return;
                }
                emitter.tryOnError(new RuntimeException(">>>>>>>>>>>>>call api response fail"));
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Throwable {
                AsyncCallback.deliverFinish(callback);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<QueryBindResult>() {
            @Override
            public void accept(QueryBindResult response) throws Throwable {
                AsyncCallback.deliverSuccess(callback, response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                throwable.printStackTrace();
                AsyncCallback.deliverResult(callback, throwable, null);
            }
        });
    }

    // Binds a device with bindtype "30" and sends the current location. The sign starts with the
    // same "30", so the two literals must change together.
    public static ApiRequest<String> bindDevice(final String devSn) {
        ApiRequest<String> request = new ApiRequest<String>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendRaw("30");
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendPlatform();
                signBuilder.appendDeviceId();
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.put("bindtype", "30");
                params.put("ibdr_id", "");
                params.putDevsn(devSn);
                params.putUserId();
                params.putPowerKey();
                params.putSystemType();
                params.putImei();
                params.putCheckKey(signBuilder.encodeSign());
                params.putTp(getUserToken());
                addLocationParams(params, false, 2, false);
            }

            @Override
            public Type getDataType() {
                return String.class;
            }

            @Override
            public String getTypeCode() {
                return "60";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Logs in by account type and login id. signSecret goes through appendEncrypted, and the power
    // key is sent only when loginType equals "50". Request headers carry the network address and
    // IP from ApiConfig and the bind source.
    public static ApiRequest<LoginDataBean> loginByAccount(final String loginType, final String loginId,
                                                           final String signSecret, String loginSource,
                                                           final boolean showSuccessToast,
                                                           final boolean showFailureToast) {
        LoginRequest request = new LoginRequest() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendRaw(loginId);
                signBuilder.appendRaw(getUserToken());
                signBuilder.appendEncrypted(signSecret);
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.put("Logintype", loginType);
                params.put("Login_id", loginId);
                params.putCheckKey(signBuilder.decodeSign());
                params.putTp(getUserToken());
                params.putSystemType();
                // The appversion prefix here is "Android", unlike the "aP." prefix in
                // buildAppBaseInfo.
                params.put("appversion", "Android" + AppChannel.getVersionTag(false));
                params.putImei();
                if (TextUtils.equals(loginType, "50")) {
                    params.putPowerKey();
                }
            }

            @Override
            public boolean shouldShowSuccessToast() {
                return showSuccessToast;
            }

            @Override
            public boolean shouldShowFailToast() {
                return showFailureToast;
            }
        };
        // Headers are added before executeRequest because the post reads them then; adding them
        // afterwards would have no effect.
        request.addHeader("address", ApiConfig.NetInfo.getAddress());
        request.addHeader("IP", ApiConfig.NetInfo.getIp());
        request.addHeader("bindsource", loginSource);
        return executeRequest(request);
    }

    // Queries server status with the standard user fields. Its data is a plain string, so only
    // isTrue carries the outcome.
    public static ApiRequest<String> queryServerStatus() {
        return executeRequest(new ApiRequest<String>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendPlatform();
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.putUserId();
                params.putPowerKey();
                params.putSystemType();
                params.putImei();
                params.putCheckKey(signBuilder.encodeSign());
                params.putTp(getUserToken());
            }

            @Override
            public Type getDataType() {
                return String.class;
            }

            @Override
            public String getTypeCode() {
                return "33";
            }
        });
    }

    // Runs queryServerStatus through subscribeWithCallback with a null default value for errors.
    public static Disposable checkServerHealth(AsyncCallback<ApiRequest<String>> callback) {
        return subscribeWithCallback(Observable.create(new ObservableOnSubscribe<ApiRequest<String>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiRequest<String>> emitter) throws Throwable {
                ApiRequest<String> request = queryServerStatus();
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onNext(request);
                emitter.onComplete();
            }
        }), callback, null);
    }

    // Changes the account's mobile number. It returns null without posting when there is no stored
    // login or power key. The old number comes from the stored login id, the SMS code goes into
    // the sign through appendEncrypted, and a successful change clears the stored login data, so
    // the user must sign in again.
    public static ApiRequest<String> changeMobile(final String verifyType, final String userId, final String powerKey,
                                                  final String newMobile, final String smsCode, String pwd) {
        final LoginDataBean loginData = SessionStore.getLoginData();
        if (loginData == null || TextUtils.isEmpty(loginData.getPowerkey())) {
            return null;
        }
        final String oldMobile = loginData.getLogin_id();
        // The password is hashed only when non-empty; a null or empty password passes through and
        // the field is then omitted below.
        final String finalPwd = !TextUtils.isEmpty(pwd) ? ApiConfig.Hasher.hash(pwd) : pwd;
        return executeRequest(new ApiRequest<String>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                // The sign uses the userId and powerKey arguments directly, not the stored session
                // values that appendUserId and appendPowerKey would add.
                signBuilder.appendRaw(userId);
                signBuilder.appendRaw(powerKey);
                signBuilder.appendEncrypted(smsCode);
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.put("verify_tpye", verifyType);
                params.put("userid", userId);
                params.put("powerkey", powerKey);
                params.put("new_mobile", newMobile);
                params.put("old_mobile", oldMobile);
                params.putSystemType();
                params.putImei();
                params.putTp(getUserToken());
                params.putCheckKey(signBuilder.encodeSign());
                // getLocationJson returns null on failure, and then the address field is omitted;
                // otherwise the URL-encoded JSON with coordinates and address line is sent.
                String address = getLocationJson(true, true);
                if (address != null) {
                    params.put("address", address);
                }
                if (!TextUtils.isEmpty(finalPwd)) {
                    params.put("password", finalPwd);
                }
            }

            @Override
            public void onSuccess2() {
                super.onSuccess2();
                SessionStore.clearLoginData();
            }

            @Override
            public Type getDataType() {
                return String.class;
            }

            @Override
            public String getTypeCode() {
                return "36";
            }

            @Override
            public String getVersion() {
                return "2";
            }
        });
    }

    // Gates and posts a request, always returning the same object. Requests whose code is outside
    // the no-login list are returned unsent when the stored power key is empty. Any code other
    // than "10" is returned unsent when the request has no user token. An unsent request keeps
    // whatever default state ApiRequest has, so callers' isTrue checks treat it as not succeeded
    // only if that default is false.
    public static <Data> ApiRequest<Data> executeRequest(ApiRequest<Data> request) {
        // only these request types may be sent without a login
        if (!TextUtils.equals(request.getTypeCode(), "10")
                && !TextUtils.equals(request.getTypeCode(), "30")
                && !TextUtils.equals(request.getTypeCode(), "35")
                && !TextUtils.equals(request.getTypeCode(), "60")
                && !TextUtils.equals(request.getTypeCode(), "15")
                && !TextUtils.equals(request.getTypeCode(), "32")
                && TextUtils.isEmpty(SessionStore.getLoginData().getPowerkey())) {
            return request;
        }
        // Only the server time request, type "10", may go out without a user token.
        if (!TextUtils.equals(request.getTypeCode(), "10")
                && TextUtils.isEmpty(request.getUserToken())) {
            return request;
        }
        // The post happens on the calling thread, and the request object carries the result, which
        // is why callers read isTrue immediately afterwards.
        HttpHelper.postForm(request);
        // Logs the URL, type code and any exception recorded on the request, for every request
        // that was actually posted.
        AppLogger.log(TAG, "POST"
                + "\nurl:" + request.getUrl()
                + "\ntype:" + request.getTypeCode()
                + "\nIOException:" + request.getException());
        return request;
    }

    // Adds coordinates to params, plus gps_time and gps_type when asked. Coordinates default to
    // "0" when the coarse location permission is missing or no usable location exists. A null
    // params does nothing.
    public static void addLocationParams(RequestParams params, boolean includeGpsTime,
                                         int locationMode, boolean addGpsType) {
        if (params == null) {
            return;
        }
        // locationMode 1 yields gps_type "20", and any other mode, such as the 2 used by the
        // callers here, yields "10".
        String gpsType = 1 == locationMode ? "20" : "10";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        long serverTimeMillis = SessionStore.getServerTimeMillis();
        // gps_time starts from the server-adjusted clock in SessionStore, formatted with an
        // English locale so the digits stay ASCII on any device language.
        String gpsTime = sdf.format(new Date(serverTimeMillis));
        boolean granted = PermissionUtils.isGranted(new String[]{"android.permission.ACCESS_COARSE_LOCATION"});
        String latitude = "0";
        String longitude = "0";
        if (granted) {
            Location location = LocationHelper.getLocation(Utils.getApp(), new LocationOptions(locationMode));
            if (location != null && !Double.isInfinite(location.getLongitude()) && !Double.isNaN(location.getLongitude())) {
                // Coordinates are formatted to six decimals with an English locale, so a longitude
                // of 121.5 becomes "121.500000" with a dot even on locales that use a comma.
                longitude = String.format(Locale.ENGLISH, "%.6f", location.getLongitude());
                latitude = String.format(Locale.ENGLISH, "%.6f", location.getLatitude());
                // 位置时间大于当前时间才重置
                if (location.getTime() > serverTimeMillis) {
                    // The fix's own time replaces the server-based time only when it is newer; an
                    // older cached fix keeps the clock-derived time.
                    gpsTime = sdf.format(new Date(location.getTime()));
                }
            }
        }
        if (addGpsType) {
            params.put("gps_type", gpsType);
        }
        if (includeGpsTime) {
            params.put("gps_time", gpsTime);
        }
        params.put("longitude", longitude);
        params.put("latitude", latitude);
    }

    // Loads the device's territory fences as one TerritoryFencesBean on the io scheduler,
    // delivering on the main thread.
    public static void subscribeTerritoryFencesByDevice(final String devSn, Observer<ApiRequest<TerritoryFencesBean>> observer) {
        Observable.create(new ObservableOnSubscribe<ApiRequest<TerritoryFencesBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiRequest<TerritoryFencesBean>> emitter) throws Throwable {
                // extractList is false, so the reply is not unwrapped to its dd_list and parses as
                // the whole bean.
                ApiRequest<TerritoryFencesBean> request = queryFences(devSn, false, TerritoryFencesBean.class, false);
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onNext(request);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    // Fetches a page of alarm notifications for a device and alert type. Null or empty time bounds
    // are sent as empty strings, so the server receives both fields every time.
    public static ApiRequest<PageItemBean<AlarmNotifyBean>> queryAlarmNotifies(
            @NonNull final String quantity, @NonNull final String page, @NonNull final String devSn,
            @NonNull final String ol_otid, String topTime, String endTime) {
        final String topTimeValue = TextUtils.isEmpty(topTime) ? "" : topTime;
        final String endTimeValue = TextUtils.isEmpty(endTime) ? "" : endTime;
        ApiRequest<PageItemBean<AlarmNotifyBean>> request = new ApiRequest<PageItemBean<AlarmNotifyBean>>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendRaw(devSn);
                signBuilder.appendDeviceId();
                signBuilder.appendPlatform();
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.putUserId();
                params.putPowerKey();
                params.put("quantity", quantity);
                params.put("page", page);
                params.put("devsn", devSn);
                params.put("ol_otid", ol_otid);
                params.put("toptime", topTimeValue);
                params.put("endtime", endTimeValue);
                params.putSystemType();
                params.putImei();
                params.putTp(getUserToken());
                params.putCheckKey(signBuilder.encodeSign());
            }

            @Override
            public Type getDataType() {
                return new TypeToken<PageItemBean<AlarmNotifyBean>>() {
                }.getType();
            }

            @Override
            public String getTypeCode() {
                return "98";
            }

            @Override
            public String getVersion() {
                return "2";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Runs queryAlarmNotifies on the io scheduler and delivers to the observer on the main thread.
    public static void subscribeAlarmNotifies(@NonNull final String quantity, @NonNull final String page,
                                              @NonNull final String devSn, @NonNull final String ol_otid,
                                              final String topTime, final String endTime,
                                              Observer<ApiRequest<PageItemBean<AlarmNotifyBean>>> observer) {
        // just(TRUE) starts on the main thread and observeOn(io) moves the flatMap there, so the
        // inner Observable is subscribed, and the request posted, on an io thread.
        Observable.just(Boolean.TRUE)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap(new Function<Boolean, ObservableSource<ApiRequest<PageItemBean<AlarmNotifyBean>>>>() {
                    @Override
                    public ObservableSource<ApiRequest<PageItemBean<AlarmNotifyBean>>> apply(Boolean result) throws Throwable {
                        return Observable.create(new ObservableOnSubscribe<ApiRequest<PageItemBean<AlarmNotifyBean>>>() {
                            @Override
                            public void subscribe(ObservableEmitter<ApiRequest<PageItemBean<AlarmNotifyBean>>> emitter) throws Throwable {
                                ApiRequest<PageItemBean<AlarmNotifyBean>> request =
                                        queryAlarmNotifies(quantity, page, devSn, ol_otid, topTime, endTime);
                                if (emitter.isDisposed()) {
                                    return;
                                }
                                emitter.onNext(request);
                                emitter.onComplete();
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // Reads whether the user follows the account tied to this device. queryBindStatus treats a
    // non-empty openid in the reply as bound.
    public static ApiRequest<UserConcernBean> queryUserConcern(final String pdid, final String devSn) {
        ApiRequest<UserConcernBean> request = new ApiRequest<UserConcernBean>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendDeviceId();
                signBuilder.appendPlatform();
                signBuilder.appendRaw(pdid);
                signBuilder.appendRaw(devSn);
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.putUserId();
                params.putImei();
                params.putSystemType();
                params.putPowerKey();
                params.put("pdid", pdid);
                params.put("devsn", devSn);
                // Uses decodeSign for the check key, like the other requests that append pdid and
                // devSn after the platform.
                params.putCheckKey(signBuilder.decodeSign());
                params.putTp(getUserToken());
            }

            @Override
            public Type getDataType() {
                return UserConcernBean.class;
            }

            @Override
            public String getTypeCode() {
                return "21";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Searches branches near a point by keyword with paging. Null coordinates become "0" and a
    // null keyword becomes "", while the distance field is always sent empty.
    public static ApiRequest<BranchItems> queryBranches(String longitude, String latitude, String keyword,
                                                        String extra, final String pageIndex,
                                                        final String pageSize) {
        final String longitudeValue = longitude == null ? "0" : longitude;
        final String latitudeValue = latitude == null ? "0" : latitude;
        final String keywordValue = keyword == null ? "" : keyword;
        ApiRequest<BranchItems> request = new ApiRequest<BranchItems>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendDeviceId();
                signBuilder.appendPlatform();
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.putUserId();
                params.putPowerKey();
                params.putImei();
                params.putTp(getUserToken());
                params.putSystemType();
                params.putCheckKey(signBuilder.encodeSign());
                params.put("ggmiid", SessionStore.getGgmiId());
                params.put("longitude", longitudeValue);
                params.put("latitude", latitudeValue);
                params.put("keyword", keywordValue);
                params.put("pageindex", pageIndex);
                params.put("pagesize", pageSize);
                params.put("distance", "");
            }

            @Override
            public Type getDataType() {
                return BranchItems.class;
            }

            @Override
            public String getTypeCode() {
                return "612007";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Runs queryBranches on the io scheduler and delivers the request on the main thread; every
    // argument passes through unchanged.
    public static void subscribeBranchItems(final String longitude, final String latitude, final String keyword,
                                         final String extra, final String pageIndex, final String pageSize,
                                         Observer<ApiRequest<BranchItems>> observer) {
        Observable.create(new ObservableOnSubscribe<ApiRequest<BranchItems>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiRequest<BranchItems>> emitter) throws Throwable {
                ApiRequest<BranchItems> request = queryBranches(longitude, latitude, keyword, extra, pageIndex, pageSize);
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onNext(request);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    // Sends nothing and returns an empty DefaultApiRequest when pdid or devSn is empty. A successful result
    // stores the check info when present.
    public static ApiRequest<DeviceCheckInfo> queryDeviceCheckInfo(final String pdid, final String devSn) {
        if (!TextUtils.isEmpty(pdid) && !TextUtils.isEmpty(devSn)) {
            ApiRequest<DeviceCheckInfo> request = new ApiRequest<DeviceCheckInfo>() {
                @Override
                public void buildSign(SignBuilder signBuilder) {
                    signBuilder.appendUserId();
                    signBuilder.appendPowerKey();
                    signBuilder.appendRaw(devSn);
                    signBuilder.appendDeviceId();
                    signBuilder.appendPlatform();
                    signBuilder.appendRaw(getUserToken());
                }

                @Override
                public void buildParams(SignBuilder signBuilder, RequestParams params) {
                    params.putUserId();
                    params.putPowerKey();
                    params.put("ggmiid", SessionStore.getGgmiId());
                    params.put("devsn", devSn);
                    params.put("pdid", pdid);
                    params.putImei();
                    params.putSystemType();
                    params.putTp(getUserToken());
                    params.putCheckKey(signBuilder.encodeSign());
                }

                @Override
                public void onSuccess2() {
                    super.onSuccess2();
                    DeviceCheckInfo info = getData();
                    if (info != null) {
                        SessionStore.saveVehicleCheck(info.getDevice_check_info());
                    }
                }

                @Override
                public Type getDataType() {
                    return DeviceCheckInfo.class;
                }

                @Override
                public String getTypeCode() {
                    return "96013504";
                }
            };
            request.useDefaultEndpoint();
            executeRequest(request);
            return request;
        }
        // A DefaultApiRequest holding null stands in for the unsent request, so callers still
        // receive a non-null object.
        return new DefaultApiRequest<>(null);
    }

    // Queries the default device's check info on the io scheduler and forwards each event to the
    // observer by hand. Each forward is skipped when the observer is null, and onSubscribe
    // receives this chain's own Disposable.
    public static Disposable subscribeDeviceInfo(final Observer<ApiRequest<DeviceCheckInfo>> observer) {
        return Observable.create(new ObservableOnSubscribe<ApiRequest<DeviceCheckInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiRequest<DeviceCheckInfo>> emitter) throws Throwable {
                // The default device is read from SessionStore; its pdid and serial feed the
                // query, which returns an empty default request when either is empty.
                H5Type61ControlDevName device = SessionStore.ControlDevices.getDefaultDevice();
                ApiRequest<DeviceCheckInfo> request = queryDeviceCheckInfo(device.getIbdr_pdid(), device.getIbdr_devsn());
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onNext(request);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            if (observer != null) {
                observer.onSubscribe(disposable);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).delay(2L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(request -> {
            // The 2-second delay applies to onNext and onComplete. RxJava's delay without
            // delayError passes errors through at once, so failures reach onError with no delay.
            if (observer != null) {
                observer.onNext(request);
            }
        }, throwable -> {
            throwable.printStackTrace();
            if (observer != null) {
                observer.onError(throwable);
            }
        }, () -> {
            if (observer != null) {
                observer.onComplete();
            }
        });
    }

    // Queries the device's check state with the same fields and sign as queryDeviceCheckInfo but
    // type "96013503", and stores nothing on success. Empty pdid or devSn returns a
    // DefaultApiRequest holding null without posting.
    public static ApiRequest<DeviceCheckInfo> queryDeviceCheckState(final String pdid, final String devSn) {
        if (!TextUtils.isEmpty(pdid) && !TextUtils.isEmpty(devSn)) {
            ApiRequest<DeviceCheckInfo> request = new ApiRequest<DeviceCheckInfo>() {
                @Override
                public void buildSign(SignBuilder signBuilder) {
                    signBuilder.appendUserId();
                    signBuilder.appendPowerKey();
                    signBuilder.appendRaw(devSn);
                    signBuilder.appendDeviceId();
                    signBuilder.appendPlatform();
                    signBuilder.appendRaw(getUserToken());
                }

                @Override
                public void buildParams(SignBuilder signBuilder, RequestParams params) {
                    params.putUserId();
                    params.putPowerKey();
                    params.put("ggmiid", SessionStore.getGgmiId());
                    params.put("devsn", devSn);
                    params.put("pdid", pdid);
                    params.putImei();
                    params.putSystemType();
                    params.putTp(getUserToken());
                    params.putCheckKey(signBuilder.encodeSign());
                }

                @Override
                public Type getDataType() {
                    return DeviceCheckInfo.class;
                }

                @Override
                public String getTypeCode() {
                    return "96013503";
                }
            };
            request.useDefaultEndpoint();
            executeRequest(request);
            return request;
        }
        return new DefaultApiRequest<>(null);
    }

    // Same forwarding pattern as subscribeDeviceInfo but without the delay, using
    // queryDeviceCheckState for the default device.
    public static Disposable subscribeDeviceCheck(final Observer<ApiRequest<DeviceCheckInfo>> observer) {
        return Observable.create(new ObservableOnSubscribe<ApiRequest<DeviceCheckInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiRequest<DeviceCheckInfo>> emitter) throws Throwable {
                H5Type61ControlDevName device = SessionStore.ControlDevices.getDefaultDevice();
                ApiRequest<DeviceCheckInfo> request = queryDeviceCheckState(device.getIbdr_pdid(), device.getIbdr_devsn());
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onNext(request);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            if (observer != null) {
                observer.onSubscribe(disposable);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(request -> {
            if (observer != null) {
                observer.onNext(request);
            }
        }, throwable -> {
            throwable.printStackTrace();
            if (observer != null) {
                observer.onError(throwable);
            }
        }, () -> {
            if (observer != null) {
                observer.onComplete();
            }
        });
    }

    // Queries a user message's status. Type "32" is on executeRequest's no-login list, so this can
    // go out without a power key, and both toasts are suppressed.
    public static ApiRequest<String> queryMessageStatus(final String msgType, final String userMsgId) {
        return executeRequest(new ApiRequest<String>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendRaw(userMsgId);
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.putUserId();
                params.putPowerKey();
                params.put("msg_type", msgType);
                params.put("user_msg_id", userMsgId);
                params.putSystemType();
                params.putImei();
                params.putCheckKey(signBuilder.encodeSign());
                params.putTp(getUserToken());
            }

            @Override
            public Type getDataType() {
                return String.class;
            }

            @Override
            public boolean shouldShowFailToast() {
                return false;
            }

            @Override
            public boolean shouldShowSuccessToast() {
                return false;
            }

            @Override
            public String getTypeCode() {
                return "32";
            }
        });
    }

    // Builds a QueryBindResult in three steps on the io scheduler. First it reads the notify
    // switch, then the follow status, and finally, only when the user is not yet bound, a QR
    // ticket. Each step blocks on its own post, and failed steps leave the default fields rather
    // than failing the chain. Errors thrown anywhere reach the callback with a null value.
    public static Disposable queryBindStatus(final String pdid, final String devSn, AsyncCallback<QueryBindResult> callback) {
        return Observable.create(new ObservableOnSubscribe<QueryBindResult>() {
            @Override
            public void subscribe(ObservableEmitter<QueryBindResult> emitter) throws Throwable {
                // The result is created before any request, so the devSn, pdid and app name are
                // present even if every query fails.
                QueryBindResult result = new QueryBindResult();
                result.devSn = devSn;
                result.appName = AppUtils.getAppName();
                result.pdid = pdid;
                ApiRequest<List<ServerNotifyBean>> response = queryServerNotifies(pdid, devSn);
                if (emitter.isDisposed()) {
                    return;
                }
                if (response.isTrue()) {
                    List<ServerNotifyBean> data = response.getData();
                    for (int i = 0; i < data.size(); i++) {
                        ServerNotifyBean bean = data.get(i);
                        // 10011=微信公众号开关
                        if (bean != null && "10011".equals(bean.getIusp_parameter_item())) {
                            // Only a content of exactly "1" turns isOpen on; any other value,
                            // including null, sets it false, and the loop stops at the first
                            // matching item.
                            result.isOpen = "1".equals(bean.getIusp_parameter_content());
                            break;
                        }
                    }
                }
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).map(new Function<QueryBindResult, QueryBindResult>() {
            @Override
            public QueryBindResult apply(QueryBindResult queryBindResult) throws Throwable {
                // The map steps run on the io thread that emitted the result, so this blocking
                // query stays off the main thread.
                ApiRequest<UserConcernBean> response = queryUserConcern(pdid, devSn);
                if (response.isTrue()) {
                    UserConcernBean bean = response.getData();
                    if (bean != null && !TextUtils.isEmpty(bean.getAuwi_user_openid())) {
                        queryBindResult.isBindWeChat = true;
                        queryBindResult.auwi_user_openid = bean.getAuwi_user_openid();
                        queryBindResult.aui_name = bean.getAui_name();
                    }
                }
                return queryBindResult;
            }
        }).map(new Function<QueryBindResult, QueryBindResult>() {
            @Override
            public QueryBindResult apply(QueryBindResult queryBindResult) throws Throwable {
                // A user who already follows skips the ticket request, so qrCodeUrl stays unset
                // for bound users.
                if (queryBindResult.isBindWeChat) {
                    return queryBindResult;
                }
                ApiRequest<TicketBean> ticketRequest = getQrTicket(pdid, devSn);
                if (ticketRequest.isTrue() && ticketRequest.getData() != null) {
                    queryBindResult.qrCodeUrl = "https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket="
                            + ticketRequest.getData().getTicket();
                }
                return queryBindResult;
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Throwable {
                AsyncCallback.deliverFinish(callback);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<QueryBindResult>() {
            @Override
            public void accept(QueryBindResult result) throws Throwable {
                AsyncCallback.deliverSuccess(callback, result);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                throwable.printStackTrace();
                AsyncCallback.deliverResult(callback, throwable, null);
            }
        });
    }

    // Binds a device from scanned content with bindtype "10" and the current location. setDefault
    // true sends is_set_default_device "10", and false sends an empty string.
    public static ApiRequest<String> bindDeviceByContent(final String content, boolean setDefault) {
        final String setDefaultValue = setDefault ? "10" : "";
        ApiRequest<String> request = new ApiRequest<String>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendRaw("10");
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendPlatform();
                signBuilder.appendDeviceId();
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.put("bindtype", "10");
                params.put("content", content);
                params.put("is_set_default_device", setDefaultValue);
                params.put("ibcr_id", "");
                params.put("appid", "");
                params.put("ihdb_control_key", "");
                params.put("ihdb_control_key_num", "");
                params.put("ihdb_control_mandatory", "");
                params.putUserId();
                params.putPowerKey();
                params.putSystemType();
                params.putImei();
                params.putCheckKey(signBuilder.encodeSign());
                params.putTp(getUserToken());
                addLocationParams(params, false, 2, false);
            }

            @Override
            public Type getDataType() {
                return String.class;
            }

            @Override
            public boolean shouldShowSuccessToast() {
                return false;
            }

            @Override
            public String getTypeCode() {
                return "60";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Runs queryLatestPoint through subscribeWithCallback; the callback receives the request with
    // converted coordinates, or null on error.
    public static Disposable subscribeLatestPoint(final String ggmiId, final String pdid, final String imei,
                                           AsyncCallback<ApiRequest<H5Type96012301Bean>> callback) {
        return subscribeWithCallback(Observable.create(new ObservableOnSubscribe<ApiRequest<H5Type96012301Bean>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiRequest<H5Type96012301Bean>> emitter) throws Throwable {
                ApiRequest<H5Type96012301Bean> request = queryLatestPoint(ggmiId, pdid, imei);
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onNext(request);
                emitter.onComplete();
            }
        }), callback, null);
    }

    // Sets a new power key from a login password, with the old one optional. It returns null
    // without posting when there is no stored login or power key. On success the returned user id
    // and power key replace the stored credentials.
    public static ApiRequest<LoginDataBean> changePowerKey(final String loginPwd, final String oldLoginPwd) {
        final LoginDataBean loginData = SessionStore.getLoginData();
        if (loginData == null || TextUtils.isEmpty(loginData.getPowerkey())) {
            return null;
        }
        return executeRequest(new ApiRequest<LoginDataBean>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                // The sign carries the hashed new password, the same value sent as powerkey_new,
                // so both must use the same hash.
                signBuilder.appendRaw(ApiConfig.Hasher.hash(loginPwd));
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.put("powerkey_new", ApiConfig.Hasher.hash(loginPwd));
                params.putUserId();
                params.putPowerKey();
                params.putSystemType();
                params.putImei();
                params.putCheckKey(signBuilder.encodeSign());
                params.putTp(getUserToken());
                // powerkey_old is sent only when an old password is given; checkLoginStatus passes
                // null and relies on the SMS login instead.
                if (!TextUtils.isEmpty(oldLoginPwd)) {
                    params.put("powerkey_old", ApiConfig.Hasher.hash(oldLoginPwd));
                }
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                LoginDataBean data = getData();
                // This override hooks onSuccess rather than onSuccess2, and it reads getData
                // without a null check.
                SessionStore.setLoginCredentials(data.getUserid(), data.getPowerkey());
            }

            @Override
            public Type getDataType() {
                return LoginDataBean.class;
            }

            @Override
            public String getTypeCode() {
                return "45";
            }
        });
    }

    // Submits a question with a caller-chosen qtype. The ggmiid comes from
    // SessionStore.createAppBaseInfo, which buildAppBaseInfo fills on success.
    public static ApiRequest<H5Type29Bean> submitQuestion(final String qtype, final String content) {
        ApiRequest<H5Type29Bean> request = new ApiRequest<H5Type29Bean>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendDeviceId();
                signBuilder.appendPlatform();
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.putUserId();
                params.putPowerKey();
                params.put("ggmiid", SessionStore.createAppBaseInfo().getApi_ggmi_id());
                params.put("qtype", qtype);
                params.put("content", content);
                params.putSystemType();
                params.putCheckKey(signBuilder.encodeSign());
                params.putImei();
                params.putTp(getUserToken());
            }

            @Override
            public Type getDataType() {
                return H5Type29Bean.class;
            }

            @Override
            public String getTypeCode() {
                return "29";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Re-authenticates the stored user with an SMS code and, if that succeeds, sets a new power
    // key from loginPwd. The callback receives true or false. Without a stored login it shows a
    // not-logged-in toast and returns null without calling the callback.
    public static Disposable checkLoginStatus(final Context context, String smsCode, final String loginPwd,
                                       AsyncCallback<Boolean> callback) {
        final LoginDataBean dataBean = SessionStore.getLoginData();
        if (dataBean == null || TextUtils.isEmpty(dataBean.getPowerkey())) {
            ToastUtils.showShort(context.getText(com.minerix.base.R.string.string_not_login));
            return null;
        }
        return loginMobileObservable(dataBean.getLogin_id(), smsCode, "")
                .flatMap(new Function<ApiRequest<LoginDataBean>, ObservableSource<ApiRequest<LoginDataBean>>>() {
                    @Override
                    public ObservableSource<ApiRequest<LoginDataBean>> apply(ApiRequest<LoginDataBean> response) throws Throwable {
                        // Only a successful SMS login goes on to the power key change; a failed
                        // login passes its own request through, so the map below yields false.
                        if (response.isTrue()) {
                            return Observable.create(new ObservableOnSubscribe<ApiRequest<LoginDataBean>>() {
                                @Override
                                public void subscribe(ObservableEmitter<ApiRequest<LoginDataBean>> emitter) throws Throwable {
                                    ApiRequest<LoginDataBean> request = changePowerKey(loginPwd, null);
                                    if (emitter.isDisposed()) {
                                        return;
                                    }
                                    if (request != null) {
                                        emitter.onNext(request);
                                        emitter.onComplete();
                                    } else {
                                        // changePowerKey returns null when the stored login
                                        // vanished between steps; that is turned into a
                                        // LoginException so the error handler can show the
                                        // not-logged-in toast.
                                        emitter.tryOnError(new LoginException(">>>>>>>>never login"));
                                    }
                                }
                            });
                        }
                        return Observable.just(response);
                    }
                })
                .map(new Function<ApiRequest<LoginDataBean>, Boolean>() {
                    @Override
                    public Boolean apply(ApiRequest<LoginDataBean> response) throws Throwable {
                        // The final value is whether the last request succeeded: the power key
                        // change when login worked, otherwise the login itself.
                        return response.isTrue();
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Throwable {
                        AsyncCallback.deliverFinish(callback);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean response) throws Throwable {
                        AsyncCallback.deliverSuccess(callback, response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        if (throwable instanceof LoginException) {
                            // 未登录
                            ToastUtils.showShort(context.getText(com.minerix.base.R.string.string_not_login));
                        }
                        // Every error reaches the callback with FALSE as its fallback value, and
                        // only LoginException also shows a toast.
                        AsyncCallback.deliverResult(callback, throwable, Boolean.FALSE);
                    }
                });
    }

    // Fetches a driving track either by track id or by day, with a 60-second timeout in
    // milliseconds because track replies can be large. isTrackId decides whether searchValue goes
    // out as ddbi_id or as ddbi_day.
    public static ApiRequest<DrivingTrackSegBean> queryDrivingTrack(
            final String devSn, final String searchValue, final boolean isTrackId) {
        ApiRequest<DrivingTrackSegBean> request = new ApiRequest<DrivingTrackSegBean>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendDeviceId();
                signBuilder.appendPlatform();
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.putUserId();
                params.putPowerKey();
                params.putDevsn(devSn);
                params.put("return_ddbi_api_data", "1");
                params.putSystemType();
                params.putCheckKey(signBuilder.encodeSign());
                params.putImei();
                params.putTp(getUserToken());
                if (isTrackId) {
                    params.put("ddbi_id", searchValue);
                } else {
                    params.put("ddbi_day", searchValue);
                }
            }

            @Override
            public Integer getTimeout() {
                return 60000;
            }

            @Override
            public Type getDataType() {
                return DrivingTrackSegBean.class;
            }

            @Override
            public String getTypeCode() {
                return "45";
            }

            @Override
            public String getVersion() {
                return "2";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Writes the "10011" parameter with the given content. It shares type "102" with
    // updateDeviceParameter, but it fixes the item and shows the failure toast.
    public static ApiRequest<String> queryParameter(final String pdid, final String devSn, final String paramContent) {
        ApiRequest<String> request = new ApiRequest<String>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendRaw(pdid);
                signBuilder.appendDeviceId();
                signBuilder.appendPlatform();
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.putUserId();
                params.putImei();
                params.putSystemType();
                params.putPowerKey();
                params.put("pdid", pdid);
                params.put("devsn", devSn);
                params.put("parameter_item", "10011");
                params.put("parameter_content", paramContent);
                params.putCheckKey(signBuilder.encodeSign());
                params.putTp(getUserToken());
            }

            @Override
            public Type getDataType() {
                return String.class;
            }

            @Override
            public boolean shouldShowSuccessToast() {
                return false;
            }

            @Override
            public String getTypeCode() {
                return "102";
            }

            @Override
            public String getVersion() {
                return "2";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Fetches a page of ride history for a device between two times. The devsn is resolved through
    // ControlDevices.getDeviceSn and the ggmiid through createAppBaseInfo, both when the params
    // are built.
    public static ApiRequest<H5Type43Bean> queryRideHistory(
            final H5Type61ControlDevName device, final String topTime, final String endTime,
            final String pageindex, final String pagesize) {
        ApiRequest<H5Type43Bean> request = new ApiRequest<H5Type43Bean>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendDeviceId();
                signBuilder.appendPlatform();
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.putUserId();
                params.putPowerKey();
                params.put("ggmiid", SessionStore.createAppBaseInfo().getApi_ggmi_id());
                params.putDevsn(SessionStore.ControlDevices.getDeviceSn(device));
                params.put("toptime", topTime);
                params.put("endtime", endTime);
                params.put("pageindex", pageindex);
                params.put("pagesize", pagesize);
                params.putSystemType();
                params.putCheckKey(signBuilder.encodeSign());
                params.putImei();
                params.putTp(getUserToken());
            }

            @Override
            public void onSuccess2() {
                super.onSuccess2();
            }

            @Override
            public Type getDataType() {
                return H5Type43Bean.class;
            }

            @Override
            public String getTypeCode() {
                return "43";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Runs queryParameter on the io scheduler and delivers the request to the callback on the main
    // thread, printing any error before passing null to deliverResult.
    public static Disposable subscribeQueryParameter(final String pdid, final String devSn, final String paramContent,
                                              AsyncCallback<ApiRequest<String>> callback) {
        return Observable.create(new ObservableOnSubscribe<ApiRequest<String>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiRequest<String>> emitter) throws Throwable {
                ApiRequest<String> request = queryParameter(pdid, devSn, paramContent);
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onNext(request);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Throwable {
                AsyncCallback.deliverFinish(callback);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiRequest<String>>() {
            @Override
            public void accept(ApiRequest<String> response) throws Throwable {
                AsyncCallback.deliverSuccess(callback, response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                throwable.printStackTrace();
                AsyncCallback.deliverResult(callback, throwable, null);
            }
        });
    }

    // Reads a device's version details. It sends the location from mode 2, uses version "3", and
    // suppresses only the failure toast.
    public static ApiRequest<List<DeviceVersionBean>> queryDeviceVersions(final String details, final String devSn) {
        ApiRequest<List<DeviceVersionBean>> request = new ApiRequest<List<DeviceVersionBean>>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                // This sign omits the user id and power key and holds only device, platform and
                // token values.
                signBuilder.appendDeviceId();
                signBuilder.appendPlatform();
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.put("devsn", devSn);
                params.put("details", details);
                params.putSystemType();
                params.putCheckKey(signBuilder.encodeSign());
                params.putImei();
                params.putTp(getUserToken());
                addLocationParams(params, false, 2, false);
            }

            @Override
            public Type getDataType() {
                return new TypeToken<List<DeviceVersionBean>>() {
                }.getType();
            }

            @Override
            public boolean shouldShowFailToast() {
                return false;
            }

            @Override
            public String getTypeCode() {
                return "100";
            }

            @Override
            public String getVersion() {
                return "3";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Logs in with a mobile number and SMS code. An empty authType falls back to "5". The SMS code
    // goes into the sign through appendEncrypted rather than as a field, and the check key comes
    // from decodeSign.
    public static ApiRequest<LoginDataBean> loginByMobile(final String mobile, final String smsCode, String authType) {
        final String auiType = TextUtils.isEmpty(authType) ? "5" : authType;
        return executeRequest(new ApiRequest<LoginDataBean>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendRaw(mobile);
                signBuilder.appendRaw(getUserToken());
                signBuilder.appendEncrypted(smsCode);
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.put("Mobile", mobile);
                params.put("aui_type", auiType);
                params.putSystemType();
                params.putCheckKey(signBuilder.decodeSign());
                params.putTp(getUserToken());
            }

            @Override
            public Type getDataType() {
                return LoginDataBean.class;
            }

            @Override
            public String getTypeCode() {
                return "62";
            }
        });
    }

    // Reads device notify parameters for any item the caller names. queryServerNotifies is the
    // same request with the item fixed to "10011".
    public static ApiRequest<List<ServerNotifyBean>> queryServerNotifyParams(
            final String pdid, final String devSn, final String parameterItem) {
        ApiRequest<List<ServerNotifyBean>> request = new ApiRequest<List<ServerNotifyBean>>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendRaw(pdid);
                signBuilder.appendDeviceId();
                signBuilder.appendPlatform();
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.putUserId();
                params.putImei();
                params.putSystemType();
                params.putPowerKey();
                params.put("pdid", pdid);
                params.put("devsn", devSn);
                params.put("parameter_item", parameterItem);
                params.putCheckKey(signBuilder.encodeSign());
                params.putTp(getUserToken());
            }

            @Override
            public Type getDataType() {
                return new TypeToken<ArrayList<ServerNotifyBean>>() {
                }.getType();
            }

            @Override
            public String getTypeCode() {
                return "101";
            }

            @Override
            public String getVersion() {
                return "2";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Subscribes loginMobileObservable with the shared callback pattern. The source already runs
    // on io, and delivery happens on the main thread, with a null fallback on error.
    public static Disposable loginSubscribeMobile(String mobile, String smsCode,
                                           AsyncCallback<ApiRequest<LoginDataBean>> callback) {
        return loginMobileObservable(mobile, smsCode, null)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Throwable {
                        AsyncCallback.deliverFinish(callback);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiRequest<LoginDataBean>>() {
                    @Override
                    public void accept(ApiRequest<LoginDataBean> response) throws Throwable {
                        AsyncCallback.deliverSuccess(callback, response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        AsyncCallback.deliverResult(callback, throwable, null);
                    }
                });
    }

    // Lists the bindings of a device. The serial is resolved once from the device object before
    // the request is built, and it is used both in the sign and as devsn.
    public static ApiRequest<List<H5Type34Bean>> queryDeviceBindList(final H5Type61ControlDevName device,
                                                                   final String pdid) {
        final String devSn = SessionStore.ControlDevices.getDeviceSn(device);
        ApiRequest<List<H5Type34Bean>> request = new ApiRequest<List<H5Type34Bean>>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendDeviceId();
                signBuilder.appendPlatform();
                signBuilder.appendRaw(devSn);
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                device.getIbdr_pdid();
                params.putUserId();
                params.putPowerKey();
                params.putImei();
                params.putSystemType();
                params.putDevsn(devSn);
                params.put("pdid", pdid);
                params.putCheckKey(signBuilder.decodeSign());
                params.putTp(getUserToken());
            }

            @Override
            public Type getDataType() {
                return new TypeToken<List<H5Type34Bean>>() {
                }.getType();
            }

            @Override
            public boolean shouldShowFailToast() {
                return false;
            }

            @Override
            public String getTypeCode() {
                return "34";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Repeats the SMS login for the stored user; it returns null without calling the callback when
    // nobody is logged in.
    public static Disposable loginSubscribeCurrentUser(String smsCode, AsyncCallback<ApiRequest<LoginDataBean>> callback) {
        LoginDataBean loginData = SessionStore.getLoginData();
        if (loginData != null && !TextUtils.isEmpty(loginData.getPowerkey())) {
            return loginSubscribeMobile(loginData.getLogin_id(), smsCode, callback);
        }
        return null;
    }

    // Chooses the list element type from the fence kind and asks queryFences to unwrap dd_list, so
    // territory replies parse as a list.
    public static ApiRequest<List<I_Fence_Item>> getFences(String devSn, boolean centerFence) {
        return queryFences(devSn, centerFence,
                centerFence ? new TypeToken<ArrayList<CenterFenceBean>>() {
                }.getType()
                        : new TypeToken<ArrayList<TerritoryFenceBean>>() {
                }.getType(), true);
    }

    // Builds the repair report JSON, with images compressed to JPEG and Base64-encoded, and posts
    // it as one URL-encoded field. Null location, address, description and purchase time become
    // "", while the serial, phone and traction ids are put in as given.
    public static ApiRequest<String> createRepairRequest(String ggbhiId, String devSn,
                                                         String contactNum, String faultDesc,
                                                         List<Uri> images,
                                                         String longitude, String latitude,
                                                         String address,
                                                         String purchaseTime,
                                                         String tractionBatteryId,
                                                         String tractionControlId) {
        latitude = latitude == null ? "" : latitude;
        longitude = longitude == null ? "" : longitude;
        address = address == null ? "" : address;
        faultDesc = faultDesc == null ? "" : faultDesc;
        purchaseTime = purchaseTime == null ? "" : purchaseTime;

        HashMap<String, Object> param = new HashMap<>();
        param.put("grri_devsn", devSn);
        param.put("grri_phone", contactNum);
        param.put("grri_ggbhi_id", ggbhiId);
        param.put("grri_buycar_time", purchaseTime);
        param.put("grri_problem_describe", faultDesc);
        param.put("grri_longitude", longitude);
        param.put("grri_latitude", latitude);
        param.put("grri_address", address);
        param.put("traction_battery_id", tractionBatteryId);
        param.put("traction_control_id", tractionControlId);
        // A null or empty image list sends imgList as an empty string rather than an empty array.
        if (images != null && images.size() > 0) {
            List<Map<String, String>> imageList = new ArrayList<>();
            int size = images.size();
            for (int i = 0; i < size; i++) {
                Uri uri = images.get(i);
                // Null Uris and images that fail to compress are skipped, so the sent list can be
                // shorter than the input.
                if (uri == null) {
                    continue;
                }
                // The image work runs on the calling thread, so this method must not run on the UI
                // thread; submitRepairRequest calls it inside the observable.
                byte[] compressedBitmap = BitmapCompressor.compressUriToJpeg(uri, 800, false, 70, 1);
                if (compressedBitmap == null) {
                    continue;
                }
                AppUtils.isAppDebug();
                try {
                    // Base64.DEFAULT inserts line breaks into the output, and those breaks become
                    // part of each url value.
                    byte[] encodeBitmap = Base64.encode(compressedBitmap, Base64.DEFAULT);
                    Map<String, String> pic = new HashMap<>();
                    pic.put("url", new String(encodeBitmap));
                    imageList.add(pic);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            param.put("imgList", imageList);
        } else {
            param.put("imgList", "");
        }

        // The map is serialised here, outside the request, so the JSON is built once even though
        // buildParams reads it later.
        final String json = JsonUtils.toJson(param);
        final String ggmiId = SessionStore.createAppBaseInfo().getApi_ggmi_id();
        ApiRequest<String> request = new ApiRequest<String>() {
            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendRaw(ggmiId);
                signBuilder.appendDeviceId();
                signBuilder.appendPlatform();
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.put("ggmiid", ggmiId);
                params.put("bussiness_type", "addinfo");
                // The JSON is URL-encoded before it is set as the value, so the server receives it
                // escaped in the form body.
                params.put("bussiness_params", URLEncoder.encode(json));
                params.putUserId();
                params.putPowerKey();
                params.putImei();
                params.putSystemType();
                params.putCheckKey(signBuilder.encodeSign());
                params.putTp(getUserToken());
            }

            @Override
            public Type getDataType() {
                return String.class;
            }

            @Override
            public String getTypeCode() {
                return "612008";
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }

    // Shared fence list query. centerFence picks type "71" or "81", and dataType tells the parser
    // what to build. extractList decides whether a territory reply is unwrapped to its dd_list
    // array or kept as the whole object. The serial goes out under both devsn and dc_sn.
    public static <T> ApiRequest<T> queryFences(final String devSn, final boolean centerFence, final Type dataType,
                                                final boolean extractList) {
        ApiRequest<T> request = new ApiRequest<T>() {
            @Override
            public String getTypeCode() {
                return centerFence ? "71" : "81";
            }

            @Override
            public void buildSign(SignBuilder signBuilder) {
                signBuilder.appendUserId();
                signBuilder.appendPowerKey();
                signBuilder.appendRaw(devSn);
                signBuilder.appendDeviceId();
                signBuilder.appendPlatform();
                signBuilder.appendRaw(getUserToken());
            }

            @Override
            public void buildParams(SignBuilder signBuilder, RequestParams params) {
                params.putUserId();
                params.putPowerKey();
                params.put("devsn", devSn);
                params.put("dc_sn", devSn);
                params.putSystemType();
                params.putCheckKey(signBuilder.encodeSign());
                params.putImei();
                params.putTp(getUserToken());
            }

            @Override
            public String transformResponse(String stringResponse) {
                // Only territory queries with extractList true are unwrapped; center queries and
                // whole-bean territory queries return the body unchanged after the base
                // implementation runs.
                if (!centerFence && extractList) {
                    JsonElement element = JsonParser.parseString(stringResponse);
                    return element.isJsonObject() ? element.getAsJsonObject().get("dd_list").toString() : stringResponse;
                }
                super.transformResponse(stringResponse);
                return stringResponse;
            }

            @Override
            public Type getDataType() {
                return dataType;
            }

            @Override
            public boolean shouldShowSuccessToast() {
                return false;
            }
        };
        request.useDefaultEndpoint();
        return executeRequest(request);
    }
}
