/*
 * Holds the absolute path of the update folder under the storage root.
 */
package app.update;

import app.util.StorageDirs;

public class UpdateConfig {
    public static final String updateDir = StorageDirs.getRootDir().getAbsolutePath() + "/northYiUpdate/";
}
