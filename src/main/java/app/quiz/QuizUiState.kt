/*
 * Holds the quiz screen's state: the loaded questions, which one is showing, and whether its
 * answer is unselected, selected but not checked, or checked.
 */
package app.quiz

import app.model.Answer
import app.model.Question

data class QuizUiState(
    val currentQuestionIndex: Int,
    val questions: List<Question>,
    val questionState: QuestionState
) {

    sealed class QuestionState(open val selectedAnswer: Answer?) {

        object Unanswered : QuestionState(null)

        data class AnsweredAndChecked(
            override val selectedAnswer: Answer?
        ) : QuestionState(selectedAnswer)

        data class AnsweredNotChecked(
            override val selectedAnswer: Answer?
        ) : QuestionState(selectedAnswer)

    }

}
