/*
 * Sealed model of what an annotation can link to. Each subtype is @Parcelize, so it can be written
 * to a Parcel or Bundle, and callers can branch over the fixed set of subtypes with an exhaustive
 * when.
 */
package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Linked content of a news article or annotation, looked up by code name; a tag's title is its
 * name.
 */
sealed class AnnotationContent : Parcelable {
    /**
     * Every subtype must supply these four fields; Image derives title from caption instead of
     * storing a separate value.
     */
    abstract val id: String
    abstract val codeName: String
    abstract val language: String
    abstract val title: String

    @Parcelize
    data class Tag(
        override val id: String,
        override val codeName: String,
        override val title: String,
        override val language: String
    ) : AnnotationContent()

    @Parcelize
    data class RichText2(
        override val id: String,
        override val codeName: String,
        override val title: String,
        override val language: String,
        val mainRichText: String
    ) : AnnotationContent()

    /**
     * videoId, thumbnailUrl and durationInSeconds are var, and the last two have defaults, so they
     * can be set after construction. As a data class, equals and hashCode follow their current
     * values.
     */
    @Parcelize
    data class Video(
        override val id: String,
        override val codeName: String,
        override val title: String,
        override val language: String,
        val description: String,
        val videoMetadataId: String,
        var videoId: String,
        val transcriptButtonText: String?,
        val transcriptLabel: String?,
        var thumbnailUrl: String = "",
        var durationInSeconds: Int = 0
    ) : AnnotationContent()

    @Parcelize
    data class VideoMetadata(
        override val id: String,
        override val codeName: String,
        override val title: String,
        override val language: String,
        val videoId: String
    ) : AnnotationContent()

    @Parcelize
    data class Image(
        override val id: String,
        override val codeName: String,
        override val language: String,
        val caption: String,
        val image: NewImage?
    ) : AnnotationContent() {
        /** An image is named by its caption. */
        override val title: String get() = caption
    }
}
