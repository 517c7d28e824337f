/*
 * Fixed string ids for the holes, players and paths filters on the competition map.
 */
package ca.renbedor.app.usecase.competition

object CompetitionMapFilter {
    const val HOLES_FILTER_ID: String = "holes_filter_id"
    const val PLAYERS_FILTER_ID: String = "players_filter_id"
    const val PATHS_FILTER_ID: String = "paths_filter_id"
}
