/*
 * Helper for parcel code written by hand: it writes a list's length and leaves writing the items
 * to the caller.
 */
package app.model

import android.os.Parcel

/**
 * Writes the size of a list to a parcel and hands back an iterator over its items, for a caller
 * that then writes each item itself; the reader reads the size first, then that many items.
 */
object ParcelListWriter {
    /**
     * The caller must write every item the iterator yields, or the count read back will not match
     * the items that follow it.
     */
    fun <T> writeSizeAndIterate(items: List<T>, dest: Parcel): Iterator<T> {
        dest.writeInt(items.size)
        return items.iterator()
    }

    /** The same as writeSizeAndIterate. */
    fun <T> writeAndIterate(items: List<T>, dest: Parcel): Iterator<T> = writeSizeAndIterate(items, dest)
}
