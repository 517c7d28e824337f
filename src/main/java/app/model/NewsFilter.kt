/*
 * Describes one news filter option (selection state, count, type and display name) and lets
 * Android pass it between components as a Parcel. The nested enum maps each filter type to the
 * RuleCategory values it covers. writeToParcel and NewsFilterCreator must use the same field
 * order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class NewsFilter(
        val isSelected: Boolean = false,
        val count: Int = 0,
        val type: NewsFilterType,
        var name: String = ""
) : Parcelable {

    enum class NewsFilterType(
            val matchingFilters: List<RuleCategory>
    ) {
        RULES_OF_GOLF(listOf(RuleCategory.RULES_OF_GOLF, RuleCategory.RULES_OF_GOLF_COPY)),
        NEWS_ARTICLE(listOf(RuleCategory.RULES_NEWS_ARTICLE)),
        CLARIFICATIONS(listOf(RuleCategory.CLARIFICATIONS)),
        RULES_AMATEUR(listOf(RuleCategory.RULE_AMATEUR_STATUS)),
        RULES_EDUCATION(listOf(RuleCategory.RULES_EDUCATION)),
        /**
         * VIDEOS and ARTICLES carry empty lists, so they match no RuleCategory.
         */
        VIDEOS(emptyList()),
        ARTICLES(emptyList())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(if (isSelected) 1 else 0)
            writeInt(count)
            // The type is stored by its enum name and restored with valueOf, which throws if no
            // constant has that name.
            writeString(type.name)
            writeString(name)
        }
    }

    class NewsFilterCreator : Parcelable.Creator<NewsFilter> {
        override fun createFromParcel(parcel: Parcel): NewsFilter {
            return parcel.run {
                // Reads in write order: int, int, type name, name; any nonzero first int means
                // selected.
                NewsFilter(
                        readInt() != 0,
                        readInt(),
                        NewsFilterType.valueOf(readString()!!),
                        readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<NewsFilter?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NewsFilter> = NewsFilterCreator()

    }
}
