/*
 * Fans one RxJava download stream out to a set of DownloadListeners: every Observer callback, plus
 * onPrepareDownload, goes through dispatchEvent, which maps the event type to the matching
 * listener method. The listener set is guarded by this object's monitor, addListener returns this
 * for chaining, and the Disposable received in onSubscribe is kept in subscription.
 */
package app.download;

import androidx.collection.ArraySet;

import com.xt.common.download.OptionType;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.Call;

public class DownloadObserver implements Observer<DownloadTask> {

    /**
     * ArraySet ignores duplicates, so a listener added twice still receives each event once.
     */
    public final ArraySet<DownloadListener> listeners = new ArraySet<>();
    public Disposable subscription;
    public Call call;


    public DownloadObserver(DownloadListener downloadListener) {
        addListener(downloadListener);
    }

    /**
     * Listeners are copied under the lock, so additions made during delivery wait for the next
     * event; null entries are skipped. Only the argument that matches the event is used and the
     * others are passed as null. Delivery runs while holding the monitor, and a listener calling
     * addListener on the same thread re-enters it.
     */
    public final void dispatchEvent(OptionType event, Disposable disposable, DownloadTask downloadTask, Throwable throwable) {
        ArraySet<DownloadListener> copies;
        synchronized (this) {
            copies = new ArraySet<>();
            copies.addAll(listeners);
            for (DownloadListener listener : copies) {
                if (listener == null)
                    continue;
                if (OptionType.onSubscribe.equals(event)) {
                    listener.onSubscribe(disposable);
                } else if (OptionType.onPrepareDownload.equals(event)) {
                    listener.onPrepareDownload(downloadTask);
                } else if (OptionType.onNext.equals(event)) {
                    listener.onNext(downloadTask);
                } else if (OptionType.onError.equals(event)) {
                    listener.onError(throwable);
                } else if (OptionType.onComplete.equals(event)) {
                    listener.onComplete();
                }
            }
        }
    }

    @Override
    public void onNext(DownloadTask downloadTask) {
        dispatchEvent(OptionType.onNext, null, downloadTask, null);
    }

    public void onPrepareDownload(DownloadTask downloadTask) {
        dispatchEvent(OptionType.onPrepareDownload, null, downloadTask, null);
    }

    public DownloadObserver addListener(DownloadListener listener) {
        synchronized (this) {
            listeners.add(listener);
            return this;
        }
    }

    @Override
    public void onComplete() {
        dispatchEvent(OptionType.onComplete, null, null, null);
    }

    @Override
    public void onError(Throwable e) {
        dispatchEvent(OptionType.onError, null, null, e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.subscription = d;
        dispatchEvent(OptionType.onSubscribe, d, null, null);
    }
}
