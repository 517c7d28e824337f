/*
 * Turns the quiz use case's result flow into view-model UI state: invoking an instance runs the
 * use case for the requested type and length, and the nested collector rewrites each Result2<Quiz>
 * as a Result2<QuizUiState>, starting a loaded quiz at question 0, unanswered.
 */
package app.quiz

import app.model.Quiz
import app.model.Quiz.QuizType
import app.model.Result2
import app.usecase.QuizUseCase2
import kotlinx.coroutines.flow.FlowCollector

class LoadQuizUiStateLambda(
    private val quizViewModel:QuizViewModel,
    private val request:QuizType,
    private val quizLength:Int
) {

    /**
     * Suspends until the flow completes, and each emission replaces the previous state.
     */
    suspend operator fun invoke() =
        quizViewModel.getQuizUseCase.execute(QuizUseCase2.Parameters(request, quizLength))
            .collect(UiStateCollector(quizViewModel))

    class UiStateCollector(private val quizViewModel: QuizViewModel) : FlowCollector<Result2<Quiz>> {

        override suspend fun emit(value: Result2<Quiz>) {
            quizViewModel.mutableUiState.value =
                when (value) {
                    Result2.Idle -> Result2.Idle
                    is Result2.Error -> Result2.Error(value.error)
                    Result2.Loading -> Result2.Loading
                    Result2.Loading2 -> Result2.Loading2
                    is Result2.Success -> Result2.Success(
                        QuizUiState(0, value.data.questions, QuizUiState.QuestionState.Unanswered)
                    )
                }
        }
    }

}
