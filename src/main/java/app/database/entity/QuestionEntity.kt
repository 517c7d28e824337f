package app.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row per question; quizId is a plain string with no foreign key, so deleting a quiz leaves its
 * questions.
 */
@Entity(tableName = "questions")
data class QuestionEntity(
    @PrimaryKey val id: String,
    val quizId: String,
    val question: String,
    val languageCode: String,
    val explanation: String?,
    val url: String?
)
