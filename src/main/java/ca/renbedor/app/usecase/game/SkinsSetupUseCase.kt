/*
 * Streams per-hole display data for a course, keyed by hole number.
 */
package ca.renbedor.app.usecase.game

import org.reactivestreams.Publisher

interface SkinsSetupUseCase {
    fun getHolesInfo(
        courseId: Int
    ): Publisher<Map<Int, SkinsSetupHoleViewData>>
}
