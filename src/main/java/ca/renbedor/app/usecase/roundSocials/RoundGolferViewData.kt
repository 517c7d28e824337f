/*
 * Golfer shown with a comment; imageUrl is nullable while initials and name are not.
 */
package ca.renbedor.app.usecase.roundSocials

import ca.renbedor.app.usecase.profile.scoreHistory.UserType

data class RoundGolferViewData(val userType: UserType, val imageUrl: String?, val initials: String, val name: String)
