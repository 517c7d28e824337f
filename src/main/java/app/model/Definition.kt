/*
 * Parcelable glossary definition with a parcel format written by hand. writeToParcel and CREATOR
 * must handle the same fields in the same order: strings, lists as typed lists, and the boolean as
 * an int.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A glossary definition. Built from the content service (parser) or from the local database
 * (mapper); each fills the fields it knows and leaves the others at their defaults.
 */
data class Definition(
    val id: String = "",
    val codeName: String = "",
    val title: String = "",
    val proposedStatement: String = "",
    val editions: List<Edition> = emptyList(),
    val isInterpretation: Boolean = false,
    val language: String = "",
    val languageId: String = "",
    val links: List<Link2> = emptyList()
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Each write here pairs with the read at the same position in createFromParcel, so a new field
     * must be added at the same spot in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(codeName)
        out.writeString(title)
        out.writeString(proposedStatement)
        out.writeTypedList(editions)
        out.writeInt(if (isInterpretation) 1 else 0)
        out.writeString(language)
        out.writeString(languageId)
        out.writeTypedList(links)
    }

    companion object CREATOR : Parcelable.Creator<Definition> {
        /**
         * Each !! holds because writeToParcel wrote a non-null value at that position. A parcel
         * from another writer with a null in that place throws here.
         */
        override fun createFromParcel(source: Parcel): Definition = Definition(
            id = source.readString()!!,
            codeName = source.readString()!!,
            title = source.readString()!!,
            proposedStatement = source.readString()!!,
            editions = source.createTypedArrayList(Edition.CREATOR)!!,
            isInterpretation = source.readInt() != 0,
            language = source.readString()!!,
            languageId = source.readString()!!,
            links = source.createTypedArrayList(Link2.CREATOR)!!
        )

        override fun newArray(size: Int): Array<Definition?> = arrayOfNulls(size)
    }
}
