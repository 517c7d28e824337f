package app.database.entity

/**
 * One answer option for a question in one language, flagged as correct or not.
 */
data class AnswerEntity(
    val id: String,
    val questionId: String,
    val answer: String,
    val isCorrect: Boolean,
    val languageCode: String
)
