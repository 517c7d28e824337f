package app.content.response

import app.content.response.VeldeNixLinkResponse as RuleReferenceList
import com.google.gson.annotations.SerializedName

/**
 * Both sections are nullable; "page_components" maps to the featureQuizComponents property.
 */
data class QuizElementsResponse(
    @SerializedName("rules_quiz_components_section") val quizComponents: RuleReferenceList?,
    @SerializedName("page_components") val featureQuizComponents: RuleReferenceList?
)
