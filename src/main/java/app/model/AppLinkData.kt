/*
 * Immutable value holding an app's name, icon URL and Play Store link.
 */
package app.model

data class AppLinkData(
    val name: String,
    val iconUrl: String,
    val playStoreLink: String
)
