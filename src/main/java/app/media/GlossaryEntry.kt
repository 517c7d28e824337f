/*
 * Parcelable glossary rows as a sealed type with two cases: a full Definition and a field-less
 * Marker, each of which parcels itself through its own CREATOR.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable

sealed class GlossaryEntry : Parcelable {

    data class Definition(
        var character: String?,
        val term: String,
        val codeName: String,
        val definition: String,
        var endSection: Boolean,
        val hasInterpretations: Boolean,
        val isInterpretation: Boolean
    ) : GlossaryEntry() {
        /**
         * Reads fields in exactly the order writeToParcel writes them, and any nonzero int becomes
         * true; the !! calls throw if term, codeName or definition comes back null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        /**
         * The order here must match the Parcel constructor, and character is the only nullable
         * string.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(character)
            out.writeString(term)
            out.writeString(codeName)
            out.writeString(definition)
            // Booleans are stored as 1 or 0.
            out.writeInt(if (endSection) 1 else 0)
            out.writeInt(if (hasInterpretations) 1 else 0)
            out.writeInt(if (isInterpretation) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so Android's Parcelable lookup finds it.
         */
        companion object CREATOR : Parcelable.Creator<Definition> {
            override fun createFromParcel(parcel: Parcel): Definition {
                return Definition(parcel)
            }

            override fun newArray(size: Int): Array<Definition?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Plain class, so two Markers are equal only if they are the same instance.
     */
    class Marker : GlossaryEntry() {

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes one placeholder int so createFromParcel has a value to consume.
            out.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Marker> {
            override fun createFromParcel(parcel: Parcel): Marker {
                // Consumes that int, so the parcel position stays aligned for any reads after it.
                parcel.readInt()
                return Marker()
            }

            override fun newArray(size: Int): Array<Marker?> {
                return arrayOfNulls(size)
            }
        }
    }

}
