/*
 * Wraps a list of Definition objects so it can pass through an Android Parcel, written as a count
 * followed by each definition's own parcel data.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class DefinitionContent(val definitions: List<Definition>) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefinitionContent> = DefinitionContentCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // List size first, then each item
        out.writeInt(definitions.size)
        for (definition in definitions) {
            definition.writeToParcel(out, flags)
        }
    }

    class DefinitionContentCreator : Parcelable.Creator<DefinitionContent> {
        override fun createFromParcel(source: Parcel): DefinitionContent {
            return DefinitionContent(source)
        }

        override fun newArray(size: Int): Array<DefinitionContent?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the count, then builds exactly that many Definitions in order; this must mirror
     * writeToParcel, since any mismatch misaligns every later read.
     */
    private constructor(source: Parcel) : this(List(source.readInt()) { Definition.CREATOR.createFromParcel(source) })
}
