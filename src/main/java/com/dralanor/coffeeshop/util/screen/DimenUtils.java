package com.dralanor.coffeeshop.util.screen;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

/**
 * Screen sizes and dp conversions, all in pixels.
 */
public final class DimenUtils {
    private DimenUtils() { }

    /**
     * Width of the area the app can use, in pixels (system bars excluded).
     */
    public static int getScreenWidth(final Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of the area the app can use, in pixels (system bars excluded).
     */
    public static int getScreenHeight(final Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Full width of the display in pixels, system decorations included.
     */
    public static int getRealScreenWidth(final Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return getScreenWidth(context);
        }
        final DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * The given dp value in pixels, rounded to the nearest pixel.
     */
    public static int getDensityPixels(final Resources resources, final float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }
}
