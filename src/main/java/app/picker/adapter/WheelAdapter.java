/*
 * Holds one wheel's items and answers its count and index lookups, treating a null list as empty.
 */
package app.picker.adapter;

import java.util.List;

/**
 * The items of one wheel of picker.options.WheelOptions, in the order the wheel shows them.
 */
public class WheelAdapter<T> {
    public final List<T> items;

    public WheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    /** null for an index outside the list. */
    public T getItem(int index) {
        // For example, with three items, index 3 or -1 gives null instead of throwing.
        return index >= 0 && index < getItemsCount() ? items.get(index) : null;
    }
}
