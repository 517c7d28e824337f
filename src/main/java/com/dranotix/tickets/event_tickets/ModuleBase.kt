/*
 * A vertical LinearLayout that inflates tickets_module_base into itself and exposes the first
 * button for text and click setup.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.dranotix.tickets.R

/**
 * The card of a module under an event's tickets: a header with one button.
 */
class ModuleBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        // Attaching to this makes the layout's views children of the card itself rather than of a
        // separate root.
        LayoutInflater.from(context).inflate(R.layout.tickets_module_base, this, true)
    }

    /**
     * Looked up on every access rather than cached.
     */
    val firstButton: Button
        get() = findViewById(R.id.tickets_module_first_button)

    fun setLeftButtonText(text: String) {
        firstButton.text = text
    }

    fun setLeftClickListener(listener: View.OnClickListener) {
        firstButton.setOnClickListener(listener)
    }
}
