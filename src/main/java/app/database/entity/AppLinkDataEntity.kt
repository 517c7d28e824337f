/*
 * Immutable record tying a featured quiz to an app name, icon and store link per language.
 */
package app.database.entity

data class AppLinkDataEntity(
    @JvmField val appLinkId: String,
    @JvmField val featuredQuizId: String,
    @JvmField val name: String,
    @JvmField val iconUrl: String,
    @JvmField val playStoreLink: String,
    @JvmField val languageId: String
)
