/* Replacement for lzy imagepicker's ImageItem (com.lzy.imagepicker, not served here): a picked
 * image, handed back in an Intent's "extra_result_items" list. The Uri is written as its text
 * when the item is serialized. */
package com.lzy.imagepicker.bean;

import android.net.Uri;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ImageItem implements Serializable {
    public transient Uri uri;

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(uri == null ? null : uri.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        Object text = in.readObject();
        uri = text == null ? null : Uri.parse((String) text);
    }
}
