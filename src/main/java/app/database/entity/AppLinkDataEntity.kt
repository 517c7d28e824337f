package app.database.entity

/**
 * Link data for an app tied to a featured quiz, per language.
 */
data class AppLinkDataEntity(
    val id: String,
    val featuredQuizId: String,
    val name: String,
    val iconUrl: String,
    val playStoreLink: String,
    val languageId: String
)
