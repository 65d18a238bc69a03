/*
 * Checks the server-supplied app version, downloads the update package and installs it.
 * buildUrlList and isUpdateAvailable read the version info that SessionStore.createAppBaseInfo
 * provides. downloadApk runs on a background thread and keys the download on the URL list,
 * cancelling a previous task whose key differs. It reports progress, the finished file path and
 * errors through the three callback interfaces. The finished file must parse as an APK before its
 * path is passed on, and installApk then opens it with a view intent for the package-archive type.
 */
package app.update2;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.minerix.base.bean.AppBaseInfoBean;
import com.minerix.base.bean.vehiclecheck.BaseInfoBean;
import com.xt.common.download.CheckAlgorithm;

import app.download.DownloadListener;
import app.download.DownloadManager;
import app.download.DownloadTask;
import app.session.SessionStore;
import app.ui.helper.AppProcessUtil;
import app.log.writer.LogWriter;
import app.update.UpdateConfig;
import app.util.StringHelper;
import app.timer.ThreadUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppUpdater {


    /**
     * Holds the key of the most recent download task from downloadApk, so that task can be
     * cancelled when a later call produces a different key.
     */
    public static String cachedUrl;

    public static List getUrlList() {
        return buildUrlList();
    }

    public static String getCachedUrl() {
        return cachedUrl;
    }

    public static String setCachedUrl(String cachedUrl) {
        AppUpdater.cachedUrl = cachedUrl;
        return cachedUrl;
    }

    /**
     * The network check, URL list and task setup run on a background thread rather than the
     * caller's. Any exception thrown there, including one from buildUrlList, is passed to
     * errorCallback when it is set.
     */
    public static void downloadApk(final ProgressListener listener, final PathCallback callback, final ErrorCallback errorCallback) {
        ThreadUtils.runOnBackground(new Runnable() {

            @Override
            public void run() {
                try {
                    if (!NetworkUtils.isAvailable()) {
                        if (errorCallback != null) {
                            errorCallback.onError(new NetworkErrorException());
                        }
                        return;
                    }
                    File cacheDir = new File(UpdateConfig.updateDir);
                    // If the update directory cannot be created, the method returns without
                    // calling any callback.
                    if (!FileUtils.createOrExistsDir(cacheDir)) {
                        return;
                    }

                    final List urlList = getUrlList();
                    final String taskKey = DownloadManager.buildTaskKey(urlList, true);
                    // A null key neither cancels a task nor is compared, but it still overwrites
                    // cachedUrl.
                    if(taskKey != null && !taskKey.equals(getCachedUrl())){
                        DownloadManager.getInstance().cancelTask(getCachedUrl());
                    }
                    setCachedUrl(taskKey);
                    final String rootUrl = addTrailingSlash(taskKey);
                    // Silent callbacks are kept out of the listener, so onComplete reports no path
                    // for them; the silent branch below reports through the download callback
                    // instead.
                    PathCallback new_name = callback == null ? null : (callback.isSilent() ? null : callback);
                    final PathCallback cb_main = new_name;
                    final DownloadListener listenerInner = new DownloadListener() {

                        @Override
                        public void onNext(DownloadTask value) {
                            super.onNext(value);
                            if (listener != null) {
                                listener.onProgress(value);
                            }
                        }

                        @Override
                        public void onPrepareDownload(@NonNull DownloadTask task) {
                            super.onPrepareDownload(task);
                            // getMd5 is used here as the directory that holds the download. Before
                            // a new download, files there whose names do not start with the task
                            // path minus its extension are deleted: with path update.apk, a file
                            // named update.apk.tmp stays and old.apk goes. A path with no dot
                            // makes substring throw, which is caught and skips the cleanup.
                            File oldFile = new File(task.getMd5());
                            if (oldFile.exists()) {
                                try {
                                    String taskPath = task.getPath();
                                    int end = taskPath.lastIndexOf(".");
                                    final String pathWithoutSub = taskPath.substring(0, end);
                                    File[] files = oldFile.listFiles((dir, name) -> {
                                        return !name.startsWith(pathWithoutSub);
                                    });
                                    if (files != null) {
                                        for (File f : files) {
                                            f.delete();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Success needs a paused task, an existing file and a package name
                            // that PackageManager can read from it; then the path goes to a
                            // non-silent callback and nothing else runs. Otherwise the file is
                            // deleted, and errorCallback fires only for a task that is not paused.
                            if (this.task != null) {
                                File apkFile = new File(this.task.getMd5(), this.task.getPath());
                                boolean isCompleted = this.task.isPaused() && apkFile.isFile() && apkFile.exists() && AppUpdater.isValidApk(Utils.getApp(), apkFile.getAbsolutePath());
                                if (isCompleted) {
                                    if (cb_main != null) {
                                        cb_main.onPath(apkFile.getAbsolutePath());
                                    }
                                    LogWriter.error(">>>>>>>>>>APK文件下载完毕");
                                    AppProcessUtil.isAppInForeground();
                                    return;
                                }
                                FileUtils.delete(apkFile);
                            }

                            String message = "apk文件下载错误," + (this.task == null ? null : this.task.getTaskId());
                            LogWriter.error(">>>>>>>>>>" + message);

                            if (errorCallback != null && this.task != null && !this.task.isPaused()) {
                                errorCallback.onError(new Exception(message));
                            }

                        }



                        @Override
                        public void onError(Throwable t) {
                            // A permission error shows a hint toast without calling errorCallback.
                            // A socket-closed error is ignored once the task key has no active
                            // call. Any other error shows a toast and goes to errorCallback.
                            if (t.toString().contains("Permission denied")) {
                                ToastUtils.showShort("请到权限设置界面申请权限");
                            } else if (DownloadManager.getInstance().getCall(taskKey) == null && t.toString().contains("Socket closed")) {
                                // ignored when the task no longer has an active call
                            } else {
                                ToastUtils.showShort("APP下载更新包失败：" + t.toString());
                                if (errorCallback != null) {
                                    errorCallback.onError(t);
                                }
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }
                    };
                    AppBaseInfoBean appBaseInfo = SessionStore.createAppBaseInfo();
                    // appMd5 is null when the version info is missing; it is passed on to
                    // DownloadManager together with the checksum algorithm.
                    String appMd5 = (appBaseInfo == null || appBaseInfo.getAndroid_version() == null) ? null : appBaseInfo.getAndroid_version().getApp_md5();
                    final CheckAlgorithm checkAlgorithm = CheckAlgorithm.STEEL_MATE_MD5;
                    if (callback == null || !callback.isSilent()) {
                        DownloadManager.getInstance().download(urlList, UpdateConfig.updateDir, rootUrl, appMd5, checkAlgorithm, listenerInner);
                    } else {
                        // In silent mode, a task that comes back paused reports its file path at
                        // once. Any other result reports null and then starts a full download with
                        // the listener.
                        DownloadManager.getInstance().downloadWithCallback(urlList, UpdateConfig.updateDir, rootUrl, appMd5, checkAlgorithm, task -> {
                            if (task != null && task.isPaused()) {
                                File downFile = new File(task.getMd5(), task.getPath());
                                if (!task.isPaused()) {
                                    DownloadManager.getInstance().download(urlList, UpdateConfig.updateDir, rootUrl, appMd5, checkAlgorithm, listenerInner);
                                }
                                if (callback != null) {
                                    callback.onPath(task.isPaused() ? downFile.getAbsolutePath() : null);
                                    return;
                                }
                                return;
                            }
                            if (callback != null) {
                                callback.onPath(null);
                            }
                            DownloadManager.getInstance().download(urlList, UpdateConfig.updateDir, rootUrl, appMd5, checkAlgorithm, listenerInner);
                        });
                    }
                } catch (Exception e) {
                    if (errorCallback != null) {
                        errorCallback.onError(e);
                    }
                }
            }
        });
    }

    /**
     * downloadApk passes the result to DownloadManager as its rootUrl argument.
     */
    public static String addTrailingSlash(String fileName) {
        return StringHelper.substringAfterLast(fileName, "/");
    }


    /**
     * Splits app_urls on semicolons and drops entries that do not match Patterns.WEB_URL. app_url
     * is used only when app_urls is null or empty, or when none of its entries match. The base
     * info and its version object are read without a null check, so missing info throws.
     */
    public static List<String> buildUrlList() {
        List<String> list = new ArrayList<>();
        String checkUrls;
        AppBaseInfoBean baseInfoBean = SessionStore.createAppBaseInfo();
        final String url;
        checkUrls = baseInfoBean.getAndroid_version().getApp_urls();
        url = baseInfoBean.getAndroid_version().getApp_url();
        //没有获取到多地址
        if (checkUrls == null || checkUrls.isEmpty()) {
            if (isValidUrl(url)) {
                list.add(url);
            }
            return list;
        } else {
            String[] urlArray = checkUrls.split(";");
            for (String docUrl : urlArray) {
                if (isValidUrl(docUrl)) {
                    list.add(docUrl);
                }
            }
            if (list.isEmpty() && isValidUrl(url)) {
                list.add(url);
            }
            return list;
        }

    }

    /**
     * 512 of 2048 bytes gives 0.25; a total of zero gives NaN or Infinity under double division.
     */
    public static double getProgress(DownloadTask task) {
        return ((double) task.getDownloadedBytes()) / ((double) task.getTotalBytes());
    }

    /**
     * Truncates rather than rounds: 0.999 becomes "99%" and 0.25 becomes "25%".
     */
    public static String formatPercent(double dd) {
        return String.format(Locale.getDefault(), "%d%s", Integer.valueOf((int) (dd * 100.0d)), "%");
    }

    /**
     * isSilent chooses the downloadWithCallback branch in downloadApk. onPath gets an absolute
     * file path, or null when the silent branch found no finished file.
     */
    public interface PathCallback {
        boolean isSilent();

        void onPath(String str);
    }

    public interface ProgressListener {
        void onProgress(DownloadTask downloadTask);
    }

    public interface ErrorCallback {
        void onError(Throwable th);
    }

    /**
     * Compares versions part by part as numbers split on ".", so "1.10" is greater than "1.9" and
     * missing parts count as 0; empty or unparsable input gives false.
     */
    public static boolean isVersionGreater(String oVersion, String nVersion) {
        if (TextUtils.isEmpty(oVersion) || TextUtils.isEmpty(nVersion)) {
            return false;
        }
        try {
            String[] oParts = oVersion.trim().split("\\.");
            String[] nParts = nVersion.trim().split("\\.");
            for (int i = 0; i < Math.max(oParts.length, nParts.length); i++) {
                int o = i < oParts.length ? Integer.parseInt(oParts[i].trim()) : 0;
                int n = i < nParts.length ? Integer.parseInt(nParts[i].trim()) : 0;
                if (o != n) {
                    // The first differing part decides: "1.2.9" against "1.3" stops at index 1,
                    // where 2 < 3, and returns false.
                    return o > n;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true only when the text StringHelper.substringAfterLast takes after the last "V" is
     * non-empty, that version is greater than the installed version name, and at least one URL is
     * valid. Missing version info gives false, and an exception from buildUrlList is swallowed as
     * false.
     */
    public static boolean isUpdateAvailable() {
        String newU1;
        AppBaseInfoBean appBaseInfo = SessionStore.createAppBaseInfo();
        BaseInfoBean baseInfoBean = appBaseInfo == null ? null : appBaseInfo.getAndroid_version();
        if (baseInfoBean == null) {
            return false;
        }
        newU1 = StringHelper.substringAfterLast(SessionStore.createAppBaseInfo().getAndroid_version().getApp_version(), "V");
        try {
            List<String> urlList = buildUrlList();
            boolean hasValidUrl = false;
            for (String urlItem : urlList) {
                if (isValidUrl(urlItem)) {
                    hasValidUrl = true;
                    break;
                }
            }
            return (!TextUtils.isEmpty(newU1)) && isVersionGreater(newU1, AppUtils.getAppVersionName()) && hasValidUrl;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * From Android N on, the file is shared through FileProvider with the package name plus
     * ".fileProvider" as the authority; getUriForFile throws IllegalArgumentException if no
     * provider is declared for it. Older versions use a plain file Uri.
     */
    public static void installApk(Context context, File file) {
        if (!FileUtils.isFileExists(file)) {
            ToastUtils.showShort("文件不存在！");
            return;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(1);
        intent.addFlags(268435456);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Returns true only when PackageManager can parse the archive and finds a non-empty package
     * name; any exception counts as invalid.
     */
    public static boolean isValidApk(Context context, String apkPath) {
        String packageName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                packageName = packageInfo.applicationInfo.packageName;
            }
        } catch (Exception e) {
        }
        return !TextUtils.isEmpty(packageName);
    }

    /**
     * Requires the whole string to match Patterns.WEB_URL; null and empty strings fail.
     */
    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
    }

}
