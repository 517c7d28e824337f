package ca.renbedor.app.vmd.competition.map.subviewmodels

/**
 * The style of a CompetitionMapCardViewModel.
 */
enum class CompetitionMapCardStyle {
  NORMAL,
  /**
   * Only player cards use PLAYER; holes and points of interest use NORMAL.
   */
  PLAYER,
}
