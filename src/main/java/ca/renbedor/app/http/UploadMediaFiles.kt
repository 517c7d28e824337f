/*
 * Uploads local media files one at a time and hands the result to callbacks instead of returning
 * it. The combined size of all files is read first, so progress can cover the whole batch rather
 * than each file alone. Each file goes through nativeFileUploader when it is present, or else
 * through a Ktor multipart form post. Both paths store the bytes sent per file in a map keyed by
 * list index and report the sum. Any exception thrown before resolve stops the remaining uploads
 * and is passed to reject.
 */
package ca.renbedor.app.http

import ca.renbedor.app.common.NativeFileSystem
import ca.renbedor.app.model.Media
import ca.renbedor.app.model.UploadMediaResponse
import io.ktor.client.call.body
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import okio.Path.Companion.toPath

@Suppress("LongParameterList")
internal suspend fun RenbeDorApiV2.uploadMediaFiles(
    medias: List<Media.Local>,
    resolve: (List<Media.Local>) -> Unit,
    reject: (Throwable) -> Unit,
    urlString: String,
    scoreId: String?,
    postId: String?,
    progress: (Double) -> Unit,
) {
    try {
        val result = mutableListOf<Media.Local>()
        // A file whose metadata reports no size counts as zero bytes toward the total.
        val videoSize: Long = medias.fold(0L) { total, file ->
            val metadata = NativeFileSystem.fileSystem.metadata(file.filePath.toPath())
            total + (metadata.size ?: 0L)
        }
        if (nativeFileUploader != null) {
            val allFilesBytesSentTotal = mutableMapOf<Int, Long>()
            medias.forEachIndexed { index, file ->
                val authToken = tokenRepository.syncApiToken()
                val url = nativeFileUploader.uploadMedia(
                    apiToken = authToken,
                    urlString = urlString,
                    scoreId = scoreId,
                    postId = postId,
                    filePath = file.filePath,
                    progress = { total ->
                        allFilesBytesSentTotal[index] = total
                        val p = allFilesBytesSentTotal.values.sum()
                        progress.invoke((p / 1000).toDouble() / ((videoSize / 1000).toDouble()))
                    },
                )
                result.add(
                    file.copy(
                        uploadUrl = url,
                    ),
                )
            }
        } else {
            val allFilesBytesSentTotal = mutableMapOf<Int, Long>()
            medias.forEachIndexed { index, file ->
                val response: HttpResponse = httpClient.submitFormWithBinaryData(
                    url = urlString,
                    formData = formData {
                        // The provider opens the file channel only when the request body is
                        // written.
                        val mediaData = ChannelProvider {
                            NativeFileSystem.openByteReadChannel(file.filePath)
                        }
                        append(
                            key = "media_file[]",
                            value = mediaData,
                            headers = Headers.build {
                                // The file type sets both the content type and the extension, and
                                // file names are numbered from 1 in list order.
                                when (file.mediaType) {
                                    Media.Type.IMAGE -> {
                                        append(HttpHeaders.ContentType, "image/jpeg")
                                        append(HttpHeaders.ContentDisposition, "filename=\"media-${index + 1}.jpg\"")
                                    }

                                    Media.Type.VIDEO -> {
                                        append(HttpHeaders.ContentType, "video/mp4")
                                        append(HttpHeaders.ContentDisposition, "filename=\"media-${index + 1}.mp4\"")
                                    }
                                }
                            },
                        )

                        scoreId?.let { append("score_id", it) }
                        postId?.let { append("member_post_id", it) }
                    },
                ) {
                    onUpload { bytesSentTotal, _ ->
                        allFilesBytesSentTotal[index] = bytesSentTotal
                        val total = allFilesBytesSentTotal.values.sum()
                        progress.invoke((total / 1000).toDouble() / ((videoSize / 1000).toDouble()))
                    }
                }
                val resp = response.body<UploadMediaResponse>()
                // The response must report success equal to 1 and contain at least one file. Only
                // the mediaId of the first file is kept.
                if (resp.success != 1 || resp.files.isEmpty()) {
                    throw Throwable("Error uploading file")
                }
                result.add(file.copy(uploadUrl = resp.files[0].mediaId.toString()))
            }
        }
        resolve(result)
    } catch (error: Throwable) {
        // The error is printed before it is passed to reject.
        println("upload error: $error")
        reject(error)
    }
}
