/*
 * Gson-mapped record of six plain strings for one item: id, name, codename, language, type and
 * collection, none parsed further here.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class SystemInfoResponse(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("codename")
    val codename: String,

    @SerializedName("language")
    val language: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("collection")
    val collection: String,
)
