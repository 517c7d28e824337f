/*
 * Tracks favorite player ids for each competition: streams the current list and accepts add and
 * remove calls keyed by competition.
 */
package ca.renbedor.app.repository.competition

import org.reactivestreams.Publisher

interface CompetitionFavoritesPlayerRepository {
    fun favoritesPlayerIds(competitionId: Int): Publisher<List<Int>>

    fun addFavorite(playerId: Int, competitionId: Int)

    fun removeFavorite(playerId: Int, competitionId: Int)
}
