/*
 * Converts dp values to whole pixels using the display density. The overload without a context
 * uses Utils.getApp().
 */
package app.density;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class DensityUtils {

  public static int dpToPx(final Context context, final float dpValue) {
    final float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
    // Adding 0.5 rounds positive values to the nearest pixel: 10dp at density 2.75 gives 27.5 +
    // 0.5 = 28.0, which truncates to 28.
    return (int) (dpValue * scale + 0.5f);
  }

  public static int dpToPx(final float dpValue) {
    return dpToPx(Utils.getApp(), dpValue);
  }
}
