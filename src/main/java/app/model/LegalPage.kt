/*
 * Enumerates legal pages and parcels each one by its constant name, so createFromParcel rebuilds
 * it with valueOf.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

enum class LegalPage : Parcelable {
    ABOUT,
    TERMS,
    THIRD_PARTY,
    PRIVACY_POLICY;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<LegalPage> {
        override fun createFromParcel(source: Parcel): LegalPage {
            // An unknown or null name throws rather than falling back to a default page.
            return valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<LegalPage?> {
            return arrayOfNulls(size)
        }
    }
}
