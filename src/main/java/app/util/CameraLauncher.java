/*
 * Registers a one-shot TakePicture launcher on the top activity's result registry at call time, so
 * it works after onCreate, and removes it again when the result arrives.
 */
package app.util;

import android.app.Activity;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Takes one photo with the system camera from the top activity into a new picture of the media
 * store, and hands its Uri to the callback, or null when no photo was taken.
 */
public class CameraLauncher {

    public static void launch(final ActivityResultCallback<Uri> callback) {
        Activity activity = ActivityUtils.getTopActivity();
        // Only a ComponentActivity has a result registry. No activity, another kind of activity,
        // or a failed insert gives the callback null at once.
        final Uri output = activity instanceof ComponentActivity ? activity.getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues()) : null;
        if (output == null) {
            callback.onActivityResult(null);
            return;
        }
        // A one-slot array lets the result callback reach the launcher, which exists only after
        // register returns.
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        // A fresh key per call keeps launches from clashing. A registry used without a lifecycle,
        // as here, must be unregistered by hand, which the callback does first.
        ActivityResultLauncher<Uri> takePicture = ((ComponentActivity) activity).getActivityResultRegistry()
                .register("CameraLauncher" + System.nanoTime(), new ActivityResultContracts.TakePicture(),
                        new ActivityResultCallback<Boolean>() {
                            @Override
                            public void onActivityResult(Boolean taken) {
                                launcher[0].unregister();
                                // TakePicture reports true only when the camera saved into output;
                                // cancelling or failing gives null.
                                callback.onActivityResult(Boolean.TRUE.equals(taken) ? output : null);
                            }
                        });
        launcher[0] = takePicture;
        takePicture.launch(output);
    }
}
