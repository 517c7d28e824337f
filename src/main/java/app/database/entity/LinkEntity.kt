package app.database.entity

/**
 * A link keyed by code name, with its type and URL slug.
 */
data class LinkEntity(
    val codeName: String,
    val linkId: String,
    val type: String,
    val urlSlug: String
)
