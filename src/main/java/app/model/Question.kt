/*
 * Immutable question with its answers, plus an optional explanation and URL.
 */
package app.model

data class Question(
    val id: String,
    val question: String,
    val answers: List<Answer>,
    val explanation: String?,
    val url: String?
)
