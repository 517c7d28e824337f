/*
 * Enum of rule book editions that parcels itself by name: writeToParcel writes the constant name,
 * and CREATOR looks it up with valueOf.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The book a rule or definition belongs to. Stored and parcelled by its constant name, so renaming
 * a constant breaks stored rows.
 */
enum class Edition : Parcelable {
    FULL_RULES_OF_GOLF,
    PLAYER_EDITION,
    AMATEUR_STATUS,
    COMITEE_PROCEDURES,
    PACE_OF_PAY,
    UNKNOWN_EDITION;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Edition> {
        /**
         * A name that is not a constant makes valueOf throw IllegalArgumentException; it does not
         * fall back to UNKNOWN_EDITION.
         */
        override fun createFromParcel(parcel: Parcel): Edition = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<Edition?> = arrayOfNulls(size)
    }
}
