/*
 * Tests computeHandicap alone, on string inputs. The repositories it is built with are dynamic
 * proxies that throw on any call.
 */
package ca.renbedor.app.usecase.handicap

import ca.renbedor.app.repository.CourseRepository
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.TokenRepository
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

/** The course handicap calculator: index × slope / 113 + (rating − par), rounded, shown with plus handicaps as "+n". */
class CourseHandicapCalculatorUseCaseImplTest {
    // computeHandicap reads no repository; these fail if it ever does.
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call to ${method.name}")
        } as T

    /**
     * A proxy sends every interface method to the handler, toString, equals and hashCode included,
     * so even printing a repository fails the test.
     */
    private val useCase = CourseHandicapCalculatorUseCaseImpl(unused<MemberRepository>(), unused<CourseRepository>(), unused<TokenRepository>())

    @Test
    fun computesTheCourseHandicapAndShowsPlusHandicapsWithASign() {
        // 10.0 × 130 / 113 = 11.50, plus (71.5 − 72) = 11.00, gives "11". "+2,4" must count as
        // −2.4: −2.76 − 0.5 = −3.26 rounds to −3, shown as "+3".
        assertEquals("11", useCase.computeHandicap("10.0", "130", "71.5", "72"))
        assertEquals("+3", useCase.computeHandicap("+2,4", "130", "71.5", "72"))
    }

    @Test
    fun aCourseHandicapEndingInAHalfRoundsUp() {
        // 10.0 × 113 / 113 + (72.5 − 72) = 10.5 exactly.
        assertEquals("11", useCase.computeHandicap("10.0", "113", "72.5", "72"))
    }

    @Test
    fun showsADashWhenAValueIsNotANumber() {
        assertEquals("-", useCase.computeHandicap("NH", "130", "71.5", "72"))
        assertEquals("-", useCase.computeHandicap("10.0", "130", "", "72"))
    }
}
