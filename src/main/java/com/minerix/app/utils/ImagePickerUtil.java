/*
 * Both entry points build the same picker intent in newIntent and start it with REQUEST_CODE, from
 * an activity or from a fragment. The fragment form fixes the limit at one image, turns crop on
 * and passes no earlier selection.
 */
package com.minerix.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

/**
 * Opens the image picker for request code 151; the picked images come back to the caller's
 * onActivityResult with result code 1004 as a list of ImageItem under "extra_result_items".
 */
public class ImagePickerUtil {
    public static final int REQUEST_CODE = 151;

    /**
     * @param cropWidth  with crop, the size a single picked image is cut to
     * @param takePhoto  the camera instead of the gallery
     * @param limit      most images in the result, the selected ones included
     * @param selected   images already picked, handed back first; may be null
     */
    public static void openImagePicker(Activity activity, int cropWidth, int cropHeight, boolean crop,
                                       boolean takePhoto, int limit, ArrayList<ImageItem> selected) {
        activity.startActivityForResult(newIntent(activity, cropWidth, cropHeight, crop, takePhoto, limit, selected), REQUEST_CODE);
    }

    /**
     * One image from the camera or the gallery, cut to width x height when both are above 0.
     */
    public static void pickImage(Fragment fragment, int width, int height, boolean takePhoto) {
        // requireContext throws if the fragment is not attached, so this must be called only while
        // it is. Because the fragment starts the picker, the result arrives in the fragment's
        // onActivityResult.
        fragment.startActivityForResult(newIntent(fragment.requireContext(), width, height, true, takePhoto, 1, null), REQUEST_CODE);
    }

    /**
     * takePhoto, the limit and the selection always go into the intent. The crop sizes go in only
     * when crop is true.
     */
    public static Intent newIntent(Context context, int cropWidth, int cropHeight, boolean crop,
                                   boolean takePhoto, int limit, ArrayList<ImageItem> selected) {
        Intent intent = new Intent(context, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRA_TAKE_PHOTO, takePhoto);
        intent.putExtra(ImageGridActivity.EXTRA_SELECT_LIMIT, limit);
        // A null selection becomes an empty list, so the picker always receives this extra.
        intent.putExtra(ImageGridActivity.EXTRA_SELECTED_IMAGES, selected == null ? new ArrayList<ImageItem>() : selected);
        // When crop is false the size arguments are ignored.
        if (crop) {
            intent.putExtra(ImageGridActivity.EXTRA_CROP_WIDTH, cropWidth);
            intent.putExtra(ImageGridActivity.EXTRA_CROP_HEIGHT, cropHeight);
        }
        return intent;
    }
}
