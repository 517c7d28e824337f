/*
 * Supplies prefilled course handicap form values and turns form inputs into a course handicap.
 */
package ca.renbedor.app.usecase.handicap

import com.dralanor.trikot.streams.reactive.promise.Promise

interface CourseHandicapCalculatorUseCase {
    fun courseHandicapInitialValues(): Promise<CourseHandicapInitialValues>
    fun computeHandicap(handicapIndex: String, slope: String, rating: String, par: String): String
}
