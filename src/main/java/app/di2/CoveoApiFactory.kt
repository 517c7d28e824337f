/*
 * Builds the client imported as SearchApi with Retrofit. Its base address comes from an injected
 * string rather than a fixed RogServer key, and it uses the shared HTTP client, Gson and the call
 * adapter factory.
 */
package app.di2

import app.api.CallAdapterFactory
import app.api.SearchApi as CoveoApi
import app.network2.ConverterFactory
import com.google.gson.Gson
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CoveoApiFactory(val module: NetworkModule, val baseUrl: Provider<String>,
                      val httpClient: Provider<OkHttpClient>,
                      val gson: Provider<Gson>,
                      val apiCallAdapterFactory: Provider<CallAdapterFactory>) : Factory<CoveoApi> {

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so the injected string must
     * follow that rule or get throws.
     */
    override fun get(): CoveoApi =
            Preconditions.checkNotNullFromProvides(Retrofit.Builder()
                    .baseUrl(baseUrl.get())
                    .client(httpClient.get())
                    .addConverterFactory(GsonConverterFactory.create(gson.get()))
                    .addConverterFactory(ConverterFactory)
                    .addCallAdapterFactory(apiCallAdapterFactory.get())
                    .build()
                    .create(CoveoApi::class.java))
}
