/*
 * Every Call that Retrofit builds passes through a ConnectionErrorCall before Retrofit's own
 * adapter sees it. get claims only return types whose raw class is Call and asks Retrofit for the
 * adapter that would have served the method anyway. ConnectionErrorCall forwards each Call method
 * to the wrapped call. On the two paths where an error can surface, enqueue's onFailure and
 * execute's catch, it passes the error through translate, and responses go through untouched.
 */
package app.api

import app.translations.TextProvider
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Hands each call on to Retrofit's own adapters, with one change: a call that fails for want of
 * a connection fails with the translated connection error, which the screens show as is.
 */
class CallAdapterFactory(private val textProvider: TextProvider) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Any other raw return type gets null, which tells Retrofit to try the next factory.
        if (getRawType(returnType) != Call::class.java) return null
        @Suppress("UNCHECKED_CAST")
        val delegate = retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any, Any>
        return object : CallAdapter<Any, Any> {
            override fun responseType(): Type = delegate.responseType()

            // The delegate only ever sees the wrapper, so whatever it builds on the call reports
            // failures already translated.
            override fun adapt(call: Call<Any>): Any = delegate.adapt(ConnectionErrorCall(call))
        }
    }

    private inner class ConnectionErrorCall(private val call: Call<Any>) : Call<Any> {
        override fun enqueue(callback: Callback<Any>) {
            call.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    // The wrapper is passed instead of the inner call, so callbacks get the same
                    // object the caller holds.
                    callback.onResponse(this@ConnectionErrorCall, response)
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    callback.onFailure(this@ConnectionErrorCall, translate(t))
                }
            })
        }

        override fun execute(): Response<Any> = try {
            call.execute()
        } catch (e: IOException) {
            throw translate(e)
        }

        /**
         * The original exception stays as the cause, so its detail remains in stack traces while
         * the message becomes the translated text; for example an UnknownHostException turns into
         * an IOException carrying that text with the UnknownHostException as its cause.
         */
        private fun translate(t: Throwable): Throwable =
            if (t is IOException) IOException(textProvider.getText("error_connection_message"), t) else t

        /**
         * A clone wraps the inner call's clone, so a retried call keeps the translation.
         */
        override fun clone(): Call<Any> = ConnectionErrorCall(call.clone())

        override fun isExecuted(): Boolean = call.isExecuted

        override fun cancel() = call.cancel()

        override fun isCanceled(): Boolean = call.isCanceled

        override fun request(): Request = call.request()

        override fun timeout(): Timeout = call.timeout()
    }
}
