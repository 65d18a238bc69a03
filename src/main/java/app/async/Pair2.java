package app.async;

import androidx.annotation.NonNull;

/**
 * A mutable holder. Both fields are public and can be reassigned after construction.
 */
public class Pair2<K, V> {
    public K first;
    public V second;

    public Pair2(K first, V second) {
        this.first = first;
        this.second = second;
    }

    @NonNull
    @Override
    public Pair2<K, V> clone() {
        // A shallow copy: the new pair refers to the same first and second objects.
        return new Pair2<>(first, second);
    }

    public K getFirst() {
        return first;
    }

    public V getSecond() {
        return second;
    }
}
