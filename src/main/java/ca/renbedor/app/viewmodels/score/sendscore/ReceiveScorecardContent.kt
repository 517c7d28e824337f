/*
 * Holds the immutable display data for a received scorecard: heading text, round and course
 * labels, a warning box, a visibility control and accept and decline buttons. The scorecard itself
 * is nullable, so views must cope without one.
 */
package ca.renbedor.app.viewmodels.score.sendscore

import ca.renbedor.app.viewmodels.common.GolfButtonContent
import ca.renbedor.app.viewmodels.common.WarningBoxContent
import ca.renbedor.app.vmd.scorecard.ScorecardPlayerContent
import com.dralanor.pilot.components.PilotButton

data class ReceiveScorecardContent(val title: String, val subTitle: String, val roundInfo: String, val courseName: String, val scorecard: ScorecardPlayerContent?, val warningBox: WarningBoxContent, val visibilityTitle: String, val visibilityButton: PilotButton<GolfButtonContent>, val acceptButton: PilotButton<GolfButtonContent>, val declineButton: PilotButton<GolfButtonContent>)
