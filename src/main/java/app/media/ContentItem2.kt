/*
 * Defines four kinds of list entry that Android can pass through a Parcel, all sharing one
 * abstract Parcelable base. Each subclass writes its properties in a fixed order in writeToParcel
 * and reads them back in that same order in a secondary constructor taking a Parcel. Its nested
 * creator calls that constructor, and the companion exposes the creator as the static CREATOR
 * field the framework looks up. The rule summary also embeds a RuleType and an Edition by calling
 * their own write method and CREATOR inline.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable
import app.model.Edition
import app.model.RuleType

/**
 * Declares no members of its own, so code holding a ContentItem2 must check the concrete subclass
 * to reach any data.
 */
abstract class ContentItem2 : Parcelable {

    data class Section(val title: String) : ContentItem2() {

        /**
         * The non-null assertion throws NullPointerException if the parcel holds a null string at
         * this position.
         */
        constructor(parcel: Parcel) : this(parcel.readString()!!)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
        }

        override fun describeContents(): Int {
            return 0
        }

        class SectionCreator : Parcelable.Creator<Section> {
            override fun createFromParcel(`in`: Parcel): Section {
                return Section(`in`)
            }

            override fun newArray(size: Int): Array<Section?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * JvmField makes CREATOR a real static field of Section rather than a companion
             * getter, which is the form Parcelable requires.
             */
            @JvmField
            val CREATOR = SectionCreator()
        }
    }

    /**
     * Unlike Section this is a plain class, so two Title instances with the same text are not
     * equal.
     */
    class Title(val title: String) : ContentItem2() {

        constructor(parcel: Parcel) : this(parcel.readString()!!)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
        }

        override fun describeContents(): Int {
            return 0
        }

        class TitleCreator : Parcelable.Creator<Title> {
            override fun createFromParcel(`in`: Parcel): Title {
                return Title(`in`)
            }

            override fun newArray(size: Int): Array<Title?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = TitleCreator()
        }
    }

    data class ClarificationsItem(val title: String, val number: String) : ContentItem2() {

        /**
         * Reads title then number, matching the write order below; changing only one side would
         * silently swap the two values.
         */
        constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(number)
        }

        override fun describeContents(): Int {
            return 0
        }

        class ClarificationsItemCreator : Parcelable.Creator<ClarificationsItem> {
            override fun createFromParcel(`in`: Parcel): ClarificationsItem {
                return ClarificationsItem(`in`)
            }

            override fun newArray(size: Int): Array<ClarificationsItem?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = ClarificationsItemCreator()
        }
    }

    /**
     * hasCommitteeSubRules is the only var, so it can change after construction, and it still
     * takes part in the generated equals and hashCode.
     */
    data class RuleSummary(val position: Int, val id: String, val number: String,
                           val codeName: String, val nextCodeName: String, val previousCodeName: String, val title: String, val content: String,
                           val ruleType: RuleType, val edition: Edition, var hasCommitteeSubRules: Boolean) : ContentItem2() {

        /**
         * Reads in exactly the write order: an int, seven strings, the RuleType, the Edition, then
         * an int turned back into the boolean. RuleType and Edition consume their own data from
         * the same parcel, so a change to their format shifts every value after them.
         */
        constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                RuleType.CREATOR.createFromParcel(parcel), Edition.CREATOR.createFromParcel(parcel), parcel.readInt() != 0)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(position)
            dest.writeString(id)
            dest.writeString(number)
            dest.writeString(codeName)
            dest.writeString(nextCodeName)
            dest.writeString(previousCodeName)
            dest.writeString(title)
            dest.writeString(content)
            ruleType.writeToParcel(dest, flags)
            edition.writeToParcel(dest, flags)
            // Stored as 1 or 0; the reader treats any nonzero int as true.
            dest.writeInt(if (hasCommitteeSubRules) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Replaces the generated text, labelling the output Rule and including the full content
         * string.
         */
        override fun toString(): String {
            return "Rule(position=$position, id=$id, number=$number, codeName=$codeName, nextCodeName=$nextCodeName, " +
                    "previousCodeName=$previousCodeName, title=$title, content=$content, ruleType=$ruleType, " +
                    "edition=$edition, hasCommitteeSubRules=$hasCommitteeSubRules)"
        }

        class RuleSummaryCreator : Parcelable.Creator<RuleSummary> {
            override fun createFromParcel(`in`: Parcel): RuleSummary {
                return RuleSummary(`in`)
            }

            override fun newArray(size: Int): Array<RuleSummary?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = RuleSummaryCreator()
        }
    }

}
