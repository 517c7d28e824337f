/*
 * Supplies fixed course details and course paths for previews, so screens built on the
 * course-details use case can render without a backend. Each method wraps one hard-coded value in
 * a single-value publisher made with just. There is no shared state and no call order to respect.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.model.competition.CompetitionCoursePaths
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.competition.CompetitionCourseDetailsHoleViewData
import ca.renbedor.app.usecase.competition.CompetitionCourseDetailsUseCase
import ca.renbedor.app.usecase.competition.CompetitionCourseDetailsViewData
import com.dralanor.trikot.streams.reactive.just
import io.github.dellisd.spatialk.geojson.FeatureCollection
import org.reactivestreams.Publisher

/**
 * Every call returns the same fixed content.
 */
class CompetitionCourseDetailsUseCasePreview : CompetitionCourseDetailsUseCase {
    /**
     * Builds a new view-data object on each call. Par, yards and every hole value are already
     * formatted strings, so they need no conversion. The hole list has 18 entries: holes 1 to 17
     * all take "4" and "356", and only hole 18 differs, with "5" and "578".
     */
    override fun courseDetails(): Publisher<CompetitionCourseDetailsViewData> {
        return just(
            CompetitionCourseDetailsViewData(
                imageUrl = "https://api.sample-org.example/images/courses/bg-stgeorges.jpg",
                imagePlaceholder = VMDGolfImageResource.PLACEHOLDER_PGA,
                logoUrl = "https://api.sample-org.example/images/courses/logo-stgeorges.png",
                name = "St. George's Golf and Country Club",
                location = "Toronto, ON, Canada",
                par = "71",
                yards = "7025",
                descriptionTitle = "World-class golf, close to home.",
                descriptionDetails = "Stanley Thompsons masterfully designed course has truly stood the test of time. " +
                    "Ranked among the worlds finest courses, St. Georges offers a premier golf and country club escape from lifes hu",
                listOf(
                    CompetitionCourseDetailsHoleViewData(1, "1", "4", "356"),
                    CompetitionCourseDetailsHoleViewData(2, "2", "4", "356"),
                    CompetitionCourseDetailsHoleViewData(3, "3", "4", "356"),
                    CompetitionCourseDetailsHoleViewData(4, "4", "4", "356"),
                    CompetitionCourseDetailsHoleViewData(5, "5", "4", "356"),
                    CompetitionCourseDetailsHoleViewData(6, "6", "4", "356"),
                    CompetitionCourseDetailsHoleViewData(7, "7", "4", "356"),
                    CompetitionCourseDetailsHoleViewData(8, "8", "4", "356"),
                    CompetitionCourseDetailsHoleViewData(9, "9", "4", "356"),
                    CompetitionCourseDetailsHoleViewData(10, "10", "4", "356"),
                    CompetitionCourseDetailsHoleViewData(11, "11", "4", "356"),
                    CompetitionCourseDetailsHoleViewData(12, "12", "4", "356"),
                    CompetitionCourseDetailsHoleViewData(13, "13", "4", "356"),
                    CompetitionCourseDetailsHoleViewData(14, "14", "4", "356"),
                    CompetitionCourseDetailsHoleViewData(15, "15", "4", "356"),
                    CompetitionCourseDetailsHoleViewData(16, "16", "4", "356"),
                    CompetitionCourseDetailsHoleViewData(17, "17", "4", "356"),
                    CompetitionCourseDetailsHoleViewData(18, "18", "5", "578"),
                )
            )
        )
    }

    /**
     * Emits course paths that wrap an empty GeoJSON FeatureCollection, so anything drawing paths
     * from this preview gets no features.
     */
    override fun coursePaths(): Publisher<CompetitionCoursePaths> {
        return just(
            CompetitionCoursePaths(
                FeatureCollection()
            )
        )
    }
}
