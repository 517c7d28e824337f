/*
 * Models a media item as a sealed, serializable interface with two variants, one holding local
 * file paths and one holding URLs, both carrying a type and identifier.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
sealed interface Media {

    @Serializable
    enum class Type { IMAGE, VIDEO }

    val mediaType: Type

    val uniqueId: String

    /**
     * The thumbnail path and upload URL default to null, so both can be omitted.
     */
    @Serializable
    data class Local(
        override val mediaType: Type,
        override val uniqueId: String,
        val filePath: String,
        val thumbnailFilePath: String? = null,
        val uploadUrl: String? = null
    ) : Media

    @Serializable
    data class Remote(
        override val mediaType: Type,
        override val uniqueId: String,
        val url: String,
        val thumbnailUrl: String? = null
    ) : Media
}
