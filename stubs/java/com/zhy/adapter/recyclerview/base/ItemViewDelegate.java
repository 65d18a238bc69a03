/* Replacement for zhy base-rvadapter's ItemViewDelegate (not served here): one kind of row of a
 * MultiItemTypeAdapter, its layout and how an item is bound into it. */
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    /** Whether this delegate shows the item at position. */
    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
