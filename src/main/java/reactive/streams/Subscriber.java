/*
 * Callback contract covering subscription handoff, each item, an error and completion.
 */
package reactive.streams;

public interface Subscriber<T> {

    void onSubscribe(Subscription s);

    void onNext(T item);

    void onError(Throwable throwable);

    void onComplete();
}
