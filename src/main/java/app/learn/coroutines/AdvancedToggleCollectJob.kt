/*
 * Switches the quiz section between beginner and advanced modes as the view model's expertMode
 * flow changes. Null emissions are skipped. Each Boolean relabels the shared quiz button, replaces
 * its click listener and shows one of the two quiz cards. Both click handlers call
 * fragment.launchQuiz with a Regular quiz type that differs only in difficulty.
 */
package app.learn.coroutines

import android.view.View
import app.model.Quiz
import com.garmelia.android.rulesofgolf.common.presentation.learn.view.LearnFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

internal class AdvancedToggleCollectJob(
    private val fragment: LearnFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * Run by the fragment view's lifecycle scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * The call suspends while the flow keeps emitting. It returns only when the flow completes or
     * the calling scope is cancelled.
     */
    suspend fun run() = fragment.videoSectionsViewModel.expertMode.filterNotNull().collect(QuizButtonCollector(fragment))

    private class QuizButtonCollector(
        private val fragment: LearnFragment
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            applyQuizButtonState(value)
        }
        // Each call sets a fresh listener that overwrites the previous one, so a tap launches the
        // quiz matching the latest emitted mode.
        private fun applyQuizButtonState(advancedEnabled: Boolean) {
            val quizSection = fragment.binding.quizSection
            val quizButton = quizSection.quizButton
            quizButton.apply {
                if (advancedEnabled) {
                    text = fragment.textProvider.getText("learn_take_advanced_quiz_title")
                    setOnClickListener { startAdvancedQuiz(fragment, it) }
                } else if (!advancedEnabled) {
                    text = fragment.textProvider.getText("learn_take_beginner_quiz_title")
                    setOnClickListener { startBeginnerQuiz(fragment, it) }
                }
            }
            val beginnerQuizCard = fragment.binding.beginnerQuizCard
            val advancedQuizCard = fragment.binding.advancedQuizCard
            // The two visibilities come from the same flag in opposite senses: true hides the
            // beginner card and shows the advanced one, and false does the reverse.
            beginnerQuizCard.root.setVisibility(if (advancedEnabled) View.GONE else View.VISIBLE)
            advancedQuizCard.root.setVisibility(if (advancedEnabled) View.VISIBLE else View.GONE)
        }

        companion object {
            private fun startAdvancedQuiz(fragment: LearnFragment, v: View) {
                val difficulty = Quiz.Difficulty.ADVANCED
                val quizType = Quiz.QuizType.Regular(difficulty)
                fragment.launchQuiz(quizType)
            }
            private fun startBeginnerQuiz(fragment: LearnFragment, v: View) {
                val difficulty = Quiz.Difficulty.BEGINNER
                val quizType = Quiz.QuizType.Regular(difficulty)
                fragment.launchQuiz(quizType)
            }
        }
    }

}
