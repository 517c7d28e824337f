/*
 * Holds a language's id, display name and code name, and parcels them as three strings written and
 * read in the same fixed order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class Language(
    val id: String,
    val name: String,
    val codeName: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
            writeString(name)
            writeString(codeName)
        }
    }

    companion object CREATOR : Parcelable.Creator<Language> {
        override fun createFromParcel(parcel: Parcel): Language {
            // Arguments are read in write order: id, name, codeName. A null string from the parcel
            // makes !! throw.
            return Language(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Language?> {
            return arrayOfNulls(size)
        }

    }
}
