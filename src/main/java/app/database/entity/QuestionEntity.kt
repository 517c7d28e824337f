/*
 * Room entity for the questions table, keyed by id, with a nullable explanation and url.
 */
package app.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "questions")
data class QuestionEntity(
    @PrimaryKey @JvmField val id: String,
    @JvmField val quizId: String,
    @JvmField val question: String,
    @JvmField val languageCode: String,
    @JvmField val explanation: String?,
    @JvmField val url: String?
)
