/*
 * Holds a video's identifying and display details, and parcels them as five strings followed by
 * the duration int, read back in the same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Only thumbnailUrl and durationInSeconds are var, so they can change after construction. The
 * parcel captures their values at write time.
 */
data class VideoInfo(
    val id: String,
    val codeName: String,
    val language: String,
    val title: String,
    var thumbnailUrl: String,
    var durationInSeconds: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
            writeString(codeName)
            writeString(language)
            writeString(title)
            writeString(thumbnailUrl)
            writeInt(durationInSeconds)
        }
    }

    companion object CREATOR : Parcelable.Creator<VideoInfo> {
        override fun createFromParcel(parcel: Parcel): VideoInfo {
            return parcel.run {
                // A null string for any of the five text fields makes !! throw.
                VideoInfo(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<VideoInfo?> {
            return arrayOfNulls(size)
        }
    }
}
