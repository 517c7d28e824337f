/*
 * Shorthands that read dimensions, colours, drawables, strings and theme attributes, plus keyboard
 * hiding. The View and Fragment forms go through their context. The Fragment form uses
 * requireContext, so it throws when the fragment is not attached.
 */
package com.dralanor.coffeeshop.extensions

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * The dimension in pixels, rounded down as [android.content.res.Resources.getDimensionPixelSize]
 * does (never 0 for a non-zero size).
 */
fun Context.resDimen(@DimenRes dimenResId: Int): Int = resources.getDimensionPixelSize(dimenResId)

fun View.resDimen(@DimenRes dimenResId: Int): Int = context.resDimen(dimenResId)

fun Fragment.resDimen(@DimenRes dimenResId: Int): Int = requireContext().resDimen(dimenResId)

/**
 * ContextCompat resolves the colour with this context's theme where the platform supports it.
 */
@ColorInt
fun Context.resColor(@ColorRes colorResId: Int): Int = ContextCompat.getColor(this, colorResId)

@ColorInt
fun View.resColor(@ColorRes colorResId: Int): Int = context.resColor(colorResId)

/**
 * Nullable because ContextCompat.getDrawable may return null.
 */
fun Context.resDrawable(@DrawableRes drawableResId: Int): Drawable? = ContextCompat.getDrawable(this, drawableResId)

fun View.resDrawable(@DrawableRes drawableResId: Int): Drawable? = context.resDrawable(drawableResId)

fun Context.resString(@StringRes stringResId: Int): String = getString(stringResId)

/**
 * The resource id that the theme attribute points at (e.g. the colour resource behind
 * colorControlHighlight), or 0 when the theme does not set it.
 */
fun Context.getThemeResId(@AttrRes attrResId: Int): Int {
    val typedValue = TypedValue()
    // Passing true follows references down to the final value. resourceId stays 0 when the
    // attribute resolves to a literal rather than a resource.
    return if (theme.resolveAttribute(attrResId, typedValue, true)) typedValue.resourceId else 0
}

/**
 * Hides the soft keyboard of the window that holds the focus. Only an activity knows its focused
 * view; any other context has no keyboard of its own to hide.
 */
fun Context.hideKeyboard() {
    val activity = this as? Activity ?: return
    // Without a focused view, the decor view's token is used so the window's keyboard still
    // closes. With no window either, nothing happens.
    val view = activity.currentFocus ?: activity.window?.decorView ?: return
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}
