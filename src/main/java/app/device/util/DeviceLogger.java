/*
 * Collects timestamped log lines in a shared in-memory queue and writes them off the main thread.
 * scheduleFlush keeps at most one background flushNow posted, and that flush takes the whole queue
 * under the lock and appends it to today's file. Nothing is written until init has set the folder.
 */
package app.device.util;

import android.app.Application;
import android.os.SystemClock;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.timer.ThreadUtils;

/**
 * Device and BLE log kept on disk for feedback: entries are queued and a background task appends
 * them to one file a day, "yyyy-MM-dd.log", in the folder given to init.
 */
public final class DeviceLogger {

    private static final List<String> queue = new ArrayList<>();
    private static String dir;
    /**
     * Guarded by the queue's lock, like dir. It is true while a background flush is posted but not
     * yet started, so a burst of entries shares one flush.
     */
    private static boolean flushPosted;

    /**
     * Sets the log folder; entries queued before this are written once the folder is known.
     */
    public static void init(Application app, String logDir) {
        synchronized (queue) {
            dir = logDir;
        }
        new File(logDir).mkdirs();
        scheduleFlush();
    }

    public static void enqueueLog(String tag, String msg) {
        // A new SimpleDateFormat is made per call because instances are not thread-safe and
        // callers may be on any thread.
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                + " " + tag + ": " + msg;
        synchronized (queue) {
            queue.add(line);
        }
        scheduleFlush();
    }

    public static void logStatus(String status) {
        enqueueLog("Status", status);
    }

    /**
     * Logs a BLE frame given as hex text; send marks a frame the app wrote, else one it received.
     */
    public static void logData(boolean send, String hex) {
        enqueueLog(send ? "Send" : "Receive", hex);
    }

    public static void logBytes(boolean send, byte[] data) {
        logData(send, ConvertUtils.bytes2HexString(data));
    }

    public static File getLogFile() {
        return dir == null ? null : new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + ".log");
    }

    /**
     * Writes every queued entry now, on the calling thread.
     */
    public static void flushNow() {
        List<String> lines;
        File file;
        synchronized (queue) {
            // Cleared first, under the lock, so an entry added after this point schedules a fresh
            // flush.
            flushPosted = false;
            // The day's file is chosen at flush time, so entries queued just before midnight and
            // flushed after it land in the next day's file.
            file = getLogFile();
            if (file == null || queue.isEmpty()) {
                return;
            }
            // Copied and cleared under the lock, so the disk write below does not block
            // enqueueLog. If the write fails, these lines are not put back.
            lines = new ArrayList<>(queue);
            queue.clear();
        }
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file, true)) {
            for (String line : lines) {
                writer.write(line);
                writer.write('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Five taps within two seconds on the view write the log and show where its file is.
     */
    public static void bindFeedbackView(View view) {
        final long[] taps = new long[5];
        view.setOnClickListener(v -> {
            // A sliding window of the last five tap times: older ones shift left and the newest
            // goes last. Taps at 1000, 1300, 1600, 1900 and 2200 ms span 1200 ms and trigger.
            System.arraycopy(taps, 1, taps, 0, taps.length - 1);
            taps[taps.length - 1] = SystemClock.uptimeMillis();
            // taps[0] > 0 ensures five real taps have happened since the last trigger; the reset
            // below stops a sixth quick tap from firing again.
            if (taps[0] > 0 && taps[taps.length - 1] - taps[0] <= 2000) {
                Arrays.fill(taps, 0);
                ThreadUtils.executeInBackground(() -> {
                    flushNow();
                    File file = getLogFile();
                    if (file != null) {
                        ToastUtils.showLong(file.getAbsolutePath());
                    }
                });
            }
        });
    }

    private static void scheduleFlush() {
        synchronized (queue) {
            // Without a folder nothing is posted. init calls scheduleFlush again, so the waiting
            // entries are written then.
            if (flushPosted || dir == null) {
                return;
            }
            flushPosted = true;
        }
        ThreadUtils.executeInBackground(DeviceLogger::flushNow);
    }
}
