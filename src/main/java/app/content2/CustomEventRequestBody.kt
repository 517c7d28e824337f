/*
 * Holds a custom analytics event as a JSON body, with every property a non-null var written under
 * its annotated key.
 */
package app.content2

import com.google.gson.annotations.SerializedName

/**
 * anonymous is a primitive Boolean, so it is always written as true or false.
 */
data class CustomEventRequestBody(
    @SerializedName("eventType") var eventType: String,
    @SerializedName("eventValue") var eventValue: String,
    @SerializedName("language") var language: String,
    @SerializedName("anonymous") var anonymous: Boolean,
    @SerializedName("lastSearchQueryUid") var lastSearchQueryUid: String,
    @SerializedName("originLevel1") var originLevel1: String,
)
