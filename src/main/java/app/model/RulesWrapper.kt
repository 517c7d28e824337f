/*
 * Bundles rules with their diagrams and videos for parceling. Each list is written as a count
 * followed by its elements, and the three lists are written and read back in the fixed order
 * rules, diagrams, videos.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class RulesWrapper(val rules: List<Rule>, val diagrams: List<DiagramInfo>, val videos: List<VideoInfo>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RulesWrapper> = RulesWrapperCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(rules.size)
        for (rule in rules) {
            rule.writeToParcel(out, flags)
        }
        out.writeInt(diagrams.size)
        for (diagram in diagrams) {
            diagram.writeToParcel(out, flags)
        }
        out.writeInt(videos.size)
        for (video in videos) {
            video.writeToParcel(out, flags)
        }
    }

    class RulesWrapperCreator : Parcelable.Creator<RulesWrapper> {
        override fun createFromParcel(source: Parcel): RulesWrapper {
            return RulesWrapper(source)
        }

        override fun newArray(size: Int): Array<RulesWrapper?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each List(count) call reads its own count just before its elements, so the three
     * size-prefixed blocks are consumed in sequence; an empty list writes and reads a count of 0.
     */
    private constructor(source: Parcel) : this(List(source.readInt()) { Rule.CREATOR.createFromParcel(source) }, List(source.readInt()) { DiagramInfo.CREATOR.createFromParcel(source) }, List(source.readInt()) { VideoInfo.CREATOR.createFromParcel(source) })
}
