/*
 * Carries three lists of NewsItem (filtered, featured and clarification news) and flattens them
 * into a Parcel. Each list goes out as a count followed by items written directly by
 * NewsItem.writeToParcel, with no class name. NewsResultsCreator therefore reads the three lists
 * back in the same order through NewsItem.CREATOR.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class NewsResults(
        val filteredNews: List<NewsItem>,
        val featuredNews: List<NewsItem>,
        val clarificationNews: List<NewsItem>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Each list is written as its size followed by its items.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(filteredNews.size)
        for (item in filteredNews) {
            item.writeToParcel(out, flags)
        }
        out.writeInt(featuredNews.size)
        for (item in featuredNews) {
            item.writeToParcel(out, flags)
        }
        out.writeInt(clarificationNews.size)
        for (item in clarificationNews) {
            item.writeToParcel(out, flags)
        }
    }

    class NewsResultsCreator : Parcelable.Creator<NewsResults> {
        override fun createFromParcel(parcel: Parcel): NewsResults {

            // For example, two filtered items, no featured items and one clarification item give
            // the stream 2, item, item, 0, 1, item.
            return NewsResults(
                    filteredNews = parcel.readInt().let { size ->
                        ArrayList<NewsItem>(size).apply {
                            // Each read consumes exactly what one NewsItem wrote, leaving the
                            // parcel at the next item or count.
                            repeat(size) { add(NewsItem.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    featuredNews = parcel.readInt().let { size ->
                        ArrayList<NewsItem>(size).apply {
                            repeat(size) { add(NewsItem.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    clarificationNews = parcel.readInt().let { size ->
                        ArrayList<NewsItem>(size).apply {
                            repeat(size) { add(NewsItem.CREATOR.createFromParcel(parcel)) }
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<NewsResults?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsResults> = NewsResultsCreator()
    }
}
