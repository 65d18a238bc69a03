/*
 * Picks the root folder for the app's files.
 */
package app.util;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public final class StorageDirs {

    /**
     * The app's own folder on external storage, or its internal files folder when there is none.
     */
    public static File getRootDir() {
        // getExternalFilesDir returns null when shared storage is unavailable, for example when it
        // is unmounted; internal storage is used then.
        File dir = Utils.getApp().getExternalFilesDir(null);
        return dir != null ? dir : Utils.getApp().getFilesDir();
    }
}
