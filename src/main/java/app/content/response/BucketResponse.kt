/*
 * Gson maps a JSON bucket object onto this class; the key "exid" fills id, and the other keys keep
 * their names.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class BucketResponse(
    @SerializedName("exid") val id: String,
    @SerializedName("rowTypeData") val rowTypeData: RowTypeDataResponse,
    @SerializedName("contentList") val contentList: List<BucketContentResponse>,
    @SerializedName("name") val name: String
)
