/*
 * Each state sets both the enabled flag and the text, so the label always matches whether taps are
 * accepted. @JvmOverloads provides the constructor with context and attributes that XML inflation
 * calls.
 */
package com.dranotix.tickets.transfer.inapp.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.dranotix.tickets.R

/**
 * The accept button of an invite: "Accept", or disabled with "Accepting…" while the request runs.
 */
class ButtonAcceptInvite @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    fun setNormalState() {
        isEnabled = true
        setText(R.string.tickets_invite_accept)
    }

    fun setLoadingState() {
        isEnabled = false
        setText(R.string.tickets_invite_accepting)
    }
}
