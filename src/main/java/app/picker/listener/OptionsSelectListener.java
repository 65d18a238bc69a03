/*
 * Callback that receives the three selected wheel indices together.
 */
package app.picker.listener;

/**
 * Told the three wheel positions of picker.options.WheelOptions whenever a wheel settles.
 */
public interface OptionsSelectListener {
    void onOptionsSelected(int options1, int options2, int options3);
}
