/*
 * Immutable record of one answer option, its correctness and language code.
 */
package app.database.entity

data class AnswerEntity(
    @JvmField val answerId: String,
    @JvmField val questionId: String,
    @JvmField val answer: String,
    @JvmField val isCorrect: Boolean,
    @JvmField val languageCode: String
)
