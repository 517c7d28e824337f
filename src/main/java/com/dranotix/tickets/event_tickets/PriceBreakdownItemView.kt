/*
 * A horizontal row built in code from two TextViews, filled by bind and made bold by setTotalStyle
 * for the total line.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.dranotix.tickets.util.getFormattedPriceWithCurrencyByLocale

/**
 * One row of a ticket's price breakdown: what the amount is for, and the amount.
 */
class PriceBreakdownItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val descriptionView = TextView(context)
    private val amountView = TextView(context)

    init {
        orientation = HORIZONTAL
        // Zero width with weight 1 gives the description all the spare width, which pushes the
        // amount to the right end.
        addView(descriptionView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(amountView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun bind(description: String, currency: String, amount: Double) {
        descriptionView.text = description
        // The amount is passed both raw and with two decimals in the US locale, so the decimal
        // point is a dot whatever the device locale: 12.5 gives "12.5" and "12.50".
        amountView.text = getFormattedPriceWithCurrencyByLocale(currency, amount.toString(), "%.2f".format(java.util.Locale.US, amount))
    }

    /** The total row is bold. */
    fun setTotalStyle() {
        descriptionView.setTypeface(descriptionView.typeface, Typeface.BOLD)
        amountView.setTypeface(amountView.typeface, Typeface.BOLD)
    }
}
