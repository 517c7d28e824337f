package ca.renbedor.app.vmd.competition.map.subviewmodels

/**
 * CardDistance is a small internal data class used to hold a CompetitionMapCardViewModel item along
 * with its distance in meters.
 */
internal data class CardDistance(
  val card: CompetitionMapCardViewModel,
  val distanceInMeters: Double?,
)
