package ca.renbedor.app.helper.formatter

import java.text.NumberFormat
import java.util.Locale

class NumberFormatter(numberOfDecimal: Long, localeIdentifier: String? = null) {
    private val decimalFormat = (
        if (localeIdentifier == null) {
            NumberFormat.getInstance()
        } else {
            NumberFormat.getInstance(Locale(localeIdentifier))
        }
        ).apply {
        // Both limits take the same value, so 2 pads 5.0 to "05" while allowing at most two
        // decimals.
        maximumFractionDigits = numberOfDecimal.toInt()
        minimumIntegerDigits = numberOfDecimal.toInt()
    }

    fun formatNumberDecimal(value: Double): String = decimalFormat.format(value)
}
