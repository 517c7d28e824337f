/*
 * Creates a Retrofit service of the given interface type after adding the converter and
 * call-adapter factories. The passed builder is changed in place, so these factories stay on it
 * for any later build from the same builder.
 */
package app.di2

import app.api.CallAdapterFactory
import app.network2.ConverterFactory
import retrofit2.Retrofit

object RetrofitServices {
    // The message names the expression reported when the created service is null.
    @JvmStatic
    fun <T> createApi(
        builder: Retrofit.Builder,
        converterFactory: ConverterFactory,
        callAdapterFactory: CallAdapterFactory,
        type: Class<T>,
        nullCheckMessage: String
    ): T = builder
        .addConverterFactory(converterFactory)
        .addCallAdapterFactory(callAdapterFactory)
        .build()
        .create(type)
        ?: throw NullPointerException("$nullCheckMessage must not be null")
}
