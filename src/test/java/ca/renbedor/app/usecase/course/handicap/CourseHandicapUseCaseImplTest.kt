/*
 * Checks the course handicap use case end to end. It reads facility details through the GolfNetApi
 * client of a fresh UseCaseTestGraph, and each test logs in first. rows runs courseHandicapData
 * for a facility, course, index and gender at an 85% allowance and waits for the result. It then
 * reduces each row to the shown strings: tee name, course handicap, target score and playing
 * handicap.
 */
package ca.renbedor.app.usecase.course.handicap

import android.app.Application
import ca.renbedor.app.datasource.facility.FacilityDetailsDataSource
import ca.renbedor.app.model.Gender
import ca.renbedor.app.repository.impl.FacilityDetailsRepositoryImpl
import ca.renbedor.app.usecase.UseCaseTestGraph
import ca.renbedor.app.usecase.await
import ca.renbedor.app.usecase.login.LoginUseCaseImpl
import com.dralanor.trikot.streams.cancellable.CancellableManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Course handicap: for each tee of the member's gender on a course of the local server's
 * Maple Ridge facility, the course handicap (index × slope / 113 + rating − par), the target score
 * (par + course handicap) and the playing handicap at the chosen allowance.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourseHandicapUseCaseImplTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = UseCaseTestGraph.startServer()
    }

    private val graph = UseCaseTestGraph()
    private val useCase = CourseHandicapUseCaseImpl(
        FacilityDetailsRepositoryImpl(FacilityDetailsDataSource(graph.golfNetApi, graph.bootstrap.diskStorage, graph.json))
    )

    @Before
    fun logIn() {
        // The GolfNetApi header provider is built over the token repository, so a session is set
        // up before each test. getOrThrow fails the setup if login fails.
        LoginUseCaseImpl(graph.tokenRepository).login("alex", "alex-password", CancellableManager()).await().getOrThrow()
    }

    private fun rows(index: String, gender: Gender, courseId: Int = 501) =
        useCase.courseHandicapData(facilityId = 50, courseId = courseId, displayHandicap = index, gender = gender, percent = 85)
            .await().getOrThrow()
            .map { listOf(it.teeName, it.calculatedHandicap, it.targetScore, it.playingHandicap) }

    /**
     * Target scores are par 72 plus the rounded course handicap: 72 + 14 = 86 and 72 + 12 = 84.
     * Playing handicaps are rounded from 85% of the unrounded course handicap.
     */
    @Test
    fun computesTheHandicapsOfEachTeeOfTheMembersGender() {
        // Blue: 12.4 × 131 / 113 + (71.8 − 72) = 14.2, 85 % = 12.0; White: 12.4 × 126 / 113 + (70.1 − 72) = 11.9, 85 % = 10.1.
        assertEquals(listOf(listOf("Blue", "14", "86", "12"), listOf("White", "12", "84", "10")), rows("12.4", Gender.MALE))
        // Red is the women's tee: 12.4 × 128 / 113 + (72.3 − 72) = 14.3, 85 % = 12.2.
        assertEquals(listOf(listOf("Red", "14", "86", "12")), rows("12.4", Gender.FEMALE))
    }

    @Test
    fun showsDashesWithoutAnIndexOrForAnUnknownCourse() {
        // With the index "nh" the member's tees are still listed, but with dashes for the numbers
        // and an empty playing handicap. An unknown course gives one row of dashes, tee name
        // included.
        assertEquals(listOf(listOf("Blue", "-", "-", ""), listOf("White", "-", "-", "")), rows("nh", Gender.MALE))
        assertEquals(listOf(listOf("-", "-", "-", "")), rows("12.4", Gender.MALE, courseId = 999))
    }
}
