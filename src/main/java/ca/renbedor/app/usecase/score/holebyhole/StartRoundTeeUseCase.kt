/*
 * Declares two ways to get the tees a player can start a round from: asynchronously from a course
 * id, or at once from an already loaded course.
 */
package ca.renbedor.app.usecase.score.holebyhole

import ca.renbedor.app.model.RoundType
import ca.renbedor.app.usecase.course.CourseViewData
import com.dralanor.trikot.streams.reactive.promise.Promise

interface StartRoundTeeUseCase {
    fun teesInfo(
        player: StartRoundPlayerViewData,
        courseId: Int,
        roundType: RoundType,
    ): Promise<List<StartRoundTeeViewData>>

    fun teesInfo(
        player: StartRoundPlayerViewData,
        course: CourseViewData,
        roundType: RoundType,
    ): List<StartRoundTeeViewData>
}
