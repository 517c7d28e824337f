package ca.renbedor.app.bootstrap

/**
 * apiKey and secretKey come from the caller; baseUrl is the same for every instance.
 */
data class IGolfConfiguration(
    val apiKey: String,
    val secretKey: String,
) {
    /**
     * Declared in the body, so equals, copy and toString ignore it.
     */
    val baseUrl: String = "https://api-connect.igolf.com"
}
