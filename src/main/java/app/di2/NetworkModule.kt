/*
 * Builds the OkHttp clients the app injects, each a singleton told apart by its @Named qualifier,
 * plus one shared logging interceptor. Every client gets the same 30000 ms connect, call, read and
 * write timeouts and a CurlInterceptor that writes each request as a curl command to Timber at
 * error level. The clients differ only in which header interceptor they add and in the order they
 * add them. Application interceptors run in the order added, so an interceptor sees the request
 * only after the earlier ones have changed it. Only the "httpClient" client has a response cache
 * and a network interceptor.
 */
package app.di2

import app.session.ApiKeyInterceptor
import app.session.AuthInterceptor
import app.session.CacheInterceptor
import app.session.ClientInterceptor
import app.session.OfflineCacheInterceptor
import com.moczul.ok2curl.CurlInterceptor
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

@Module
class NetworkModule {

    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor { Timber.d(it) }.apply {
            // With level NONE the interceptor passes calls through without logging, so the
            // Timber.d lambda is not reached. Every client shares this one instance, so raising
            // the level turns on logging for all of them at once.
            level = HttpLoggingInterceptor.Level.NONE
        }

    /**
     * The logging interceptor is added before ClientInterceptor, so it sees the request before
     * those headers are added. CurlInterceptor is added last and sees them.
     */
    @Provides
    @Singleton
    @Named("CoveoHttpClient")
    fun provideCoveoHttpClient(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        coveoHeadersInterceptor: ClientInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(httpLoggingInterceptor)
        .addInterceptor(coveoHeadersInterceptor)
        .addInterceptor(CurlInterceptor { Timber.e(it) })
        .apply {
            connectTimeout(
                30000L,
                TimeUnit.MILLISECONDS
            )
            // The call timeout caps the whole call, including connecting, redirects and retries,
            // so the call can fail at 30 s even when no single phase reaches its own limit.
            callTimeout(
                30000L,
                TimeUnit.MILLISECONDS
            )
            readTimeout(
                30000L,
                TimeUnit.MILLISECONDS
            )
            writeTimeout(
                30000L,
                TimeUnit.MILLISECONDS
            )
        }.build()

    /**
     * CacheInterceptor is a network interceptor, so it runs only when a request really goes to the
     * network, and it sees each response before the cache stores it. OfflineCacheInterceptor runs
     * on every call, including calls the cache answers.
     */
    @Provides
    @Singleton
    @Named("httpClient")
    fun provideHttpClient(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        networkInterceptor: CacheInterceptor,
        noNetworkInterceptor: OfflineCacheInterceptor,
        cache: Cache
    ): OkHttpClient = OkHttpClient.Builder()
        .addNetworkInterceptor(networkInterceptor)
        .addInterceptor(noNetworkInterceptor)
        .addInterceptor(CurlInterceptor { Timber.e(it) })
        .addInterceptor(httpLoggingInterceptor)
        .apply {
            connectTimeout(
                30000L,
                TimeUnit.MILLISECONDS
            )
            callTimeout(
                30000L,
                TimeUnit.MILLISECONDS
            )
            readTimeout(
                30000L,
                TimeUnit.MILLISECONDS
            )
            writeTimeout(
                30000L,
                TimeUnit.MILLISECONDS
            )
            // Responses served from this cache never pass through the network interceptor.
            cache(cache)
        }.build()

    /**
     * Has no header interceptor and no cache. Only curl output and the shared logger see its
     * requests.
     */
    @Provides
    @Singleton
    @Named("googleAnalyticsHttpClient")
    fun provideGoogleAnalyticsHttpClient(
        httpLoggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(CurlInterceptor { Timber.e(it) })
        .addInterceptor(httpLoggingInterceptor)
        .apply {
            connectTimeout(
                30000L,
                TimeUnit.MILLISECONDS
            )
            callTimeout(
                30000L,
                TimeUnit.MILLISECONDS
            )
            readTimeout(
                30000L,
                TimeUnit.MILLISECONDS
            )
            writeTimeout(
                30000L,
                TimeUnit.MILLISECONDS
            )
        }.build()

    /**
     * AuthInterceptor comes first, so the curl and logging output both show the headers it adds.
     */
    @Provides
    @Singleton
    @Named("videosHttpClient")
    fun provideVideosHttpClient(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        videoHeadersInterceptor: AuthInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(videoHeadersInterceptor)
        .addInterceptor(CurlInterceptor { Timber.e(it) })
        .addInterceptor(httpLoggingInterceptor)
        .apply {
            connectTimeout(
                30000L,
                TimeUnit.MILLISECONDS
            )
            callTimeout(
                30000L,
                TimeUnit.MILLISECONDS
            )
            readTimeout(
                30000L,
                TimeUnit.MILLISECONDS
            )
            writeTimeout(
                30000L,
                TimeUnit.MILLISECONDS
            )
        }.build()

    /**
     * Has the same interceptor chain as the Coveo client, but it comes from its own Builder, so it
     * gets a separate connection pool and dispatcher.
     */
    @Provides
    @Singleton
    @Named("NAMED_DEPENDENCY_COVEO_ANALYTICS_HTTP_CLIENT")
    fun provideCoveoAnalyticsHttpClient(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        coveoHeadersInterceptor: ClientInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(httpLoggingInterceptor)
        .addInterceptor(coveoHeadersInterceptor)
        .addInterceptor(CurlInterceptor { Timber.e(it) })
        .apply {
            connectTimeout(
                30000L,
                TimeUnit.MILLISECONDS
            )
            callTimeout(
                30000L,
                TimeUnit.MILLISECONDS
            )
            readTimeout(
                30000L,
                TimeUnit.MILLISECONDS
            )
            writeTimeout(
                30000L,
                TimeUnit.MILLISECONDS
            )
        }.build()

    /**
     * ApiKeyInterceptor runs after logging, so the logged request lacks its headers, while the
     * curl output includes them.
     */
    @Provides
    @Singleton
    @Named("NAMED_DEPENDENCY_MIDDLEWARE_HTTP_CLIENT")
    fun provideMiddlewareHttpClient(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        middlewareHeadersInterceptor: ApiKeyInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(httpLoggingInterceptor)
        .addInterceptor(middlewareHeadersInterceptor)
        .addInterceptor(CurlInterceptor { Timber.e(it) })
        .apply {
            connectTimeout(
                30000L,
                TimeUnit.MILLISECONDS
            )
            callTimeout(
                30000L,
                TimeUnit.MILLISECONDS
            )
            readTimeout(
                30000L,
                TimeUnit.MILLISECONDS
            )
            writeTimeout(
                30000L,
                TimeUnit.MILLISECONDS
            )
        }.build()
}
