/*
 * Builds a banner as a vertical LinearLayout holding two white text lines and an optional button.
 * make only builds the view: show attaches it at the top of a parent with FrameLayout params, and
 * dismiss removes it from whatever parent holds it. Repeated show or dismiss calls do nothing
 * more.
 */
package com.dranotix.tickets.customui

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.dranotix.tickets.R

/**
 * A two-line banner shown over the top of a screen, with an optional button.
 */
class TmxSnackbar private constructor(val view: View) {

    enum class ButtonType {
        NONE,
        RETRY,
        CLOSE
    }

    /**
     * Skipped while the view already has a parent, so the banner is never added twice. The top
     * gravity takes effect only in a parent that honours FrameLayout params.
     */
    fun show(parent: ViewGroup) {
        if (view.parent == null) {
            parent.addView(
                view,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
            )
        }
    }

    fun dismiss() {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    companion object {
        /**
         * A banner with [line1] and [line2]; [codeError] (the HTTP status, 0 for none) is added to
         * the second line, and [vShift] pixels move it down.
         */
        @JvmStatic
        @JvmOverloads
        fun make(
            parent: ViewGroup,
            line1: String,
            line2: String,
            codeError: Double,
            buttonType: ButtonType,
            vShift: Int,
            onButton: (() -> Unit)? = null
        ): TmxSnackbar {
            val context = parent.context
            val layout = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(context.getColor(R.color.tickets_tm_brand_blue))
                // Padding is in pixels, and vShift adds only to the top. For example, vShift 40
                // gives 56 px above the text and 16 below.
                setPadding(24, 16 + vShift, 24, 16)
            }
            layout.addView(TextView(context).apply { text = line1; setTextColor(Color.WHITE) })
            // The code is shown as an integer in brackets: 503.0 adds " (503)", while 0 or a
            // negative code adds nothing.
            val code = if (codeError > 0) " (${codeError.toInt()})" else ""
            layout.addView(TextView(context).apply { text = line2 + code; setTextColor(Color.WHITE) })
            // Created before the button, so the click listener can dismiss this banner.
            val snackbar = TmxSnackbar(layout)
            if (buttonType != ButtonType.NONE) {
                layout.addView(Button(context).apply {
                    text = context.getString(
                        if (buttonType == ButtonType.RETRY) R.string.tickets_tmx_error_view_button_try_again else R.string.tickets_banner_close
                    )
                    // Either button first removes the banner and then calls onButton, if one was
                    // given.
                    setOnClickListener {
                        snackbar.dismiss()
                        onButton?.invoke()
                    }
                })
            }
            return snackbar
        }
    }
}
