/*
 * Groups videos under an id and a display name, tagged with a section type. Equality and hashing
 * use all four properties, and the videos list compares in order. The type separates quick-guide
 * sections from app-video sections.
 */
package app.model

class VideoSection(val id: String, val videos: List<Video>, val name: String,
                   val type: SectionType) {
    /**
     * Only two section kinds exist; hashCode uses the enum constant's identity hash, which is
     * stable within one process.
     */
    enum class SectionType {
        QUICK_GUIDE,
        APP_VIDEO
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoSection) return false

        if (id != other.id) return false
        if (videos != other.videos) return false
        if (name != other.name) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + videos.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoSection(id=$id, videos=$videos, name=$name, type=$type)"
    }
}
