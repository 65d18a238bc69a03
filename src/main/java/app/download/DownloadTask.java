/*
 * Mutable state of one download: source url, destination path, checksum and algorithm, retry
 * count, offsets, byte counts and percent progress. Byte counts enter through addProgress or
 * updateProgress, both synchronized on the task, which recompute progress and report whether it
 * has advanced enough since the last report.
 */
package app.download;

import androidx.core.util.Pair;

import com.xt.common.download.CheckAlgorithm;

import java.util.HashMap;

public class DownloadTask {
    public String taskId;
    public CheckAlgorithm algorithm;
    public String url;
    public String path;
    public String md5;
    public int retryCount;
    public long downloadedBytes;
    public long lastOffset;
    public long startOffset;
    public long totalBytes;
    /**
     * Percent in the range 0 to 100; it changes only while totalBytes is positive.
     */
    public float progress = 0.0f;
    public float lastReportedProgress = 0.0f;

    public boolean paused;
    public int status;
    public HashMap<String, Pair<Long, Long>> ranges;

    public DownloadTask(String taskID) {
        this.taskId = taskID;
    }

    public CheckAlgorithm getAlgorithm() {
        return algorithm;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public String getPath() {
        return path;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public long getLastOffset() {
        return lastOffset;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public String getTaskId() {
        return taskId;
    }

    /**
     * Negative increments are ignored; the report flag returned by updateProgress is not passed
     * on.
     */
    public synchronized void addProgress(long increment) {
        if (increment < 0)
            return;
        updateProgress(downloadedBytes + increment);
    }

    public void setSlot(int slot) {
    }

    public boolean isPaused() {
        return paused;
    }

    public void setAlgorithm(CheckAlgorithm algorithm) {
        this.algorithm = algorithm;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * Returns true once progress has risen at least 0.4 points since the last report. Example:
     * total 1000, 5 bytes gives 0.5 against 0, so true and the mark moves to 0.5; 8 bytes then
     * gives 0.8, a rise of 0.3, so false. With no known total, progress stays put and the result
     * is false.
     */
    public synchronized boolean updateProgress(long bytes) {
        downloadedBytes = bytes;
        if (totalBytes > 0) {
            // Multiplying by 1f before dividing avoids integer division; for example 250 of 1000
            // bytes gives 25.0.
            progress = downloadedBytes * 1f / totalBytes * 100;
        }
        if(progress - lastReportedProgress >= 0.4){
            lastReportedProgress = progress;
            return true;
        }else {
            return false;
        }
    }

    public void setLastOffset(long lastOffset) {
        this.lastOffset = lastOffset;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }
}
