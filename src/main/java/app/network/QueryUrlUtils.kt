/*
 * Turns key and value pairs into a path with a query string, and Base64-encodes it while logging
 * the plain text.
 */
package app.network

import java.util.Base64
import timber.log.Timber

object QueryUrlUtils {

	/**
	 * For example, [("a","1"),("b","2")] with "p/" gives "p/?a=1&b=2". An empty list gives "p/?".
	 */
	fun buildQueryUrl(queryParameters: List<Pair<String, String>>, firstPath: String): String {
		val queryBuilder = StringBuilder().apply {
			append("$firstPath?")
			queryParameters.forEachIndexed { index, (key, value) ->
				if (index > 0) append("&")
				append("$key=$value")
			}
		}
		return queryBuilder.toString()
	}

	fun encodeBase64AndLog(input: String): String {
		val base64String = Base64.getEncoder().encodeToString(input.toByteArray())
		val decodedBytes = Base64.getDecoder().decode(base64String)

		Timber.e("${String(decodedBytes)}") // Log the original string
		return base64String
	}
}
