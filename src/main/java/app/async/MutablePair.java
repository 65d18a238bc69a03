/*
 * Holds two values in public slots that anyone holding the pair can rewrite, so everyone sharing a
 * pair sees each other's changes. equals is not overridden, so pairs compare by identity.
 */
package app.async;

import androidx.annotation.NonNull;

/**
 * A mutable holder. Both fields are public and can be reassigned after construction.
 */
public class MutablePair<K, V> {
    public K first;
    public V second;

    public MutablePair(K first, V second) {
        this.first = first;
        this.second = second;
    }

    @NonNull
    @Override
    public MutablePair<K, V> clone() {
        // A shallow copy: the new pair refers to the same first and second objects.
        return new MutablePair<>(first, second);
    }

    public K getFirst() {
        return first;
    }

    public V getSecond() {
        return second;
    }
}
