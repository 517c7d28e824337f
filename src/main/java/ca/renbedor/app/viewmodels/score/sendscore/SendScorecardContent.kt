/*
 * Holds the immutable display data for the send-scorecard screen: a title, an image-based close
 * button, a list of SendScorecardItem rows and one action button.
 */
package ca.renbedor.app.viewmodels.score.sendscore

import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.viewmodels.common.GolfButtonContent
import com.dralanor.pilot.components.PilotButton

data class SendScorecardContent(val title: String, val closeButton: PilotButton<GolfPilotImageResource>,val items: List<SendScorecardItem>, val button: PilotButton<GolfButtonContent>)
