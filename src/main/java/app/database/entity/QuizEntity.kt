/*
 * Room entity for the quizzes table, with a nested enum for the quiz type.
 */
package app.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * difficulty is nullable, so a quiz row may be stored without one.
 */
@Entity(tableName = "quizzes")
data class QuizEntity(
    @PrimaryKey val id: String,
    val difficulty: Int?,
    val type: QuizType,
    val languageCode: String
) {
    enum class QuizType {
        REGULAR,
        FEATURE
    }
}
