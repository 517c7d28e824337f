/*
 * Room relation result that nests a quiz with its questions, matched by parentId, and each
 * question in turn with its answers.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.database.entity.QuestionEntity
import app.database.entity.QuizEntity

class QuizWithQuestions(
    @Embedded val quiz: QuizEntity,
    @Relation(
        entity = QuestionEntity::class,
        parentColumn = "id",
        entityColumn = "parentId"
    )
    val questionsWithAnswers: List<QuestionWithAnswers>
)
