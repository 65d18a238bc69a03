/*
 * Cuts data into consecutive mtu-sized chunks, so the last chunk may be shorter.
 */
package ble.data.chunk;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FixedSizeChunkExtractor implements ChunkExtractor {

    @Override
    @Nullable
    public byte[] extractChunk(@NonNull byte[] data, @IntRange(from = 0) int chunkIndex, @IntRange(from = 20) int mtu) {
        final int position = chunkIndex * mtu;
        // With 50 bytes and mtu 20, index 2 starts at 40 and copies 10 bytes, while index 3 gets
        // length -10 and returns null.
        int length = Math.min(mtu, data.length - position);
        if (length <= 0)
            return null;

        final byte[] chunk = new byte[length];
        System.arraycopy(data, position, chunk, 0, length);
        return chunk;
    }
}
