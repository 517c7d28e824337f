package ca.renbedor.app.viewmodels.score.scoresummary

/**
 * Day comes before month, so 03/04/2024 reads as 3 April; MM is month, not minutes.
 */
private const val DATE_FORMAT = "dd/MM/yyyy"
