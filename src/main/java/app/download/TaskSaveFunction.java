package app.download;

import io.reactivex.rxjava3.functions.Function;

/**
 * Pass-through map step that reports progress for each task and emits it unchanged.
 */
public final class TaskSaveFunction implements Function {

    public final DownloadObserver observer;

    public TaskSaveFunction(DownloadObserver downloadObserver) {

        this.observer = downloadObserver;
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        // Assumes every item is a DownloadTask; any other type fails with a cast error.
        DownloadManager.notifyProgress(this.observer, (DownloadTask) obj);
        return obj;
    }
}
