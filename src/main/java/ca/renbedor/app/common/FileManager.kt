/*
 * Declares one deletion call that takes a path.
 */
package ca.renbedor.app.common

/**
 * Removes the local files the app made (media picked for a score or post) once they are no
 * longer needed.
 */
interface FileManager {
    fun deleteFile(filePath: String)
}
