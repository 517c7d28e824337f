/*
 * Defines the sealed set of item types that can make up a score-creation list, each exposing an
 * identifier through VMDIdentifiableContent along with the text, buttons or view models it
 * displays. Most items default their identifier to a fixed string, so two instances of the same
 * type share that identifier unless one is passed in.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.viewmodels.common.GolfButtonContent
import ca.renbedor.app.viewmodels.common.YesNoButtonContent
import ca.renbedor.app.viewmodels.score.roundsummary.subviewmodel.RoundSummaryMediaItem
import ca.renbedor.app.viewmodels.score.startround.SelectCourseButtonContent
import ca.renbedor.app.vmd.healthstats.HealthStatsViewModel
import com.dralanor.pilot.components.PilotButton
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import kotlinx.coroutines.flow.StateFlow

sealed class CreateScoreItem: VMDIdentifiableContent {

    data class CourseSetup(
        override val identifier: String = "CourseSetup",
        val selectCourseTitle: String,
        val selectCourseButton: PilotButton<SelectCourseButtonContent>,
        val selectTeeTitle: String,
        val selectTeeButton: PilotButton<SelectTeeButtonContent>,
        val roundTypeTitle: String,
        val roundTypeButtons: RoundTypeButtonsContent
    ): CreateScoreItem()

    /**
     * The identifier defaults to the title text itself, so two titles with identical text collide
     * unless an identifier is given.
     */
    data class Title(
        val title: String,
        override val identifier: String = title
    ) : CreateScoreItem()

    data class HealthStats(
        override val identifier: String = "HealthStats",
        val content: HealthStatsViewModel
    ) : CreateScoreItem()




    data class Options(
        override val identifier: String = "Options",
        val buttons: List<YesNoButtonContent>
    ) : CreateScoreItem()

    /**
     * No default identifier here, so every caller must supply one.
     */
    data class Button(
        override val identifier: String,
        val content: PilotButton<GolfButtonContent>
    ) : CreateScoreItem()

    data class Media(
        override val identifier: String = "Media",
        val description: String?,
        val items: List<RoundSummaryMediaItem>
    ) : CreateScoreItem()

    /**
     * Title and content are StateFlows, so this item can reflect later value changes without being
     * replaced.
     */
    data class CreateScoreScoreSection(
        override val identifier: String = "CreateScoreSection",
        val title: StateFlow<String>,
        val content: StateFlow<CreateScoreScoreSectionContent>
    ) : CreateScoreItem()
}
