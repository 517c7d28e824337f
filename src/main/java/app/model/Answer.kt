/*
 * Holds one answer option's text and whether it is correct.
 */
package app.model

data class Answer(
        val id: String,
        val answer: String,
        val isCorrectAnswer: Boolean
)
