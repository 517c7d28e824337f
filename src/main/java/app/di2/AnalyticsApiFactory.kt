/*
 * Supplies the dependency graph with the API client imported as AnalyticsApi2. It builds a
 * Retrofit instance aimed at the address RogServer.baseUrl returns for "search-analytics", using
 * the shared OkHttp client, Gson and the app's call adapter factory.
 */
package app.di2

import app.api.CallAdapterFactory
import app.api.AnalyticsApi2 as CoveoAnalyticsApi
import app.network2.ConverterFactory
import com.google.gson.Gson
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AnalyticsApiFactory(val module: NetworkModule, val httpClient: Provider<OkHttpClient>,
                          val gson: Provider<Gson>,
                          val apiCallAdapterFactory: Provider<CallAdapterFactory>) : Factory<CoveoAnalyticsApi> {

    /**
     * Each call builds a new Retrofit and a new Gson converter. Retrofit asks converter factories
     * in the order they were added, so Gson is consulted before ConverterFactory.
     */
    override fun get(): CoveoAnalyticsApi =
            Preconditions.checkNotNullFromProvides(Retrofit.Builder()
                    .baseUrl(RogServer.baseUrl("search-analytics"))
                    .client(httpClient.get())
                    .addConverterFactory(GsonConverterFactory.create(gson.get()))
                    .addConverterFactory(ConverterFactory)
                    .addCallAdapterFactory(apiCallAdapterFactory.get())
                    .build()
                    .create(CoveoAnalyticsApi::class.java))
}
