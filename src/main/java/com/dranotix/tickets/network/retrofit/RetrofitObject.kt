/*
 * build creates an OkHttp client with two interceptors, wraps it in a Retrofit instance with Gson
 * conversion, and stores that instance in retrofit. Calling build again replaces the instance, but
 * services made from the old one keep the old base URL.
 */
package com.dranotix.tickets.network.retrofit

import android.content.Context
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit client of the tickets API, rebuilt whenever the environment changes.
 */
object RetrofitObject {

    /**
     * Null until build has run.
     */
    @JvmStatic
    var retrofit: Retrofit? = null

    /** Builds the client for the current TmxGlobalConstants base with the session headers. */
    @JvmStatic
    fun build(context: Context): Retrofit {
        val tokenManager = TokenManager.getInstance(context)
        val userInfoManager = UserInfoManager.getInstance(context)
        val client = OkHttpClient.Builder()
            .addInterceptor(EnvironmentInterceptor(context))
            .addInterceptor { chain ->
                SessionInterceptor(
                    SessionInterceptor.Data(
                        tokenManager.getAccessToken(TMLoginApi.BackendName.HOST),
                        tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS),
                        userInfoManager.memberId,
                        userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)?.email.orEmpty(),
                        userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)?.email.orEmpty()
                    )
                ).intercept(chain)
            }
            .callTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + '/')
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .also { retrofit = it }
    }

    private const val TIMEOUT_SECONDS = 30L
}
