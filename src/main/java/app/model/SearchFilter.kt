/*
 * Parcels a search filter: its selection flag, count, record type and optional facet metadata.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class SearchFilter(val isSelected: Boolean,
                            val count: Int,
                            val type: SearchResult.RecordType,
                            val facetMetaData: FacetMetaData?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchFilter> = SearchFilterCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean is written as an int, 1 for true; the reader treats any nonzero value as
        // true.
        out.writeInt(if (isSelected) 1 else 0)
        out.writeInt(count)
        // The enum is stored by name, so renaming a RecordType constant makes valueOf fail on
        // parcels written with the old name.
        out.writeString(type.name)
        // A 0/1 marker precedes the nullable facet so the reader knows whether metadata data
        // follows.
        if (facetMetaData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            facetMetaData.writeToParcel(out, flags)
        }
    }

    class SearchFilterCreator : Parcelable.Creator<SearchFilter> {
        override fun createFromParcel(source: Parcel): SearchFilter {
            return SearchFilter(source)
        }

        override fun newArray(size: Int): Array<SearchFilter?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(source: Parcel) : this(source.readInt() != 0,
            source.readInt(),
            SearchResult.RecordType.valueOf(source.readString()!!),
            if (source.readInt() == 0) null else FacetMetaData.CREATOR.createFromParcel(source))
}
