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
        // At most that many decimals, trailing zeros dropped: 1 formats 170.0 as "170" and 2
        // formats 5.0 as "5".
        maximumFractionDigits = numberOfDecimal.toInt()
    }

    fun formatNumberDecimal(value: Double): String = decimalFormat.format(value)
}
