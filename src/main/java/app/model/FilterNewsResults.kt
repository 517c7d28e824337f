/*
 * Parcels a list of applied news filters together with news results by flattening the list into a
 * count followed by each filter's own data, then appending the results. createFromParcel reads
 * these back in the same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class FilterNewsResults(
    val filtersApplied: List<NewsFilter>,
    val newsResults: NewsResults
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // list size first, then each element
            writeInt(filtersApplied.size)
            filtersApplied.forEach {
                it.writeToParcel(parcel, flags)
            }

            // The results come after the last filter, so the reader must first consume exactly
            // size filters before reaching them.
            newsResults.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<FilterNewsResults> {
        override fun createFromParcel(source: Parcel): FilterNewsResults {
            val size = source.readInt()
            // Presizing with the written count avoids regrowth, and a count of zero gives an empty
            // list and moves straight on to the results.
            val filters = ArrayList<NewsFilter>(size)
            for (i in 0 until size) {
                filters.add(NewsFilter.CREATOR.createFromParcel(source))
            }
            return FilterNewsResults(
                filters,
                NewsResults.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<FilterNewsResults?> {
            return arrayOfNulls(size)
        }
    }
}
