/*
 * Shortcut for an inflater from the view group's own context.
 */
package app.base

import android.view.LayoutInflater
import android.view.ViewGroup

fun ViewGroup.inflaterFor(): LayoutInflater = LayoutInflater.from(context)
