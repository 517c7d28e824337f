/*
 * Room converters store a string list as one JSON text column with Gson and parse it back; two
 * unannotated helpers turn a name into an Edition or RuleType constant with valueOf.
 */
package app.convert

import app.model.Edition
import app.model.RuleType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.room.TypeConverter

class Converters {
    @TypeConverter
    fun parseStringList(value: String?): List<String> {
        val listType = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(value, listType) as List<String>
    }

    fun toSortMode(value: String) = Edition.valueOf(value)

    fun toFilterMode(value: String) = RuleType.valueOf(value)

    @TypeConverter
    fun serializeStringList(list:List<String>):String {
        return Gson().toJson(list)
    }
}
