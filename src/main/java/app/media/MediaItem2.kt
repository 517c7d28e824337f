/*
 * Parcelable media record that writes id, description and url as strings and reads them back in
 * the same order through CREATOR.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable

data class MediaItem2(
    val id: String,
    val description: String,
    val url: String
) : Parcelable {
    /**
     * Throws if any string read back is null, since none of the fields is nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Replaces the generated data class toString, printing the name MediaItem.
     */
    override fun toString(): String {
        return "MediaItem(id=$id, description=$description, url=$url)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(description)
        out.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaItem2> {
        override fun createFromParcel(parcel: Parcel): MediaItem2 {
            return MediaItem2(parcel)
        }

        override fun newArray(size: Int): Array<MediaItem2?> {
            return arrayOfNulls(size)
        }
    }

}
