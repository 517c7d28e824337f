/*
 * Renders the popup shown above a selected chart point, holding that point's date and handicap in
 * the same plus-sign format as the y-axis labels.
 */
package ca.renbedor.app.profile

import android.content.Context
import android.widget.TextView
import ca.renbedor.app.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import java.text.DecimalFormat
import kotlin.math.abs

class HandicapHistoryMarkerView(
    context: Context,
    private val dates: List<String>
) : MarkerView(context, R.layout.handicap_history_marker_view) {

    private val handicapTextView: TextView = findViewById(R.id.handicap_history_marker_handicap_value)
    private val decimalFormat  = DecimalFormat("#0.0")

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        e?.let {
            // For example, y = -1.5 becomes "+1.5" and y = 4 becomes "4.0".
            val handicapValue = if (it.y < 0 ) "+${decimalFormat.format(abs(it.y))}" else decimalFormat.format(it.y)
            // The date is added only when x falls inside the list, e.g. x = 3 with five dates uses
            // dates[3].
            val handicapText = if (dates.lastIndex >= it.x) {
                "${dates[it.x.toInt()]} $handicapValue"
            } else {
                handicapValue
            }
            handicapTextView.text = handicapText
        }

        // this will perform necessary layouting
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // Centres the marker horizontally on the point and lifts it 15 px above the point.
        return MPPointF(-(width / 2f), -(height + 15f))
    }

}
