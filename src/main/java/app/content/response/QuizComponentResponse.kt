/*
 * Maps a quiz component's "elements", and questionValues skips the nesting below it.
 */
package app.content.response

import com.google.gson.annotations.SerializedName

data class QuizComponentResponse(
    @SerializedName("elements") val elements: QuizComponentElementsResponse
) {
    /**
     * Reads elements.questionKeys.values on every access, and nothing is cached.
     */
    val questionValues: List<String> get() = elements.questionKeys.values
}
