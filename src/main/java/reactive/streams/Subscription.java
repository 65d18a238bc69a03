/*
 * Marker interface with no methods, passed to Subscriber.onSubscribe.
 */
package reactive.streams;

public interface Subscription {
}
