/*
 * Parcelable rules-tree node whose parcel format of over thirty fields is written by hand.
 * writeToParcel and CREATOR.createFromParcel mirror each other field by field. Edition and
 * RuleType write themselves as name strings, links go as a typed list, and the rest are strings,
 * string lists, one float and one int-coded boolean. parentCodeName, order,
 * containsInterpretation, previousCommittee and nextCommittee are var, so they can change after
 * construction; as a data class, equals and hashCode follow those current values. The three helper
 * functions only test whether lists are empty.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A node of the rules tree: a rule, sub-rule, section, interpretation or committee procedure.
 * Built from the content service (parser) or from the local database (mapper); each fills the
 * fields it knows and leaves the others at their defaults. The parcel layout follows the
 * declaration order.
 */
data class Rule(
    val id: String = "",
    val codeName: String = "",
    var parentCodeName: String? = null,
    val title: String = "",
    val number: String = "",
    var order: Float = 0f,
    val description: String = "",
    val subTitle: String = "",
    val proposedStatement: String = "",
    val nextId: String = "",
    val previousId: String = "",
    val language: String = "",
    val languageId: String = "",
    val translatedId: String = "",
    val edition: Edition = Edition.UNKNOWN_EDITION,
    val subRuleIds: List<String> = emptyList(),
    val ruleType: RuleType = RuleType.UNKNOWN,
    val links: List<Link2> = emptyList(),
    val previousLanguageNumberLabel: List<String> = emptyList(),
    val nextLanguageNumberLabel: List<String> = emptyList(),
    val previousInterpretation: List<String> = emptyList(),
    val nextInterpretation: List<String> = emptyList(),
    val interpretationIds: List<String> = emptyList(),
    val generalInterpretationIds: List<String> = emptyList(),
    var containsInterpretation: Boolean = false,
    val searchableContent: List<String> = emptyList(),
    val interpretationGroupIds: List<String> = emptyList(),
    val containsDefinition: List<String> = emptyList(),
    var previousCommittee: List<String> = emptyList(),
    var nextCommittee: List<String> = emptyList(),
    val diagrams: List<String> = emptyList(),
    val dynamicContent: List<String> = emptyList()
) : Parcelable {

    /** True when the rule lists interpretations of its own or general ones. */
    fun hasInterpretations(): Boolean = interpretationIds.isNotEmpty() || generalInterpretationIds.isNotEmpty()

    /** True when the rule names dynamic content (diagrams or videos). */
    fun hasDynamicContent(): Boolean = dynamicContent.isNotEmpty()

    /** True when the rule links back to interpretations but has none ahead of it. */
    fun hasOnlyPreviousInterpretation(): Boolean = previousInterpretation.isNotEmpty() && nextInterpretation.isEmpty()

    override fun describeContents(): Int = 0

    /**
     * The order here is the contract with createFromParcel: each write pairs with the read at the
     * same position. Inserting a field means adding it at the same spot in both methods; a
     * mismatch shifts every later read onto the wrong value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(codeName)
        // parentCodeName is the only nullable property. writeString accepts null, and the reader
        // takes it without !!, so a null survives the round trip.
        out.writeString(parentCodeName)
        out.writeString(title)
        out.writeString(number)
        // order is written as a float, so a value such as 2.5 comes back unchanged and keeps its
        // sort position between 2 and 3.
        out.writeFloat(order)
        out.writeString(description)
        out.writeString(subTitle)
        out.writeString(proposedStatement)
        out.writeString(nextId)
        out.writeString(previousId)
        out.writeString(language)
        out.writeString(languageId)
        out.writeString(translatedId)
        // The enum writes only its name string, with no class name. That is why the reader calls
        // Edition.CREATOR directly rather than readParcelable, which would expect a class name
        // first.
        edition.writeToParcel(out, flags)
        out.writeStringList(subRuleIds)
        // Same pattern as edition: one name string, read back through RuleType.CREATOR.
        ruleType.writeToParcel(out, flags)
        // Written as a typed list of Link2 and read with createTypedArrayList(Link2.CREATOR); both
        // sides depend on Link2's own parcel order.
        out.writeTypedList(links)
        out.writeStringList(previousLanguageNumberLabel)
        out.writeStringList(nextLanguageNumberLabel)
        out.writeStringList(previousInterpretation)
        out.writeStringList(nextInterpretation)
        out.writeStringList(interpretationIds)
        out.writeStringList(generalInterpretationIds)
        // Stored as 1 or 0; the reader treats any non-zero int as true.
        out.writeInt(if (containsInterpretation) 1 else 0)
        out.writeStringList(searchableContent)
        out.writeStringList(interpretationGroupIds)
        out.writeStringList(containsDefinition)
        out.writeStringList(previousCommittee)
        out.writeStringList(nextCommittee)
        out.writeStringList(diagrams)
        out.writeStringList(dynamicContent)
    }

    companion object CREATOR : Parcelable.Creator<Rule> {
        /**
         * Every string and list read except parentCodeName uses !!. This holds because all of
         * those properties are non-null, so writeToParcel never writes null in their places.
         */
        override fun createFromParcel(source: Parcel): Rule = Rule(
            id = source.readString()!!,
            codeName = source.readString()!!,
            parentCodeName = source.readString(),
            title = source.readString()!!,
            number = source.readString()!!,
            order = source.readFloat(),
            description = source.readString()!!,
            subTitle = source.readString()!!,
            proposedStatement = source.readString()!!,
            nextId = source.readString()!!,
            previousId = source.readString()!!,
            language = source.readString()!!,
            languageId = source.readString()!!,
            translatedId = source.readString()!!,
            edition = Edition.CREATOR.createFromParcel(source),
            subRuleIds = source.createStringArrayList()!!,
            ruleType = RuleType.CREATOR.createFromParcel(source),
            links = source.createTypedArrayList(Link2.CREATOR)!!,
            previousLanguageNumberLabel = source.createStringArrayList()!!,
            nextLanguageNumberLabel = source.createStringArrayList()!!,
            previousInterpretation = source.createStringArrayList()!!,
            nextInterpretation = source.createStringArrayList()!!,
            interpretationIds = source.createStringArrayList()!!,
            generalInterpretationIds = source.createStringArrayList()!!,
            containsInterpretation = source.readInt() != 0,
            searchableContent = source.createStringArrayList()!!,
            interpretationGroupIds = source.createStringArrayList()!!,
            containsDefinition = source.createStringArrayList()!!,
            previousCommittee = source.createStringArrayList()!!,
            nextCommittee = source.createStringArrayList()!!,
            diagrams = source.createStringArrayList()!!,
            dynamicContent = source.createStringArrayList()!!
        )

        override fun newArray(size: Int): Array<Rule?> = arrayOfNulls(size)
    }
}
