/*
 * Callback with the index a WheelView came to rest on.
 */
package app.wheel.listener;

/**
 * Told the position a WheelView settled on after the user scrolled it.
 */
public interface ItemSelectedListener {
    void onItemSelected(int index);
}
