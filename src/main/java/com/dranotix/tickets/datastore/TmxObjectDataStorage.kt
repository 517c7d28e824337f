package com.dranotix.tickets.datastore

import android.content.Context
import java.io.File
import java.io.Serializable

/**
 * Keeps the latest known value of one object in a local file.
 */
class TmxObjectDataStorage<T>(private val context: Context?) {

    fun storeLatestDataToLocalFile(data: T?, fileName: String): Boolean {
        val value = data as? Serializable ?: return false
        return writeToLocalFile(context, value, fileName)
    }

    /**
     * The object last stored under [fileName], or null when nothing (or another type) is stored.
     */
    @Suppress("UNCHECKED_CAST")
    fun getLatestKnownDataFromLocalFile(fileName: String): T? {
        return try {
            readFromLocalFile(context, fileName) as T?
        } catch (error: ClassCastException) {
            null
        }
    }

    fun deleteFile(directory: String, fileName: String): Boolean {
        return File(directory, fileName).delete()
    }
}
