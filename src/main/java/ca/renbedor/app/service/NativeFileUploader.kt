/*
 * Uploads files by path: profile pictures resolve a promise, while media uploads suspend, report
 * progress as a Long and return a String.
 */
package ca.renbedor.app.service

import ca.renbedor.app.model.RenbeDorApiToken
import com.dralanor.trikot.streams.reactive.promise.Promise

interface NativeFileUploader {
    fun uploadProfilePicture(token: RenbeDorApiToken?, url: String, filePath: String): Promise<Unit>
    suspend fun uploadMedia(
        apiToken: RenbeDorApiToken?,
        urlString: String,
        scoreId: String?,
        postId: String?,
        filePath: String,
        progress: (Long) -> Unit
    ): String
}
