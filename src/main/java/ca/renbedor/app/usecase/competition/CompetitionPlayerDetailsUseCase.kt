/*
 * Contract for one player's details, exposed as a reactive stream, plus commands to toggle
 * favorite status and refresh.
 */
package ca.renbedor.app.usecase.competition

import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface CompetitionPlayerDetailsUseCase {
    /**
     * Each emitted DataState carries either the view data or a Throwable error.
     */
    fun playerDetails(): Publisher<DataState<CompetitionPlayerDetailsViewData, Throwable>>
    fun addToFavorite()
    fun removeFromFavorite()
    fun refresh()
}
