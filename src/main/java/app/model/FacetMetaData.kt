/*
 * Carries a facet type and value across Android Parcels, writing the enum by its name and then the
 * value as a string, in an order that CREATOR must read back exactly.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class FacetMetaData(val type: FacetType, val facetValue: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(type.name)
            writeString(facetValue)
        }
    }

    companion object CREATOR : Parcelable.Creator<FacetMetaData> {
        override fun createFromParcel(parcel: Parcel): FacetMetaData {
            // valueOf throws IllegalArgumentException if the stored name matches no constant, and
            // !! throws on a null string.
            return FacetMetaData(FacetType.valueOf(parcel.readString()!!), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FacetMetaData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * For RULE the plain form is key, while for DEFINITION the @-prefixed form is key.
     */
    enum class FacetType(val key: String, val altKey: String, val label: String) {
        RULE("rule_for", "@rule_for", "Rule Category"),
        DEFINITION("@definition_for", "definition_for", "Definition category")
    }
}
