package ca.renbedor.app.usecase.competition

/**
 * One ranking shown in a player's header, e.g. the name "World ranking" with the value "140".
 */
data class CompetitionPlayerDetailsRankingViewData(
    val name: String,
    val value: String
)
