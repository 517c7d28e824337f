/*
 * Sends signed POST requests to a golf-course REST service and returns each typed response as a
 * Promise. Each public method builds its request inside a ColdPublisher block. That block fills a
 * RequestBuilder, starts a DeserializableHttpRequestPublisher, registers it with the supplied
 * cancellable manager and returns it as the stream. Every request path comes from
 * generateRequestPath. It takes one timestamp and uses it twice: in the path and in the
 * HMAC-SHA256 signature computed over the same segments. Path and signature therefore stay
 * consistent only while both are built from the same action name, constants and timestamp.
 */
package ca.renbedor.app.http

import ca.renbedor.app.bootstrap.IGolfConfiguration
import ca.renbedor.app.helper.crypto.Crypto
import ca.renbedor.app.helper.formatter.DateFormatter
import ca.renbedor.app.helper.formatter.DateFormatterFactory
import ca.renbedor.app.model.igolf.IGolfCourse
import ca.renbedor.app.model.igolf.IGolfGPSDetails
import ca.renbedor.app.model.igolf.IGolfGPSVectorData
import ca.renbedor.app.model.igolf.IGolfScorecardDetails

import com.dralanor.trikot.foundation.date.Date
import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.requestPublisher.DeserializableHttpRequestPublisher
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.serialization.builtins.ListSerializer

class IGolfApi(dateFormatterFactory: DateFormatterFactory,
               private val crypto: Crypto,
               private val iGolfConfiguration: IGolfConfiguration) {

    /**
     * Two-digit year through seconds, then a zone suffix. This string goes into both the URL and
     * the signed message, so changing the pattern also changes the signature input.
     */
    private val dateFormatter: DateFormatter = dateFormatterFactory.createDateFormatter("yyMMddHHmmssZZZZZ", null)

    fun getCourseList(): Promise<List<IGolfCourse>> {
        // The request publisher is added to the manager this block receives, which ties cancelling
        // the request to that manager.
        val httpRequestPublisher = ColdPublisher<List<IGolfCourse>> { cancellableManager ->
            val requestBuilder = RequestBuilder().apply {
                baseUrl = iGolfConfiguration.baseUrl

                path = generateRequestPath("CourseList")

                method = HttpMethod.POST

                headers = mapOf("Content-Type" to "application/json")

                // A fixed query with no parameters, so every call asks for the same reference
                // point, radius 10, page 1 and 40 results. All values are sent as JSON strings.
                body =
                    "{\"active\":\"1\",\"referenceLongitude\":\"-74.328011\",\"referenceLatitude\":\"45.645992\",\"radius\":\"10\",\"page\":\"1\",\"resultsPerPage\":\"40\"}"
            }

            // Wrapping the course serializer in ListSerializer means the response body must be a
            // JSON array of course objects.
            val requestPublisher = DeserializableHttpRequestPublisher(
                ListSerializer(IGolfCourse.serializer()),
                requestBuilder
            )

            // The request is started here, before the publisher is handed back as the stream the
            // Promise reads from.
            requestPublisher.execute()

            cancellableManager.add(requestPublisher)

            requestPublisher
        }

        return Promise.from(httpRequestPublisher)
    }

    fun getCourseGPSVectorData(courseId: String): Promise<IGolfGPSVectorData> {
        val httpRequestPublisher = ColdPublisher<IGolfGPSVectorData> { cancellableManager ->
            val requestBuilder = RequestBuilder().apply {
                baseUrl = iGolfConfiguration.baseUrl

                path = generateRequestPath("CourseGPSVectorDetails")

                method = HttpMethod.POST

                headers = mapOf("Content-Type" to "application/json")

                // The course id becomes the only field, id_course, as a JSON string. The GPS
                // details and scorecard calls send the same body shape.
                body =  "{\"id_course\":\"" + courseId + "\"}"
            }

            val requestPublisher = DeserializableHttpRequestPublisher(
                IGolfGPSVectorData.serializer(),
                requestBuilder
            )

            requestPublisher.execute()

            cancellableManager.add(requestPublisher)

            requestPublisher
        }

        return Promise.from(httpRequestPublisher)
    }

    fun getCourseGPSDetails(courseId: String): Promise<IGolfGPSDetails> {
        val httpRequestPublisher = ColdPublisher<IGolfGPSDetails> { cancellableManager ->
            val requestBuilder = RequestBuilder().apply {
                baseUrl = iGolfConfiguration.baseUrl

                path = generateRequestPath("CourseGPSDetails")

                method = HttpMethod.POST

                headers = mapOf("Content-Type" to "application/json")

                body =  "{\"id_course\":\"" + courseId + "\"}"
            }

            val requestPublisher = DeserializableHttpRequestPublisher(
                IGolfGPSDetails.serializer(),
                requestBuilder
            )

            requestPublisher.execute()

            cancellableManager.add(requestPublisher)

            requestPublisher
        }

        return Promise.from(httpRequestPublisher)
    }

    fun getCourseScorecardDetails(courseId: String): Promise<IGolfScorecardDetails> {
        val httpRequestPublisher = ColdPublisher<IGolfScorecardDetails> { cancellableManager ->
            val requestBuilder = RequestBuilder().apply {
                baseUrl = iGolfConfiguration.baseUrl

                path = generateRequestPath("CourseScorecardDetails")

                method = HttpMethod.POST

                headers = mapOf("Content-Type" to "application/json")

                body =  "{\"id_course\":\"" + courseId + "\"}"
            }

            val requestPublisher = DeserializableHttpRequestPublisher(
                IGolfScorecardDetails.serializer(),
                requestBuilder
            )

            requestPublisher.execute()

            cancellableManager.add(requestPublisher)

            requestPublisher
        }

        return Promise.from(httpRequestPublisher)
    }

    /**
     * The timestamp is taken once and passed to the signature, so both use the same value. Reading
     * the clock twice could give different seconds and a signature that no longer matches the
     * path. Resulting order: action, API key, 1.1, 2.0, HmacSHA256, signature, timestamp, JSON.
     */
    private fun generateRequestPath(actionName: String): String {
        val timestamp = generateTimestamp()

        return "/rest/action/$actionName/${iGolfConfiguration.apiKey}/$API_VERSION/$SIGNATURE_VERSION/$SIGNATURE_METHOD/${generateSignature(actionName, timestamp)}/$timestamp/$RESPONSE_FORMAT"
    }

    private fun generateTimestamp(): String {
        return dateFormatter.formatDate(Date.DateFactory.getNow())
    }

    /**
     * The signed message is the path segments without the /rest/action/ prefix and without the
     * signature itself. For CourseList it reads
     * CourseList/apiKey/1.1/2.0/HmacSHA256/timestamp/JSON.
     */
    private fun generateSignature(actionName: String, timestamp: String): String {
        val messageToSign = "$actionName/${iGolfConfiguration.apiKey}/$API_VERSION/$SIGNATURE_VERSION/$SIGNATURE_METHOD/$timestamp/$RESPONSE_FORMAT"

        return crypto.hmacSHA256(messageToSign,  iGolfConfiguration.secretKey)
    }

    /**
     * Each constant appears in both the path and the signed message, so a change here applies to
     * both consistently.
     */
    companion object {
        private const val API_VERSION: String = "1.1"

        private const val RESPONSE_FORMAT: String = "JSON"

        private const val SIGNATURE_METHOD: String = "HmacSHA256"

        private const val SIGNATURE_VERSION: String = "2.0"
    }
}
