/*
 * Downloads one file from one or more mirror URLs with OkHttp and RxJava, splitting it into byte
 * ranges that are fetched in parallel and then joined. The download entry point first probes every
 * URL for its length and last-modified time, keeps the URLs that agree on the most common length,
 * and checks any file already on disk against that length and an optional checksum. Each mirror
 * then gets one part task whose file is resumed from its current size, and finished parts are
 * concatenated and verified. The shared tasks map, keyed by buildTaskKey, lets repeat requests
 * join a running download and lets cancelTask stop one.
 */
package app.download;

import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;

import androidx.core.util.Pair;

import app.log.writer.LogWriter;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.minerix.base.R;
import com.xt.common.download.CheckAlgorithm;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Process-wide download coordinator reached through getInstance; all state lives in the tasks map
 * and one OkHttpClient shared by every request.
 */
public class DownloadManager {
    /**
     * Holds the single instance; getInstance fills it with compareAndSet so concurrent first calls
     * agree on one object.
     */
    public static final AtomicReference<DownloadManager> instance = new AtomicReference<>();
    /**
     * Running downloads keyed by the string from buildTaskKey; entries are added by download and
     * removed on completion, error, cancellation or the final doFinally, and PartDownloadTask
     * looks up its own entry here to publish its Call.
     */
    public final HashMap<String, DownloadObserver> tasks = new HashMap<>();
    /**
     * A 60 second limit applies separately to connecting, each read and each write, not to a whole
     * download; fetchFileInfo shortens the overall call timeout per request.
     */
    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * Lock-free lazy singleton: when the slot is already set that value is returned, otherwise a
     * new manager is offered with compareAndSet.
     */
    public static DownloadManager getInstance() {
        DownloadManager oldInstance;
        // If another thread wins the race, compareAndSet fails, the freshly built manager is
        // dropped, and the next pass reads and returns the winner.
        do {
            oldInstance = instance.get();
            if (oldInstance != null) {
                return oldInstance;
            }
        } while (!instance.compareAndSet(null, oldInstance = new DownloadManager()));
        return oldInstance;
    }

    public static String buildTaskKey(List<String> urls, boolean modifier) {
        // With modifier set the list is first trimmed by filterUrls on a copy, so the caller's
        // list is left as it was.
        if (modifier) {
            urls = filterUrls(new ArrayList<>(urls));
        }
        StringBuilder sb = new StringBuilder();
        // Index tracks the position so the path and query are appended only while handling the
        // last element.
        int index = -1;
        for (String url : urls) {
            index++;
            Uri uri = Uri.parse(url);
            // An empty builder marks the first URL, which contributes the scheme and "://"; later
            // URLs add only their host.
            if (sb.length() <= 0) {
                sb.append(uri.getScheme());
                sb.append("://");
                sb.append(uri.getHost());
            } else {
                sb.append("_");
                sb.append(uri.getHost());
            }
            // Because only the final URL adds its path, URLs that differ only in path before the
            // last one produce the same key.
            if (index == urls.size() - 1) {
                sb.append(uri.getPath());
                if (uri.getQuery() != null && !uri.getQuery().isEmpty()) {
                    sb.append("?");
                    sb.append(uri.getQuery());
                }
            }
        }
        return sb.toString();
    }

    /**
     * Trims the list in place and returns it: walking from the end down to index 1, it drops null
     * or empty entries and entries whose tail differs from the last non-empty URL's file name;
     * e.g. [".../f.zip", ".../g.zip", ".../f.zip"] becomes the first and third.
     */
    public static List<String> filterUrls(List<String> urls) {
        if (urls == null) {
            return new ArrayList<>();
        }
        // An empty list is returned as the same object, while null yields a new empty list, so
        // callers can always call isEmpty on the result.
        if (urls.isEmpty()) {
            return urls;
        }
        String fileName = null;
        // The loop stops before index 0, so the first entry is never checked or removed, even when
        // it is empty or names another file.
        for (int i = urls.size() - 1; i >= 1; i--) {
            String url = urls.get(i);
            if (url == null || url.isEmpty()) {
                urls.remove(i);
                continue;
            }
            // The reference name is everything after the last "/" of the last non-empty URL, query
            // string included, so "f.zip?v=1" only matches URLs ending in that exact text.
            if (fileName == null) {
                fileName = url.substring(url.lastIndexOf("/") + 1);
            }
            // Comparison is a plain suffix test, so ".../old_f.zip" also passes when the name is
            // "f.zip".
            if (!url.endsWith(fileName)) {
                urls.remove(i);
            }
        }
        return urls;
    }

    /**
     * Adapts a DownloadTask into an Observable source; subclasses supply download(), while
     * subscribe() handles the shared early exits and error routing.
     */
    public abstract static class AbstractDownloadTask implements ObservableOnSubscribe<DownloadTask> {
        public final DownloadTask info;

        public AbstractDownloadTask(DownloadTask task) {
            this.info = task;
        }

        /**
         * Final so every subclass keeps the same checks: nothing runs for a disposed emitter, an
         * empty task id fails at once, and a task already flagged paused is emitted once and
         * completed without any network work.
         */
        @Override
        public final void subscribe(ObservableEmitter<DownloadTask> emitter) throws Throwable {
            if (emitter.isDisposed()) {
                return;
            }
            // The task id is the request URL for part tasks, so an empty id cannot be requested
            // and becomes a NullPointerException delivered through onError.
            if (TextUtils.isEmpty(info.getTaskId())) {
                emitter.tryOnError(new NullPointerException("The url cannot be empty"));
                return;
            }
            // Part tasks whose file already holds their full range are created with the paused
            // flag set, so this branch lets them pass through the merge stage untouched.
            if (info.isPaused()) {
                emitter.onNext(info);
                emitter.onComplete();
                return;
            }
            // tryOnError is used after the disposal check because a stream already cancelled may
            // no longer accept an error.
            try {
                download(emitter);
            } catch (Exception e) {
                e.printStackTrace();
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.tryOnError(e);
            }
        }

        public abstract void download(ObservableEmitter<DownloadTask> emitter) throws Exception;
    }

    /**
     * Downloads one byte range of the file into its own part file, appending so an interrupted
     * part resumes from the bytes already on disk.
     */
    public class PartDownloadTask extends AbstractDownloadTask {
        public PartDownloadTask(DownloadTask task) {
            super(task);
        }

        @Override
        public void download(ObservableEmitter<DownloadTask> emitter) throws Exception {
            // Downloaded bytes start as the range start plus the existing part length, and total
            // holds the inclusive end offset, as set up by the splitting stage in download.
            long progress = info.getDownloadedBytes();
            long total = info.getTotalBytes();
            // getMd5() holds the save directory and getPath() the part file name, as both callers
            // set them.
            File downloadFile = new File(info.getMd5(), info.getPath());
            if (!downloadFile.getParentFile().exists()) {
                downloadFile.getParentFile().mkdirs();
            }
            String taskKey = info.getTaskId();
            // The first emission carries the starting progress so the merge stage's addProgress
            // sees a zero delta before any bytes arrive.
            emitter.onNext(info);
            LogWriter.info(">>>>>抛出初始下载进度");
            long currentTime = SystemClock.elapsedRealtime();
            // The Range header asks for the bytes from the current offset up to the inclusive end
            // offset, so a resumed part requests only what is missing.
            Request request = new Request.Builder()
                    .addHeader("RANGE", "bytes=" + progress + "-" + total)
                    .url(taskKey)
                    .build();
            Call call = client.newCall(request);
            // When an observer is registered under this part's task id it receives the live Call,
            // which lets cancelTask and getCall reach the in-flight request.
            DownloadObserver task = tasks.get(taskKey);
            if (task != null) {
                task.call = call;
            }
            Response response = call.execute();
            if (response.isSuccessful() && response.body() != null) {
                int bufferLen = 4 * 1024;
                byte[] buffer = new byte[bufferLen];
                int currentBytes;
                long currentTotal = 0;
                long lastEmitTime = -1;
                InputStream myInput = null;
                FileOutputStream myOutput = null;
                try {
                    // Opened in append mode so bytes fetched after a restart continue the existing
                    // part file instead of overwriting it.
                    myOutput = new FileOutputStream(downloadFile, true);
                    myInput = response.body().byteStream();
                    // Reading stops either when progress reaches the stored end offset or when the
                    // body runs out, and each pass checks disposal so cancelling stops writing.
                    while (progress != total && (currentBytes = myInput.read(buffer)) != -1) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        myOutput.write(buffer, 0, currentBytes);
                        progress += currentBytes;
                        currentTotal += currentBytes;
                        // emit progress at most once per second unless the progress update asks for it
                        if (!info.updateProgress(progress) &&
                                SystemClock.elapsedRealtime() - lastEmitTime <= 1000) {
                            continue;
                        }
                        // The clock is reset only when an emission actually happens, so with
                        // updateProgress returning false a part emits about once per second; e.g.
                        // reads at 0.2 s intervals yield one onNext every five reads.
                        lastEmitTime = SystemClock.elapsedRealtime();
                        emitter.onNext(info);
                    }
                    // Flushing before the length check makes the bytes counted by
                    // downloadFile.length() match what was written.
                    myOutput.flush();
                    // The entry under this task id is removed on normal exit, in the catch and
                    // again in finally, so none of the exits can leave a stale entry behind.
                    tasks.remove(taskKey);
                    LogUtils.i(">>>>>>>>>>>totalDownloadLength=" + currentTotal);
                    if (emitter.isDisposed()) {
                        return;
                    }
                    // Success first requires the part file length to equal getTotalBytes(); the
                    // digest is computed only when that holds and both a checksum (kept in
                    // getUrl()) and an algorithm are set.
                    boolean success = total == downloadFile.length();
                    if (success && !TextUtils.isEmpty(info.getUrl()) && info.getAlgorithm() != null) {
                        String md5 = calculateFileDigest(downloadFile, info.getAlgorithm().getAlgorithmName());
                        success = info.getUrl().equalsIgnoreCase(md5);
                        if (emitter.isDisposed()) {
                            return;
                        }
                        if (!success) {
                            LogWriter.error(">>>>>>>>>>>>>文件下载完成，但校验失败\n校验算法：" +
                                    info.getAlgorithm().getAlgorithmName() + "\n校验值：" + info.getUrl() +
                                    "\n比对值：" + md5);
                        }
                    }
                    // The paused flag carries the outcome to the merge stage, and status -3 is
                    // recorded only when the check fails.
                    info.setPaused(success);
                    if (!success) {
                        info.setStatus(-3);
                    } else {
                        LogWriter.info(">>>>>>>>>>>>下载耗时：" + (SystemClock.elapsedRealtime() - currentTime));
                    }
                    emitter.onNext(info);
                } catch (Throwable e) {
                    tasks.remove(taskKey);
                    e.printStackTrace();
                    if (emitter.isDisposed()) {
                        return;
                    }
                    emitter.tryOnError(e);
                    return;
                } finally {
                    if (myOutput != null) {
                        try {
                            myOutput.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (myInput != null) {
                        try {
                            myInput.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    tasks.remove(taskKey);
                }
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onComplete();
            } else {
                if (emitter.isDisposed()) {
                    return;
                }
                String message = "Download fail\nUrl:" + response.request().url().url() +
                        "\nhttp error code:" + response.code() + "\nmsg:" + response.message();
                LogWriter.warn(message);
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.tryOnError(new IOException(message));
            }
        }
    }

    /**
     * Hashes the whole file with the named MessageDigest algorithm and returns the digest as a hex
     * string; an absent or empty file or a blank algorithm name gives "", and any exception gives
     * null.
     */
    public static String calculateFileDigest(File file, final String algorithmName) {
        // Returning "" here means an empty file never matches a non-empty checksum in the
        // equalsIgnoreCase checks of the callers.
        if (file == null || !file.exists() || file.length() == 0 ||
                TextUtils.isEmpty(algorithmName)) {
            return "";
        }
        FileInputStream in = null;
        try {
            long startTime = SystemClock.elapsedRealtime();
            in = new FileInputStream(file);
            MessageDigest md = MessageDigest.getInstance(algorithmName);
            DigestInputStream input = new DigestInputStream(in, md);
            // A 256 KB buffer keeps the number of reads low; the bytes are discarded because
            // DigestInputStream updates the digest as they pass through.
            final byte[] bytes = new byte[256 * 1024];
            while (input.read(bytes) > 0) ;
            // The loop ends on the first read returning zero or -1, after which the digest holds
            // every byte read.
            md = input.getMessageDigest();
            LogWriter.debug(">>>>>>>>>>>>生成校验耗时：" +
                    (SystemClock.elapsedRealtime() - startTime) + "ms");
            // Callers compare with equalsIgnoreCase, so the letter case of the hex output does not
            // affect the checks.
            return ConvertUtils.bytes2HexString(md.digest());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception, so callers get null, which equalsIgnoreCase treats as a
        // mismatch.
        return null;
    }

    /**
     * Forwards the task to onPrepareDownload and returns it unchanged, printing any Exception from
     * the observer so the stream continues.
     */
    public static DownloadTask notifyProgress(DownloadObserver observer, DownloadTask e) throws Throwable {
        try {
            observer.onPrepareDownload(e);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return e;
    }

    /**
     * 取消下载任务
     *
     * @param taskId 任务Id或下载链接
     */
    public void cancelTask(String taskId) {
        // Removing first means a second cancel for the same id finds nothing and returns at once.
        DownloadObserver observer = tasks.remove(taskId);
        if (observer == null) {
            return;
        }
        // Disposing stops the RxJava chain and its callbacks; the in-flight HTTP call is cancelled
        // separately because disposal alone does not interrupt a blocking read.
        Disposable taskDisposable = observer.subscription;
        if (taskDisposable != null && !taskDisposable.isDisposed()) {
            observer.subscription.dispose();
        }
        // Only the Call last stored on this observer is cancelled, so other parts of the same
        // download stop through disposal rather than through call.cancel().
        Call call = observer.call;
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * 下载文件
     * 会对相同地址下载任务进行去重
     *
     * @param urls      文件下载地址，支持多个Url下载同一个文件
     * @param dir       文件保存目录
     * @param name      文件保存名称
     * @param checkCode 校验码
     * @param algorithm 校验算法
     * @param observer  下载监听观察
     */
    public synchronized void download(List<String> urls, String dir, String name, String checkCode, CheckAlgorithm algorithm, DownloadListener observer) {
        // Filtering a copy keeps the caller's list unchanged; the filtered list is then shared by
        // every stage below, which rewrite it in place.
        List<String> validUrls = filterUrls(new ArrayList<>(urls));
        if (validUrls.isEmpty()) {
            observer.onError(new NullPointerException("The urls cannot be empty"));
            return;
        }
        // The key comes from the filtered URLs, so callers passing the same mirrors in the same
        // order share one download.
        String taskKey = buildTaskKey(validUrls, false);
        observer.setTag(taskKey);
        // A running download with the same key gains the new listener instead of starting a second
        // transfer; synchronized makes the lookup and the later put act as one step against
        // concurrent calls.
        DownloadObserver ds = tasks.get(taskKey);
        if (ds != null) {
            ds.addListener(observer);
            return;
        }

        // An empty directory falls back to the app's external Downloads directory, and
        // requireNonNull throws when that storage is unavailable.
        if (dir == null || dir.isEmpty()) {
            dir = Objects.requireNonNull(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)).getAbsolutePath();
        }
        if (name == null || name.isEmpty()) {
            name = taskKey.substring(taskKey.lastIndexOf("/") + 1);
            if (name.contains("?")) {
                name = name.substring(0, name.indexOf("?"));
            }
        }
        // Names of 215 characters or more lose their first 40 characters; e.g. a 220-character
        // name keeps the last 180.
        if (name.length() >= 255 - 40) {//防止文件过长
            name = name.substring(40);
        }
        final String fileName = name;
        final String saveDir = dir;

        // The wrapper is registered before the work starts, so a second caller arriving during the
        // length probe joins it instead of starting again.
        final DownloadObserver downloadObserver = new DownloadObserver(observer);
        tasks.put(taskKey, downloadObserver);
        LogUtils.i(">>>>>" + taskKey + "\n" + observer.getTag());

        File dirFile = new File(saveDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // First stage: probes every URL and emits the map from URL to (length, last-modified),
        // while leaving only the majority URLs in validUrls for the later stages.
        Observable.<HashMap<String, Pair<Long, Long>>>create(emitter -> {
                    if (!NetworkUtils.isConnected()) {
                        emitter.tryOnError(new IOException("Get download file length fail, network state:" + NetworkUtils.isConnected()));
                        return;
                    }
                    // URLs are grouped by reported length, and the sparse array keeps its keys
                    // sorted ascending.
                    LongSparseArray<ArrayList<String>> downloadRange = new LongSparseArray<>();
                    HashMap<String, Pair<Long, Long>> ranges = new HashMap<>();
                    int size = validUrls.size();
                    // Probing runs from the last URL to the first, so each length group lists its
                    // URLs in reverse input order.
                    for (int i = size - 1; i >= 0; i--) {
                        String url = validUrls.get(i);
                        Pair<Long, Long> response = fetchFileInfo(url);//Fetch file last modified and content length
                        if (emitter.isDisposed()) {
                            return;
                        }
                        // A length of -1 marks an unreachable URL or one with no usable length,
                        // and such URLs are dropped from further use.
                        if (-1 == response.first) {
                            validUrls.remove(url);
                        } else {
                            ranges.put(url, response);
                            if (response.second == 0) {//获取不到远程文件修改日期时
                            }
                            ArrayList<String> range = downloadRange.get(response.first);
                            if (range == null) {
                                range = new ArrayList<>();
                                downloadRange.put(response.first, range);
                            }
                            range.add(url);
                        }
                    }
                    // validUrls is emptied here and refilled with only the winning group.
                    validUrls.clear();
                    if (downloadRange.size() == 0) {
                        emitter.tryOnError(new IOException("Get download file length fail, network state:" + NetworkUtils.isConnected()));
                        return;
                    }
                    // keep the urls that agree on the most common file length
                    int maxRangeIndex = 0;
                    // The largest group wins, and a tie keeps the lower index, which is the
                    // smaller length; e.g. lengths 100, 100, 120 keep the two URLs reporting 100.
                    for (int i = 1; i < downloadRange.size(); i++) {
                        if (downloadRange.valueAt(i).size() > downloadRange.valueAt(maxRangeIndex).size()) {
                            maxRangeIndex = i;
                        }
                    }
                    // The follow-up loop removes any URL whose length differs from the winner,
                    // which the addAll above already ensures.
                    long fileSize = downloadRange.keyAt(maxRangeIndex);
                    validUrls.addAll(downloadRange.valueAt(maxRangeIndex));
                    for (Map.Entry<String, Pair<Long, Long>> entry : ranges.entrySet()) {
                        if (entry.getValue().first != fileSize) {
                            validUrls.remove(entry.getKey());
                        }
                    }
                    // The full map is emitted, losing URLs included, because the split stage reads
                    // each kept URL's last-modified value from it.
                    emitter.onNext(ranges);
                    emitter.onComplete();
                })
                .flatMap(ranges -> Observable.<DownloadTask>create(subscriber -> {
                    // The entry of the first majority URL is taken; its length becomes the total
                    // and its last-modified time is used in renamed file names.
                    Pair<Long, Long> response = ranges.get(validUrls.get(0));
                    // The second stage compares the probed length with any file already at the
                    // target path and decides whether to skip, resume or restart.
                    LogUtils.i(">>>>>>要下载的文件大小:" + response.first);
                    // The DownloadTask stores the checksum through setUrl and the save directory
                    // through setMd5, and every later stage reads them back that way.
                    File downloadFile = new File(saveDir, fileName);
                    DownloadTask task = new DownloadTask(taskKey);
                    task.ranges = ranges;
                    task.setAlgorithm(algorithm);
                    task.setTotalBytes(response.first);
                    task.setUrl(checkCode);
                    task.setMd5(saveDir);
                    task.setPath(fileName);
                    // Missing target: the task goes on with zero progress and the paused flag
                    // unset, so the split stage runs.
                    if (!downloadFile.exists()) {
                        subscriber.onNext(task);
                        subscriber.onComplete();
                    } else if (!downloadFile.isFile()) {//不支持文件夹同名
                        // When a directory holds the target name, the last-modified time is
                        // inserted before the extension; e.g. "app.apk" with time 12345 becomes
                        // "app_12345.apk", and a name without a dot gets the suffix at the end.
                        int dot = fileName.lastIndexOf('.') < 0 ? fileName.length() : fileName.lastIndexOf('.');
                        task.setPath(fileName.substring(0, dot) + "_" + response.second + fileName.substring(dot));
                        subscriber.onNext(task);
                        subscriber.onComplete();
                    } else if (downloadFile.length() != response.first) {
                        // A target whose length differs from the probed length is deleted so the
                        // merge can write a fresh file.
                        if (downloadFile.exists()) {
                            downloadFile.delete();
                        }
                        LogWriter.error(">>>>>>>>>>>>>文件大小不一致，重新下载");
                        subscriber.onNext(task);
                        subscriber.onComplete();
                    } else if (TextUtils.isEmpty(checkCode) || algorithm == null) {
                        // With matching length and no checksum or algorithm, the existing file is
                        // accepted as complete and the paused flag set makes later stages skip the
                        // download.
                        task.updateProgress(downloadFile.length());
                        task.setPaused(true);
                        subscriber.onNext(task);
                        subscriber.onComplete();
                    } else {
                        // With a checksum, the existing file is accepted only on a
                        // case-insensitive digest match; otherwise it is deleted and downloaded
                        // again.
                        String md5 = calculateFileDigest(downloadFile, algorithm.getAlgorithmName());
                        if (checkCode.equalsIgnoreCase(md5)) {
                            if (subscriber.isDisposed()) {
                                return;
                            }
                            task.updateProgress(downloadFile.length());
                            task.setPaused(true);
                            subscriber.onNext(task);
                            subscriber.onComplete();
                            return;
                        }

                        LogWriter.error(">>>>>>>>>>>>>文件校验失败\n校验算法：" + algorithm.getAlgorithmName() +
                                "\n校验值：" + checkCode + "\n比对值：" + md5);
                        if (subscriber.isDisposed()) {
                            return;
                        }
                        // The disposal check above keeps a cancelled download from deleting the
                        // file.
                        if (downloadFile.exists()) {
                            downloadFile.delete();
                        }
                        subscriber.onNext(task);
                        subscriber.onComplete();
                    }
                }))
                .observeOn(Schedulers.io()) //执行一下耗时操作
                .map(new TaskSaveFunction(downloadObserver))
                .observeOn(AndroidSchedulers.mainThread()) //回到主线程,异步回调进度
                .doOnNext(task -> {
                    // Runs on the main thread after TaskSaveFunction, and a failing listener is
                    // only printed so the pipeline continues.
                    try {
                        downloadObserver.onNext(task);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(t -> {
                    // A task already flagged paused is the finished file, so it passes straight to
                    // the final subscriber without any part work.
                    if (t.isPaused()) {//未下载完成才执行分段下载操作
                        return Observable.just(t);
                    }
                    // One part per kept URL; the division rounds down and the last part takes the
                    // remainder.
                    int size = validUrls.size();
                    long downloadPartSize = t.getTotalBytes() / size;
                    String filePath = t.getPath();
                    int dotIndex = filePath.lastIndexOf('.');
                    String fileNameWithoutSuffix = dotIndex < 0 ? filePath : filePath.substring(0, dotIndex);
                    String suffix = dotIndex < 0 ? "" : filePath.substring(dotIndex);
                    // Part files are named "<base>_<total>_<urlCount>_Part<i>_<lastModified>", so
                    // changing the size or the URL count makes earlier parts unusable.
                    String fileNamePrefix = fileNameWithoutSuffix + "_" + t.getTotalBytes() + "_" + size;
                    List<DownloadTask> partTasks = new ArrayList<>();
                    File downloadDir = new File(t.getMd5());
                    // Removes old part files of this base name whose prefix no longer matches the
                    // current size and URL count, never the target file itself.
                    File[] files = downloadDir.listFiles((dir1, name1) ->
                            name1.contains("_Part") && name1.startsWith(fileNameWithoutSuffix) &&
                                    !Objects.equals(filePath, name1));
                    if (files != null) {
                        for (File file : files) {
                            if (!file.getName().startsWith(fileNamePrefix)) {
                                file.delete();
                            }
                        }
                    }
                    long currentSize = 0;
                    // Builds one part task per URL and measures how much of each part is already
                    // on disk.
                    for (int i = 0; i < size; i++) {
                        String url = validUrls.get(i);
                        // E.g. total 1000 and three URLs give a part size of 333 and ranges 0-332,
                        // 333-665 and 666-999; end is inclusive.
                        long start = i * downloadPartSize;
                        long end = (i == size - 1 ? t.getTotalBytes() : (i + 1) * downloadPartSize) - 1;
                        Log.i("DownloadManager", ">>>>>>>>>>>>>url：" + url +
                                "; downloadPartSize=" + downloadPartSize +
                                "; start：" + start + "; end：" + end);
                        // Within one slot only the file carrying the current last-modified value
                        // is kept, so a change on the server restarts that slot.
                        String fileName1 = fileNamePrefix + "_Part" + i + "_";
                        String currentFileName = fileName1 +
                                Objects.requireNonNull(t.ranges.get(url)).second;
                        File[] downloadFiles = downloadDir.listFiles((dir1, name1) ->
                                name1.startsWith(fileName1));
                        if (downloadFiles != null) {
                            for (File file : downloadFiles) {
                                if (!file.getName().equals(currentFileName)) {
                                    file.delete();
                                }
                            }
                        }
                        // Part tasks use their URL as task id; setTotalBytes holds the inclusive
                        // end and setLastOffset the start, which the merge stage uses to check
                        // part lengths.
                        DownloadTask downloadTask = new DownloadTask(url);
                        downloadTask.setSlot(i);
                        downloadTask.setMd5(t.getMd5());
                        downloadTask.setPath(currentFileName);
                        downloadTask.setTotalBytes(end);
                        downloadTask.setLastOffset(start);
                        File partFile = new File(t.getMd5(), currentFileName);
                        long currentDownloadSize;
                        //已存在的分块文件大于分块大小时删除重新下载
                        if (partFile.exists()) {
                            // The existing part length counts as already downloaded, and a file
                            // longer than its range is deleted and started over.
                            currentDownloadSize = partFile.length();
                        } else {
                            currentDownloadSize = 0;
                        }
                        if (currentDownloadSize > (end - start + 1)) {
                            partFile.delete();
                            currentDownloadSize = 0;
                        }
                        // currentSize sums bytes already on disk across parts, while the part's
                        // own progress becomes an absolute offset by adding start.
                        currentSize += currentDownloadSize;
                        currentDownloadSize += start;
                        downloadTask.updateProgress(currentDownloadSize);
                        // startOffset marks the bytes already counted, so later progress events
                        // add only the new difference to the whole task.
                        downloadTask.setStartOffset(currentDownloadSize);
                        // A part whose file already covers its whole range is flagged paused, and
                        // AbstractDownloadTask then skips its network request.
                        downloadTask.setPaused(currentDownloadSize - start == (end - start + 1));
                        partTasks.add(downloadTask);
                    }
                    // When every part is already complete, reported progress drops by one percent
                    // before the merge, e.g. 1000 becomes 990 through the float to long cast.
                    if (currentSize == t.getTotalBytes()) {
                        currentSize -= currentSize * 0.01f;
                    }
                    t.updateProgress(currentSize);
                    // Emits the prepared task on the main thread, then runs every part on io
                    // threads at once; a failed part is resubscribed only for ProtocolException or
                    // "unexpected end of stream", at most five times because the retry counter
                    // starts at 1.
                    return Observable.just(t).observeOn(AndroidSchedulers.mainThread()) //回到主线程，开始执行
                            .doOnNext(e -> {
                                try {
                                    downloadObserver.onNext(t);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            })
                            .observeOn(Schedulers.io())
                            .doOnNext(e -> LogUtils.i(">>>>>>>>>>>>>开始下载分块：" + e.getPath() +
                                    ",progress=" + e.getDownloadedBytes() +
                                    ",total=" + e.getTotalBytes() +
                                    ",isSuccess=" + e.isPaused()))
                            .flatMap(e -> Observable.fromIterable(partTasks)) //开启多个线程任务执行下载分段文件
                            .flatMap(part -> Observable.create(new PartDownloadTask(part))
                                    .subscribeOn(Schedulers.io()) //切换为新的线程调度中心执行，定义重试规则
                                    .retry((integer, throwable) -> {
                                        //仅在连接中断类异常时重试
                                        return (throwable instanceof ProtocolException ||
                                                "unexpected end of stream".equalsIgnoreCase(throwable.getMessage()))
                                                && integer < 6;
                                    }))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(e -> {
                                try {
                                    // Adds only the bytes gained since the last event for this
                                    // part, then moves startOffset forward so the same bytes are
                                    // never counted twice.
                                    t.addProgress(e.getDownloadedBytes() - e.getStartOffset());
                                    e.setStartOffset(e.getDownloadedBytes());
                                    downloadObserver.onNext(t);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            })
                            .observeOn(Schedulers.io())
                            .filter(new UniqueTaskFilter(this))
                            .toList().flatMapObservable(integers -> { //全部任务完成时，对文件进行合并
                                // Parts are concatenated in ascending getRetryCount() order, so
                                // that value decides where each part's bytes land in the joined
                                // file.
                                Collections.sort(integers, (o1, o2) -> o1.getRetryCount() - o2.getRetryCount());
                                long fileSize = 0;
                                for (DownloadTask tt : integers) {
                                    File partFile = new File(tt.getMd5(), tt.getPath());
                                    // A missing part or one whose length is not end - start + 1
                                    // ends the merge with the paused flag cleared and no joining.
                                    if (!partFile.exists()) {
                                        t.setPaused(false);
                                        return Observable.just(t);
                                    }
                                    if (partFile.length() != tt.getTotalBytes() - tt.getLastOffset() + 1) {
                                        t.setPaused(false);
                                        return Observable.just(t);
                                    }
                                    fileSize += partFile.length();
                                }
                                // The file counts as complete only when the part lengths add up
                                // exactly to the probed total.
                                t.setPaused(fileSize == t.getTotalBytes());
                                t.updateProgress(fileSize);
                                if (t.isPaused()) {//下载完成开始合并文件
                                    // An older joined file is deleted first, because the stream
                                    // below opens in append mode.
                                    File mergedFile = new File(t.getMd5(), t.getPath());
                                    if (mergedFile.exists()) {
                                        mergedFile.delete();
                                    }
                                    try {
                                        // Copies each part in turn into the joined file with a 1
                                        // KB buffer; any failure clears the paused flag and emits
                                        // the task without joining.
                                        try (FileOutputStream fos = new FileOutputStream(mergedFile, true)) { //true 表示不覆盖原来的内容，而是进行追加写文件
                                            for (DownloadTask t1 : integers) {
                                                File partFile = new File(t1.getMd5(), t1.getPath());
                                                try (FileInputStream fis = new FileInputStream(partFile)) {
                                                    byte[] buffer = new byte[1024];
                                                    int count;
                                                    while ((count = fis.read(buffer)) != -1) {
                                                        fos.write(buffer, 0, count);
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        t.setPaused(false);
                                        return Observable.just(t);
                                    }
                                    // Without a checksum or algorithm the joined file is accepted
                                    // on length alone; otherwise a digest mismatch deletes it and
                                    // clears the paused flag.
                                    if (TextUtils.isEmpty(t.getUrl()) || t.getAlgorithm() == null) {
                                        t.updateProgress(mergedFile.length());
                                    } else {
                                        String digest = calculateFileDigest(mergedFile, algorithm.getAlgorithmName());
                                        if (checkCode.equalsIgnoreCase(digest)) {//校验文件完整性
                                            t.updateProgress(mergedFile.length());
                                            t.setPaused(true);
                                        } else {
                                            t.setPaused(false);
                                            LogWriter.error(">>>>>>>>>>>>>文件校验失败\n校验算法：" + algorithm.getAlgorithmName() +
                                                    "\n校验值：" + checkCode + "\n比对值：" + digest);
                                            if (mergedFile.exists()) {
                                                mergedFile.delete();
                                            }
                                        }
                                    }
                                }
                                // Part files are deleted once their lengths reach the total,
                                // including after a checksum failure, so a mismatch means
                                // downloading every part again.
                                if (fileSize >= t.getTotalBytes()) {
                                    for (DownloadTask task1 : integers) {
                                        File partFile = new File(task1.getMd5(), task1.getPath());
                                        if (partFile.exists()) {
                                            partFile.delete();
                                        }
                                    }
                                }
                                return Observable.just(t);
                            });
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // subscribeOn(mainThread) below makes this run on the main thread, handing the
                    // Disposable to the observer so cancelTask can dispose it.
                    downloadObserver.onSubscribe(disposable);
                    LogWriter.info(">>>>>>>>>>>>>开始下载");
                }).subscribeOn(AndroidSchedulers.mainThread())//回到主线程执行任务结束通知
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs after completion, error or disposal, so the key is freed on every
                    // ending of the stream.
                    tasks.remove(taskKey);
                    LogWriter.error(">>>>>>>>>>>>>>>>>>>>下载流程结束");
                })
                .subscribe(downloadObserver::onNext, throwable -> {
                    throwable.printStackTrace();
                    // On an IOException the network state is checked again, and a toast is shown
                    // only when the device is offline.
                    tasks.remove(taskKey);
                    if (throwable instanceof IOException) {
                        boolean isNetworkConnected = NetworkUtils.isConnected();
                        LogWriter.error(">>>>>>>>>可能未开启网络,isNetworkConnected = " + isNetworkConnected);
                        if (!isNetworkConnected) {
                            ToastUtils.showShort(R.string.string_no_network);
                        }
                    }
                    // The error goes to the observer after the key is removed, so a retry started
                    // from onError can register anew.
                    downloadObserver.onError(throwable);
                    LogWriter.error(">>>>>>>>>>>>>>>>>>>>下载异常");
                }, () -> {
                    // The key is removed before onComplete is sent so listeners can start the same
                    // download again from inside the callback.
                    tasks.remove(taskKey);
                    downloadObserver.onComplete();
                    LogWriter.error(">>>>>>>>>>>>>>>>>>>>下载结束");
                });
    }

    /**
     * @param url The url to download
     * @return The content length (-1 when unavailable) and the last-modified time of the remote file
     */
    public final Pair<Long, Long> fetchFileInfo(String url) {
        // Probes the URL with a GET and reads only the headers, returning (length, last-modified);
        // the length is -1 when the request fails, is not successful, or reports no or zero
        // length.
        Request request = new Request.Builder().url(url).build();
        try {
            Call call = client.newCall(request);
            // The one second call timeout covers the whole probe, so a slow mirror is treated as
            // unavailable rather than holding up the rest.
            call.timeout().timeout(1, TimeUnit.SECONDS);
            Response response = call.execute();
            if (response.isSuccessful()) {
                long length = 0;
                if (response.body() != null) {
                    // contentLength() is -1 when the server sends no length, and a zero length is
                    // also turned into -1 by the return below.
                    length = response.body().contentLength();
                }
                long time;
                try {
                    // The Last-Modified header is parsed with Date.parse, and a missing or
                    // unparsable header gives 0.
                    time = Date.parse(response.header("last-modified", "0"));
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                    time = 0L;
                }
                response.close();
                return new Pair<>(length == 0 ? -1 : length, time);
            }
        } catch (IOException ignore) {
            ignore.printStackTrace();
        }
        // Failed requests and IOExceptions both end here with (-1, 0), which the callers treat as
        // an unusable URL.
        return new Pair<>(-1L, 0L);
    }

    /**
     * Returns the Call last stored for the task id, or null when no task is registered under it.
     */
    public Call getCall(String taskId) {
        DownloadObserver observer = tasks.get(taskId);
        return observer == null ? null : observer.call;
    }

    /**
     * Runs only the probe and the on-disk check of download, with no part download, and hands the
     * resulting task to the callback; it does not use the tasks map.
     */
    public Disposable downloadWithCallback(List<String> urls, String saveDir, String fileName, String code, CheckAlgorithm algorithm, Consumer<DownloadTask> callback) {
        if (saveDir == null || saveDir.isEmpty()) {
            saveDir = Objects.requireNonNull(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)).getAbsolutePath();
        }
        final String finalSaveDir = saveDir;
        List<String> validUrls = filterUrls(new ArrayList<>(urls));
        // This task, with an empty id and zero total, is passed to the callback only when
        // filtering leaves no URLs, and then null is returned instead of a Disposable.
        DownloadTask task = new DownloadTask("");
        task.setAlgorithm(algorithm);
        task.setTotalBytes(0L);
        task.setUrl(code);
        task.setMd5(finalSaveDir);
        task.setPath(fileName);
        if (validUrls.isEmpty()) {
            try {
                callback.accept(task);
            } catch (Throwable ignore) {
                ignore.printStackTrace();
            }
            return null;
        }
        // The file name is derived from the key and shortened by the same rules as in download, so
        // both methods resolve the same target path.
        String taskKey = buildTaskKey(validUrls, false);
        if (fileName == null || fileName.isEmpty()) {
            fileName = taskKey.substring(taskKey.lastIndexOf("/") + 1);
            if (fileName.contains("?")) {
                fileName = fileName.substring(0, fileName.indexOf("?"));
            }
        }
        if (fileName.length() >= 255 - 40) {//防止文件过长
            fileName = fileName.substring(40);
        }
        final String finalFileName = fileName;

        // Same probe and majority selection as download; the returned Disposable is the only way
        // to cancel it.
        return Observable.<HashMap<String, Pair<Long, Long>>>create(emitter -> {
                    if (!NetworkUtils.isConnected()) {
                        emitter.tryOnError(new IOException("Get download file length fail, network state:" + NetworkUtils.isConnected()));
                        return;
                    }
                    LongSparseArray<ArrayList<String>> downloadRange = new LongSparseArray<>();
                    HashMap<String, Pair<Long, Long>> ranges = new HashMap<>();
                    int size = validUrls.size();
                    for (int i = size - 1; i >= 0; i--) {
                        String url = validUrls.get(i);
                        Pair<Long, Long> response = fetchFileInfo(url);
                        if (emitter.isDisposed()) {
                            return;
                        }
                        if (-1 == response.first) {
                            validUrls.remove(url);
                        } else {
                            ranges.put(url, response);
                            if (response.second == 0) {//获取不到远程文件修改日期时
                            }
                            ArrayList<String> range = downloadRange.get(response.first);
                            if (range == null) {
                                range = new ArrayList<>();
                                downloadRange.put(response.first, range);
                            }
                            range.add(url);
                        }
                    }
                    validUrls.clear();
                    if (downloadRange.size() == 0) {
                        emitter.tryOnError(new IOException("Get download file length fail, network state:" + NetworkUtils.isConnected()));
                        return;
                    }
                    // keep the urls that agree on the most common file length
                    int maxRangeIndex = 0;
                    for (int i = 1; i < downloadRange.size(); i++) {
                        if (downloadRange.valueAt(i).size() > downloadRange.valueAt(maxRangeIndex).size()) {
                            maxRangeIndex = i;
                        }
                    }
                    long fileSize = downloadRange.keyAt(maxRangeIndex);
                    validUrls.addAll(downloadRange.valueAt(maxRangeIndex));
                    for (Map.Entry<String, Pair<Long, Long>> entry : ranges.entrySet()) {
                        if (entry.getValue().first != fileSize) {
                            validUrls.remove(entry.getKey());
                        }
                    }
                    emitter.onNext(ranges);
                    emitter.onComplete();
                })
                .flatMap(ranges -> Observable.<DownloadTask>create(subscriber -> {
                    // The same on-disk cases as in download: a task flagged paused means the
                    // existing file matched the probed length and any checksum.
                    Pair<Long, Long> response = ranges.get(validUrls.get(0));
                    LogUtils.i(">>>>>>要下载的文件大小:" + response.first);
                    File downloadFile = new File(finalSaveDir, finalFileName);
                    DownloadTask fileTask = new DownloadTask(taskKey);
                    fileTask.ranges = ranges;
                    fileTask.setAlgorithm(algorithm);
                    fileTask.setTotalBytes(response.first);
                    fileTask.setUrl(code);
                    fileTask.setMd5(finalSaveDir);
                    fileTask.setPath(finalFileName);
                    if (!downloadFile.exists()) {
                        subscriber.onNext(fileTask);
                        subscriber.onComplete();
                    } else if (!downloadFile.isFile()) {//不支持文件夹同名
                        int dot = finalFileName.lastIndexOf('.') < 0 ? finalFileName.length() : finalFileName.lastIndexOf('.');
                        fileTask.setPath(finalFileName.substring(0, dot) + "_" + response.second + finalFileName.substring(dot));
                        subscriber.onNext(fileTask);
                        subscriber.onComplete();
                    } else if (downloadFile.length() != response.first) {
                        if (downloadFile.exists()) {
                            downloadFile.delete();
                        }
                        LogWriter.error(">>>>>>>>>>>>>文件大小不一致，重新下载");
                        subscriber.onNext(fileTask);
                        subscriber.onComplete();
                    } else if (TextUtils.isEmpty(code) || algorithm == null) {
                        fileTask.updateProgress(downloadFile.length());
                        fileTask.setPaused(true);
                        subscriber.onNext(fileTask);
                        subscriber.onComplete();
                    } else {
                        String md5 = calculateFileDigest(downloadFile, algorithm.getAlgorithmName());
                        if (code.equalsIgnoreCase(md5)) {
                            if (subscriber.isDisposed()) {
                                return;
                            }
                            fileTask.updateProgress(downloadFile.length());
                            fileTask.setPaused(true);
                            subscriber.onNext(fileTask);
                            subscriber.onComplete();
                            return;
                        }

                        LogWriter.error(">>>>>>>>>>>>>文件校验失败\n校验算法：" + algorithm.getAlgorithmName() +
                                "\n校验值：" + code + "\n比对值：" + md5);
                        if (subscriber.isDisposed()) {
                            return;
                        }
                        if (downloadFile.exists()) {
                            downloadFile.delete();
                        }
                        subscriber.onNext(fileTask);
                        subscriber.onComplete();
                    }
                }))
                .subscribeOn(Schedulers.io()) //执行一下耗时操作
                .observeOn(AndroidSchedulers.mainThread()) //回到主线程,异步回调进度
                .subscribe(callback, throwable -> {
                    throwable.printStackTrace();
                    // On error the callback receives a fresh task with no total and the paused
                    // flag unset, so callers get the same type on every outcome.
                    DownloadTask task1 = new DownloadTask(taskKey);
                    task1.setAlgorithm(algorithm);
                    task1.setUrl(code);
                    task1.setMd5(finalSaveDir);
                    task1.setPath(finalFileName);
                    callback.accept(task1);
                });
    }
}
