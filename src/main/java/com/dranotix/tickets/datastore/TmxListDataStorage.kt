package com.dranotix.tickets.datastore

import android.content.Context
import java.io.Serializable
import java.util.ArrayList

/**
 * Keeps the latest known list of [type] items in a local file, so that screens can show what was
 * last fetched while offline.
 */
class TmxListDataStorage<T>(private val context: Context?, private val type: Class<T>) {

    /**
     * Replaces the stored list with [data]. False when it could not be written.
     */
    fun storeLatestDataToLocalFile(data: List<T>?, fileName: String): Boolean {
        return writeToLocalFile(context, ArrayList(data.orEmpty()) as Serializable, fileName)
    }

    /**
     * The list last stored under [fileName], keeping only items of [type]; null when nothing is
     * stored.
     */
    fun getLatestKnownDataFromLocalFile(fileName: String): MutableList<T>? {
        val stored = readFromLocalFile(context, fileName) as? List<*> ?: return null
        return stored.filter { type.isInstance(it) }.map { type.cast(it) }.toMutableList()
    }

    fun deleteFile(directory: String, fileName: String): Boolean {
        return java.io.File(directory, fileName).delete()
    }
}
