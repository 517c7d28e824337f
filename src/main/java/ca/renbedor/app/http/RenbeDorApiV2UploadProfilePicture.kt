/*
 * Uploads a file as a member's profile photo through the httpClient of a RenbeDorApiV2 instance.
 * The caller supplies the URL and the resolve and reject callbacks, and this suspend function
 * calls resolve after a 2xx reply or reject on any other status or thrown error.
 */
package ca.renbedor.app.http

import ca.renbedor.app.common.NativeFileSystem
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess

internal suspend fun RenbeDorApiV2.uploadProfilePicture(
    urlString: String,
    filePath: String,
    resolve: (Unit) -> Unit,
    reject: (Throwable) -> Unit
) {
    try {
        val response = httpClient.post(urlString) {
            setBody(
                MultiPartFormDataContent(
                    formData {
                        append(
                            key = "media_file[]",
                            value = ChannelProvider {
                                NativeFileSystem.openByteReadChannel(filePath)
                            },
                            headers = Headers.build {
                                append(HttpHeaders.ContentType, "image/jpeg")
                                append(HttpHeaders.ContentDisposition, "filename=\"profile.jpg\"")
                            }
                        )
                        append(
                            key = "is_profile_photo",
                            value = "Y",
                        )
                    }
                )
            )
        }

        // Runs only once the post returns; a non-success status is treated as a failure.
        if (!response.status.isSuccess()) {
            // Throwing here sends a status such as 500 into the same catch, so reject receives an
            // IllegalStateException whose message names that status.
            throw IllegalStateException("upload failed with status ${response.status}")
        }
        resolve(Unit)
    } catch (error: Throwable) {
        println("upload error: $error")
        reject(error)
    }
}
