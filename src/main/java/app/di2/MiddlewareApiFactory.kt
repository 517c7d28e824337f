/*
 * Builds the client imported as DeliveryApi with Retrofit. It combines an injected base URL string
 * with the shared OkHttp client, Gson serialization, ConverterFactory and the call adapter
 * factory.
 */
package app.di2

import app.api.CallAdapterFactory
import app.api.DeliveryApi as MiddlewareApi
import app.network2.ConverterFactory
import com.google.gson.Gson
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class MiddlewareApiFactory(val module: NetworkModule, val baseUrl: Provider<String>,
                           val httpClient: Provider<OkHttpClient>,
                           val gson: Provider<Gson>,
                           val apiCallAdapterFactory: Provider<CallAdapterFactory>) : Factory<MiddlewareApi> {

    /**
     * Adding apiCallAdapterFactory lets interface methods return the types it adapts. Retrofit
     * still appends its built-in adapters after it, so a plain Call return type keeps working.
     */
    override fun get(): MiddlewareApi =
            Preconditions.checkNotNullFromProvides(Retrofit.Builder()
                    .baseUrl(baseUrl.get())
                    .client(httpClient.get())
                    .addConverterFactory(GsonConverterFactory.create(gson.get()))
                    .addConverterFactory(ConverterFactory)
                    .addCallAdapterFactory(apiCallAdapterFactory.get())
                    .build()
                    .create(MiddlewareApi::class.java))
}
