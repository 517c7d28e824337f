/*
 * Holds one news entry and makes it Parcelable so it can be passed between Android components.
 * equals, hashCode and toString cover all twelve constructor properties, so two items built
 * separately from the same content compare equal. writeToParcel and CREATOR.createFromParcel form
 * a matched pair: the reader must consume fields in exactly the order the writer emits them. The
 * nullable image uses an int presence flag, and contentDetails uses a size prefix.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class NewsItem(val id: String, val codename: String, val title: String,
               val text: String, val date: Date?, val image: NewImage?,
               val videoId: String, val mainTag: String, val mainTagName: String,
               val secondaryTags: List<String>, val pageComponents: List<String>,
               val contentDetails: List<AnnotationContent>): Parcelable {
    /**
     * Compares every property by value; the lists compare element by element, so their order
     * matters.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsItem) return false

        if (id != other.id) return false
        if (codename != other.codename) return false
        if (title != other.title) return false
        if (text != other.text) return false
        if (date != other.date) return false
        if (image != other.image) return false
        if (videoId != other.videoId) return false
        if (mainTag != other.mainTag) return false
        if (mainTagName != other.mainTagName) return false
        if (secondaryTags != other.secondaryTags) return false
        if (pageComponents != other.pageComponents) return false
        if (contentDetails != other.contentDetails) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + codename.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + text.hashCode()
        // A null date or image contributes 0, consistent with equals treating two nulls as equal.
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + videoId.hashCode()
        result = 31 * result + mainTag.hashCode()
        result = 31 * result + mainTagName.hashCode()
        result = 31 * result + secondaryTags.hashCode()
        result = 31 * result + pageComponents.hashCode()
        result = 31 * result + contentDetails.hashCode()
        return result
    }

    override fun toString(): String {
        return "New(id=$id, codename=$codename, title=$title, text=$text, date=$date, image=$image, " +
            "videoId=$videoId, mainTag=$mainTag, mainTagName=$mainTagName, secondaryTags=$secondaryTags, " +
            "pageComponents=$pageComponents, contentDetails=$contentDetails)"
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(codename)
        dest.writeString(title)
        dest.writeString(text)
        // Writing the Date as a Serializable lets a null date round-trip, which readSerializable
        // on the read side returns as null.
        dest.writeSerializable(date)

        // The flag is 0 for no image and 1 when the image fields follow inline. NewImage writes
        // itself without a class name, so the reader calls NewImage.CREATOR directly rather than
        // readParcelable.
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }

        dest.writeString(videoId)
        dest.writeString(mainTag)
        dest.writeString(mainTagName)
        dest.writeStringList(secondaryTags)
        dest.writeStringList(pageComponents)
        // Size first, then each detail as a parcelable
        dest.writeInt(contentDetails.size)
        for (detail in contentDetails) {
            // writeParcelable records each detail's class name before its data, and readParcelable
            // uses that name with the supplied class loader to rebuild it.
            dest.writeParcelable(detail, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<NewsItem> {
            override fun createFromParcel(source: Parcel): NewsItem {
                // Reads follow the write order field for field; reading one field out of order
                // would shift every later value.
                val id = source.readString()!!
                val codename = source.readString()!!
                val title = source.readString()!!
                val text = source.readString()!!
                val date = source.readSerializable() as Date?
                val image = if (source.readInt() == 0) {
                    null
                } else {
                    NewImage.CREATOR.createFromParcel(source)
                }
                val videoId = source.readString()!!
                val mainTag = source.readString()!!
                val mainTagName = source.readString()!!
                val secondaryTags = source.createStringArrayList()!!
                val pageComponents = source.createStringArrayList()!!
                val size = source.readInt()
                // The capacity is preset from the stored count. For example, a size of 3 reads
                // exactly three details. A negative count makes this constructor throw
                // IllegalArgumentException.
                val details = ArrayList<AnnotationContent>(size)
                var index = 0
                while (index != size) {
                    details.add(source.readParcelable<AnnotationContent>(NewsItem::class.java.classLoader)!!)
                    index++
                }
                return NewsItem(id, codename, title, text, date, image, videoId, mainTag, mainTagName, secondaryTags,
                        pageComponents, details)
            }
            // Parcel uses this to allocate typed arrays of the given size, with every slot
            // starting as null.
            override fun newArray(size: Int): Array<NewsItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
