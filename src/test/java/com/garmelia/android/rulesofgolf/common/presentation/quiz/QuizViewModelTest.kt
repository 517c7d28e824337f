/*
 * Exercises the quiz view model without any screen: the local server starts once for the class,
 * the SDK before each test, and the view model comes from a fresh ViewModelStore through the
 * factory the component provides. After a beginner quiz is set up, the test pumps the main looper
 * until uiState is a Result2.Success. It then answers the first question with the answer marked
 * correct, moves on and back, and checks that the checked state returns, with textCache mapping
 * the question id to the chosen answer id.
 */
package com.garmelia.android.rulesofgolf.common.presentation.quiz

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.AppComponent
import app.di.ComponentHolder
import app.model.Quiz
import app.model.Result2
import app.quiz.QuizUiState.QuestionState
import app.quiz.QuizViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuizViewModelTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = RogScreenHost.startServer()
    }

    @Before
    fun startSdk() = RogScreenHost.startSdk()

    /**
     * The quiz screen's state; QuizFragment itself waits on the rule pop-ups: a beginner
     * quiz from the shipped database through the component's view-model factory; checking the
     * database's right answer records it, the next question starts unanswered, and going back shows
     * the first one checked with the recorded answer.
     */
    @Test
    fun beginnerQuizChecksAnswersAndKeepsThemWhenGoingBack() {
        val component = ComponentHolder.component as AppComponent
        val viewModel = ViewModelProvider(ViewModelStore(), component.mapProvider.get())[QuizViewModel::class.java]

        viewModel.setupQuizState(Quiz.QuizType.Regular(Quiz.Difficulty.BEGINNER), 6)
        RogScreenHost.waitUntil { viewModel.uiState.value is Result2.Success }

        val state = viewModel.currentState()!!
        // Compared as a set, so question order does not matter; index 0 below is whichever
        // question comes first.
        assertEquals(setOf("quiz_beginner_en_q1", "quiz_beginner_en_q2"), state.questions.map { it.id }.toSet())
        val first = state.questions[0]
        val right = first.answers.single { it.isCorrectAnswer }
        viewModel.selectAnswer(right)
        viewModel.submitSelectedAnswer()
        assertEquals(QuestionState.AnsweredAndChecked(right), viewModel.currentState()!!.questionState)
        assertEquals(right.id, viewModel.textCache[first.id])

        viewModel.showNextQuestion()
        assertEquals(1, viewModel.currentState()!!.currentQuestionIndex)
        assertTrue(viewModel.currentState()!!.questionState is QuestionState.Unanswered)

        viewModel.showPreviousQuestion()
        assertEquals(QuestionState.AnsweredAndChecked(right), viewModel.currentState()!!.questionState)
    }
}
