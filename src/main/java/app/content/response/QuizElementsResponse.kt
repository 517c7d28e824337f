package app.content.response

import app.content.response.VeldeNixLinkResponse as RuleReferenceList
import com.google.gson.annotations.SerializedName

/**
 * Both sections are nullable; "page_components" maps to the pageComponents property.
 */
data class QuizElementsResponse(
    @SerializedName("rules_quiz_components_section") val rulesQuizComponentsSection: RuleReferenceList?,
    @SerializedName("page_components") val pageComponents: RuleReferenceList?
)
