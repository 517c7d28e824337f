/*
 * Data binding adapters that let layouts set view margins through the standard margin attributes
 * with a bound Int. Each adapter passes the value, unconverted, to a view extension.
 */
package com.dralanor.coffeeshop.binding

import android.view.View
import androidx.databinding.BindingAdapter
import com.dralanor.coffeeshop.extensions.setMarginBottom
import com.dralanor.coffeeshop.extensions.setMarginEnd
import com.dralanor.coffeeshop.extensions.setMarginStart
import com.dralanor.coffeeshop.extensions.setMarginTop
import com.dralanor.coffeeshop.extensions.setMargins

object BindingAdapterPropertyAndroid {
    @BindingAdapter("android:layout_marginTop")
    @JvmStatic
    fun bindViewMarginTop(view: View, value: Int) {
        view.setMarginTop(value)
    }

    @BindingAdapter("android:layout_marginBottom")
    @JvmStatic
    fun bindViewMarginBottom(view: View, value: Int) {
        view.setMarginBottom(value)
    }

    @BindingAdapter("android:layout_marginStart")
    @JvmStatic
    fun bindViewMarginStart(view: View, value: Int) {
        view.setMarginStart(value)
    }

    @BindingAdapter("android:layout_marginEnd")
    @JvmStatic
    fun bindViewMarginEnd(view: View, value: Int) {
        view.setMarginEnd(value)
    }

    /**
     * The single android:layout_margin value goes to setMargins rather than to the per-side
     * extensions.
     */
    @BindingAdapter("android:layout_margin")
    @JvmStatic
    fun bindViewMargin(view: View, value: Int) {
        view.setMargins(value)
    }
}
