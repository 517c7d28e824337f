/*
 * Sends a member-creation request to the admin endpoint and returns the decoded result as a
 * Promise. The CreateAccount input is encoded to JSON and posted. The response is decoded back
 * into a CreateAccount. Authorization and any other shared headers come from the injected header
 * provider; this class sets only the content type.
 */
package ca.renbedor.app.http

import ca.renbedor.app.model.CreateAccount
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.requestPublisher.DeserializableHttpRequestPublisher
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.serialization.json.Json

class GolfNetAdminApi(
    private val baseUrl: String,
    private val jsonParser: Json,
    private val headerProvider: HttpHeaderProvider
) {
    fun createAccount(
        createAccount: CreateAccount,
        cancellableManager: CancellableManager? = null
    ): Promise<CreateAccount> {
        val requestBuilder = RequestBuilder().apply {
            this.baseUrl = this@GolfNetAdminApi.baseUrl
            this.path = "/member/createRenbeDorMember"
            this.method = HttpMethod.POST
            this.headers = mapOf("Content-Type" to "application/json")
            // The body is encoded with the injected Json instance, so its configuration decides
            // the exact JSON produced.
            this.body = jsonParser.encodeToString(CreateAccount.serializer(), createAccount)
        }

        // The header provider is attached here, so its headers are requested for this call when it
        // runs.
        val request = DeserializableHttpRequestPublisher(CreateAccount.serializer(), requestBuilder, headerProvider)
        return promiseFromHttpRequestPublisher(request, cancellableManager)
    }
}
