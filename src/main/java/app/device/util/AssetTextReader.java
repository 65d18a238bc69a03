/*
 * Returns the whole asset as one string built line by line. Read failures are printed and
 * swallowed, so callers always get text and never an exception.
 */
package app.device.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a text file from the app's assets, such as the province list of the address picker.
 */
public class AssetTextReader {

    /**
     * Returns the asset's text, or what was read before a failure (empty when the file is missing).
     */
    public String read(Context context, String fileName) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips each line's ending, so every line gets '\n' back. CRLF files
                // come out with LF only, and a last line without an ending gains one.
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}
