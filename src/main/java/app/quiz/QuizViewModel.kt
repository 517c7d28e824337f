/*
 * Owns the quiz screen's state as LiveData of Result2<QuizUiState>: setupQuizState loads it
 * through LoadQuizUiStateLambda, and the navigation and answer methods then replace it with
 * copies. Each of those methods works only while the state is Success and returns silently
 * otherwise. textCache maps a question id to its submitted answer id, which lets a revisited
 * question show as checked.
 */
package app.quiz

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.Result2
import app.model.Answer
import app.model.Quiz
import app.usecase.QuizUseCase2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import javax.inject.Inject

class QuizViewModel @Inject constructor(
    internal val getQuizUseCase: QuizUseCase2
) : ViewModel() {

    internal val mutableUiState: MutableLiveData<Result2<QuizUiState>> = MutableLiveData()

    val uiState: LiveData<Result2<QuizUiState>> = mutableUiState

    /**
     * Null while loading, idle or failed, which turns the methods below into no-ops.
     */
    fun currentState() = (mutableUiState.value as? Result2.Success<QuizUiState>)?.data

    internal val textCache = mutableMapOf<String, String?>()

    fun setupQuizState(quizDifficulty: Quiz.QuizType, numberOfQuestions: Int) {
        viewModelScope.launch { LoadQuizUiStateLambda(this@QuizViewModel, quizDifficulty, numberOfQuestions)() }
    }

    /**
     * A question answered before comes back checked, with the answer recorded in textCache.
     */
    private fun showQuestion(index: Int) {
        val state = currentState() ?: return
        // An out-of-range index leaves the state unchanged; with five questions, showNextQuestion
        // at index 4 asks for index 5 and nothing happens.
        val question = state.questions.getOrNull(index) ?: return
        val answerId = textCache[question.id]
        // containsKey decides rather than the looked-up value, since stored values may be null; a
        // stored id that matches no answer gives a checked state with no answer.
        val questionState = if (textCache.containsKey(question.id)) {
            QuizUiState.QuestionState.AnsweredAndChecked(question.answers.firstOrNull { it.id == answerId })
        } else QuizUiState.QuestionState.Unanswered
        mutableUiState.value = Result2.Success(state.copy(currentQuestionIndex = index, questionState = questionState))
    }

    fun showNextQuestion() = currentState()?.let { showQuestion(it.currentQuestionIndex + 1) }

    fun showPreviousQuestion() = currentState()?.let { showQuestion(it.currentQuestionIndex - 1) }

    fun selectAnswer(answer: Answer) {
        val state = currentState() ?: return
        if (state.questionState is QuizUiState.QuestionState.AnsweredAndChecked) return
        mutableUiState.value = Result2.Success(state.copy(questionState = QuizUiState.QuestionState.AnsweredNotChecked(answer)))
    }

    fun submitSelectedAnswer() {
        val state = currentState() ?: return
        val answer = state.questionState.selectedAnswer ?: return
        textCache[state.questions[state.currentQuestionIndex].id] = answer.id
        mutableUiState.value = Result2.Success(state.copy(questionState = QuizUiState.QuestionState.AnsweredAndChecked(answer)))
    }
}
