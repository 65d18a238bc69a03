/*
 * Builds the camera capture intent for H5 pages and fixes the file the photo is written to, so the
 * bridge can find it afterwards.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Intents the H5 pages start through the bridge: taking a photo with the camera app into
 * {@link #getPhotoFile()}, which the bridge then hands to the page.
 */
public class H5IntentBuilder {

    /** Where the camera app writes the photo taken for an H5 page. */
    public static File getPhotoFile() {
        // The file name is fixed, so each capture overwrites the previous photo.
        return new File(StorageDirs.getRootDir(), "Tmp/h5_photo.jpg");
    }

    public static class Builder {

        /** The camera app's capture intent, writing into getPhotoFile() through the app's file provider. */
        public Intent build() {
            Context context = Utils.getApp();
            File file = getPhotoFile();
            // Creates Tmp first so the camera app has a folder to write into; mkdirs returning
            // false for an existing folder does no harm.
            file.getParentFile().mkdirs();
            // FileProvider needs a provider declared with this authority whose paths cover the
            // file; otherwise getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}
