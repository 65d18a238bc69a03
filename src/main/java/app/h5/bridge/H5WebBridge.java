/*
 * Static entry points that H5 pages call through the JS bridge, each taking the calling WebView
 * first and, where a reply is needed, answering through JsBridge.callJs under a fixed JS function
 * name such as appSetToken or appSetChoosePhoto. Session and preference state is shared through
 * SessionStore and SharedPreferences; for example, saveParameter writes the same APPH5-prefixed
 * keys that getParameter reads. The photo path runs getChoosePhoto, then choosePhoto and
 * choosePhotoSource. From there it either starts TjjH5Activity for a result or goes through
 * takePic to uploadPhoto, which encodes the image off the UI thread and posts the Base64 string
 * back on it.
 */
package app.h5.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultCallback;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.valratix.lib.bean.BitmapInfo;
import com.valratix.lib.dialog.alertview.AlertView;
import com.minerix.app.activity.MainActivity;
import com.minerix.app.activity.TjjH5Activity;
import com.minerix.base.R;
import com.minerix.base.bean.LoginDataBean;
import com.minerix.base.bean.h5type61.H5Type61ControlDevName;
import com.xt.common.activity.BaseActivity;

import ui.alert.IndexedCallback;
import app.ui.dialog.MapNavigationDialog;
import app.ui.helper.BitmapUtil;
import app.ui.helper.UriStreamOpener;
import app.api.RequestParams;
import app.api.ServerApi;
import app.api.SignBuilder;
import app.session.SessionStore;
import app.map.util.LocationHelper;
import app.map.util.MapUtils;
import app.util.CameraLauncher;
import app.util.H5IntentBuilder;
import app.util.IntentUtils;
import app.util.JsonUtils;
import app.util.LocaleUtils;
import app.util.ResourceUtils;
import app.timer.ThreadUtils;
import app.log.writer.LogWriter;
import app.web.JsBridge;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * H5和APP的桥接类
 */

/*
*针对Js接口规范：
*
* 如果是无参数的回调直接添加一个WebView参数，纯粹的函数。
* 如果是有参数的回调则把WebView放在第一个位置上。
* */
public class H5WebBridge {

    //拍照或选择照片
    public static void choosePhoto(boolean isUseCamera, final Activity activity, final WebView webView) {
        choosePhotoSource(isUseCamera, activity, webView);
    }

    /**
     * With the camera option, the camera permission is checked first and the activity starts at
     * once if it is granted. Otherwise a permission request is made and the same activity starts
     * only from onGranted.
     */
    public static void choosePhotoSource(boolean isUseCamera, final Activity activity, final WebView webView) {
        if (isUseCamera) {
            if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) { //有权限就直接拍照
                // Request code 150 is used on both the already-granted path and the permission
                // callback, so either way the result arrives under the same code.
                activity.startActivityForResult(TjjH5Activity.builder().build(), 150);
                return;
            }

            PermissionUtils.permission(Manifest.permission.CAMERA)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            //拍照
                            H5IntentBuilder.Builder builder = TjjH5Activity.builder();
                            activity.startActivityForResult(builder.build(), 150);
                        }

                        @Override
                        public void onDenied() {
                            // On denial only a toast is shown and the page gets no reply.
                            ToastUtils.showShort(R.string.strCamaraPermissionForUserIcon);
                        }
                    }).request();

        } else {
            // The non-camera choice goes through takePic, whose Uri result is compressed and sent
            // to the page as Base64.
            takePic(webView);
        }
    }

    //关闭窗口（H5去结束Activity）
    @SuppressWarnings("unused")
    public static void closeWindows(WebView webView) {
        Context context = webView.getContext();
        // The call is ignored unless the WebView is hosted by a BaseActivity that is still alive,
        // which also keeps finish from reaching a dying activity.
        if (!(context instanceof BaseActivity)) {
            return;
        }
        BaseActivity activity = (BaseActivity) context;
        if (!activity.isActivityAlive()) {
            return;
        }
        activity.finish();
    }

    //获取appid
    @SuppressWarnings("unused")
    public static void getAppid(WebView webView) {
        JsBridge.callJs(webView, "appSetAppid", "YOUR_APP_ID");
    }

    //选择照片
    @SuppressWarnings("unused")
    public static void getChoosePhoto(final WebView webView) {
        if (!(webView.getContext() instanceof Activity)) {
            return;
        }

        final Activity activity = (Activity) webView.getContext();

        AlertView view = new AlertView(ResourceUtils.getString(R.string.str_select_photo),
                null,
                ResourceUtils.getString(R.string.string_cancel),
                new String[]{ResourceUtils.getString(R.string.string_take_photo), ResourceUtils.getString(R.string.string_sel_photo)},
                null,
                activity,
                AlertView.Style.ActionSheet,
                new IndexedCallback() {
                    @Override public void acceptAt(Object anchor, int index) {
                        // A negative index is ignored. Index 0, the first button, takes the camera
                        // path, and any other index takes the takePic path.
                        if (index < 0) return;
                        boolean isTakePic = index == 0;
                        choosePhoto(isTakePic, activity, webView);
                    }
                },
                R.color.text_base_color1,
                R.color.text_base_color1,
                R.color.text_base_color1);
        view.show();
    }

    //获取默认的选择设备
    @SuppressWarnings("unused")
    public static void getDefaultDevice(WebView webView) {
        H5Type61ControlDevName defaultDevice = SessionStore.ControlDevices.getDefaultDevice();
        // When there is no default device the page receives an empty string rather than JSON.
        String data = "";

        if (defaultDevice != null) {
            RequestParams params = new RequestParams();
            // The serial number is read from SessionStore separately, while ibcr_id comes from the
            // device object itself.
            params.put("devsn", SessionStore.ControlDevices.getDefaultDeviceSn());
            params.put("ibcr_id", defaultDevice.getIbdr_ibcr_id());
            data = params.toJson2();
        }

        JsBridge.callJs(webView, "appSetDefaultDevice", data);
    }

    //获取当前用户的ggmi_id
    @SuppressWarnings("unused")
    public static void getGgmiid(WebView webView) {
        JsBridge.callJs(webView, "appSetGgmiid", SessionStore.createAppBaseInfo().getApi_ggmi_id());
    }

    //获取定位系统信息
    @SuppressWarnings("unused")
    public static void getLocaltion(final WebView webView) {
        LocationHelper.newClient(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The location fix arrives asynchronously, so the host may already be gone; in
                // that case the fix is dropped without a reply.
                if (!(webView.getContext() instanceof BaseActivity)) {
                    return;
                }
                BaseActivity activity = (BaseActivity) webView.getContext();
                if (!activity.isActivityAlive()) {
                    return;
                }

                // A zero latitude and longitude fix is dropped, so the page receives nothing for
                // it.
                if (MapUtils.isZeroCoord(location.getLatitude(), location.getLongitude())) {
                    return;
                }

                RequestParams params = new RequestParams();
                params.put("latitude", location.getLatitude() + "");//纬度
                params.put("longitude", location.getLongitude() + "");//经度
                String result = params.toJson2();
                // Replies through appSetSystemInfo, the same JS function getSystemInfo uses, but
                // carry only latitude and longitude.
                JsBridge.callJs(webView, "appSetSystemInfo", result);
            }
        });
    }

    //调用导航
    @SuppressWarnings("unused")
    public static void getNavigation(WebView webView, String lat, String lng, String title) {
        MapNavigationDialog.newInstance(webView.getContext(), MapUtils.parseLatLng(lat, lng), title);
    }

    //APP获取H5里的SharedPreferences参数
    @SuppressWarnings("unused")
    public static void getParameter(WebView webView, String key) {
        String value = "";
        // Only keys containing "APPH5" can be read. A null, empty or non-matching key, or a
        // missing stored value, all return an empty string.
        if (!TextUtils.isEmpty(key) && key.contains("APPH5")) {
            value = SPStaticUtils.getString(key);
        }
        String lastValue = !TextUtils.isEmpty(value) ? value: "";
        JsBridge.callJs(webView, "appSetParameter", lastValue);
    }

    //获取手机系统信息
    @SuppressWarnings("unused")
    public static void getSystemInfo(WebView webView) {
        // Locale is refreshed before the checks so they see the current language.
        LocaleUtils.refreshLocale(webView.getContext());
        String language;
        // Language codes are 20 for Chinese and 10 otherwise, and an English check afterwards
        // overrides either with 30. So an English locale yields 30 even if the Chinese check also
        // passed.
        if (LocaleUtils.isChineseLanguage(webView.getContext())) {
            language = "20";
        } else {
            language = "10";
        }
        if (LocaleUtils.isEnglishLanguage(webView.getContext())) {
            language = "30";
        }
        RequestParams params = new RequestParams();
        params.putSystemType();
        params.put("version", Build.VERSION.RELEASE);
        params.putImei(); //手机IMEI
        params.put("language", language);
        String result = params.toJson2();
        JsBridge.callJs(webView, "appSetSystemInfo", result ) ;
    }

    //获取当前用户的Token(登录用户信息)
    @SuppressWarnings("unused")
    public static void getToken(WebView webView) {
        LoginDataBean loginDataBean = SessionStore.getLoginData();

        // Without a powerkey the user is treated as not signed in and the page gets an empty
        // string.
        if (TextUtils.isEmpty(loginDataBean.getPowerkey())) {
            JsBridge.callJs(webView, "appSetToken", "");
            return;
        }

        // The same server time string is both signed and sent as Tp, so the signature and the Tp
        // field always match.
        String tp = SessionStore.getServerTimeString();

        SignBuilder signBuilder = new SignBuilder();
        signBuilder.appendRaw(loginDataBean.getLogin_id());
        signBuilder.appendRaw(tp);
        signBuilder.appendEncrypted(loginDataBean.getPowerkey());
        String checkKey = signBuilder.decodeSign();
        String dataStr = JsonUtils.toJson(loginDataBean);

        RequestParams params = new RequestParams();
        params.put("data", dataStr);
        params.put("Tp", tp);
        params.put("CheckKey", checkKey);
        // The whole login bean, serialized as JSON, travels in data, and the set is encoded as one
        // string instead of JSON.
        String result = params.toEncodedString(); //自动对参数进行编码
        JsBridge.callJs(webView, "appSetToken", result);
    }

    //身份过期
    public static void identityExpired(WebView webView, String msg) {
        // The WebView is not used; only the message is passed on to the login dialog.
        ServerApi.showLoginDialogWithMessage(msg);
    }

    //打开系统浏览器
    public static void openBrowser(WebView webView, String url) {
        IntentUtils.openUrl(webView.getContext(), url);
    }

    //打开窗口
    public static void openWindows(WebView webView, String templatename, String webFilePathUrl, String postParameter) {

        // The same alive-BaseActivity guard as closeWindows applies. The three strings are passed
        // in a fixed order as one array extra, so the receiving activity depends on that order.
        Context context = webView.getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }
        BaseActivity activity = (BaseActivity) context;
        if (!activity.isActivityAlive()) {
            return;
        }

        activity.startActivityWithArrayExtra(TjjH5Activity.class,
                new String[]{templatename, webFilePathUrl, postParameter}
        );
    }

    // APP设置H5里的SharedPreferences参数
    @SuppressWarnings("unused")
    public static void saveParameter(@SuppressWarnings("unused") WebView webView, String key, String vals) {
            // Empty keys and keys without "APPH5" are dropped silently, matching the namespace
            // getParameter reads.
            if (TextUtils.isEmpty(key)) { //空的key，就放弃
                return;
            }
            if (!key.contains("APPH5")) { //不属于APPH5,就放弃
                return;
            }

            //如果是用户数据，则需要特殊处理。
            if (TextUtils.equals(key, "APPH5" + "UserData")) {
                // The APPH5UserData value is Base64-encoded JSON of a LoginDataBean and is decoded
                // before parsing.
                vals = ConvertUtils.bytes2String(EncodeUtils.base64Decode(vals));
                LoginDataBean data = JsonUtils.fromJson(vals, LoginDataBean.class);//接收新的用户数据
                if (data == null) { //解析失败，就放弃
                    return;
                }
                String ownerUserid = data.getUserid();//新用户数据属于哪个用户
                LoginDataBean oldData = SessionStore.getLoginData();
                // New data is applied only when its userid matches the stored login's userid; a
                // mismatch discards it.
                if (!TextUtils.equals(ownerUserid, oldData.getUserid())) { //新的用户数据不属于设置项属于的用户
                    return;
                }
                //只替换指定属性
                oldData.setAuid_face(data.getAuid_face());
                oldData.setAuid_sex(data.getAuid_sex());
                oldData.setAuid_name(data.getAuid_name());
                oldData.setAuid_signature(data.getAuid_signature());
                SessionStore.saveLoginData(oldData);

                return;
            }

            // Every other APPH5 key is stored as given, without decoding.
            SessionStore.savePref(key, vals); //设置参数
    }

    //设置底导航显示
    @SuppressWarnings("unused")
    public static void setTabBarDisplay(WebView webView, String inputIsShow) {
        // Acts only inside MainActivity. "0" hides the bottom navigation, "10" shows it, and any
        // other value leaves it unchanged.
        if (!(webView.getContext() instanceof MainActivity)) {
            return;
        }

        //底部导航：
        if (TextUtils.equals(inputIsShow, "0")) { //不显示
            ((MainActivity) webView.getContext()).setNavViewHidden(true);
        } else if (TextUtils.equals(inputIsShow, "10")) { //显示
            ((MainActivity) webView.getContext()).setNavViewHidden(false);
        }
    }

    //设置顶栏显示
    @SuppressWarnings("unused")
    public static void setTitleDisplay(WebView webView, String inputIsShow) {
        // Uses the same "0" and "10" codes as setTabBarDisplay, guarded like closeWindows; other
        // values leave the title bar as it is.
        Context context = webView.getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }
        BaseActivity activity = (BaseActivity) context;
        if (!activity.isActivityAlive()) {
            return;
        }

        android.view.View view = activity.getTitleBar().container;

        //顶部Title
        if (TextUtils.equals(inputIsShow, "0")) { //不显示
            view.setVisibility(android.view.View.GONE);
        } else if (TextUtils.equals(inputIsShow, "10")) { //显示
            view.setVisibility(android.view.View.VISIBLE);
        }
    }

    //拍照
    public static void takePic(final WebView webView) {
        CameraLauncher.launch(new ActivityResultCallback<Uri>() {
            @Override
            public void onActivityResult(final Uri uri) {
                LogWriter.write(uri + "");

                // A null Uri ends the flow with no reply to the page.
                if (uri == null) {
                    return;
                }

                if (uri != null) {

                    // Decoding, compressing and reading the image run off the UI thread;
                    // uploadPhoto posts its own reply back to the UI thread.
                    ThreadUtils.runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            uploadPhoto(uri, webView);
                        }
                    });

                }
            }
        });
    }

    //压缩图片并以base64返回给H5
    public static void uploadPhoto(Uri uri, final WebView webView) {
        // Release builds name the temp file by timestamp. Debug builds always reuse "10debug.jpg",
        // so each run overwrites the last file.
        String photoName = System.currentTimeMillis() + ".jpg";

        if (AppUtils.isAppDebug()) {
            photoName = "10debug.jpg";
        }

        Context context = Utils.getApp();
        BitmapInfo info = BitmapUtil.readBitmapInfo(uri);
        // big is the longer side in pixels.
        int big = Math.max(info.getBitmapWidth(), info.getBitmapHigh());

        File cacheFile = null;
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        // Compression runs when the file exceeds 524288 bytes or the longer side exceeds 256 px.
        // So a 200x200 image of 100 KB is sent untouched, while a 300x200 image of any size is
        // recompressed.
        if (info.getBitmapFileSize() > 512 * 1024
                || big > 256) {

            LogWriter.write(info);
            // The compressed copy goes under Tmp in the app's external files directory, and the
            // parent folder is created first.
            cacheFile = new File(context.getExternalFilesDir(""), "Tmp/IdCard_" + photoName);
            cacheFile.getParentFile().mkdirs();

            int maxBit = 2000;

            Bitmap bitmap = BitmapUtil.decodeSampledBitmap(uri, format, maxBit, false, 1);

            int quality = 100;
            int times = 0;
            // Each pass deletes the previous file, writes JPEG at the current quality, points uri
            // at the file and lowers quality by 3. Passes repeat while the file is over 512 KB;
            // three passes use quality 100, 97 and 94 and leave times at 3.
            do {
                if (cacheFile.exists()) {
                    cacheFile.delete();
                }
                try (OutputStream fos = new FileOutputStream(cacheFile)) {
                    BitmapUtil.compressBitmap(bitmap, format, quality, fos);
                    uri = Uri.fromFile(cacheFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                quality = quality - 3;
                times += 1;

            } while (cacheFile.length() > 512 * 1024);

            LogWriter.write(">>>>>>>>>>>>压缩次数：" + times);
        }


        String picstr = null;
        SessionStore.getServerTimeString();

        // Reads either the original Uri or, after compression, the cache file that uri now points
        // to.
        try (InputStream fis = UriStreamOpener.open(uri)) {
            byte[] bytes = ConvertUtils.inputStream2Bytes(fis);
            if (bytes != null && bytes.length > 0) {
                // NO_WRAP keeps the Base64 on one line so it can be passed as a single JS
                // argument.
                picstr = new String(Base64.encode(bytes, Base64.NO_WRAP), "utf-8");

                LogUtils.d("aaaa base64: " + picstr);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        final String result = picstr;

        // If reading failed or produced no bytes, the page receives no reply.
        if (result != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JsBridge.callJs(webView, "appSetChoosePhoto", result);
                }
            });
        }


        // Release builds delete the cache file after sending, while debug builds keep it and log
        // its size.
        if (cacheFile != null && cacheFile.exists()) {

            LogWriter.write(">>>>>>>文件大小" + cacheFile.length() + "");
            if (!AppUtils.isAppDebug()) {
                cacheFile.delete();
            }
        }

    }
}
