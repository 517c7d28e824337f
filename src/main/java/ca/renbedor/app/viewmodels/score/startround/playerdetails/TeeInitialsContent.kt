/*
 * Carries the initials shown for a tee, taken from a start-round tee through getInitials() or from
 * a course tee colour entry; a null source gives an empty string.
 */
package ca.renbedor.app.viewmodels.score.startround.playerdetails

import ca.renbedor.app.usecase.course.CourseTeeColorsViewData
import ca.renbedor.app.usecase.score.holebyhole.StartRoundTeeViewData

data class TeeInitialsContent(
    val initials: String,
) {
    constructor(
        teeViewData: StartRoundTeeViewData?,
    ) : this(
        initials = teeViewData?.getInitials() ?: ""
    )
    constructor(
        teeViewData: CourseTeeColorsViewData?,
    ) : this(
        initials = teeViewData?.initials ?: ""
    )
}
