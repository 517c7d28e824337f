// Stand-in for the missing trikot viewmodels library (written from this project's callers).
package com.dralanor.trikot.viewmodels

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.StyleTransform

/**
 * Sets a text view from a label view model: text (or rich text), text colour, hidden, alpha,
 * background, and the action when it has one.
 */
object LabelViewModelBinder {
    @JvmStatic
    fun bind(view: TextView, viewModel: LabelViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper?) {
        bindViewModel(view, viewModel, lifecycleOwnerWrapper)
        var richText: RichText? = null
        view.bindPublisher("text", viewModel?.text, lifecycleOwnerWrapper) { text ->
            if (richText == null) view.text = text
        }
        view.bindPublisher("richText", viewModel?.richText, lifecycleOwnerWrapper) { value ->
            richText = value
            if (value != null) view.text = value.toSpannable()
        }
        view.bindPublisher("textColor", viewModel?.textColor, lifecycleOwnerWrapper) { colors ->
            if (!colors.isEmpty) view.setTextColor(colors.toColorStateList())
        }
        view.bindPublisher("action", viewModel?.action, lifecycleOwnerWrapper) { action ->
            if (action !== ViewModelAction.none) view.setOnClickListener { action.execute(it) }
        }
    }

    @JvmStatic
    fun bind(view: TextView, viewModel: LabelViewModel?) = bind(view, viewModel, null)

    private fun RichText.toSpannable(): SpannableString {
        val spannable = SpannableString(text)
        ranges.forEach { range ->
            val start = range.range.first.coerceIn(0, text.length)
            val end = (range.range.last + 1).coerceIn(start, text.length)
            val span: Any? = when (range.transform.style) {
                StyleTransform.Style.UNDERLINE -> UnderlineSpan()
                StyleTransform.Style.BOLD -> StyleSpan(Typeface.BOLD)
                StyleTransform.Style.ITALIC -> StyleSpan(Typeface.ITALIC)
                StyleTransform.Style.BOLD_ITALIC -> StyleSpan(Typeface.BOLD_ITALIC)
                StyleTransform.Style.NORMAL -> null
            }
            span?.let { spannable.setSpan(it, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
        return spannable
    }
}

/**
 * Sets a view from a button view model: what a label has when the view shows text, plus enabled,
 * selected, image (an image view's image, or a text view's start drawable), background image and
 * the tap action.
 */
object ButtonViewModelBinder {
    @JvmStatic
    fun bind(view: View, viewModel: ButtonViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper?) {
        if (view is TextView) {
            LabelViewModelBinder.bind(view, viewModel, lifecycleOwnerWrapper)
        } else {
            bindViewModel(view, viewModel, lifecycleOwnerWrapper)
        }
        bindAction(view, viewModel, lifecycleOwnerWrapper)
        view.bindPublisher("enabled", viewModel?.enabled, lifecycleOwnerWrapper) { view.isEnabled = it }
        view.bindPublisher("selected", viewModel?.selected, lifecycleOwnerWrapper) { view.isSelected = it }
        var image: StateSelector<TrikotImageResource>? = null
        var tint: StateSelector<Color>? = null
        fun showImage() {
            val current = image ?: return
            val drawable = current.asDrawable(view.context, tint)
            when (view) {
                is ImageView -> view.setImageDrawable(drawable)
                is TextView -> if (!current.isEmpty) {
                    val drawables = view.compoundDrawablesRelative
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3])
                }
            }
        }
        view.bindPublisher("imageResource", viewModel?.imageResource, lifecycleOwnerWrapper) {
            image = it
            showImage()
        }
        view.bindPublisher("tintColor", viewModel?.tintColor, lifecycleOwnerWrapper) {
            tint = it
            showImage()
        }
        view.bindPublisher("backgroundImageResource", viewModel?.backgroundImageResource, lifecycleOwnerWrapper) { image ->
            if (!image.isEmpty) ViewCompat.setBackground(view, image.asDrawable(view.context, null))
        }
    }

    @JvmStatic
    fun bind(view: View, viewModel: ButtonViewModel?) = bind(view, viewModel, null)
}
