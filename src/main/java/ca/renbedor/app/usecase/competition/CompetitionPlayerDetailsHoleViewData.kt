/*
 * Display values for one hole, kept as strings, plus its score category.
 */
package ca.renbedor.app.usecase.competition

data class CompetitionPlayerDetailsHoleViewData(
    val number: String,
    val par: String,
    val score: String,
    val scoreType: CompetitionPlayerDetailsScoreType
)
