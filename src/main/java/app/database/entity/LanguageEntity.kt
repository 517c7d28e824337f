/*
 * Immutable language record pairing an id and code name with its name.
 */
package app.database.entity

data class LanguageEntity(
    @JvmField val languageId: String,
    @JvmField val codeName: String,
    @JvmField val name: String
)
