package com.garmelia.android.rulesofgolf.common.presentation.quiz

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.Quiz
import app.quiz.QuizFragment
import app.quiz.QuizLengthDialogFragment
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.quiz.difficulty.QuizDifficultyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuizScreensTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = RogScreenHost.startServer()
    }

    @Before
    fun startSdk() = RogScreenHost.startSdk()

    /**
     * Job 72: the beginner card and the shortest length start QuizActivity for a regular beginner
     * quiz; the quiz screen then asks a beginner question of the shipped database, and checking its
     * right answer (is_correct in the database) shows the outcome "Correct".
     */
    @Test
    fun beginnerQuizAsksTheDatabaseQuestionsAndChecksTheAnswer() {
        val difficultyHost = RogScreenHost.show(QuizDifficultyFragment())
        difficultyHost.findViewById<android.view.View>(R.id.beginnerQuizCard).performClick()
        RogScreenHost.waitUntil { difficultyHost.supportFragmentManager.findFragmentByTag(QuizLengthDialogFragment.TAG)?.view != null }
        val lengths = difficultyHost.supportFragmentManager.findFragmentByTag(QuizLengthDialogFragment.TAG)!!
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        lengths.getChildAt(0).performClick()

        val quizIntent = shadowOf(difficultyHost).nextStartedActivity
        assertEquals(QuizActivity::class.java.name, quizIntent.component?.className)
        assertEquals(Quiz.QuizType.Regular(Quiz.Difficulty.BEGINNER), quizIntent.getParcelableExtra<Quiz.QuizType>("quizType"))

        val quizHost = RogScreenHost.show(QuizFragment().apply { arguments = quizIntent.extras })
        val question = quizHost.findViewById<TextView>(R.id.questionTv)
        RogScreenHost.waitUntil { question.text.isNotEmpty() }
        val rightAnswers = mapOf(
            "What is the maximum number of clubs a player may start a round with?" to "14",
            "Who sets the boundaries of the course?" to "The Committee"
        )
        val right = rightAnswers.getValue(question.text.toString())
        val answers = quizHost.findViewById<RecyclerView>(R.id.answersRv)
        val row = (0 until answers.childCount).map { answers.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.labelText).text == right }
        row.performClick()
        quizHost.findViewById<android.view.View>(R.id.button).performClick()
        RogScreenHost.waitUntil { quizHost.findViewById<TextView>(R.id.answerOutcomeTv).text.isNotEmpty() }

        assertEquals("Correct", quizHost.findViewById<TextView>(R.id.answerOutcomeTv).text.toString())
        assertTrue(quizHost.findViewById<android.view.View>(R.id.explanationTv).isShown)
    }
}
