/*
 * Describes a link target by id, code name, result type and URL slug, and parcels it. The nested
 * ResultType writes itself between the strings, so reading must call its CREATOR at exactly that
 * point.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class Link2(
    val id: String,
    val codeName: String,
    val type: ResultType,
    val urlSlug: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Overrides the data-class default so the text reads Link instead of Link2.
     */
    override fun toString(): String {
        return "Link(id=$id, codeName=$codeName, type=$type, urlSlug=$urlSlug)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
            writeString(codeName)
            type.writeToParcel(parcel, flags)
            writeString(urlSlug)
        }
    }

    companion object CREATOR : Parcelable.Creator<Link2> {
        override fun createFromParcel(parcel: Parcel): Link2 {
            return parcel.run {
                // Kotlin evaluates these arguments left to right, which matches the write order:
                // two strings, the type, then the slug.
                Link2(
                    readString()!!,
                    readString()!!,
                    ResultType.CREATOR.createFromParcel(parcel),
                    readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<Link2?> {
            return arrayOfNulls(size)
        }
    }
}
