/*
 * Bundles the optional Link2, Rule, Definition and URL that a link can resolve to. Each nested
 * object is parcelled behind an int flag, 0 for absent and 1 for present, and the url is written
 * last as a nullable string.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class LinkContent(
    val link: Link2?,
    val rule: Rule?,
    val definition: Definition?,
    val url: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // Without the flag, a reader could not tell whether nested data follows.
            if (link == null) {
                writeInt(0)
            } else {
                writeInt(1)
                link.writeToParcel(parcel, flags)
            }

            if (rule == null) {
                writeInt(0)
            } else {
                writeInt(1)
                rule.writeToParcel(parcel, flags)
            }

            if (definition == null) {
                writeInt(0)
            } else {
                writeInt(1)
                definition.writeToParcel(parcel, flags)
            }

            writeString(url)
        }
    }

    companion object CREATOR : Parcelable.Creator<LinkContent> {
        override fun createFromParcel(parcel: Parcel): LinkContent {
            return parcel.run {
                // Each readInt consumes the flag just before its object, so the argument order
                // must mirror the writes. For example, a parcel with only url set reads 0, 0, 0
                // and then the string.
                LinkContent(
                    if (readInt() == 0) null else Link2.CREATOR.createFromParcel(parcel),
                    if (readInt() == 0) null else Rule.CREATOR.createFromParcel(parcel),
                    if (readInt() == 0) null else Definition.CREATOR.createFromParcel(parcel),
                    readString()
                )
            }
        }

        override fun newArray(size: Int): Array<LinkContent?> {
            return arrayOfNulls(size)
        }
    }
}
