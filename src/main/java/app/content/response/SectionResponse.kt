/*
 * Gson model for a section, holding its list of buckets.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class SectionResponse(
        @SerializedName("buckets") val buckets: List<BucketResponse>)
