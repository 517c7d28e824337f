/*
 * Plain value holder for a username and preferred communication locale.
 */
package ca.renbedor.app.model

data class MemberInformation(
    val username: String,
    val communicationLanguage: Locale,
)
