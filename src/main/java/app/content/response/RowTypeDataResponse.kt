/*
 * The JSON "title" key is stored in the property named key.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class RowTypeDataResponse(
        @SerializedName("title") val key: String
)
