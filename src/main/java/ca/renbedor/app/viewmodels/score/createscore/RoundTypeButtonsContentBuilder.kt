/*
 * Builds the round type selector buttons according to the course type. A nine-hole course offers
 * only a nine holes button. An eighteen-hole course, or no known type, offers eighteen holes,
 * front nine and out nine. Every button gets the same enabled flag, marks itself selected when its
 * round type equals the current one, and passes that round type to the callback when tapped.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.extensions.stateFlowOf
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.CourseType
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.viewmodels.common.PilotSelectableTextContent

import com.dralanor.pilot.components.PilotButton
import com.dralanor.trikot.kword.I18N

object RoundTypeButtonsContentBuilder {
    /**
     * The selection state and enabled flag are read once from the arguments, so showing a new
     * current round type takes another build call.
     */
    fun build(
            i18N: I18N,
            courseType: CourseType?,
            currentRoundType: RoundType,
            isEnabled: Boolean,
            onRoundTypeChanged: (RoundType) -> Unit,
    ): RoundTypeButtonsContent {
        return RoundTypeButtonsContent(
                buttons = when (courseType) {
                    // Only one choice exists here. If the current round type is anything other
                    // than NINE_HOLES, for example EIGHTEEN_HOLES carried over from another
                    // course, no button shows as selected.
                    CourseType.NINE_HOLE ->
                        listOf(
                                PilotButton(
                                        content = stateFlowOf(PilotSelectableTextContent(
                                                text = i18N[KWordTranslation.START_ROUND_ROUND_TYPE_9_HOLES_TITLE],
                                                isSelected = currentRoundType == RoundType.NINE_HOLES
                                        )),
                                        isEnabled = stateFlowOf(isEnabled),
                                        action = { onRoundTypeChanged(RoundType.NINE_HOLES) }
                                )
                        )
                    // A null course type falls back to the eighteen-hole set. With current type
                    // FRONT_NINE, only the second of the three buttons is selected, and tapping
                    // the third reports OUT_NINE.
                    CourseType.EIGHTEEN_HOLE, null ->
                        listOf(
                                PilotButton(
                                        content = stateFlowOf(PilotSelectableTextContent(
                                                text = i18N[KWordTranslation.START_ROUND_ROUND_TYPE_18_HOLES_TITLE],
                                                isSelected = currentRoundType == RoundType.EIGHTEEN_HOLES
                                        )),
                                        isEnabled = stateFlowOf(isEnabled),
                                        action = { onRoundTypeChanged(RoundType.EIGHTEEN_HOLES) }
                                ),
                                PilotButton(
                                        content = stateFlowOf(PilotSelectableTextContent(
                                                text = i18N[KWordTranslation.START_ROUND_ROUND_TYPE_FRONT_9_TITLE],
                                                isSelected = currentRoundType == RoundType.FRONT_NINE
                                        )),
                                        isEnabled = stateFlowOf(isEnabled),
                                        action = { onRoundTypeChanged(RoundType.FRONT_NINE) }
                                ),
                                PilotButton(
                                        content = stateFlowOf(PilotSelectableTextContent(
                                                text = i18N[KWordTranslation.START_ROUND_ROUND_TYPE_OUT_9_TITLE],
                                                isSelected = currentRoundType == RoundType.OUT_NINE
                                        )),
                                        isEnabled = stateFlowOf(isEnabled),
                                        action = { onRoundTypeChanged(RoundType.OUT_NINE) }
                                )
                        )
                }
        )
    }
}
