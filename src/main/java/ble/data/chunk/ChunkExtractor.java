/*
 * Contract for returning piece number chunkIndex of the data, sized by an mtu of at least 20, or
 * null.
 */
package ble.data.chunk;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ChunkExtractor {
    @Nullable
    byte[] extractChunk(@NonNull final byte[] data, @IntRange(from = 0) final int chunkIndex, @IntRange(from = 20) final int mtu);
}
