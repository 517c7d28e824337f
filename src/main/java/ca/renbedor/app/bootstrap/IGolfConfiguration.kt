package ca.renbedor.app.bootstrap

import ca.renbedor.app.environment.golfServerUrl

/**
 * apiKey and secretKey come from the caller; baseUrl is the same for every instance.
 */
data class IGolfConfiguration(
    val apiKey: String,
    val secretKey: String,
) {
    /**
     * Declared in the body, so equals, copy and toString ignore it. Points at the course-data path
     * of the server the setting `golf.server.url` names.
     */
    val baseUrl: String = "$golfServerUrl/igolf"
}
