/*
 * Declares hooks matching Android component lifecycle stages, with saved state passed only to
 * onCreate.
 */
package lifecycle2;

import android.os.Bundle;

public interface LifecycleCallback {
    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
