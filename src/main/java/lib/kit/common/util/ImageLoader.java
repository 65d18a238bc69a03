/*
 * Loads an image URL into an ImageView through Glide, resized to a dp size turned into pixels,
 * with an optional placeholder, error image and circle crop.
 */
package lib.kit.common.util;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a server image into a view through Glide, at the given size in dp.
 */
public final class ImageLoader {

    public static void load(String url, ImageView view, float widthDp, float heightDp, int placeholderId, int errorId) {
        loadImage(url, view, widthDp, heightDp, placeholderId, errorId, false);
    }

    /**
     * A resource id of 0 means no placeholder or no error image; circle crops the image round.
     */
    public static void loadImage(String url, ImageView view, float widthDp, float heightDp, int placeholderId, int errorId, boolean circle) {
        // override takes pixels: 40 by 40 dp at density 3 asks Glide for 120 by 120.
        RequestOptions options = new RequestOptions().override(ConvertUtils.dp2px(widthDp), ConvertUtils.dp2px(heightDp));
        if (placeholderId != 0) {
            // Each option call returns the options, so the result is assigned back.
            options = options.placeholder(placeholderId);
        }
        if (errorId != 0) {
            options = options.error(errorId);
        }
        if (circle) {
            options = options.circleCrop();
        }
        // Glide.with(view) ties the request to the view's lifecycle, and into(view) replaces any
        // earlier load on it.
        Glide.with(view).load(url).apply(options).into(view);
    }
}
