/*
 * Base RxJava observer for download events that keeps the latest task from onNext and a caller-set
 * tag, prints errors, and adds an onPrepareDownload hook. Subclasses overriding the @CallSuper
 * methods must call super, so that onNext keeps task current; onComplete is left to them.
 */
package app.download;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class DownloadListener implements Observer<DownloadTask> {

    public DownloadTask task;
    public String tag;

    public String getTag() {
        return tag;
    }

    @CallSuper
    @Override
    public void onNext(DownloadTask downloadTask) {
        this.task = downloadTask;
    }

    public void setTag(String str) {
        this.tag = str;
    }

    @Override
    public void onError(Throwable th) {
        th.printStackTrace();
    }

    @CallSuper
    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @CallSuper
    public void onPrepareDownload(@NonNull DownloadTask downloadTask) {
    }
}
