/*
 * Stores and loads one Serializable object per file in the app's files folder with Java object
 * streams. writeToLocalFile serializes into a side file with a .tmp suffix and renames it onto the
 * target, and readFromLocalFile deserializes the target. Both log the exception and report failure
 * by value, as false or null, instead of throwing.
 */
package com.dranotix.tickets.datastore

import android.content.Context
import com.dranotix.tickets.util.Log
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

private const val TAG = "TmxDataStorage"

/**
 * Writes [data] with Java serialization to [fileName] in the app's files folder, through a
 * temporary file so that a failed write leaves the last good copy in place.
 */
fun writeToLocalFile(context: Context?, data: Serializable, fileName: String): Boolean {
    // A null context ends the write with false before any file is touched.
    val dir = context?.filesDir ?: return false
    val target = File(dir, fileName)
    val temp = File(dir, "$fileName.tmp")
    return try {
        ObjectOutputStream(temp.outputStream().buffered()).use { it.writeObject(data) }
        temp.renameTo(target)
    } catch (error: Exception) {
        Log.e(TAG, "Error writing $fileName: ${error.message}")
        temp.delete()
        false
    }
}

/**
 * Reads back what [writeToLocalFile] wrote, or null when the file is absent or unreadable.
 */
fun readFromLocalFile(context: Context?, fileName: String): Any? {
    val file = File(context?.filesDir ?: return null, fileName)
    if (!file.exists()) return null
    return try {
        // The caller must cast the result; use closes the stream even when readObject throws.
        ObjectInputStream(file.inputStream().buffered()).use { it.readObject() }
    } catch (error: Exception) {
        Log.e(TAG, "Error reading $fileName: ${error.message}")
        null
    }
}
