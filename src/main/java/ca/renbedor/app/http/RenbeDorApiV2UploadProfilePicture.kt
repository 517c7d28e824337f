package ca.renbedor.app.http

import ca.renbedor.app.common.NativeFileSystem
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

internal suspend fun RenbeDorApiV2.uploadProfilePicture(
    urlString: String,
    filePath: String,
    resolve: (Unit) -> Unit,
    reject: (Throwable) -> Unit
) {
    try {
        httpClient.post(urlString) {
            setBody(
                MultiPartFormDataContent(
                    formData {
                        append(
                            key = "media_file[]",
                            value = ChannelProvider {
                                // The channel is opened lazily when the body is written, so a
                                // missing file fails inside the request and reaches reject.
                                NativeFileSystem.openByteReadChannel(filePath)
                            },
                            headers = Headers.build {
                                append(HttpHeaders.ContentType, "image/jpeg")
                                // The part is always sent as a JPEG named profile.jpg, whatever
                                // the file at filePath holds.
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

        // Runs only once the post returns; the response body and status are not inspected here.
        resolve(Unit)
    } catch (error: Throwable) {
        // Any failure, including one from opening the file, is logged and passed to reject, so the
        // caller sees one callback.
        println("upload error: $error")
        reject(error)
    }
}
