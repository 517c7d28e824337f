package app.database.entity

/**
 * A language record holding an id, a code name and a display name.
 */
data class LanguageEntity(
    val id: String,
    val codeName: String,
    val name: String
)
