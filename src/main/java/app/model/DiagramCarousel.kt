/*
 * Parcels a titled, code-named list of DiagramInfo items: the item count and items are written
 * first, then title and codeName, and the private constructor reads them back in that same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class DiagramCarousel(val items: List<DiagramInfo>, val title: String, val codeName: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiagramCarousel> = DiagramCarouselCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(out, flags)
        }
        out.writeString(title)
        out.writeString(codeName)
    }

    class DiagramCarouselCreator : Parcelable.Creator<DiagramCarousel> {
        override fun createFromParcel(source: Parcel): DiagramCarousel {
            return DiagramCarousel(source)
        }

        override fun newArray(size: Int): Array<DiagramCarousel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The !! asserts throw a NullPointerException if either string slot holds null or the parcel
     * is malformed.
     */
    private constructor(source: Parcel) : this(List(source.readInt()) { DiagramInfo.CREATOR.createFromParcel(source) }, source.readString()!!, source.readString()!!)
}
