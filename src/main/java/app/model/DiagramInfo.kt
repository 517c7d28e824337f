/*
 * Carries one diagram's descriptive strings, URL, size and width and height, and parcels them
 * field by field in declaration order so DiagramCarousel and RulesWrapper can embed it.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class DiagramInfo(val id: String,
                       val codeName: String,
                       val language: String,
                       val name: String,
                       val description: String,
                       val type: String,
                       val title: String,
                       val url: String,
                       val size: Long,
                       val width: Int,
                       val height: Int) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiagramInfo> = DiagramInfoCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * Write order is the wire format: eight strings, then size as a long, then width and height as
     * ints; reordering here without changing the constructor scrambles the fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(codeName)
        out.writeString(language)
        out.writeString(name)
        out.writeString(description)
        out.writeString(type)
        out.writeString(title)
        out.writeString(url)
        out.writeLong(size)
        out.writeInt(width)
        out.writeInt(height)
    }

    class DiagramInfoCreator : Parcelable.Creator<DiagramInfo> {
        override fun createFromParcel(source: Parcel): DiagramInfo {
            return DiagramInfo(source)
        }

        override fun newArray(size: Int): Array<DiagramInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Arguments are evaluated left to right, so each read lands on the matching
     * primary-constructor parameter; !! throws if a string slot holds null.
     */
    private constructor(source: Parcel) : this(source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readLong(),
            source.readInt(),
            source.readInt())
}
