/*
 * Price text helpers. getCurrencyFromPriceBreakdown returns an empty string for an empty breakdown
 * or a first entry without a currency.
 */
package com.dranotix.tickets.util

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import java.util.Currency
import java.util.Locale

/**
 * A price as the member's locale writes it in [currencyCode] (e.g. "$45.50" or "45,50 €"): the
 * [roundedAmount] when it is a number, else [amount] after the currency code.
 */
fun getFormattedPriceWithCurrencyByLocale(currencyCode: String?, amount: String, roundedAmount: String): String {
    // A non-numeric roundedAmount skips formatting. For example, ("USD", "45.50", "n/a") gives
    // "USD 45.50", and a null code gives just the amount.
    val value = roundedAmount.toDoubleOrNull() ?: return listOfNotNull(currencyCode, amount).joinToString(" ")
    val format = java.text.NumberFormat.getCurrencyInstance(Locale.getDefault())
    // Currency.getInstance throws for an unknown code. The exception is swallowed, and the
    // locale's own currency stays in use.
    currencyCode?.let { code -> runCatching { format.currency = Currency.getInstance(code) } }
    return format.format(value)
}

/** The currency of a price breakdown: that of its first entry. */
fun List<TmxEventTicketsResponseBody.BreakdownPrice>.getCurrencyFromPriceBreakdown(): String =
    firstOrNull()?.currency.orEmpty()
