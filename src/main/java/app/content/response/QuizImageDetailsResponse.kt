/*
 * A single quiz image entry; Gson reads only its "url" key.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class QuizImageDetailsResponse(
        @SerializedName("url") val url: String
)
