/*
 * Holds a file's text and its last-modified time in epoch milliseconds.
 */
package ca.renbedor.app.service.storage

data class DiskStorageContent(
    val fileData: String,
    val lastModifiedEpoch: Long
)
