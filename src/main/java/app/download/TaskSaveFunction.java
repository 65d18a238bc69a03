/*
 * Rx mapping step that calls DownloadManager.notifyProgress with its observer and each task, then
 * passes the same task on unchanged.
 */
package app.download;

import io.reactivex.rxjava3.functions.Function;

public final class TaskSaveFunction implements Function<DownloadTask, DownloadTask> {

    public final DownloadObserver observer;

    public TaskSaveFunction(DownloadObserver downloadObserver) {

        this.observer = downloadObserver;
    }

    @Override
    public final DownloadTask apply(DownloadTask task) throws Throwable {
        DownloadManager.notifyProgress(this.observer, task);
        return task;
    }
}
