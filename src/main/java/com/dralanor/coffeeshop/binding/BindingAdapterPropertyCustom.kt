/*
 * Custom data binding attributes for views and TextViews: larger touch areas, text styles looked
 * up by name, ripple backgrounds, circular cropping, compound drawable tinting, corner radii and
 * packed compound drawables. Each adapter reads only its bound values and the view's context, then
 * calls a view extension or a platform API. Attributes ending in Dp convert through dpToPx first.
 * The other variants pass the number on unchanged.
 */
package com.dralanor.coffeeshop.binding

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.BindingAdapter
import com.dralanor.coffeeshop.extensions.doOnPreDrawWhenMeasured
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.getThemeResId
import com.dralanor.coffeeshop.extensions.increaseTouchArea
import com.dralanor.coffeeshop.extensions.setCornerRadius
import com.dralanor.coffeeshop.extensions.setDrawableBottomPacked
import com.dralanor.coffeeshop.extensions.setDrawableEndPacked
import com.dralanor.coffeeshop.extensions.setDrawableStartPacked
import com.dralanor.coffeeshop.extensions.setDrawableTopPacked
import com.dralanor.coffeeshop.extensions.setTextStyle

object BindingAdapterPropertyCustom {
    /**
     * Passes the value to increaseTouchArea as is. touchAreaExtraSpaceDp converts it through
     * dpToPx first.
     */
    @BindingAdapter("touchAreaExtraSpace")
    @JvmStatic
    fun bindTouchAreaExtraSpace(view: View, value: Int) {
        view.increaseTouchArea(value)
    }

    @BindingAdapter("touchAreaExtraSpaceDp")
    @JvmStatic
    fun bindTouchAreaExtraSpaceDp(view: View, value: Int) {
        view.increaseTouchArea(value.dpToPx)
    }

    @BindingAdapter("styleString")
    @JvmStatic
    fun bindStyleString(view: TextView, styleString: String) {
        // The name is resolved at run time against the "style" resources of this app's package, so
        // only a style defined under exactly that name is found.
        val styleResId = view.context.resources.getIdentifier(styleString, "style", view.context.packageName)
        // getIdentifier returns 0 when no such style exists
        if (styleResId != 0) {
            view.setTextStyle(styleResId)
        }
    }

    /**
     * requireAll = false lets a layout set backgroundWithRipple alone, in which case rippleColor
     * arrives as null.
     */
    @BindingAdapter(
        value = [
            "backgroundWithRipple",
            "rippleColor",
        ],
        requireAll = false,
    )
    @JvmStatic
    fun bindBackgroundWithRipple(
        view: View,
        color: Int,
        rippleColor: Int?,
    ) {
        val context = view.context
        // Without a bound ripple color, the theme's colorControlHighlight attribute is resolved to
        // a resource id and then to a color.
        val resolvedRippleColor = rippleColor ?: ContextCompat.getColor(context, context.getThemeResId(android.R.attr.colorControlHighlight))
        // This replaces any existing background. The solid color is the ripple's content layer,
        // and with a null mask the ripple is confined to that content.
        view.background =
            RippleDrawable(
                ColorStateList.valueOf(resolvedRippleColor),
                ColorDrawable(color),
                null,
            )
    }

    @BindingAdapter("crop")
    @JvmStatic
    fun bindCropView(view: View, cropType: ViewCrop) {
        when (cropType) {
            ViewCrop.CIRCLE -> {
                // measuredWidth is not known until the view has been measured, so setting the
                // radius is deferred until then.
                view.doOnPreDrawWhenMeasured {
                    // Half the width as the radius, e.g. 24 for a 48-pixel-wide view, gives a
                    // circle only when the view is square.
                    view.setCornerRadius(view.measuredWidth / 2f)
                }
            }
            else -> {
                // Nothing to do
            }
        }
    }

    @BindingAdapter("compoundDrawableColor")
    @JvmStatic
    fun bind(textView: TextView, color: Int) {
        // compoundDrawables has four slots, one per side, and empty slots are null. Only the
        // drawables that are present are tinted.
        textView.compoundDrawables.forEach { drawable ->
            drawable?.let {
                DrawableCompat.setTint(drawable, color)
            }
        }
    }

    @BindingAdapter("cornerRadius")
    @JvmStatic
    fun bindCornerRadius(view: View, value: Float) {
        view.setCornerRadius(value)
    }

    @BindingAdapter("cornerRadiusDp")
    @JvmStatic
    fun bindCornerRadiusDp(view: View, value: Float) {
        // Converts through dpToPx first, whereas cornerRadius passes the number to setCornerRadius
        // unchanged.
        view.setCornerRadius(value.dpToPx)
    }

    @BindingAdapter("drawableStartPacked")
    @JvmStatic
    fun bindDrawableStartPacked(view: TextView, drawable: Drawable?) {
        view.setDrawableStartPacked(drawable)
    }

    @BindingAdapter("drawableEndPacked")
    @JvmStatic
    fun bindDrawableEndPacked(view: TextView, drawable: Drawable?) {
        view.setDrawableEndPacked(drawable)
    }

    @BindingAdapter("drawableTopPacked")
    @JvmStatic
    fun bindDrawableTopPacked(view: TextView, drawable: Drawable?) {
        view.setDrawableTopPacked(drawable)
    }

    @BindingAdapter("drawableBottomPacked")
    @JvmStatic
    fun bindDrawableBottomPacked(view: TextView, drawable: Drawable?) {
        view.setDrawableBottomPacked(drawable)
    }
}
