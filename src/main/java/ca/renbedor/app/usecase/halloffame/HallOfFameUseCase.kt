/*
 * Exposes a stream of course hall of fame section states for display.
 */
package ca.renbedor.app.usecase.halloffame

import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

interface HallOfFameUseCase {
    fun courseSection(): Publisher<DataState<CourseHallOfFameSectionViewData, Throwable>>
}
