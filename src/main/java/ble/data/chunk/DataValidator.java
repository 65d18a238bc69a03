/*
 * Contract that decides whether a possibly null byte array counts as valid.
 */
package ble.data.chunk;

import androidx.annotation.Nullable;

public interface DataValidator {
    boolean isValid(@Nullable final byte[] data);
}
