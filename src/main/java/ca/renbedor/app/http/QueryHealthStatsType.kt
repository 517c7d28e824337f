/*
 * Health-stats query parameter in two kinds: a filter sent as "filter", or a game sent as
 * "game_id".
 */
package ca.renbedor.app.http

sealed interface QueryHealthStatsType {
    /**
     * The sealed interface makes this when exhaustive, so adding a subtype requires adding its
     * parameter name here.
     */
    val queryParamName: String
        get() = when (this) {
            is Filter -> "filter"
            is Game -> "game_id"
        }
    val value: String

    data class Filter(private val filterValue: String) : QueryHealthStatsType {
        override val value: String = filterValue
    }

    data class Game(private val gameId: String) : QueryHealthStatsType {
        override val value: String = gameId
    }
}
