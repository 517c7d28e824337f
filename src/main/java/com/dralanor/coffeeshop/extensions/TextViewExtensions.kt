/*
 * Extension helpers for TextView: pixel text sizes, compound drawables, a single span, HTML with a
 * link callback, and "packed" drawables. The packed setters place one drawable, then give equal
 * padding to both sides of its axis so the drawable and text sit centred together. When the view
 * is not yet measured, that padding waits for one layout pass through a listener that removes
 * itself. HTML links have their URLSpans swapped for ClickableSpans, so a tap goes to a callback
 * rather than opening the URL.
 */
package com.dralanor.coffeeshop.extensions

import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import kotlin.math.ceil

/**
 * COMPLEX_UNIT_PX applies the size as raw pixels, so neither screen density nor the user's font
 * scale changes it.
 */
fun TextView.setTextPixelSize(size: Float) =
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size)

fun TextView.setTextPixelSize(size: Int) {
    setTextPixelSize(size.toFloat())
}

/**
 * Left and right are absolute sides, while start and end below follow the layout direction and
 * swap in right-to-left layouts. Each setter passes 0 for the other sides, which clears any
 * drawable already there.
 */
@SuppressLint("RestrictedApi")
fun TextView.setDrawableLeft(drawableLeft: Int) =
        setCompoundDrawablesWithIntrinsicBounds(drawableLeft, 0, 0, 0)

@SuppressLint("RestrictedApi")
fun TextView.setDrawableRight(drawableRight: Int) =
        setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRight, 0)

fun TextView.setDrawableTop(drawableTop: Int) =
        setCompoundDrawablesWithIntrinsicBounds(0, drawableTop, 0, 0)

fun TextView.setDrawableBottom(drawableBottom: Int) =
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawableBottom)

fun TextView.setDrawableStart(drawableStart: Int) =
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, 0, 0, 0)

fun TextView.setDrawableEnd(drawableEnd: Int) =
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableEnd, 0)

/**
 * Only the first occurrence of spanString gets the span. If it is absent, the text is set
 * without a span.
 */
fun TextView.setSpan(completeString: String, spanString: String, span: Any) {
    val spannableString = SpannableString(completeString)
    // indexOf gives -1 when spanString is absent; an empty spanString matches at 0 and yields a
    // zero-length span.
    val start = completeString.indexOf(spanString)
    if (start >= 0) {
        spannableString.setSpan(
                span,
                start,
                start + spanString.length,
                0
        )
    }
    text = spannableString
}

fun TextView.setTextStyle(@StyleRes resId: Int) {
    setTextAppearance(resId)
}

/**
 * Compound drawable that will move with the leftover padding
 * i.e. centered in leftover space
 */
fun TextView.setDrawableStartPacked(drawableStart: Drawable?) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, null, null, null)
    setDrawablePackedHorizontalPadding(drawableStart)
}

/**
 * Compound drawable that will move with the leftover padding
 * i.e. centered in leftover space
 */
fun TextView.setDrawableEndPacked(drawableEnd: Drawable?) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableEnd, null)
    setDrawablePackedHorizontalPadding(drawableEnd)
}

private fun TextView.setDrawablePackedHorizontalPadding(drawable: Drawable?) {
    drawable?.run {
        // Measured sizes are only reliable after a layout with none pending; otherwise the
        // calculation waits for the next layout.
        if (ViewCompat.isLaidOut(this@setDrawablePackedHorizontalPadding) && !isLayoutRequested) {
            // The padding on each side is half the width left after the text, the drawable and the
            // gap. For example, (300 - 120 - 24 - 8) / 2 = 74 px. Content wider than the view
            // gives a negative value.
            var horizontalLeftoverPadding = (measuredWidth - paint.measureText(text?.toString()) - drawable.intrinsicWidth - compoundDrawablePadding) / 2
            setPaddingLeft(horizontalLeftoverPadding.toInt())
            setPaddingRight(horizontalLeftoverPadding.toInt())
        } else {
            // Use a layout change listener to correctly calculate the space available
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Because the listener removes itself first, the padding is applied only once,
                    // on the first layout change.
                    view.removeOnLayoutChangeListener(this)
                    var horizontalLeftoverPadding = (measuredWidth - paint.measureText(text?.toString()) - drawable.intrinsicWidth - compoundDrawablePadding) / 2
                    setPaddingLeft(horizontalLeftoverPadding.toInt())
                    setPaddingRight(horizontalLeftoverPadding.toInt())
                }
            })
        }
    }
}


/**
 * Compound drawable that will move with the leftover padding
 * i.e. centered in leftover space
 */
fun TextView.setDrawableTopPacked(drawableTop: Drawable?) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawableTop, null, null)
    setDrawablePackedVerticalPadding(drawableTop)
}

/**
 * Compound drawable that will move with the leftover padding
 * i.e. centered in leftover space
 */
fun TextView.setDrawableBottomPacked(drawableBottom: Drawable?) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawableBottom)
    setDrawablePackedVerticalPadding(drawableBottom)
}

private fun TextView.setDrawablePackedVerticalPadding(drawable: Drawable?) {
    drawable?.run {
        if (ViewCompat.isLaidOut(this@setDrawablePackedVerticalPadding) && !isLayoutRequested) {
            val bounds = Rect()
            paint.getTextBounds(text?.toString(), 0, text?.toString()?.length ?: 0, bounds)
            // Text height is taken as ceil(descent - ascent) scaled by 1.1. For example, with
            // ascent -28, descent 7, a 200 px view, a 48 px drawable and an 8 px gap: (200 - 38.5
            // - 48 - 8) / 2 = 52.75, which toInt truncates to 52.
            var verticalLeftoverPadding = (measuredHeight - ceil((paint.fontMetrics.descent - paint.fontMetrics.ascent)) * 1.1 - drawable.intrinsicHeight - compoundDrawablePadding) / 2
            setPaddingTop(verticalLeftoverPadding.toInt())
            setPaddingBottom(verticalLeftoverPadding.toInt())
        } else {
            // Use a layout change listener to correctly calculate the space available
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    view.removeOnLayoutChangeListener(this)
                    val bounds = Rect()
                    paint.getTextBounds(text?.toString(), 0, text?.toString()?.length ?: 0, bounds)
                    var verticalLeftoverPadding = (measuredHeight - ceil((paint.fontMetrics.descent - paint.fontMetrics.ascent)) * 1.1 - drawable.intrinsicHeight - compoundDrawablePadding) / 2
                    setPaddingTop(verticalLeftoverPadding.toInt())
                    setPaddingBottom(verticalLeftoverPadding.toInt())
                }
            })
        }
    }
}

fun TextView.setHtmlText(value: String?, onLinkClicked: ((link: String) -> Unit)? = null) {
    // A null value leaves the current text and movement method untouched.
    value?.let {
        val htmlSpan = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val buffer = SpannableStringBuilder(htmlSpan)
        // getSpans returns a separate array, so spans in the buffer can be replaced while it is
        // iterated.
        buffer.getSpans(0, htmlSpan.length, URLSpan::class.java).forEach { span ->
            makeLinkClickable(buffer, span, onLinkClicked)
        }

        text = buffer
        // LinkMovementMethod dispatches touches to ClickableSpans; without it the links would not
        // respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
    }
}

private fun makeLinkClickable(stringBuilder: SpannableStringBuilder, span: URLSpan, onLinkClicked: ((link: String) -> Unit)? = null) {
    val start = stringBuilder.getSpanStart(span)
    val end = stringBuilder.getSpanEnd(span)
    // The range and flags are read before removeSpan, because afterwards the old span no longer
    // reports a position. The replacement span keeps the same range and flags.
    val flags = stringBuilder.getSpanFlags(span)
    stringBuilder.setSpan(object : ClickableSpan() {
        override fun onClick(view: View) {
            // Passes the href of the original URLSpan; with no callback, a tap does nothing.
            onLinkClicked?.invoke(span.url)
        }
    }, start, end, flags)

    stringBuilder.removeSpan(span)
}

fun TextView.fixTextForItalicFonts() {
    // Add space after to prevent text from being cut
    if (typeface.isItalic) {
        // Each call appends another space, so calling it repeatedly on the same view keeps
        // lengthening the text.
        text = "$text "
    }
}
