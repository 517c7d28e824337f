/*
 * Definition entry mapped by Gson, where the title comes from "term" or "title" and the
 * description from "definition_text" or "clarification_text".
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class DefinitionsInfoResponse(
        @SerializedName(value = "term",alternate = ["title"]) val title: TextResponse?,
        @SerializedName(value = "definition_text",alternate = ["clarification_text"]) val description: RichTextResponse?,
        @SerializedName("definition_for") val editions: MultipleChoiceResponse?
)
