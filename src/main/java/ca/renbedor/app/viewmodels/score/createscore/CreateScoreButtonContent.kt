package ca.renbedor.app.viewmodels.score.createscore

import com.dralanor.pilot.components.PilotImageResource

/** Content of a create score button: icon, title and subtitle. */
data class CreateScoreButtonContent(
    val icon: PilotImageResource,
    val title: String,
    val subTitle: String,
)
