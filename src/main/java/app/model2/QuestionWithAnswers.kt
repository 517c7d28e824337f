/*
 * Room relation result that holds one question row with all answer rows whose parentId equals that
 * question's id.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.database.entity.AnswerEntity
import app.database.entity.QuestionEntity

class QuestionWithAnswers(
    @Embedded val question: QuestionEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "parentId"
    )
    val answers: List<AnswerEntity>
)
