/*
 * Maps an item's "elements" object, and every field is nullable, so keys absent from a given item
 * come back as null.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

/**
 * Three shapes recur: VeldeNixElementResponse with a String or List<String> value, plain list
 * wrappers for "search_items" and "link", and sub-item blocks, where "visual_search_sub_items" and
 * "subitems" share one type but fill separate properties.
 */
data class VeldeNixElementsResponse(
    @SerializedName("search_items") val searchItems: VeldeNixItemsResponse?,
    @SerializedName("title") val title: VeldeNixElementResponse<String>?,
    @SerializedName("text") val text: VeldeNixElementResponse<String>?,
    @SerializedName("number") val number: VeldeNixElementResponse<String>?,
    @SerializedName("visual_search_sub_items") val veldeNixSubItems: VeldeNixSubItemsResponse?,
    @SerializedName("subitems") val subItems: VeldeNixSubItemsResponse?,
    @SerializedName("link") val link: VeldeNixLinkResponse?,
    @SerializedName("related_rule_label") val relatedRuleLabel: VeldeNixElementResponse<String>?,
    @SerializedName("related_rule") val relatedRule: VeldeNixElementResponse<List<String>>?,
    @SerializedName("diagrams") val diagrams: VeldeNixElementResponse<List<String>>?,
)
