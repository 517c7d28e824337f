/*
 * Enumerates the kinds of result an item can be, and parcels each one as its constant name, which
 * valueOf restores.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

enum class ResultType : Parcelable {
    RULE,
    SUB_RULE,
    DEFINITION,
    SECTION,
    COMITTEE_PROCEDURE,
    DEFINITION_CLARIFICATION,
    UNKNOWN;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(name)
        }
    }

    companion object CREATOR : Parcelable.Creator<ResultType> {
        override fun createFromParcel(source: Parcel): ResultType {
            // Renaming or removing a constant breaks reading data written under the old name,
            // because valueOf then throws.
            return valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<ResultType?> {
            return arrayOfNulls(size)
        }
    }
}
