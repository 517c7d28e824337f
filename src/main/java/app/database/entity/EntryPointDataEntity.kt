package app.database.entity

/**
 * Entry point content for a featured quiz, with image and logo URLs per language.
 */
data class EntryPointDataEntity(
    val id: String,
    val featuredQuizId :String,
    val title: String,
    val subTitle: String,
    val backgroundImageUrl: String,
    val logoUrl: String,
    val languageId: String
)
