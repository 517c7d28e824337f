/*
 * Builds the shared Gson with custom deserializers for Date, primitive boolean and ErrorResponse.
 * Each get() call creates a new instance.
 */
package app.di2

import app.content.response.ErrorResponse as ErrorResponse2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.garmelia.android.rulesofgolf.common.data.deserializer.BooleanDeserializer
import com.garmelia.android.rulesofgolf.common.data.deserializer.DateDeserializer
import com.garmelia.android.rulesofgolf.common.data.deserializer.ErrorResponseDeserializer
import dagger.internal.Factory
import dagger.internal.Preconditions
import java.util.Date

class ProvideGsonFactory(private val `module`: ApiModule) : Factory<Gson> {
  override fun `get`(): Gson {
    // javaPrimitiveType registers the adapter for primitive boolean only. Gson matches the
    // registered type exactly, so nullable Boolean fields, which are boxed, are read by Gson's
    // default adapter instead.
    val instance:Gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, DateDeserializer)
        .registerTypeAdapter(Boolean::class.javaPrimitiveType, BooleanDeserializer)
        .registerTypeAdapter(ErrorResponse2::class.java, ErrorResponseDeserializer)
        .create()
    return Preconditions.checkNotNullFromProvides(instance)
  }
}
