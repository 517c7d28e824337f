/*
 * Items map to typed QuizItemResponse objects, while "modular_content" stays an unparsed Gson
 * JsonObject.
 */
package app.content.response

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class QuizzesDataResponse(
        @SerializedName("items") val items: List<QuizItemResponse>,
        @SerializedName("modular_content") val modularContent:JsonObject
)
