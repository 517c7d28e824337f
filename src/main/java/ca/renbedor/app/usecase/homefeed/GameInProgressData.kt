/*
 * Internal pair of an optional course name and current hole.
 */
package ca.renbedor.app.usecase.homefeed

import ca.renbedor.app.model.CourseTeeHole

internal data class GameInProgressData(val courseName: String?, val currentHole: CourseTeeHole?)
