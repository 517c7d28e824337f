/*
 * Returns one hard-coded tee for previews through two overloads. The overload keyed by course id
 * wraps the list in an already resolved Promise. The overload taking a course view data returns
 * the list directly.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.model.RoundType
import ca.renbedor.app.usecase.course.CourseViewData
import ca.renbedor.app.usecase.score.holebyhole.StartRoundPlayerViewData
import ca.renbedor.app.usecase.score.holebyhole.StartRoundTeeUseCase
import ca.renbedor.app.usecase.score.holebyhole.StartRoundTeeViewData
import com.dralanor.trikot.streams.reactive.promise.Promise

class StartRoundTeeUseCasePreview : StartRoundTeeUseCase {
    override fun teesInfo(
        player: StartRoundPlayerViewData,
        courseId: Int,
        roundType: RoundType
    ) = Promise.resolve(
        listOf(
            StartRoundTeeViewData(
                id = 7021,
                name = "Jane Sample",
                length = 345,
                rating = 34.22,
                slope = 23,
                hcp = "+1"
            )
        )
    )

    /**
     * Returns the same single tee as the id-based overload; player and roundType are ignored in
     * both overloads.
     */
    override fun teesInfo(
        player: StartRoundPlayerViewData,
        course: CourseViewData,
        roundType: RoundType
    ) = listOf(
        StartRoundTeeViewData(
            id = 7021,
            name = "Jane Sample",
            length = 345,
            rating = 34.22,
            slope = 23,
            hcp = "+1"
        )
    )
}
