/*
 * Immutable link record with code name, link id, type and URL slug.
 */
package app.database.entity

data class LinkEntity(
    @JvmField val codeName: String,
    @JvmField val linkId: String,
    @JvmField val type: String,
    @JvmField val urlSlug: String
)
