/*
 * Retrofit converter factory that claims only enum types for string conversion of request
 * parameters. Returning null for any other type lets Retrofit try the next factory.
 */
package app.network2

import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Writes enum request parameters as their SerializedName value (SerializedNameConverter); every
 * other type is left to the converters after it.
 */
object ConverterFactory : Converter.Factory() {
    /**
     * The cast is unchecked because one shared converter instance serves every enum type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun stringConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? =
        if (type is Class<*> && type.isEnum) SerializedNameConverter.instance as Converter<*, String> else null
}
