/*
 * Gson-mapped content entry holding ids, a title, an image URL, an integer duration and a list of
 * tags.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

/**
 * Gson fills thumbnailUrl from "thumbnailUrl", or from "coverUrl" when that key is used instead;
 * if both appear, the one parsed last wins.
 */
data class BucketContentResponse(
    @SerializedName("id")
    val id: String,

    @SerializedName("externalAssetId")
    val externalAssetId: String,

    @SerializedName("title")
    val title: String,

    @SerializedName(value = "thumbnailUrl", alternate = ["coverUrl"])
    val thumbnailUrl: String,

    @SerializedName("duration")
    val duration: Int,

    @SerializedName("displayableTags")
    val displayableTags: List<DisplayableTagsResponse>,
)
