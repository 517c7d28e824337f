/*
 * Enum of rules node kinds that parcels itself as its constant name and is read back with valueOf;
 * Rule writes and reads it inline through these methods.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The kind of a rules node. Stored and parcelled by its constant name.
 */
enum class RuleType : Parcelable {
    RULE,
    SUB_RULE,
    RULE_SECTION,
    RULE_INTERPRETATION,
    RULE_COMMITTEE_SUBRULE,
    DIAGRAM_CAROUSEL,
    UNKNOWN;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<RuleType> {
        /**
         * A name that is not among the constants makes valueOf throw. Renaming a constant breaks
         * parcels and stored values that hold the old name.
         */
        override fun createFromParcel(parcel: Parcel): RuleType = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<RuleType?> = arrayOfNulls(size)
    }
}
