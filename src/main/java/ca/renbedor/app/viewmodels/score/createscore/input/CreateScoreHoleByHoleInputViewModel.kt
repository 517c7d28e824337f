/*
 * Declares the state a screen reads to enter a score hole by hole: fixed buttons and title, a
 * focus stream, and a content flow that moves between loading, data and error states. Data holds
 * header, hole and total rows. Values that change with input are StateFlows, and the
 * adjusted-score column is nullable.
 */
package ca.renbedor.app.viewmodels.score.createscore.input

import ca.renbedor.app.resource.GolfPilotImageResource
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.PilotTextField
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface CreateScoreHoleByHoleInputViewModel : VMDViewModel {
    /**
     * This is a plain Flow, so unlike the StateFlows here it has no current value to read.
     */
    val holeToFocus: Flow<String?>
    val closeButton: PilotButton<PilotImageResource>
    val doneButton: PilotButton<String>
    val title: String

    /**
     * Content and Row are plain interfaces, not sealed, so a when over their cases needs an else
     * branch.
     */
    interface Content {
        data object Loading : Content
        data class Data(
            val rows: List<Row>,
            val doneButton: PilotButton<String>,
        ) : Content

        data class Error(
            val icon: GolfPilotImageResource,
            val message: String,
            val retryButton: PilotButton<String>,
        ) : Content
    }

    interface Row {
        data class Header(
            val number: String,
            val par: String,
            val score: String,
            val adjustedScore: String?,
        ) : Row

        data class Hole(
            val number: String,
            val par: String,
            val score: PilotTextField,
            val scoreBackgroundImage: StateFlow<PilotLocalImageContent?>,
            val adjustedScore: StateFlow<String>?,
        ) : Row

        data class Total(
            val lines: List<TotalRow>,
        ) : Row
    }

    data class TotalRow(
        val title: String,
        val parTotal: String,
        val scoreTotal: StateFlow<String>,
        val adjustedTotal: StateFlow<String>?,
    )

    val content: StateFlow<Content>
}
