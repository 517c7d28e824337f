/*
 * Immutable record of a featured quiz entry point's titles, background image and logo URLs, per
 * language.
 */
package app.database.entity

data class EntryPointDataEntity(
    @JvmField val entryPointId: String,
    @JvmField val featuredQuizId :String,
    @JvmField val title: String,
    @JvmField val subTitle: String,
    @JvmField val backgroundImageUrl: String,
    @JvmField val logoUrl: String,
    @JvmField val languageId: String
)
