/*
 * Holds the data for one hole row in a course details list: its display text, a chevron image and
 * the action to run when the row is chosen.
 */
package ca.renbedor.app.vmd.competition.coursedetails

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

data class CompetitionCourseDetailsHoleContent(
    override val identifier: String,
    val number: String,
    val stats: String,
    val rightChevron: VMDImageResource,
    val action: () -> Unit
) : VMDIdentifiableContent
