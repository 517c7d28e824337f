/*
 * Defines parcelable entries for rule display: a full rule with its description items, a next and
 * previous navigation entry, and two entries that carry no properties, a separator and a
 * placeholder. Each type writes its fields in a fixed order, and its Parcel constructor or creator
 * reads them back in that order. Booleans travel as 1 or 0 ints, and RuleType and Edition are
 * written inline through their own methods. A rule's description items are written as a count
 * followed by each item as a Parcelable.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable
import app.model.Edition
import app.model.ParcelListWriter
import app.model.RuleType

abstract class RuleItem : Parcelable {

    /**
     * Only subtitle, crossLink, ruleId and generalInterpretationTitle may be null; every other
     * string is read back with a non-null assertion.
     */
    data class Rule(val id: String, val title: String, val subtitle: String?,
                    val descriptionItems: List<ContentItem>, val descriptionToDisplay: String,
                    val numberToDisplay: String, val crossLink: String?, val ruleId: String?, val isIndicatorShown: Boolean,
                    val ruleType: RuleType, val ruleEdition: Edition,
                    val generalInterpretationTitle: String?, val isSelectedFromSearchResults: Boolean,
                    val nextId: String, val previousId: String, val hasInterpretations: Boolean,
                    val codeName: String, val hasSubRules: Boolean) : RuleItem() {

        /**
         * The list is rebuilt from the count written first. For example, two description items
         * produce an int 2 followed by two parcelables, so the loop runs for index 0 and 1; a
         * count of 0 yields an empty list.
         */
        constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, parcel.readString(),
                parcel.readInt().let { count ->
                    ArrayList<ContentItem>(count).apply {
                        for (index in 0 until count) {
                            // Uses the class loader that loaded Rule, which must be able to find
                            // the concrete ContentItem classes.
                            add(parcel.readParcelable(Rule::class.java.classLoader))
                        }
                    }
                }, parcel.readString()!!, parcel.readString()!!,
                parcel.readString(), parcel.readString(), parcel.readInt() != 0, RuleType.CREATOR.createFromParcel(parcel),
                Edition.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readInt() != 0,
                parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0,
                parcel.readString()!!, parcel.readInt() != 0)

        class RuleCreator : Parcelable.Creator<Rule> {
            override fun createFromParcel(`in`: Parcel): Rule {
                return Rule(`in`)
            }

            override fun newArray(size: Int): Array<Rule?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = RuleCreator()
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(title)
            dest.writeString(subtitle)
            // Writes the item count and returns an iterator over the items
            val iterator = ParcelListWriter.writeSizeAndIterate(descriptionItems, dest)
            // Each element is cast to Parcelable, so a ContentItem that is not Parcelable throws
            // ClassCastException here. writeParcelable records the class name so the reader can
            // pick the matching CREATOR.
            while (iterator.hasNext()) {
                dest.writeParcelable(iterator.next() as Parcelable, flags)
            }
            dest.writeString(descriptionToDisplay)
            dest.writeString(numberToDisplay)
            dest.writeString(crossLink)
            dest.writeString(ruleId)
            dest.writeInt(if (isIndicatorShown) 1 else 0)
            // The constructor reads RuleType and Edition at this same position, so their order
            // relative to the surrounding values must not change.
            ruleType.writeToParcel(dest, flags)
            ruleEdition.writeToParcel(dest, flags)
            dest.writeString(generalInterpretationTitle)
            dest.writeInt(if (isSelectedFromSearchResults) 1 else 0)
            dest.writeString(nextId)
            dest.writeString(previousId)
            dest.writeInt(if (hasInterpretations) 1 else 0)
            dest.writeString(codeName)
            dest.writeInt(if (hasSubRules) 1 else 0)
        }
    }

    /**
     * All four values are nullable and read without assertions, so an absent link or label
     * round-trips as null.
     */
    data class NextAndPrevious(val nextCodeName: String?, val previousCodeName: String?,
                               val textPrevious: String?, val textNext: String?) : RuleItem() {

        constructor(parcel: Parcel) : this(parcel.readString(),
                parcel.readString(), parcel.readString(),
                parcel.readString())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(nextCodeName)
            parcel.writeString(previousCodeName)
            parcel.writeString(textPrevious)
            parcel.writeString(textNext)
        }

        override fun describeContents(): Int {
            return 0
        }

        class NextAndPreviousCreator : Parcelable.Creator<NextAndPrevious> {
            override fun createFromParcel(parcel: Parcel): NextAndPrevious {
                return NextAndPrevious(parcel)
            }

            override fun newArray(size: Int): Array<NextAndPrevious?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = NextAndPreviousCreator()
        }
    }

    class Separator : RuleItem() {

        override fun describeContents(): Int {
            return 0
        }

        // Carries no properties; a single marker value is written
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class SeparatorCreator : Parcelable.Creator<Separator> {
            override fun createFromParcel(parcel: Parcel): Separator {
                // Consumes the marker so the parcel position ends where writeToParcel left it;
                // without this read, later reads from the same parcel would be shifted.
                parcel.readInt()
                return Separator()
            }

            override fun newArray(size: Int): Array<Separator?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = SeparatorCreator()
        }
    }

    /**
     * Encoded like Separator: one int that the creator reads and discards.
     */
    class Placeholder : RuleItem() {

        // Carries no properties; a single marker value is written
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents() = 0

        class PlaceholderCreator : Parcelable.Creator<Placeholder> {
            override fun createFromParcel(`in`: Parcel): Placeholder {
                // Discards the marker so later reads from the same parcel stay aligned.
                `in`.readInt()
                return Placeholder()
            }

            override fun newArray(size: Int): Array<Placeholder?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = PlaceholderCreator()
        }
    }

}
