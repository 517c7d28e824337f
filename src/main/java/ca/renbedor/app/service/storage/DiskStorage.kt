/*
 * Reads, writes and deletes UTF-8 text files under a cache or data base directory, picked per call
 * through StorageType.fullPath. Each method creates a behavior subject, does the file work on the
 * streams dispatch queue, and returns a Promise built from that subject. The subject then receives
 * either a value or a DiskStorageError naming the full path.
 */
package ca.renbedor.app.service.storage

import com.dralanor.trikot.streams.StreamsConfiguration
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.promise.Promise
import java.io.File
import java.io.FileInputStream

class DiskStorage(
    private val cacheBasePath: String,
    private val dataBasePath: String
) {

    fun read(
        relativePath: String,
        type: StorageType
    ): Promise<DiskStorageContent> {
        // The subject receives exactly one value or one error, set from the dispatched block after
        // this method has already returned.
        val subject = Publishers.behaviorSubject<DiskStorageContent>()

        StreamsConfiguration.publisherExecutionDispatchQueue.dispatch {
            val path = type.fullPath(cacheBasePath, dataBasePath, relativePath)
            try {
                val file = File(path)
                val fileData = FileInputStream(file).bufferedReader(Charsets.UTF_8).use { it.readText() }
                // The timestamp comes from the same File after its text has been read.
                subject.value = DiskStorageContent(fileData, file.lastModified())
            } catch (e: Exception) {
                // Any failure, including a missing file, becomes a DiskStorageError, and the
                // caught exception is dropped.
                subject.error = DiskStorageError("Error reading: $path")
            }
        }

        return Promise.from(subject)
    }

    fun write(
        data: String,
        relativePath: String,
        type: StorageType
    ): Promise<Unit> {
        val subject = Publishers.behaviorSubject<Unit>()
        StreamsConfiguration.publisherExecutionDispatchQueue.dispatch {
            val path = type.fullPath(cacheBasePath, dataBasePath, relativePath)

            try {
                val file = File(path)
                // Creates missing parent directories; if that fails, writeBytes throws and the
                // error path runs.
                file.parentFile?.mkdirs()
                file.writeBytes(data.toByteArray(Charsets.UTF_8))
                subject.value = Unit
            } catch (e: Exception) {
                subject.error = DiskStorageError("Error writing: $path")
            }
        }

        return Promise.from(subject)
    }

    fun delete(
        relativePath: String,
        type: StorageType
    ): Promise<Unit> {
        val subject = Publishers.behaviorSubject<Unit>()
        StreamsConfiguration.publisherExecutionDispatchQueue.dispatch {
            val path = type.fullPath(cacheBasePath, dataBasePath, relativePath)

            // A file that does not exist counts as deleted. An error is reported only when an
            // existing file fails to delete.
            if (File(path).exists() && !File(path).delete()) {
                subject.error = DiskStorageError("Error deleting: $path")
            } else {
                subject.value = Unit
            }
        }
        return Promise.from(subject)
    }
}
