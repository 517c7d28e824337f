/*
 * Builds tinted copies of drawable resources and sets them as a TextView's compound drawables.
 * addTintedCompoundDrawables resolves the color resource through createDrawable, which passes the
 * resolved color to createDrawableFromColor. A drawable id of 0 yields null at either step, so
 * that side of the text gets no drawable.
 */
package com.dralanor.coffeeshop.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class TintHelper {
    public static void addTintedCompoundDrawables(TextView textView, int tintColorId, int leftDrawable, int topDrawable, int rightDrawable, int bottomDrawable) {
        if (textView != null) {
            Context context = textView.getContext();
            textView.setCompoundDrawablesWithIntrinsicBounds(
                    createDrawable(tintColorId, leftDrawable, context),
                    createDrawable(tintColorId, topDrawable, context),
                    createDrawable(tintColorId, rightDrawable, context),
                    createDrawable(tintColorId, bottomDrawable, context)
            );
        }
    }

    public static Drawable createDrawable(int colorId, int drawableId, Context context) {
        if (drawableId == 0) {
            return null;
        }

        return createDrawableFromColor(ContextCompat.getColor(context, colorId), drawableId, context);
    }

    public static Drawable createDrawableFromColor(int color, int drawableId, Context context) {
        if (drawableId == 0) {
            return null;
        }

        Drawable drawable = context.getResources().getDrawable(drawableId);
        // Mutating the wrapped drawable gives it its own state, so the tint below does not leak
        // into other drawables loaded from the same resource.
        drawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(drawable, color);
        // SRC_IN keeps the drawable's alpha shape and fills it with the tint color.
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);

        return drawable;
    }
}
