/*
 * Builds the objects that use-case tests need against the local server: a bootstrap over a test
 * key store, one JSON setup, a token repository, and the member and GolfNet API clients. The token
 * repository sits in the middle. The member client loads its bearer token from it, and GolfNetApi
 * gets its headers through a provider built on it. Each instance builds its own objects. await
 * lets tests block on the publishers of repositories and use cases while the main looper keeps
 * running.
 */
package ca.renbedor.app.usecase

import android.os.Looper
import ca.renbedor.app.TestAndroidKeyStore
import ca.renbedor.app.bootstrap.AndroidBootstrap
import ca.renbedor.app.http.CompetitionsApiHeaderProvider
import ca.renbedor.app.http.GolfNetApi
import ca.renbedor.app.http.GolfNetAuthenticatedHttpHeaderProvider
import ca.renbedor.app.http.GolfNetAuthenticationApi
import ca.renbedor.app.http.RenbeDorApiHeaderProvider
import ca.renbedor.app.http.RenbeDorApiV2
import ca.renbedor.app.http.RenbeDorApiV2NotAuthenticated
import ca.renbedor.app.http.golfHttpClient
import ca.renbedor.app.model.HomeFeedItem
import ca.renbedor.app.model.RenbeDorApiToken
import ca.renbedor.app.repository.impl.TokenRepositoryImpl
import ca.renbedor.server.LocalServer
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import java.net.URI
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Test helper: the platform services, JSON parser and session of the app, joined as
 * ServiceLocatorImpl joins them, against the local server replacement.
 */
class UseCaseTestGraph {
    companion object {
        /**
         * Starts the local server unless it already serves this JVM (its state then carries over
         * between classes): the app reads golf.server.url once, and the HTTP clients share one
         * connection pool, whose kept-alive connections a restarted server would break.
         */
        fun startServer() {
            val current = System.getProperty("golf.server.url")
            // The recorded URL is already this server's, so nothing is started.
            if (current != null && current == LocalServer.url) return
            // A recorded URL of another server is served again on the same port, so the URL the
            // app already read stays valid. If no URL was recorded, 0 is passed.
            val port = current?.let { URI(it).port } ?: 0
            System.setProperty("golf.server.url", LocalServer.start(port))
        }
    }

    /**
     * The test key store is installed before the bootstrap is built on the Robolectric
     * application, and let drops the install's return value.
     */
    val bootstrap: AndroidBootstrap = TestAndroidKeyStore.install().let { AndroidBootstrap(RuntimeEnvironment.getApplication()) }

    val json: Json = Json {
        serializersModule = SerializersModule {
            // Feed items whose type discriminator is not registered decode as HomeFeedItem.Unknown
            // instead of failing.
            polymorphic(HomeFeedItem::class) { defaultDeserializer { HomeFeedItem.Unknown.serializer() } }
        }
        // Unknown keys are skipped, lenient mode accepts input such as unquoted strings, and NaN
        // or Infinity floats are allowed.
        ignoreUnknownKeys = true
        isLenient = true
        allowSpecialFloatingPointValues = true
    }

    /**
     * Its API client has JSON content negotiation only and no Auth plugin, unlike renbeDorApiV2
     * below.
     */
    val tokenRepository = TokenRepositoryImpl(
        secureStorage = bootstrap.secureStorage,
        settings = bootstrap.settings,
        json = json,
        golfNetAuthenticationApi = GolfNetAuthenticationApi(bootstrap.environment.golfNetBaseUrl, json),
        renbeDorApiV2 = RenbeDorApiV2NotAuthenticated(
            baseUrl = bootstrap.environment.renbeDorApiBaseUrl,
            httpClient = golfHttpClient { install(ContentNegotiation) { json(json) } }
        )
    )

    /** The member's API client, its bearer token read from the session as ServiceLocatorImpl does. */
    val renbeDorApiV2 = RenbeDorApiV2(
        baseUrl = bootstrap.environment.renbeDorApiBaseUrl,
        appConfigHeaderProvider = CompetitionsApiHeaderProvider(apiToken = bootstrap.environment.renbeDorApiToken),
        headerProvider = RenbeDorApiHeaderProvider(bootstrap.secureStorage, json),
        httpClient = golfHttpClient {
            install(ContentNegotiation) { json(json) }
            install(Auth) {
                bearer {
                    // Ktor calls loadTokens when a request needs credentials. If the session has
                    // no RenbeDorApiToken.Value, it yields null and the request goes out without a
                    // bearer header. The same token serves as both access and refresh token.
                    loadTokens {
                        (tokenRepository.syncApiToken() as? RenbeDorApiToken.Value)?.let { BearerTokens(it.apiToken, it.apiToken) }
                    }
                }
            }
        },
        nativeFileUploader = bootstrap.nativeFileUploader,
        tokenRepository = tokenRepository,
        jsonParser = json
    )

    val golfNetApi = GolfNetApi(
        baseUrl = bootstrap.environment.golfNetBaseUrl,
        golfNetProxyBaseUrl = bootstrap.environment.golfNetProxyBaseUrl,
        headerProvider = GolfNetAuthenticatedHttpHeaderProvider(tokenRepository),
        tokenRepository = tokenRepository,
        jsonParser = json
    )
}

/** The first value [this] publishes (main looper run meanwhile), or the error it fails with. */
fun <T> Publisher<T>.await(seconds: Long = 10): Result<T> {
    // Only the first signal is kept, and later values or errors are ignored. A publisher that
    // completes empty leaves result null until the deadline.
    var result: Result<T>? = null
    var subscription: Subscription? = null
    subscribe(object : Subscriber<T> {
        // Everything is requested at once, so a publisher need not wait for more demand.
        override fun onSubscribe(s: Subscription) { subscription = s; s.request(Long.MAX_VALUE) }
        override fun onNext(t: T) { if (result == null) result = Result.success(t) }
        override fun onError(t: Throwable) { if (result == null) result = Result.failure(t) }
        override fun onComplete() = Unit
    })
    val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds)
    // Each round idles the main looper so that work posted there, deliveries included, can run,
    // then sleeps 10 ms. With the default 10 s that is at most about 1000 rounds.
    while (result == null && System.nanoTime() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    // Cancelling stops a publisher that keeps emitting after its first value.
    subscription?.cancel()
    // A timeout throws an AssertionError, which fails the test instead of coming back as a failed
    // Result.
    return result ?: throw AssertionError("nothing published in $seconds s")
}
