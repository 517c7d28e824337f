/*
 * Bundles NewsItem entries with AnnotationContent details for passing as a Parcel. News items are
 * written inline and read back with NewsItem.CREATOR. Details go through writeParcelable, which
 * also records each detail's class so that readParcelable can resolve it with the given class
 * loader.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class NewsWrapper(
        val news: List<NewsItem>,
        val newDetails: List<AnnotationContent>
)  : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Each list is written as its size followed by its items.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(news.size)
        for (item in news) {
            item.writeToParcel(out, flags)
        }
        out.writeInt(newDetails.size)
        for (detail in newDetails) {
            // Unlike the news items, this writes a class name before each detail, so the read side
            // must use readParcelable.
            out.writeParcelable(detail, flags)
        }
    }

    class NewsWrapperCreator : Parcelable.Creator<NewsWrapper> {
        override fun createFromParcel(parcel: Parcel): NewsWrapper {
            return NewsWrapper(
                    news = parcel.readInt().let { size ->
                        ArrayList<NewsItem>(size).apply {
                            repeat(size) { add(NewsItem.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    newDetails = parcel.readInt().let { size ->
                        ArrayList<AnnotationContent>(size).apply {
                            repeat(size) {
                                // NewsWrapper's class loader resolves the AnnotationContent class
                                // named in the parcel.
                                add(parcel.readParcelable<AnnotationContent>(NewsWrapper::class.java.classLoader))
                            }
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<NewsWrapper?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsWrapper> = NewsWrapperCreator()
    }
}
