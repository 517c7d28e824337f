// Stand-in for the missing trikot viewmodels library (written from this project's callers).
package com.dralanor.trikot.viewmodels

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.resource.NoTrikotImageResource
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceManager

/**
 * The colour as an Android colour int.
 */
fun Color.toIntColor(): Int =
    android.graphics.Color.argb((alpha * 255f).toInt().coerceIn(0, 255), red, green, blue)

/**
 * A colour state list: disabled, pressed (highlighted), selected, then default.
 */
fun StateSelector<Color>.toColorStateList(): ColorStateList {
    val states = ArrayList<IntArray>()
    val colors = ArrayList<Int>()
    disabled?.let { states.add(intArrayOf(-android.R.attr.state_enabled)); colors.add(it.toIntColor()) }
    highlighted?.let { states.add(intArrayOf(android.R.attr.state_pressed)); colors.add(it.toIntColor()) }
    selected?.let { states.add(intArrayOf(android.R.attr.state_selected)); colors.add(it.toIntColor()) }
    states.add(intArrayOf())
    colors.add((default ?: Color.none).toIntColor())
    return ColorStateList(states.toTypedArray(), colors.toIntArray())
}

/**
 * The drawable id of the image, from ImageViewModelResourceManager's provider.
 */
fun TrikotImageResource.resourceId(context: Context): Int? =
    if (this is NoTrikotImageResource) null else ImageViewModelResourceManager.provider.resourceIdFromResource(this, context)

/**
 * The drawable of the image, tinted with [tintColor] when given; null when it has none.
 */
fun TrikotImageResource.asDrawable(context: Context, tintColor: StateSelector<Color>? = null): Drawable? {
    val id = resourceId(context)?.takeIf { it != 0 } ?: return null
    val drawable = ContextCompat.getDrawable(context, id)?.mutate() ?: return null
    if (tintColor != null && !tintColor.isEmpty) {
        DrawableCompat.setTintList(drawable, tintColor.toColorStateList())
    }
    return drawable
}

/**
 * A drawable following the view's state (disabled, pressed, selected, default).
 */
fun StateSelector<out TrikotImageResource>.asDrawable(context: Context, tintColor: StateSelector<Color>?): Drawable? {
    if (isEmpty) return null
    val onlyDefault = highlighted == null && selected == null && disabled == null
    if (onlyDefault) return default?.asDrawable(context, tintColor)
    val stateList = StateListDrawable()
    disabled?.asDrawable(context, tintColor)?.let { stateList.addState(intArrayOf(-android.R.attr.state_enabled), it) }
    highlighted?.asDrawable(context, tintColor)?.let { stateList.addState(intArrayOf(android.R.attr.state_pressed), it) }
    selected?.asDrawable(context, tintColor)?.let { stateList.addState(intArrayOf(android.R.attr.state_selected), it) }
    default?.asDrawable(context, tintColor)?.let { stateList.addState(intArrayOf(), it) }
    return stateList
}

/**
 * Puts [drawable] under the text (null removes it), keeping the other compound drawables.
 */
fun TextView.setDrawableBottom(drawable: Drawable?) {
    val current = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(current[0], current[1], current[2], drawable)
}
