/*
 * Retrofit converter turning an enum constant into the value of its @SerializedName annotation,
 * found by reflection on the constant's field; without the annotation it returns null.
 */
package app.network2

import com.google.gson.annotations.SerializedName
import retrofit2.Converter

class SerializedNameConverter : Converter<Any, String?> {

    companion object {
        val instance = SerializedNameConverter()
    }

    override fun convert(value: Any): String? {
        val enum = value as Enum<*>
        val field = enum::class.java.getField(enum.name)
        val serializedName = field.getAnnotation(SerializedName::class.java)?.value
        return serializedName
    }
}
