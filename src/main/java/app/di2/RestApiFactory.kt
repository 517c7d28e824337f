/*
 * Creates the client imported as ContentApi: Retrofit bound to an injected base URL, the shared
 * OkHttp client, a Gson converter, ConverterFactory and the app call adapter factory.
 */
package app.di2

import app.api.CallAdapterFactory
import app.api.ContentApi as RestApi
import app.network2.ConverterFactory
import com.google.gson.Gson
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RestApiFactory(val module: NetworkModule, val baseUrl: Provider<String>,
                     val httpClient: Provider<OkHttpClient>,
                     val gson: Provider<Gson>,
                     val apiCallAdapterFactory: Provider<CallAdapterFactory>) : Factory<RestApi> {

    /**
     * The base URL provider is read on every get, so each call yields a client aimed at whatever
     * address that provider returns at that moment.
     */
    override fun get(): RestApi =
            Preconditions.checkNotNullFromProvides(Retrofit.Builder()
                    .baseUrl(baseUrl.get())
                    .client(httpClient.get())
                    .addConverterFactory(GsonConverterFactory.create(gson.get()))
                    .addConverterFactory(ConverterFactory)
                    .addCallAdapterFactory(apiCallAdapterFactory.get())
                    .build()
                    .create(RestApi::class.java))
}
