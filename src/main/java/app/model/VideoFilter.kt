/*
 * Represents a selectable video filter with its result count and kind. It is parcelled as name,
 * count, kind name and selection flag, in that order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class VideoFilter(
    val name: String,
    val count: Int,
    val type: VideoFilterType,
    val isSelected: Boolean
) : Parcelable {

    enum class VideoFilterType {
        CATEGORY, AREA
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(name)
            writeInt(count)
            writeString(type.name)
            // compareTo(false) gives 1 for true and 0 for false, and the reader turns this back
            // with readInt() != 0.
            writeInt(isSelected.compareTo(false))
        }
    }

    companion object CREATOR : Parcelable.Creator<VideoFilter> {
        override fun createFromParcel(parcel: Parcel): VideoFilter {
            return parcel.run {
                VideoFilter(readString()!!, readInt(), VideoFilterType.valueOf(readString()!!), readInt() != 0)
            }
        }

        override fun newArray(size: Int): Array<VideoFilter?> {
            return arrayOfNulls(size)
        }
    }
}
