/*
 * Judges a possibly null chunk at a given index against the bytes held in a DataBuffer.
 */
package ble.data.chunk;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ChunkValidator {
    boolean isValid(@NonNull final DataBuffer buffer, @Nullable final byte[] chunk, @IntRange(from = 0) final int chunkIndex);
}
