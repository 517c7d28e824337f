/*
 * Groups three rows of scoring items, one each for holes, par and score, into one immutable value
 * with value-based equality.
 */
package ca.renbedor.app.vmd.competition.playerdetails.subviewmodels

data class CompetitionPlayerDetailsHaftScoringContent(val holesRow: List<CompetitionPlayerDetailsScoringItem>,
                                                      val parRow: List<CompetitionPlayerDetailsScoringItem>,
                                                      val scoreRow: List<CompetitionPlayerDetailsScoringItem>)
