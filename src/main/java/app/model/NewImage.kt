/*
 * Parcelable image asset whose parcel code is written by hand; CREATOR reads values in exactly the
 * order writeToParcel writes them.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An image asset of the content service. Parcel layout: three strings, size as a long, url, then
 * width and height as ints.
 */
data class NewImage(
    val name: String,
    val name2: String,
    val type: String,
    val size: Long,
    val url: String,
    val width: Int,
    val height: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(name2)
        out.writeString(type)
        out.writeLong(size)
        out.writeString(url)
        out.writeInt(width)
        out.writeInt(height)
    }

    companion object CREATOR : Parcelable.Creator<NewImage> {
        /**
         * The arguments are positional, so they follow the constructor order, which matches the
         * write order: name, name2, type, size, url, width, height. Swapping two of the string
         * reads would still compile but would mix up the fields.
         */
        override fun createFromParcel(source: Parcel): NewImage = NewImage(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readLong(),
            source.readString()!!,
            source.readInt(),
            source.readInt()
        )

        override fun newArray(size: Int): Array<NewImage?> = arrayOfNulls(size)
    }
}
