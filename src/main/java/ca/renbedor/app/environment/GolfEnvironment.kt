package ca.renbedor.app.environment

/**
 * Root of the server every base URL below points at, read once at start from the system property
 * `golf.server.url`; by default the local server replacement on this machine.
 */
internal val golfServerUrl: String =
    System.getProperty("golf.server.url", "http://127.0.0.1:8180").trimEnd('/')

/**
 * Organization and instance of the food ordering service for one competition; environment is
 * passed on only when set.
 */
data class VenueNextConfig(
    val organization: String,
    val instance: String,
    val environment: String? = null
)

/**
 * The backends, keys and flags of one deployment of the app. Both deployments talk to the server
 * at [golfServerUrl], each API under its own path.
 */
enum class GolfEnvironment(
    val golfNetBaseUrl: String = "$golfServerUrl/golfnet",
    val golfNetProxyBaseUrl: String = "$golfServerUrl/golfnet-proxy",
    val renbeDorApiBaseUrl: String = "$golfServerUrl/renbedor-api",
    val renbeDorBaseUrl: String = "$golfServerUrl/renbedor",
    val gameCenterBaseUrl: String = "$golfServerUrl/gamecenter",
    val ecomBaseUrl: String = "$golfServerUrl/ecom",
    val renbeDorApiToken: String = "local-api-token",
    val golfNetAdminUsername: String = "local-admin",
    val golfNetAdminPassword: String = "local-admin-password",
    val networkIdSecretKey: String = "local-network-id-secret",
    val enableTestDeviceForAds: Boolean,
    val venueNextConfigPGA: VenueNextConfig = VenueNextConfig(organization = "pga", instance = "local"),
    val venueNextConfigLPGA: VenueNextConfig = VenueNextConfig(organization = "lpga", instance = "local")
) {
    // The ads flag has no default, so each constant, including any added later, must pass it.
    UAT(enableTestDeviceForAds = true),
    STORE(enableTestDeviceForAds = false)
}
