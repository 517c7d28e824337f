/*
 * Builds the client imported as AuthApi with Retrofit, aimed at the address RogServer.baseUrl
 * gives for "videos", using only the shared OkHttp client and Gson.
 */
package app.di2

import app.api.AuthApi as VideosApi
import com.google.gson.Gson
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class VideosApiFactory(val module: NetworkModule, val httpClient: Provider<OkHttpClient>,
                       val gson: Provider<Gson>) : Factory<VideosApi> {

    /**
     * Unlike the other API factories, this one adds neither ConverterFactory nor the custom call
     * adapter, so its methods rely on Retrofit's default adapters.
     */
    override fun get(): VideosApi =
            Preconditions.checkNotNullFromProvides(Retrofit.Builder()
                    .baseUrl(RogServer.baseUrl("videos"))
                    .client(httpClient.get())
                    .addConverterFactory(GsonConverterFactory.create(gson.get()))
                    .build()
                    .create(VideosApi::class.java))
}
