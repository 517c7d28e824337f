/*
 * Contract that streams scorecard view data as DataState values and lets callers ask for a retry
 * while editing.
 */
package ca.renbedor.app.usecase.score.card

import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

interface ScorecardUseCase {

    fun scorecard(
        isEditing: Boolean,
        shortVersion: Boolean,
        isSocial: Boolean
    ): Publisher<DataState<ScorecardViewData, Throwable>>

    fun retry(isEditing: Boolean)
}
