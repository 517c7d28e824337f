/*
 * Hosts the quiz fragments through RogScreenHost and plays a beginner quiz from the difficulty
 * screen through to the review screen. Each recorded intent's extras are reused as the next
 * fragment's arguments. The server starts once per class and the SDK before each test. Answers are
 * chosen by question text through a map, so the test does not depend on the order in which the two
 * questions are asked.
 */
package com.garmelia.android.rulesofgolf.common.presentation.quiz

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.model.Quiz
import app.home.QuizResultFragment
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
import welvifen.WelviFenFragment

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
     * The beginner card and the shortest length start QuizActivity for a regular beginner
     * quiz; the quiz screen then asks the beginner questions of the shipped database, checking each
     * right answer (is_correct in the database) shows the outcome "Correct", the last "next" opens
     * the result (score 2: both right) and its "view answers" the review of the questions.
     */
    @Test
    fun beginnerQuizAsksTheDatabaseQuestionsAndShowsTheResultAndReview() {
        val difficultyHost = RogScreenHost.show(QuizDifficultyFragment())
        difficultyHost.findViewById<android.view.View>(R.id.beginnerQuizCard).performClick()
        RogScreenHost.waitUntil { difficultyHost.supportFragmentManager.findFragmentByTag(QuizLengthDialogFragment.TAG)?.view != null }
        val lengths = difficultyHost.supportFragmentManager.findFragmentByTag(QuizLengthDialogFragment.TAG)!!
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        lengths.getChildAt(0).performClick()

        val quizIntent = shadowOf(difficultyHost).nextStartedActivity
        assertEquals(QuizActivity::class.java.name, quizIntent.component?.className)
        assertEquals(Quiz.QuizType.Regular(Quiz.Difficulty.BEGINNER), quizIntent.getParcelableExtra<Quiz.QuizType>("quizType"))

        // The fragment gets the activity intent's extras as its arguments, so it receives the same
        // quizType that was checked above.
        val quizHost = RogScreenHost.show(QuizFragment().apply { arguments = quizIntent.extras })
        val question = quizHost.findViewById<TextView>(R.id.questionTv)
        RogScreenHost.waitUntil { question.text.isNotEmpty() }
        val firstQuestion = question.text.toString()
        val rightAnswers = mapOf(
            "What is the maximum number of clubs a player may start a round with?" to "14",
            "Who sets the boundaries of the course?" to "The Committee"
        )
        val answers = quizHost.findViewById<RecyclerView>(R.id.answersRv)
        val outcome = quizHost.findViewById<TextView>(R.id.answerOutcomeTv)
        for (number in 1..2) {
            // Before every question but the first, the button moves on from the previous outcome.
            if (number > 1) quizHost.findViewById<android.view.View>(R.id.button).performClick()
            // This is a lambda, not a value: rows are rebound and the question changes after each
            // step, so the right row is looked up again on every call.
            val rightRow = {
                (0 until answers.childCount).map { answers.getChildAt(it) }
                    .firstOrNull { it.findViewById<TextView>(R.id.labelText).text == rightAnswers[question.text.toString()] }
            }
            // A hidden outcome marks a fresh question, and the matching row must also be laid out
            // before it can be clicked.
            RogScreenHost.waitUntil { !outcome.isShown && rightRow() != null }
            rightRow()!!.performClick()
            // The same button first submits the chosen answer, and the outcome appears afterwards.
            quizHost.findViewById<android.view.View>(R.id.button).performClick()
            RogScreenHost.waitUntil { outcome.isShown }

            assertEquals("Correct", outcome.text.toString())
            assertTrue(quizHost.findViewById<android.view.View>(R.id.explanationTv).isShown)
        }

        // The last "next" opens the result (both answers right); its review lists the questions.
        quizHost.findViewById<android.view.View>(R.id.button).performClick()
        RogScreenHost.waitUntil { quizHost.supportFragmentManager.findFragmentById(R.id.navigationHost) is QuizResultFragment }
        shadowOf(Looper.getMainLooper()).idle()
        // Two right answers out of two questions give a score of 2.
        assertEquals("2", quizHost.findViewById<TextView>(R.id.correctAnsweredQuestionsTv).text.toString())
        quizHost.findViewById<android.view.View>(R.id.welviFenTv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val review = quizHost.supportFragmentManager.findFragmentById(R.id.navigationHost) as WelviFenFragment
        // Row 0 of the review list is compared with the first question asked, so the review keeps
        // the quiz's order.
        val reviewed = review.requireView().findViewById<RecyclerView>(R.id.welviFenRv).getChildAt(0)
        assertEquals(firstQuestion, reviewed.findViewById<TextView>(R.id.questionTv).text.toString())
    }

    /**
     * Back on the quiz screen while its questions are still loading leaves the quiz.
     */
    @Test
    fun backWhileTheQuizLoadsLeavesTheQuiz() {
        val quizHost = RogScreenHost.show(QuizFragment().apply {
            // The quiz type and a length of two questions are given directly, instead of coming
            // through the difficulty screen.
            arguments = bundleOf("quizType" to Quiz.QuizType.Regular(Quiz.Difficulty.BEGINNER), "numberOfQuestions" to 2)
        })

        // Back is pressed at once, before any wait, so the questions are still loading.
        quizHost.onBackPressedDispatcher.onBackPressed()

        assertTrue(quizHost.isFinishing)
    }
}
