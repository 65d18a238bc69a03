/*
 * Opens an input stream for a Uri through the application's ContentResolver and turns a null
 * result into an exception.
 */
package app.ui.helper;

import android.net.Uri;

import com.blankj.utilcode.util.Utils;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Opens the content of a content://, file:// or android.resource:// Uri through the application's
 * ContentResolver.
 */
public class UriStreamOpener {

    /**
     * @throws FileNotFoundException when the Uri names nothing that can be read
     */
    public static InputStream open(Uri uri) throws FileNotFoundException {
        InputStream in = Utils.getApp().getContentResolver().openInputStream(uri);
        // openInputStream can return null, for example when the provider crashed. The caller owns
        // the returned stream and must close it.
        if (in == null) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        return in;
    }
}
