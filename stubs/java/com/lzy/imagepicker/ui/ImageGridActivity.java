/* Replacement for lzy imagepicker's picker screen (com.lzy.imagepicker, not served here), written
 * from the project's use of it: it leaves the choice to the system's gallery or camera and returns
 * the images already selected followed by the new ones, at most the limit, as ImageItems under
 * "extra_result_items" with result code 1004. Given a crop size, each new image is cut in the
 * middle to that size's proportions and scaled to it. */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the system camera or gallery in onCreate and, in onActivityResult, turns what comes back
 * into ImageItems appended to the earlier selection. The library instead shows its own grid of the
 * device's images and, for a crop, its own crop screen where the user moves the image under a
 * fixed frame; here the middle is always cut, without asking.
 */
public class ImageGridActivity extends Activity {
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_TAKE_PHOTO = "take_photo";
    public static final String EXTRA_SELECT_LIMIT = "select_limit";
    public static final String EXTRA_SELECTED_IMAGES = "selected_images";
    public static final String EXTRA_CROP_WIDTH = "crop_width";
    public static final String EXTRA_CROP_HEIGHT = "crop_height";
    private static final int REQUEST_CAMERA = 1, REQUEST_GALLERY = 2;

    private Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
            return;
        }
        try {
            if (getIntent().getBooleanExtra(EXTRA_TAKE_PHOTO, false)) {
                photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                if (photoUri == null) {
                    cancel();
                    return;
                }
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CAMERA);
            } else {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit() - selected().size() > 1);
                startActivityForResult(intent, REQUEST_GALLERY);
            }
        } catch (ActivityNotFoundException e) {
            cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            cancel();
            return;
        }
        List<Uri> picked = new ArrayList<>();
        if (requestCode == REQUEST_CAMERA) {
            picked.add(photoUri);
        } else if (data != null && data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                picked.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            picked.add(data.getData());
        }
        ArrayList<ImageItem> items = selected();
        for (Uri uri : picked) {
            if (items.size() >= limit()) {
                break;
            }
            ImageItem item = new ImageItem();
            item.uri = crop(uri);
            items.add(item);
        }
        setResult(RESULT_CODE_ITEMS, new Intent().putExtra(EXTRA_RESULT_ITEMS, items));
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private int limit() {
        return getIntent().getIntExtra(EXTRA_SELECT_LIMIT, 1);
    }

    @SuppressWarnings("unchecked")
    private ArrayList<ImageItem> selected() {
        Object selected = getIntent().getSerializableExtra(EXTRA_SELECTED_IMAGES);
        return selected == null ? new ArrayList<ImageItem>() : new ArrayList<>((ArrayList<ImageItem>) selected);
    }

    /** The cropped copy in the cache folder, or the image itself without a crop size or on failure. */
    private Uri crop(Uri uri) {
        int width = getIntent().getIntExtra(EXTRA_CROP_WIDTH, 0);
        int height = getIntent().getIntExtra(EXTRA_CROP_HEIGHT, 0);
        if (width <= 0 || height <= 0) {
            return uri;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap source = BitmapFactory.decodeStream(in);
            if (source == null) {
                return uri;
            }
            // The largest middle part with the crop's proportions.
            int partWidth = Math.min(source.getWidth(), source.getHeight() * width / height);
            int partHeight = Math.min(source.getHeight(), source.getWidth() * height / width);
            int left = (source.getWidth() - partWidth) / 2;
            int top = (source.getHeight() - partHeight) / 2;
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            new Canvas(result).drawBitmap(source, new Rect(left, top, left + partWidth, top + partHeight),
                    new Rect(0, 0, width, height), null);
            File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                result.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return Uri.fromFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            return uri;
        }
    }
}
