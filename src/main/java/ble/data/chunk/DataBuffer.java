/*
 * Collects bytes in a public stream and copies everything written so far into a new Data object on
 * each toData call.
 */
package ble.data.chunk;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;

import no.nordicsemi.android.ble.data.Data;

public class DataBuffer {
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    @NonNull
    public Data toData() {
        return new Data(buffer.toByteArray());
    }
}
