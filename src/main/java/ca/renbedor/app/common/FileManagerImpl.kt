/*
 * Hands each deletion to a dispatch queue, so deleteFile returns before the file is touched.
 */
package ca.renbedor.app.common

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import java.io.File

/**
 * Deletes on the given queue, so callers never wait on the disk; a missing file is ignored.
 */
class FileManagerImpl(private val dispatchQueue: TrikotDispatchQueue) : FileManager {
    override fun deleteFile(filePath: String) {
        dispatchQueue.dispatch {
            // The File is created and checked on the queue. The result of delete is discarded, so
            // a failed deletion is not reported to the caller.
            File(filePath).takeIf { it.exists() }?.delete()
        }
    }
}
