/*
 * Builds the client imported as FirebaseApi through Retrofit. It points at the address
 * RogServer.baseUrl gives for the "ga" key and uses the shared HTTP client, Gson, ConverterFactory
 * and the call adapter factory.
 */
package app.di2

import app.api.CallAdapterFactory
import app.api.FirebaseApi as GoogleAnalyticsApi
import app.network2.ConverterFactory
import com.google.gson.Gson
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class GoogleAnalyticsApiFactory(val module: NetworkModule, val httpClient: Provider<OkHttpClient>,
                                val gson: Provider<Gson>,
                                val apiCallAdapterFactory: Provider<CallAdapterFactory>) : Factory<GoogleAnalyticsApi> {

    /**
     * No instance is kept here: each get reads every provider again and builds a fresh Retrofit
     * and a new interface proxy.
     */
    override fun get(): GoogleAnalyticsApi =
            Preconditions.checkNotNullFromProvides(Retrofit.Builder()
                    .baseUrl(RogServer.baseUrl("ga"))
                    .client(httpClient.get())
                    .addConverterFactory(GsonConverterFactory.create(gson.get()))
                    .addConverterFactory(ConverterFactory)
                    .addCallAdapterFactory(apiCallAdapterFactory.get())
                    .build()
                    .create(GoogleAnalyticsApi::class.java))
}
