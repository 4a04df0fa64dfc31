/*
 * Converts dp to pixels by the screen density; at density 2, 10 dp gives 20.
 */
package util;

import android.content.Context;

public class DensityUtil {

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
